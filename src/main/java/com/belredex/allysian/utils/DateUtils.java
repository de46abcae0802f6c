package com.belredex.allysian.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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

    /**
     * A time to show in a list: the time of day for today, day and month for this year, else the
     * date; empty for null.
     */
    public static String getDisplayTime(Context context, Long millis) {
        if (millis == null) {
            return "";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        Date date = then.getTime();
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            return DateFormat.getTimeFormat(context).format(date);
        }
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMd"), Locale.getDefault()).format(date);
        }
        return DateFormat.getDateFormat(context).format(date);
    }
}
