package com.belredex.allysian.data.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.altazo.sdk.Altazo;
import com.belredex.allysian.data.database.white_label.WhiteLabelEntry;
import com.belredex.allysian.data.database.white_label.WhiteLabelUserAddedAsFriendsDBEntity;
import com.belredex.allysian.domain.repository.IWhiteLabelRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The white-label configuration of the app, as last loaded from the server (kept in the
 * "white_label" preferences as the server's JSON), read as streams.
 */
public class WhiteLabelDataRepository implements IWhiteLabelRepository {

    private static final String PREFERENCES = "white_label";
    private static final String KEY_CONFIGURATION = "configuration";

    /** The parts of the configuration JSON read here. */
    static class Configuration {
        String brandingColor;
        List<WhiteLabelEntry> curatedChannels;
        List<WhiteLabelEntry> curatedTournaments;
        List<WhiteLabelUserAddedAsFriendsDBEntity> onboardingFriends;
    }

    private final Context context;

    public WhiteLabelDataRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Keeps the configuration JSON loaded from the server. */
    public static void saveConfiguration(Context context, String json) {
        context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_CONFIGURATION, json).apply();
    }

    private Configuration configuration() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY_CONFIGURATION, null);
        Configuration configuration = TextUtils.isEmpty(json) ? null : Altazo.getInstance().getGson().fromJson(json, Configuration.class);
        return configuration != null ? configuration : new Configuration();
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list != null ? list : new ArrayList<>();
    }

    /** The curated channels entry album(s). */
    public Observable<WhiteLabelEntry> getCuratedChannels() {
        return Observable.defer(() -> Observable.from(orEmpty(configuration().curatedChannels)));
    }

    /** The curated tournaments entry album(s). */
    public Observable<WhiteLabelEntry> getCuratedTournaments() {
        return Observable.defer(() -> Observable.from(orEmpty(configuration().curatedTournaments)));
    }

    /** The accounts a new user gets as friends. */
    public Observable<List<WhiteLabelUserAddedAsFriendsDBEntity>> getOnboardingUsersAddedAsFriends() {
        return Observable.defer(() -> Observable.just(orEmpty(configuration().onboardingFriends)));
    }

    @Override
    public Observable<String> getBrandingColor() {
        return Observable.defer(() -> {
            String color = configuration().brandingColor;
            return TextUtils.isEmpty(color) ? Observable.<String>empty() : Observable.just(color);
        });
    }
}
