/*
 * Extends AltazoResponse without adding fields and supplies only the Android Parcelable members.
 * Both directions of parceling are handed to the base class, and equals and hashCode are
 * inherited.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class OfferNoRetailersShortListResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Sends unparceling to the protected Parcel constructor. That constructor only calls
     * super(in), so the base class's read must match its write.
     */
    public static final Parcelable.Creator<OfferNoRetailersShortListResponse> CREATOR = new Parcelable.Creator<OfferNoRetailersShortListResponse>() {
        @Override
        public OfferNoRetailersShortListResponse createFromParcel(Parcel in) {
            return new OfferNoRetailersShortListResponse(in);
        }

        @Override
        public OfferNoRetailersShortListResponse[] newArray(int size) {
            return new OfferNoRetailersShortListResponse[size];
        }
    };

    public OfferNoRetailersShortListResponse() {
    }

    public OfferNoRetailersShortListResponse(OfferNoRetailersShortListResponse copy) {
        super(copy);
    }

    protected OfferNoRetailersShortListResponse(Parcel in) {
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
