/*
 * Parcelable enum sent as its ordinal: APPROVED is 0, FEATURED is 1 and NULL is 2.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

public enum ApprovalStatus implements Parcelable {
    APPROVED,
    FEATURED,
    NULL;

    public static final Creator<ApprovalStatus> CREATOR = new Creator<ApprovalStatus>() {
        @Override
        public ApprovalStatus createFromParcel(Parcel in) {
            // The int indexes values() directly, so inserting or reordering constants changes what
            // parcels already written decode to. An int outside 0..2 throws
            // ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public ApprovalStatus[] newArray(int size) {
            return new ApprovalStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
