/*
 * Converts an ActivityItem.ObjectID field to a JSON text column and back for ActiveAndroid. The
 * two Object-typed overrides are what ActiveAndroid calls through its TypeSerializer reference.
 * The typed overloads repeat the same logic for callers holding an ObjectID or String directly,
 * and overload resolution picks them over the Object versions.
 */
package com.belredex.allysian.data.database.activity;

import com.activeandroid.serializer.TypeSerializer;
import com.belredex.allysian.data.entities.ActivityItem;
import com.altazo.sdk.Altazo;

/**
 * Stores an ActivityItem.ObjectID field as one JSON text column, using the Gson instance from the
 * Altazo SDK.
 */
public class ObjectIdSerializer extends TypeSerializer {
    @Override
    public Class<?> getDeserializedType() {
        return ActivityItem.ObjectID.class;
    }

    @Override
    public Class<?> getSerializedType() {
        return String.class;
    }

    /**
     * A null or wrong-typed value is stored as null.
     */
    @Override
    public String serialize(Object data) {
        if (!(data instanceof ActivityItem.ObjectID)) {
            return null;
        }
        ActivityItem.ObjectID item = (ActivityItem.ObjectID) data;
        return Altazo.getInstance().getGson().toJson(item);
    }

    /**
     * Only String column values are parsed; Gson throws on malformed text.
     */
    @Override
    public ActivityItem.ObjectID deserialize(Object data) {
        if (!(data instanceof String)) {
            return null;
        }
        String dataString = (String) data;
        return Altazo.getInstance().getGson().fromJson(dataString, ActivityItem.ObjectID.class);

    }

    /**
     * The instanceof test is false only when data is null.
     */
    public String serialize(ActivityItem.ObjectID data) {
        if (!(data instanceof ActivityItem.ObjectID)) {
            return null;
        }
        return Altazo.getInstance().getGson().toJson(data);
    }

    /**
     * The instanceof test is false only when data is null, so null maps to null.
     */
    public ActivityItem.ObjectID deserialize(String data) {
        if (!(data instanceof String)) {
            return null;
        }
        return Altazo.getInstance().getGson().fromJson(data, ActivityItem.ObjectID.class);

    }
}
