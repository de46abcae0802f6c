// Stand-in for ActiveAndroid (not served by any registry): only the members this project uses.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.content.ContentProvider;
import com.activeandroid.query.Select;
import com.activeandroid.serializer.TypeSerializer;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * A row of the model's table: the @Column fields, plus the row id in the "Id" column. Field types:
 * text, numbers, booleans (0/1), enums (by name), other models (their row id), and any type with a
 * registered TypeSerializer; other types are not stored.
 */
public abstract class Model {
    private transient Long mId = null;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    /** Inserts the row when it has no id yet, else updates it; returns the id (-1 when SQLite refused the insert). */
    public final Long save() {
        TableInfo info = Cache.getTableInfo(getClass());
        ContentValues values = new ContentValues();
        for (Map.Entry<Field, String> e : info.getColumns().entrySet()) {
            try {
                putValue(values, e.getValue(), e.getKey().getType(), e.getKey().get(this));
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
        if (mId == null) {
            ActiveAndroid.log("INSERT INTO " + info.getTableName() + " " + values);
            mId = Cache.openDatabase().insert(info.getTableName(), null, values);
        } else {
            ActiveAndroid.log("UPDATE " + info.getTableName() + " " + values + " WHERE Id=" + mId);
            Cache.openDatabase().update(info.getTableName(), values, info.getIdName() + "=?", new String[]{mId.toString()});
        }
        notifyChange(ContentProvider.createUri(getClass(), mId));
        return mId;
    }

    public final void delete() {
        // A model that was never saved has no id, so this stub returns without touching the
        // database or the cache; ActiveAndroid's own delete uses the id directly and fails on such
        // a model.
        if (mId == null) {
            return;
        }
        TableInfo info = Cache.getTableInfo(getClass());
        Cache.openDatabase().delete(info.getTableName(), info.getIdName() + "=?", new String[]{mId.toString()});
        Cache.removeEntity(this);
        notifyChange(ContentProvider.createUri(getClass(), mId));
    }

    public static <T extends Model> T load(Class<T> type, long id) {
        return new Select().from(type).where(Cache.getTableInfo(type).getIdName() + "=?", id).executeSingle();
    }

    /** Fills the fields from the cursor's current row and puts this model in the identity cache. */
    public final void loadFromCursor(Cursor cursor) {
        TableInfo info = Cache.getTableInfo(getClass());
        for (Map.Entry<Field, String> e : info.getColumns().entrySet()) {
            Field field = e.getKey();
            int index = cursor.getColumnIndex(e.getValue());
            if (index < 0) {
                continue;
            }
            TypeSerializer serializer = Cache.getParserForType(field.getType());
            Class<?> stored = serializer != null ? serializer.getSerializedType() : field.getType();
            if (TableInfo.sqlType(stored) == null) {
                continue;
            }
            Object value = cursor.isNull(index) ? null : readValue(cursor, index, stored);
            if (serializer != null && value != null) {
                value = serializer.deserialize(value);
            }
            try {
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(this, value);
                }
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
        mId = cursor.getLong(cursor.getColumnIndexOrThrow(info.getIdName()));
        Cache.addEntity(this);
    }

    private static void putValue(ContentValues values, String name, Class<?> type, Object value) {
        TypeSerializer serializer = Cache.getParserForType(type);
        if (serializer != null) {
            value = serializer.serialize(value);
            type = serializer.getSerializedType();
        }
        if (TableInfo.sqlType(type) == null) {
            return;
        }
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(name, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(name, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            values.put(name, (byte[]) value);
        } else if (value instanceof Model) {
            values.put(name, ((Model) value).getId());
        } else if (value instanceof Enum) {
            values.put(name, ((Enum<?>) value).name());
        } else {
            values.put(name, value.toString());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == Character.class || type == char.class) return cursor.getString(index).charAt(0);
        if (type == Integer.class || type == int.class) return cursor.getInt(index);
        if (type == Long.class || type == long.class) return cursor.getLong(index);
        if (type == Short.class || type == short.class) return cursor.getShort(index);
        if (type == Byte.class || type == byte.class) return (byte) cursor.getInt(index);
        if (type == Boolean.class || type == boolean.class) return cursor.getInt(index) != 0;
        if (type == Double.class || type == double.class) return cursor.getDouble(index);
        if (type == Float.class || type == float.class) return cursor.getFloat(index);
        if (type == byte[].class) return cursor.getBlob(index);
        if (type.isEnum()) return Enum.valueOf((Class) type, cursor.getString(index));
        if (Model.class.isAssignableFrom(type)) {
            Class<? extends Model> modelType = (Class<? extends Model>) type;
            long id = cursor.getLong(index);
            Model entity = Cache.getEntity(modelType, id);
            return entity != null ? entity : load(modelType, id);
        }
        return null;
    }

    private static void notifyChange(android.net.Uri uri) {
        // This stub skips the change notice when no context has been set; ActiveAndroid sends it
        // through the context without this check.
        if (Cache.getContext() != null) {
            Cache.getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Model && mId != null) {
            Model other = (Model) obj;
            return mId.equals(other.mId)
                    && Cache.getTableInfo(getClass()).getTableName().equals(Cache.getTableInfo(other.getClass()).getTableName());
        }
        return this == obj;
    }

    @Override
    public int hashCode() {
        int prime = 739;
        return prime + prime * (mId == null ? super.hashCode() : mId.hashCode())
                + prime * Cache.getTableInfo(getClass()).getTableName().hashCode();
    }
}
