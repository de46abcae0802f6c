package com.belredex.allysian.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Deep links inside the app: a message text may carry a deep-link object (JSON) instead of words.
 */
public final class NavigationDLHelper {
    private NavigationDLHelper() {
    }

    /** Whether the text is a deep-link object: a JSON object. */
    public static boolean isDlObject(String text) {
        if (text == null || !text.trim().startsWith("{")) {
            return false;
        }
        try {
            return JsonParser.parseString(text) instanceof JsonObject;
        } catch (JsonParseException e) {
            return false;
        }
    }

    /** Which list a channel-like item belongs to. */
    public enum ChannelType {
        CHANNEL,
        TOURNAMENT
    }
}
