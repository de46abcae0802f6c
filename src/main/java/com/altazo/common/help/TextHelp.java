package com.altazo.common.help;

import java.util.ArrayList;
import java.util.List;

/**
 * Text parsing helpers.
 */
public final class TextHelp {
    private TextHelp() {
    }

    /** The numbers of a comma separated list such as "1, 2,3"; parts that are not whole numbers are left out. */
    public static List<Long> extractCommaSeparatedLongs(String text) {
        List<Long> values = new ArrayList<>();
        if (text == null) {
            return values;
        }
        for (String part : text.split(",")) {
            try {
                values.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException ignored) {
                // not a number: skipped
            }
        }
        return values;
    }
}
