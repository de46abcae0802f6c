package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PaymentTypesResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<PaymentTypesResponse> CREATOR = new Parcelable.Creator<PaymentTypesResponse>() {
        @Override
        public PaymentTypesResponse createFromParcel(Parcel in) {
            return new PaymentTypesResponse(in);
        }

        @Override
        public PaymentTypesResponse[] newArray(int size) {
            return new PaymentTypesResponse[size];
        }
    };

    public PaymentTypesResponse() {
    }

    public PaymentTypesResponse(PaymentTypesResponse copy) {
        super(copy);
    }

    protected PaymentTypesResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
