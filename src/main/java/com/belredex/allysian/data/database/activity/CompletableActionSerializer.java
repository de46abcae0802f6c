/*
 * Converts a CompletableActionResponse field to a JSON string for an ActiveAndroid TEXT column and
 * back again. Both directions go through the SDK's shared Gson instance, so the stored text
 * follows that Gson's settings.
 */
package com.belredex.allysian.data.database.activity;

import com.activeandroid.serializer.TypeSerializer;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.CompletableActionResponse;

/**
 * Stores a CompletableActionResponse field as one JSON text column, using the Gson instance from
 * the SDK.
 */
public class CompletableActionSerializer extends TypeSerializer {
    @Override
    public Class<?> getDeserializedType() {
        return CompletableActionResponse.class;
    }

    @Override
    public Class<?> getSerializedType() {
        return String.class;
    }

    @Override
    public String serialize(Object data) {
        // A null field, or a value of any other type, is stored as a null column instead of JSON.
        if (!(data instanceof CompletableActionResponse)) {
            return null;
        }
        return Altazo.getInstance().getGson().toJson(data);
    }

    @Override
    public CompletableActionResponse deserialize(Object data) {
        // A null column reads back as a null field.
        if (!(data instanceof String)) {
            return null;
        }
        return Altazo.getInstance().getGson().fromJson((String) data, CompletableActionResponse.class);
    }
}
