// Stand-in for ActiveAndroid (not served by any registry): only the members this project uses.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/** Opens and closes the model database; transactions on it. */
public final class ActiveAndroid {
    private static volatile boolean sLoggingEnabled;

    private ActiveAndroid() {
    }

    /** Opens the database; does nothing while it is already open. Throws when the file can't be opened. */
    public static void initialize(Configuration configuration) {
        initialize(configuration, false);
    }

    public static void initialize(Configuration configuration, boolean loggingEnabled) {
        sLoggingEnabled = loggingEnabled;
        Cache.initialize(configuration);
    }

    public static void clearCache() {
        Cache.clear();
    }

    public static void dispose() {
        Cache.dispose();
    }

    public static SQLiteDatabase getDatabase() {
        return Cache.openDatabase();
    }

    public static void beginTransaction() {
        Cache.openDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        Cache.openDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        Cache.openDatabase().endTransaction();
    }

    static void log(String message) {
        if (sLoggingEnabled) {
            Log.v("ActiveAndroid", message);
        }
    }
}
