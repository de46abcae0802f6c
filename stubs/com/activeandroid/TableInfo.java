// Stand-in for ActiveAndroid (not served by any registry): only the members this project uses.
package com.activeandroid;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.serializer.TypeSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A model class's table name and its @Column fields (superclass fields first, then declared order). */
public final class TableInfo {
    private final Class<? extends Model> type;
    private final String tableName;
    private final String idName;
    private final Map<Field, String> columns = new LinkedHashMap<>();

    TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        tableName = table != null ? table.name() : type.getSimpleName();
        idName = table != null ? table.id() : Table.DEFAULT_ID_NAME;
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            chain.add(c);
        }
        Collections.reverse(chain);
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                columns.put(f, column.name().isEmpty() ? f.getName() : column.name());
            }
        }
    }

    public Class<? extends Model> getType() {
        return type;
    }

    public String getTableName() {
        return tableName;
    }

    public String getIdName() {
        return idName;
    }

    public Map<Field, String> getColumns() {
        return columns;
    }

    /** The type a field is stored as: the serializer's serialized type when one is registered. */
    static Class<?> storedType(Class<?> fieldType) {
        TypeSerializer s = Cache.getParserForType(fieldType);
        return s != null ? s.getSerializedType() : fieldType;
    }

    /** SQLite affinity of a stored type; null for a type that has no column. */
    static String sqlType(Class<?> t) {
        if (t == String.class || t == Character.class || t == char.class) return "TEXT";
        if (t == Integer.class || t == int.class || t == Long.class || t == long.class
                || t == Short.class || t == short.class || t == Byte.class || t == byte.class
                || t == Boolean.class || t == boolean.class) return "INTEGER";
        if (t == Double.class || t == double.class || t == Float.class || t == float.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        if (Model.class.isAssignableFrom(t)) return "INTEGER";
        if (t.isEnum()) return "TEXT";
        return null;
    }

    String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (").append(idName).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<Field, String> e : columns.entrySet()) {
            Class<?> stored = storedType(e.getKey().getType());
            String sqlType = sqlType(stored);
            if (sqlType == null) {
                continue;
            }
            Column column = e.getKey().getAnnotation(Column.class);
            sql.append(", ").append(e.getValue()).append(' ').append(sqlType);
            if (column.unique()) {
                sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
            }
            if (Model.class.isAssignableFrom(stored)) {
                @SuppressWarnings("unchecked")
                TableInfo target = Cache.getTableInfo((Class<? extends Model>) stored);
                sql.append(" REFERENCES ").append(target.getTableName()).append('(').append(target.getIdName())
                        .append(") ON DELETE ").append(column.onDelete().name().replace('_', ' '))
                        .append(" ON UPDATE ").append(column.onUpdate().name().replace('_', ' '));
            }
        }
        return sql.append(')').toString();
    }

    List<String> createIndexSql() {
        List<String> out = new ArrayList<>();
        for (Map.Entry<Field, String> e : columns.entrySet()) {
            if (e.getKey().getAnnotation(Column.class).index() && sqlType(storedType(e.getKey().getType())) != null) {
                out.add("CREATE INDEX IF NOT EXISTS index_" + tableName + "_" + e.getValue()
                        + " ON " + tableName + "(" + e.getValue() + ")");
            }
        }
        return out;
    }
}
