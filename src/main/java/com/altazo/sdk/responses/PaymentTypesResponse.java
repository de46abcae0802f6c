/*
 * Wraps a single PaymentMethodResponse in an AltazoResponse so it can be passed as an Android
 * Parcelable and also Java-serialized. The Parcel constructor reads the base fields and then the
 * item, in the same order writeToParcel writes them. CREATOR is what Android uses to rebuild
 * instances from a Parcel.
 */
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

    protected PaymentMethodResponse item;

    public PaymentTypesResponse() {
    }

    public PaymentTypesResponse(PaymentTypesResponse copy) {
        super(copy);
        // Shares the same item reference, so the nested response object itself is not copied.
        item = copy.item;
    }

    protected PaymentTypesResponse(Parcel in) {
        super(in);
        item = in.readParcelable(PaymentMethodResponse.class.getClassLoader());
    }

    public PaymentMethodResponse getItem() {
        // Returns the item through the inherited internalGetCustomObj helper, passing the expected
        // class, rather than returning the field directly.
        return internalGetCustomObj(item, PaymentMethodResponse.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(item, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        PaymentTypesResponse that = (PaymentTypesResponse) o;
        // A null item equals only a null item on the other side.
        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }
}
