package com.altazo.sdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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

    // What the calls need: the backend's address (the one setting; nothing names an address in code),
    // the app key, this device's id and the signed-in account, filled into calls that declare them.
    private volatile String mBaseUrl;
    private volatile String mAppKey;
    private volatile String mDeviceId = UUID.randomUUID().toString();
    private volatile Long mAccountId;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "altazo-call");
        thread.setDaemon(true);
        return thread;
    });

    /** Sets up the SDK once: the backend's base URL and the app key. */
    public static Altazo init(String baseUrl, String appKey) {
        Altazo altazo = getInstance();
        altazo.setBaseUrl(baseUrl);
        altazo.setAppKey(appKey);
        return altazo;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public Long getAccountId() {
        return mAccountId;
    }

    /** The signed-in account, or null when signed out. */
    public void setAccountId(Long accountId) {
        mAccountId = accountId;
    }

    /** The identity values a call fills in when it declares them and the caller gave none. */
    public Map<String, Object> getIdentity() {
        Map<String, Object> identity = new HashMap<>();
        identity.put("deviceId", mDeviceId);
        identity.put("accountId", mAccountId);
        identity.put("appKey", mAppKey);
        return identity;
    }

    public ExecutorService getExecutor() {
        return mExecutor;
    }

    /** Where callbacks run: the main thread. */
    public Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
