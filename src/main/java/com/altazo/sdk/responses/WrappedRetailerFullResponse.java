/*
 * Pairs the base AltazoResponse fields with one RetailerFullResponse so the pair can travel as a
 * Parcel or through Java serialization. writeToParcel puts the base fields down before the item,
 * and the parcel constructor that CREATOR calls reads them back in that same order. equals and
 * hashCode extend the base's results with the item.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WrappedRetailerFullResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WrappedRetailerFullResponse> CREATOR = new Parcelable.Creator<WrappedRetailerFullResponse>() {
        @Override
        public WrappedRetailerFullResponse createFromParcel(Parcel in) {
            return new WrappedRetailerFullResponse(in);
        }

        @Override
        public WrappedRetailerFullResponse[] newArray(int size) {
            return new WrappedRetailerFullResponse[size];
        }
    };

    protected RetailerFullResponse item;

    public WrappedRetailerFullResponse() {
    }

    public WrappedRetailerFullResponse(WrappedRetailerFullResponse copy) {
        super(copy);
        // Only the reference is copied, so both wrappers point at the same RetailerFullResponse
        // and a change to it shows through each.
        item = copy.item;
    }

    protected WrappedRetailerFullResponse(Parcel in) {
        super(in);
        // The class loader lets Android find the item's own CREATOR; a null item written below
        // reads back as null.
        item = in.readParcelable(RetailerFullResponse.class.getClassLoader());
    }

    public RetailerFullResponse getItem() {
        return internalGetCustomObj(item, RetailerFullResponse.class);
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
        WrappedRetailerFullResponse that = (WrappedRetailerFullResponse) o;
        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }
}
