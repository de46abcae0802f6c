package com.altazo.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.Date;

/**
 * The SDK client: one per process.
 */
public class Altazo {

    /** The newest model version (@Since/@Until) this SDK reads and writes. */
    public static final double API_VERSION = 3.16;

    private static Altazo sInstance;

    private final Gson mGson;
    protected boolean mLogEnabled;

    protected Altazo() {
        // Dates travel as epoch milliseconds, the same form the models use in a Parcel.
        mGson = new GsonBuilder()
                .setVersion(API_VERSION)
                .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (src, type, context) -> new JsonPrimitive(src.getTime()))
                .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong()))
                .create();
    }

    public static synchronized Altazo getInstance() {
        if (sInstance == null) {
            sInstance = new Altazo();
        }
        return sInstance;
    }

    public Gson getGson() {
        return mGson;
    }

    public boolean isLogEnabled() {
        return mLogEnabled;
    }
}
