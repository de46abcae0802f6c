package com.belredex.allysian.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belredex.allysian.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Addresses of stored media: the server gives each file as a path (folder) and a name.
 */
public final class AWSUtils {
    private AWSUtils() {
    }

    /** The file's address, path and name joined by one slash; null when both are empty. */
    public static Uri getUri(String path, String name) {
        if (TextUtils.isEmpty(path) && TextUtils.isEmpty(name)) {
            return null;
        }
        String folder = path == null ? "" : path;
        String file = name == null ? "" : name;
        if (!folder.isEmpty() && !file.isEmpty() && !folder.endsWith("/") && !file.startsWith("/")) {
            folder += "/";
        }
        return Uri.parse(folder + file);
    }

    /**
     * Loads an image (a gif plays) cropped to a circle, with an empty circle while loading, on
     * error and for a null url; nothing loads into a finishing or destroyed Activity.
     */
    public static void displayCircularImageGif(Context context, ImageView imageView, String url) {
        if (context == null || (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))) {
            return;
        }
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.shape_empty_circle)
                        .error(R.drawable.shape_empty_circle)
                        .fallback(R.drawable.shape_empty_circle))
                .into(imageView);
    }
}
