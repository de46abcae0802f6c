/*
 * Adds no fields of its own to AltazoResponse. Copying, parceling and unparceling each delegate
 * entirely to the base class, and CREATOR lets Android rebuild an instance from a Parcel.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PermissionResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<PermissionResponse> CREATOR = new Parcelable.Creator<PermissionResponse>() {
        @Override
        public PermissionResponse createFromParcel(Parcel in) {
            return new PermissionResponse(in);
        }

        @Override
        public PermissionResponse[] newArray(int size) {
            return new PermissionResponse[size];
        }
    };

    public PermissionResponse() {
    }

    public PermissionResponse(PermissionResponse copy) {
        super(copy);
    }

    protected PermissionResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the base fields, which the Parcel constructor reads back through super(in).
        // Any field added here must be written and read at the same position.
        super.writeToParcel(dest, flags);
    }
}
