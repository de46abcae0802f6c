package com.belredex.allysian.data.repository.datastorage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import rx.Observable;

/**
 * Where won badges are kept: on the device, so a badge is announced once.
 */
public class BadgeDataStoreFactory {

    private static final String PREFERENCES = "badges";
    private static final String KEY_SAVED_IDS = "saved_badge_ids";

    private final Context context;

    public BadgeDataStoreFactory(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public BadgeDataStore create() {
        return new BadgeDataStore(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE));
    }

    /** The ids of the badges already won. */
    public static class BadgeDataStore {
        private final SharedPreferences preferences;

        BadgeDataStore(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /** Keeps a badge id; emits false when it was kept before. */
        public Observable<Boolean> saveBadgeId(String badgeId) {
            return Observable.fromCallable(() -> {
                Set<String> ids = new HashSet<>(preferences.getStringSet(KEY_SAVED_IDS, new HashSet<>()));
                boolean added = ids.add(badgeId);
                preferences.edit().putStringSet(KEY_SAVED_IDS, ids).apply();
                return added;
            });
        }
    }
}
