package com.altazo.sdk.helpers;

import java.util.ArrayList;
import java.util.List;

public final class StringHelper {

    private StringHelper() {
    }

    /**
     * Splits a comma separated string ("1,2, 3") into its longs; blank parts are skipped.
     * A null or empty string gives an empty list.
     */
    public static List<Long> extractCommaSeparatedLongs(String value) {
        List<Long> result = new ArrayList<>();
        if (value == null) {
            return result;
        }
        for (String part : value.split(",")) {
            String trimmed = part.trim();
            if (!trimmed.isEmpty()) {
                result.add(Long.parseLong(trimmed));
            }
        }
        return result;
    }
}
