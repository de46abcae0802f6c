/*
 * Adds no state of its own: the copy constructor, the Parcel constructor and writeToParcel all
 * defer to the inherited response, so this type carries only superclass data.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class SizeGroupResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * A class-specific CREATOR is what lets Parcel rebuild a SizeGroupResponse and not merely its
     * superclass.
     */
    public static final Parcelable.Creator<SizeGroupResponse> CREATOR = new Parcelable.Creator<SizeGroupResponse>() {
        @Override
        public SizeGroupResponse createFromParcel(Parcel in) {
            return new SizeGroupResponse(in);
        }

        @Override
        public SizeGroupResponse[] newArray(int size) {
            return new SizeGroupResponse[size];
        }
    };

    public SizeGroupResponse() {
    }

    public SizeGroupResponse(SizeGroupResponse copy) {
        super(copy);
    }

    protected SizeGroupResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only superclass data is written; a new field must be added both here and in the Parcel
        // constructor, in the same order.
        super.writeToParcel(dest, flags);
    }
}
