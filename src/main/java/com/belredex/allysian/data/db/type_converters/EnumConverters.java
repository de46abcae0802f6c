/*
 * Lets Room store the Visibility, ApprovalStatus and MediaType enums as text columns holding each
 * constant's name, and read them back; null passes through as null in both directions.
 */
package com.belredex.allysian.data.db.type_converters;

import androidx.room.TypeConverter;

import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.Visibility;

public class EnumConverters {

    @TypeConverter
    public static String fromVisbility(Visibility visibility) {
        return visibility == null ? null : visibility.name();
    }

    @TypeConverter
    public static Visibility toVisbility(String value) {
        // valueOf needs an exact match, so a stored name that matches no current constant makes it
        // throw IllegalArgumentException when the row is read; the same holds for the other two
        // readers.
        return value == null ? null : Visibility.valueOf(value);
    }

    @TypeConverter
    public static String fromApprovalStatus(ApprovalStatus approvalStatus) {
        return approvalStatus == null ? null : approvalStatus.name();
    }

    @TypeConverter
    public static ApprovalStatus toApprovalStatus(String value) {
        return value == null ? null : ApprovalStatus.valueOf(value);
    }

    @TypeConverter
    public static String fromMediaType(MediaType mediaType) {
        return mediaType == null ? null : mediaType.name();
    }

    @TypeConverter
    public static MediaType toMediaType(String value) {
        return value == null ? null : MediaType.valueOf(value);
    }
}
