package com.belredex.allysian.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the server writes them (UTC).
 */
public final class DateUtils {
    public static final String DATE_TIME_SERVER_FORMAT_2 = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /** The date the text gives in the format, or null when the text is null or doesn't match. */
    public static Date dateFromString(String text, String format) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return parser.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
