/*
 * Converts an ActivityItem.RelatedObject field to a JSON text column and back for ActiveAndroid.
 * ActiveAndroid reaches the Object-typed overrides through TypeSerializer. The typed overloads
 * give direct callers the same conversion without casts, and are chosen only when the argument's
 * static type is RelatedObject or String.
 */
package com.belredex.allysian.data.database.activity;

import com.activeandroid.serializer.TypeSerializer;
import com.belredex.allysian.data.entities.ActivityItem;
import com.altazo.sdk.Altazo;

/**
 * Stores an ActivityItem.RelatedObject field as one JSON text column, using the Gson instance from
 * the Altazo SDK.
 */
public class RelatedObjectSerializer extends TypeSerializer{

    @Override
    public Class<?> getDeserializedType() {
        return ActivityItem.RelatedObject.class;
    }

    @Override
    public Class<?> getSerializedType() {
        return String.class;
    }

    /**
     * Values of any other type, and null, are written as a null column.
     */
    @Override
    public String serialize(Object data) {
        if (!(data instanceof ActivityItem.RelatedObject)) {
            return null;
        }
        ActivityItem.RelatedObject item = (ActivityItem.RelatedObject) data;
        return Altazo.getInstance().getGson().toJson(item);
    }

    /**
     * A null or non-String column value reads back as null, while malformed JSON makes Gson throw.
     */
    @Override
    public ActivityItem.RelatedObject deserialize(Object data) {
        if (!(data instanceof String)) {
            return null;
        }
        String dataString = (String) data;
        return Altazo.getInstance().getGson().fromJson(dataString, ActivityItem.RelatedObject.class);

    }

    /**
     * With the parameter already typed, the instanceof check only rejects null.
     */
    public String serialize(ActivityItem.RelatedObject data) {
        if (!(data instanceof ActivityItem.RelatedObject)) {
            return null;
        }
        return Altazo.getInstance().getGson().toJson(data);
    }

    /**
     * With the parameter already typed, the instanceof check only rejects null.
     */
    public ActivityItem.RelatedObject deserialize(String data) {
        if (!(data instanceof String)) {
            return null;
        }
        return Altazo.getInstance().getGson().fromJson(data, ActivityItem.RelatedObject.class);

    }
}
