// Stand-in for ActiveAndroid (not served by any registry): only the members this project uses.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.LruCache;

import com.activeandroid.serializer.TypeSerializer;
import com.activeandroid.serializer.UtilDateSerializer;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** ActiveAndroid's process-wide state: the open database, the registered tables and serializers, the identity cache. */
public final class Cache {
    private static Context sContext;
    private static DatabaseHelper sDatabaseHelper;
    private static boolean sIsInitialized;
    private static final Map<Class<? extends Model>, TableInfo> sRegistered = new LinkedHashMap<>();
    private static final Map<Class<? extends Model>, TableInfo> sKnown = new ConcurrentHashMap<>();
    private static final Map<Class<?>, TypeSerializer> sParsers = new HashMap<>();
    private static final LruCache<String, Model> sEntities = new LruCache<>(1024);

    static {
        resetParsers();
    }

    private Cache() {
    }

    static synchronized void initialize(Configuration configuration) {
        if (sIsInitialized) {
            return;
        }
        sContext = configuration.getContext();
        sRegistered.clear();
        for (Class<? extends Model> type : configuration.getModelClasses()) {
            sRegistered.put(type, getTableInfo(type));
        }
        resetParsers();
        for (Class<? extends TypeSerializer> type : configuration.getTypeSerializers()) {
            try {
                TypeSerializer s = type.getDeclaredConstructor().newInstance();
                sParsers.put(s.getDeserializedType(), s);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create serializer " + type.getName(), e);
            }
        }
        DatabaseHelper helper = new DatabaseHelper(configuration);
        try {
            helper.getWritableDatabase();
        } catch (RuntimeException e) {
            helper.close();
            throw e;
        }
        sDatabaseHelper = helper;
        sIsInitialized = true;
    }

    static synchronized void dispose() {
        clear();
        if (sDatabaseHelper != null) {
            sDatabaseHelper.close();
        }
        sDatabaseHelper = null;
        sContext = null;
        sRegistered.clear();
        resetParsers();
        sIsInitialized = false;
    }

    private static void resetParsers() {
        sParsers.clear();
        TypeSerializer date = new UtilDateSerializer();
        sParsers.put(date.getDeserializedType(), date);
    }

    public static synchronized boolean isInitialized() {
        return sIsInitialized;
    }

    /**
     * Before initialize or after dispose, this stub throws IllegalStateException. ActiveAndroid's
     * own Cache would call through its null helper and fail with a NullPointerException.
     */
    public static synchronized SQLiteDatabase openDatabase() {
        if (sDatabaseHelper == null) {
            throw new IllegalStateException("ActiveAndroid is not initialized");
        }
        return sDatabaseHelper.getWritableDatabase();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void clear() {
        sEntities.evictAll();
    }

    /**
     * This stub builds and keeps table info for any model class. In ActiveAndroid, a class its
     * model info never registered or found gives null.
     */
    public static TableInfo getTableInfo(Class<? extends Model> type) {
        TableInfo info = sKnown.get(type);
        if (info == null) {
            info = new TableInfo(type);
            sKnown.put(type, info);
        }
        return info;
    }

    public static synchronized Collection<TableInfo> getTableInfos() {
        return sRegistered.values();
    }

    public static synchronized TypeSerializer getParserForType(Class<?> type) {
        return sParsers.get(type);
    }

    static String getIdentifier(Class<? extends Model> type, Long id) {
        return getTableInfo(type).getTableName() + "@" + id;
    }

    static void addEntity(Model entity) {
        sEntities.put(getIdentifier(entity.getClass(), entity.getId()), entity);
    }

    public static Model getEntity(Class<? extends Model> type, long id) {
        return sEntities.get(getIdentifier(type, id));
    }

    static void removeEntity(Model entity) {
        sEntities.remove(getIdentifier(entity.getClass(), entity.getId()));
    }
}
