package com.belredex.allysian.data.database.activity;

import com.activeandroid.serializer.TypeSerializer;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.NoteFullResponse;

/**
 * Stores a NoteFullResponse[] field as one JSON text column, using the Gson instance from the
 * Altazo SDK. Unlike the other serializers, both methods are declared as returning Object.
 */
public class NotesSerializer extends TypeSerializer {
    @Override
    public Class<?> getDeserializedType() {
        return NoteFullResponse[].class;
    }

    @Override
    public Class<?> getSerializedType() {
        return String.class;
    }

    @Override
    public Object serialize(Object data) {
        // Null or any other type is stored as null.
        if (!(data instanceof NoteFullResponse[])) {
            return null;
        }
        NoteFullResponse[] item = (NoteFullResponse[]) data;
        return Altazo.getInstance().getGson().toJson(item);
    }

    @Override
    public Object deserialize(Object data) {
        // A non-String column value reads back as null. Malformed JSON makes Gson throw.
        if (!(data instanceof String)) {
            return null;
        }
        String dataString = (String) data;
        return Altazo.getInstance().getGson().fromJson(dataString, NoteFullResponse[].class);
    }
}
