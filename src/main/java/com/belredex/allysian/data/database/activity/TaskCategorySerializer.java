/*
 * Converts an ActivityItem.TaskCategory field to a JSON text column and back for ActiveAndroid.
 * The overrides are declared with Object return types, while the overloads return String and
 * TaskCategory. Callers of the overloads therefore need no cast, and callers going through the
 * base type receive Object.
 */
package com.belredex.allysian.data.database.activity;

import com.activeandroid.serializer.TypeSerializer;
import com.belredex.allysian.data.entities.ActivityItem;
import com.altazo.sdk.Altazo;

/**
 * Stores an ActivityItem.TaskCategory field as one JSON text column, using the Gson instance from
 * the Altazo SDK.
 */
public class TaskCategorySerializer extends TypeSerializer {
    @Override
    public Class<?> getDeserializedType() {
        return ActivityItem.TaskCategory.class;
    }

    @Override
    public Class<?> getSerializedType() {
        return String.class;
    }

    /**
     * Wrong-typed or null input maps to null; otherwise the result is always a JSON String,
     * despite the Object return type.
     */
    @Override
    public Object serialize(Object data) {
        if (!(data instanceof ActivityItem.TaskCategory)) {
            return null;
        }
        ActivityItem.TaskCategory item = (ActivityItem.TaskCategory) data;
        return Altazo.getInstance().getGson().toJson(item);
    }

    /**
     * A non-String or null value yields null. The parsed TaskCategory is returned as Object, so
     * callers must cast it, and malformed JSON throws from Gson.
     */
    @Override
    public Object deserialize(Object data) {
        if (!(data instanceof String)) {
            return null;
        }
        String dataString = (String) data;
        return Altazo.getInstance().getGson().fromJson(dataString, ActivityItem.TaskCategory.class);
    }

    /**
     * The parameter type already guarantees a TaskCategory, so only null takes the early return.
     */
    public String serialize(ActivityItem.TaskCategory data) {
        if (!(data instanceof ActivityItem.TaskCategory)) {
            return null;
        }
        return Altazo.getInstance().getGson().toJson(data);
    }

    /**
     * The parameter type already guarantees a String, so only null returns early.
     */
    public ActivityItem.TaskCategory deserialize(String data) {
        if (!(data instanceof String)) {
            return null;
        }
        return Altazo.getInstance().getGson().fromJson(data, ActivityItem.TaskCategory.class);

    }
}
