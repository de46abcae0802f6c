/*
 * ActiveAndroid calls serialize when writing the field and deserialize when reading the column
 * back. Any input of the wrong type maps to null, so a null array is stored as null and a null
 * column reads back as null.
 */
package com.belredex.allysian.data.database.activity;

import com.activeandroid.serializer.TypeSerializer;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.AudienceResponse;

/**
 * Stores an AudienceResponse[] field as one JSON text column, using the Gson instance from the
 * Altazo SDK.
 */
public class AudiencesSerializer extends TypeSerializer {
    @Override
    public Class<?> getDeserializedType() {
        return AudienceResponse[].class;
    }

    @Override
    public Class<?> getSerializedType() {
        return String.class;
    }

    /**
     * An empty array becomes the JSON text [] rather than null, so empty and missing stay distinct
     * after a round trip.
     */
    @Override
    public String serialize(Object data) {
        if (!(data instanceof AudienceResponse[])) {
            return null;
        }
        AudienceResponse[] item = (AudienceResponse[]) data;
        return Altazo.getInstance().getGson().toJson(item);
    }

    /**
     * Text that is not valid JSON makes Gson throw instead of returning null.
     */
    @Override
    public AudienceResponse[] deserialize(Object data) {
        if (!(data instanceof String)) {
            return null;
        }
        String dataString = (String) data;
        return Altazo.getInstance().getGson().fromJson(dataString, AudienceResponse[].class);

    }
}
