/*
 * Lets Room store Date fields as epoch-millisecond Long columns and read them back; null maps to
 * null both ways.
 */
package com.belredex.allysian.data.db.type_converters;

import androidx.room.TypeConverter;

import java.util.Date;

public class Converters {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
