package com.belredex.allysian.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import rx.Observable;

/**
 * The white-label settings of the app as kept on the device (SharedPreferences "white_label_settings",
 * one value per setting key). Each getter emits the setting once, or null when it is not set.
 */
public class WhiteLabelDataRepository {

    public static final String PREFERENCES = "white_label_settings";
    public static final String KEY_CHAT_POLLING_FREQUENCY_IN_SECONDS = "chat_polling_frequency_in_seconds";
    public static final String KEY_BROADCAST_GROUP_ALBUM_ALL_ID = "broadcast_group_album_all_id";

    private final Context context;

    public WhiteLabelDataRepository(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** How often an open chat looks for new messages, in seconds. */
    public Observable<Long> getChatPollingFrequencyInSeconds() {
        return Observable.fromCallable(() -> readLong(KEY_CHAT_POLLING_FREQUENCY_IN_SECONDS));
    }

    /** The album id of the broadcast group that reaches all members. */
    public Observable<Long> getBroadcastGroupAlbumAllId() {
        return Observable.fromCallable(() -> readLong(KEY_BROADCAST_GROUP_ALBUM_ALL_ID));
    }

    private Long readLong(String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String value = preferences.getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
