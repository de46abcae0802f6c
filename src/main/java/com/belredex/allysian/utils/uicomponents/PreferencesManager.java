package com.belredex.allysian.utils.uicomponents;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keyed text settings of the app, kept in its default shared preferences.
 */
public final class PreferencesManager {
    private PreferencesManager() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void setPreferenceByKey(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
