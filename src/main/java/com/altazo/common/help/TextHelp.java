package com.altazo.common.help;

import com.altazo.sdk.helpers.StringHelper;

import java.util.List;

/**
 * Text parsing helpers.
 */
public final class TextHelp {
    private TextHelp() {
    }

    /** The numbers of a comma separated list such as "1, 2,3" (the SDK's parsing). */
    public static List<Long> extractCommaSeparatedLongs(String text) {
        return StringHelper.extractCommaSeparatedLongs(text);
    }
}
