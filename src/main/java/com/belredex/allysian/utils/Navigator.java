package com.belredex.allysian.utils;

import android.content.Context;
import android.content.Intent;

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
}
