/*
 * Converts an ActivityItem.LinkTo field to a JSON text column and back for ActiveAndroid. The
 * Object-typed methods are the overrides that ActiveAndroid reaches through TypeSerializer. The
 * typed overloads do the same conversion for callers whose argument is statically a LinkTo or
 * String.
 */
package com.belredex.allysian.data.database.activity;

import com.activeandroid.serializer.TypeSerializer;
import com.belredex.allysian.data.entities.ActivityItem;
import com.altazo.sdk.Altazo;

/**
 * Stores an ActivityItem.LinkTo field as one JSON text column, using the Gson instance from the
 * Altazo SDK.
 */
public class LinkToSerializer extends TypeSerializer {
    @Override
    public Class<?> getDeserializedType() {
        return ActivityItem.LinkTo.class;
    }

    @Override
    public Class<?> getSerializedType() {
        return String.class;
    }

    /**
     * Anything other than a LinkTo, including null, is stored as null.
     */
    @Override
    public String serialize(Object data) {
        if (!(data instanceof ActivityItem.LinkTo)) {
            return null;
        }
        ActivityItem.LinkTo item = (ActivityItem.LinkTo) data;
        return Altazo.getInstance().getGson().toJson(item);
    }

    /**
     * Only String column values are parsed; anything else yields null, and malformed JSON throws
     * from Gson.
     */
    @Override
    public ActivityItem.LinkTo deserialize(Object data) {
        if (!(data instanceof String)) {
            return null;
        }
        String dataString = (String) data;
        return Altazo.getInstance().getGson().fromJson(dataString, ActivityItem.LinkTo.class);

    }

    /**
     * Since the parameter is already a LinkTo, the check only filters out null.
     */
    public String serialize(ActivityItem.LinkTo data) {
        if (!(data instanceof ActivityItem.LinkTo)) {
            return null;
        }
        return Altazo.getInstance().getGson().toJson(data);
    }

    /**
     * Since the parameter is already a String, the check only filters out null.
     */
    public ActivityItem.LinkTo deserialize(String data) {
        if (!(data instanceof String)) {
            return null;
        }
        return Altazo.getInstance().getGson().fromJson(data, ActivityItem.LinkTo.class);

    }
}
