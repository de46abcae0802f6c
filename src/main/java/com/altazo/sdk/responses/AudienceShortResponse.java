/*
 * Carries no state beyond AltazoResponse: every constructor and writeToParcel forward to the base
 * class, so copies, parcels and serialized forms hold only the base fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AudienceShortResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android reads this field to recreate instances from a Parcel, through the protected
     * constructor.
     */
    public static final Parcelable.Creator<AudienceShortResponse> CREATOR = new Parcelable.Creator<AudienceShortResponse>() {
        @Override
        public AudienceShortResponse createFromParcel(Parcel in) {
            return new AudienceShortResponse(in);
        }

        @Override
        public AudienceShortResponse[] newArray(int size) {
            return new AudienceShortResponse[size];
        }
    };

    public AudienceShortResponse() {
    }

    public AudienceShortResponse(AudienceShortResponse copy) {
        super(copy);
    }

    protected AudienceShortResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
