/*
 * Converts a ConnectionResponse[] field to JSON text and back for ActiveAndroid. It also offers
 * typed overloads for direct callers. The Object versions override the base class, so they are the
 * ones ActiveAndroid reaches. The typed versions are chosen only when a caller's argument is
 * statically a ConnectionResponse[] or String.
 */
package com.belredex.allysian.data.database.activity;

import com.activeandroid.serializer.TypeSerializer;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.ConnectionResponse;

/**
 * Stores a ConnectionResponse[] field as one JSON text column, using the Gson instance from the
 * Altazo SDK.
 */
public class ConnectionsSerializer extends TypeSerializer  {

    @Override
    public Class<?> getDeserializedType() {
        return ConnectionResponse[].class;
    }

    @Override
    public Class<?> getSerializedType() {
        return String.class;
    }

    /**
     * A wrong-typed or null input returns null, and no column text is produced for it.
     */
    @Override
    public String serialize(Object data) {
        if (!(data instanceof ConnectionResponse[])) {
            return null;
        }
        ConnectionResponse[] item = (ConnectionResponse[]) data;
        return Altazo.getInstance().getGson().toJson(item);
    }

    /**
     * Malformed JSON makes Gson throw rather than return null.
     */
    @Override
    public ConnectionResponse[] deserialize(Object data) {
        if (!(data instanceof String)) {
            return null;
        }
        String dataString = (String) data;
        return Altazo.getInstance().getGson().fromJson(dataString, ConnectionResponse[].class);

    }

    /**
     * The instanceof test on an already typed parameter is false only for null, so this returns
     * null for null and JSON otherwise.
     */
    public String serialize(ConnectionResponse[] data) {
        if (!(data instanceof ConnectionResponse[])) {
            return null;
        }
        return Altazo.getInstance().getGson().toJson(data);
    }

    /**
     * As above, only a null argument takes the early return; any other string goes to Gson.
     */
    public ConnectionResponse[] deserialize(String data) {
        if (!(data instanceof String)) {
            return null;
        }
        return Altazo.getInstance().getGson().fromJson(data, ConnectionResponse[].class);

    }
}
