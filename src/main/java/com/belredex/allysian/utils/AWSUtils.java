package com.belredex.allysian.utils;

import android.net.Uri;
import android.text.TextUtils;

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
}
