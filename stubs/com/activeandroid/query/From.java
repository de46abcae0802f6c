// Stand-in for ActiveAndroid (not served by any registry): only the members this project uses.
package com.activeandroid.query;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;
import com.activeandroid.content.ContentProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a Select or Delete: where clauses (joined with AND, values bound as parameters),
 * order, limit and offset. Each call changes this object and returns it.
 */
public final class From {
    private final Class<? extends Model> type;
    private final Object queryBase;
    private final StringBuilder where = new StringBuilder();
    private final List<String> arguments = new ArrayList<>();
    private String orderBy;
    private String limit;
    private String offset;

    From(Class<? extends Model> type, Object queryBase) {
        this.type = type;
        this.queryBase = queryBase;
    }

    public From where(String clause) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        return this;
    }

    public From where(String clause, Object... args) {
        where(clause);
        for (Object arg : args) {
            if (arg instanceof Boolean) {
                arguments.add((Boolean) arg ? "1" : "0");
            } else if (arg instanceof Model) {
                arguments.add(String.valueOf(((Model) arg).getId()));
            } else if (arg instanceof Enum) {
                arguments.add(((Enum<?>) arg).name());
            } else {
                arguments.add(String.valueOf(arg));
            }
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = String.valueOf(limit);
        return this;
    }

    public From offset(int offset) {
        this.offset = String.valueOf(offset);
        return this;
    }

    private String table() {
        return Cache.getTableInfo(type).getTableName();
    }

    private String whereSql() {
        return where.length() > 0 ? " WHERE " + where : "";
    }

    private String[] args() {
        return arguments.toArray(new String[0]);
    }

    String toSql() {
        if (queryBase instanceof Delete) {
            return "DELETE FROM " + table() + whereSql();
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table()).append(whereSql());
        if (orderBy != null) sql.append(" ORDER BY ").append(orderBy);
        if (limit != null || offset != null) sql.append(" LIMIT ").append(limit != null ? limit : "-1");
        if (offset != null) sql.append(" OFFSET ").append(offset);
        return sql.toString();
    }

    /** Select: the matching models. Delete: removes the matching rows and returns null. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        SQLiteDatabase db = Cache.openDatabase();
        String sql = toSql();
        if (queryBase instanceof Delete) {
            db.execSQL(sql, arguments.toArray());
            Cache.clear();
            Context context = Cache.getContext();
            if (context != null) {
                context.getContentResolver().notifyChange(ContentProvider.createUri(type, null), null);
            }
            return null;
        }
        List<T> out = new ArrayList<>();
        TableInfo info = Cache.getTableInfo(type);
        try (Cursor cursor = db.rawQuery(sql, args())) {
            int idIndex = cursor.getColumnIndexOrThrow(info.getIdName());
            while (cursor.moveToNext()) {
                Model entity = Cache.getEntity(type, cursor.getLong(idIndex));
                if (entity == null) {
                    try {
                        entity = type.getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot create " + type.getName(), e);
                    }
                }
                entity.loadFromCursor(cursor);
                out.add((T) entity);
            }
        }
        return out;
    }

    public <T extends Model> T executeSingle() {
        if (queryBase instanceof Delete) {
            execute();
            return null;
        }
        limit(1);
        List<T> items = execute();
        return items.isEmpty() ? null : items.get(0);
    }

    /** Number of matching rows (order, limit and offset not applied). */
    public int count() {
        try (Cursor cursor = Cache.openDatabase().rawQuery("SELECT COUNT(*) FROM " + table() + whereSql(), args())) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
