package com.belredex.allysian.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.altazo.sdk.Altazo;

/**
 * Image addresses of stored media: a path (a full URL, or a folder on the backend's media host)
 * and a file name.
 */
public class AWSUtils {

    /** The file's address, or null without a name. A relative path is taken on the backend's host. */
    public static Uri getUri(String path, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (name.startsWith("http://") || name.startsWith("https://")) {
            return Uri.parse(name);
        }
        String base = path == null ? "" : path;
        if (!base.startsWith("http://") && !base.startsWith("https://")) {
            String host = Altazo.getInstance().getBaseUrl();
            base = (host == null ? "" : trimSlash(host)) + "/" + trimLeadingSlash(base);
        }
        return Uri.parse(trimSlash(base) + "/" + trimLeadingSlash(name));
    }

    private static String trimSlash(String s) {
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    private static String trimLeadingSlash(String s) {
        return s.startsWith("/") ? s.substring(1) : s;
    }
}
