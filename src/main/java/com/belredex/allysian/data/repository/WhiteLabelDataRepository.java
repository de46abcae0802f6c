package com.belredex.allysian.data.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.altazo.sdk.Altazo;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.white_label.WhiteLabelEntry;
import com.belredex.allysian.data.database.white_label.WhiteLabelUserAddedAsFriendsDBEntity;
import com.belredex.allysian.domain.repository.IWhiteLabelRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/**
 * The white-label settings of the app as kept on the device (SharedPreferences "white_label_settings",
 * one value per setting key). Each getter emits the setting once, or null when it is not set.
 */
public class WhiteLabelDataRepository implements IWhiteLabelRepository {

    public static final String PREFERENCES = "white_label_settings";
    public static final String KEY_CHAT_POLLING_FREQUENCY_IN_SECONDS = "chat_polling_frequency_in_seconds";
    public static final String KEY_BROADCAST_GROUP_ALBUM_ALL_ID = "broadcast_group_album_all_id";
    public static final String KEY_CURATED_CHANNELS_ALBUM_ID = "curated_channels_album_id";
    public static final String KEY_CURATED_TOURNAMENTS_ALBUM_ID = "curated_tournaments_album_id";
    public static final String KEY_ONBOARDING_USERS_ADDED_AS_FRIENDS = "onboarding_users_added_as_friends";
    public static final String KEY_BRANDING_COLOR = "branding_color";
    public static final String KEY_HOME_SCREEN_FEATURE = "home_screen_feature";
    public static final String KEY_ACTIVITY_WALL = "activity_wall";
    public static final String KEY_ACTIVITY_WALL_ADS_FREQUENCY = "activity_wall_ads_frequency";
    public static final String KEY_HOME_SCREEN_FEATURE_ACTIVITY_ADS = "home_screen_feature_activity_ads";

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

    /** The curated channels entry album: emitted once when set, else nothing. */
    public Observable<WhiteLabelEntry> getCuratedChannels() {
        return Observable.defer(() -> entry(KEY_CURATED_CHANNELS_ALBUM_ID));
    }

    /** The curated tournaments entry album: emitted once when set, else nothing. */
    public Observable<WhiteLabelEntry> getCuratedTournaments() {
        return Observable.defer(() -> entry(KEY_CURATED_TOURNAMENTS_ALBUM_ID));
    }

    /** The accounts every new user gets as friends (the setting holds their ids, comma-separated). */
    public Observable<List<WhiteLabelUserAddedAsFriendsDBEntity>> getOnboardingUsersAddedAsFriends() {
        return Observable.fromCallable(() -> {
            List<WhiteLabelUserAddedAsFriendsDBEntity> users = new ArrayList<>();
            String ids = read(KEY_ONBOARDING_USERS_ADDED_AS_FRIENDS);
            if (ids != null) {
                for (String id : ids.split(",")) {
                    Long accountId = toLong(id);
                    if (accountId != null) {
                        WhiteLabelUserAddedAsFriendsDBEntity user = new WhiteLabelUserAddedAsFriendsDBEntity();
                        user.accountId = accountId;
                        users.add(user);
                    }
                }
            }
            return users;
        });
    }

    /** The brand's main colour: emitted once when set, else nothing. */
    @Override
    public Observable<String> getBrandingColor() {
        return Observable.defer(() -> {
            String color = read(KEY_BRANDING_COLOR);
            return TextUtils.isEmpty(color) ? Observable.<String>empty() : Observable.just(color.trim());
        });
    }

    /** The activity wall setting ("on" or "off"), or null when it is not set. */
    public Observable<String> getActivityWall() {
        return Observable.fromCallable(() -> read(KEY_ACTIVITY_WALL));
    }

    /** How many posts stand between two ads on the activity wall, or null when it is not set. */
    public Observable<Long> getActivityWallAdsFrequency() {
        return Observable.fromCallable(() -> toLong(read(KEY_ACTIVITY_WALL_ADS_FREQUENCY)));
    }

    /** Keeps the white-label settings as last loaded from the server; a setting it leaves out is dropped. */
    public void keep(WhiteLabelSettingResponse settings) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        put(editor, KEY_CHAT_POLLING_FREQUENCY_IN_SECONDS, settings.chat_polling_frequency_in_seconds);
        put(editor, KEY_BROADCAST_GROUP_ALBUM_ALL_ID, settings.broadcast_group_album_all_id);
        put(editor, KEY_CURATED_CHANNELS_ALBUM_ID, settings.curated_channels_album_id);
        put(editor, KEY_CURATED_TOURNAMENTS_ALBUM_ID, settings.curated_tournaments_album_id);
        put(editor, KEY_ONBOARDING_USERS_ADDED_AS_FRIENDS, settings.onboarding_users_added_as_friends == null ? null
                : TextUtils.join(",", settings.onboarding_users_added_as_friends));
        put(editor, KEY_BRANDING_COLOR, settings.branding_color);
        put(editor, KEY_ACTIVITY_WALL, settings.activity_wall);
        put(editor, KEY_ACTIVITY_WALL_ADS_FREQUENCY, settings.activity_wall_ads_frequency);
        editor.apply();
        keepHomeScreenFeature(settings.home_screen_feature == null || settings.home_screen_feature.items == null
                ? new ArrayList<>() : settings.home_screen_feature.items);
    }

    private static void put(SharedPreferences.Editor editor, String key, Object value) {
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, String.valueOf(value));
        }
    }

    /** Keeps the home screen's sections (as JSON) as last loaded from the server. */
    public void keepHomeScreenFeature(List<WhiteLabelSettingResponse.HomeScreenFeature.Item> items) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_HOME_SCREEN_FEATURE, Altazo.getInstance().getGson().toJson(items)).apply();
    }

    /** The home screen's sections as last kept (empty before any were loaded). */
    public Observable<List<WhiteLabelSettingResponse.HomeScreenFeature.Item>> getHomeScreenFeature() {
        return Observable.fromCallable(() -> {
            String json = read(KEY_HOME_SCREEN_FEATURE);
            WhiteLabelSettingResponse.HomeScreenFeature.Item[] items = TextUtils.isEmpty(json) ? null
                    : Altazo.getInstance().getGson().fromJson(json, WhiteLabelSettingResponse.HomeScreenFeature.Item[].class);
            return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
        });
    }

    /** The activity wall's ads section, or null when it is not set. */
    public Observable<WhiteLabelSettingResponse.HomeScreenFeature.Item> getHomeScreenFeatureActivityAds() {
        return getHomeScreenFeature().map(items -> {
            for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : items) {
                if (KEY_HOME_SCREEN_FEATURE_ACTIVITY_ADS.equals(item.key)) {
                    return item;
                }
            }
            return null;
        });
    }

    private Observable<WhiteLabelEntry> entry(String key) {
        Long id = readLong(key);
        if (id == null) {
            return Observable.empty();
        }
        WhiteLabelEntry entry = new WhiteLabelEntry();
        entry.id = id;
        return Observable.just(entry);
    }

    private String read(String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    private Long readLong(String key) {
        return toLong(read(key));
    }

    private static Long toLong(String value) {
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
