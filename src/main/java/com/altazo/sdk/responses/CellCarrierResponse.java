package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Holds no fields beyond AltazoResponse: the constructors and writeToParcel forward to it, so
 * copies, parcels and serialized forms contain only the base state.
 */
public class CellCarrierResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android uses this field to recreate instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CellCarrierResponse> CREATOR = new Parcelable.Creator<CellCarrierResponse>() {
        @Override
        public CellCarrierResponse createFromParcel(Parcel in) {
            return new CellCarrierResponse(in);
        }

        @Override
        public CellCarrierResponse[] newArray(int size) {
            return new CellCarrierResponse[size];
        }
    };

    public CellCarrierResponse() {
    }

    public CellCarrierResponse(CellCarrierResponse copy) {
        super(copy);
    }

    protected CellCarrierResponse(Parcel in) {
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
