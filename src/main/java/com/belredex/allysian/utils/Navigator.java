package com.belredex.allysian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belredex.allysian.ui.channel.detail.ChannelDetailActivity;
import com.belredex.allysian.ui.channel.detail.ChannelPostDetailActivity;
import com.belredex.allysian.ui.location.LocationActivity;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.search.SearchCategoryActivity;
import com.belredex.allysian.ui.training.TrainingPostDetailActivity;
import com.belredex.allysian.ui.web.WebExternalActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's screens.
 */
public class Navigator {

    /** A web page outside the app, requested with the given headers. */
    public static void openWebExternalURL(Context context, String url, Map<String, String> headers) {
        Intent intent = new Intent(context, WebExternalActivity.class);
        intent.putExtra(WebExternalActivity.EXTRA_URL, url);
        intent.putExtra(WebExternalActivity.EXTRA_HEADERS, headers == null ? null : new HashMap<>(headers));
        context.startActivity(intent);
    }

    /** A lesson (training post) of a tier of a level. */
    public static void openTrainingPostDetail(Context context, String levelId, String tierId, String tierTitle, String postId) {
        Intent intent = new Intent(context, TrainingPostDetailActivity.class);
        intent.putExtra(TrainingPostDetailActivity.EXTRA_LEVEL_ID, levelId);
        intent.putExtra(TrainingPostDetailActivity.EXTRA_TIER_ID, tierId);
        intent.putExtra(TrainingPostDetailActivity.EXTRA_TIER_TITLE, tierTitle);
        intent.putExtra(TrainingPostDetailActivity.EXTRA_POST_ID, postId);
        context.startActivity(intent);
    }

    /** The location step; during onboarding it is the next step of signing up. */
    public static void navigateToLocationActivity(Activity activity, boolean onboarding) {
        activity.startActivity(LocationActivity.intent(activity, onboarding));
    }

    /** The main screen, handed the extras the current screen was opened with (e.g. a deep link's). */
    public static void openMainOrSettingProfile(Activity activity, Intent intent) {
        Intent main = new Intent(activity, MainActivity.class);
        if (intent != null && intent.getExtras() != null) {
            main.putExtras(intent.getExtras());
        }
        activity.startActivity(main);
    }

    /** A channel's page. */
    public static void openChannelDetail(Context context, String channelId) {
        start(context, ChannelDetailActivity.intent(context, channelId));
    }

    /** A channel opened on its post(s). */
    public static void openChannelPostDetail(Context context, String channelId, String posts, String title) {
        start(context, ChannelPostDetailActivity.intent(context, channelId, posts, title));
    }

    /** The search of one album type under the given ownerships (Ownership ordinals). */
    public static void openSearchCategoryActivity(Context context, String albumType, int[] ownershipIds, String searchKey) {
        start(context, SearchCategoryActivity.intent(context, albumType, ownershipIds, searchKey));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
