/*
 * Adds one WordzWordResponse to the fields of AltazoResponse and makes the result parcelable and
 * serializable. The base writes its fields to the parcel before the item, and the parcel
 * constructor reads them back in the same order when CREATOR asks for a new instance. equals and
 * hashCode combine the base's verdict and hash with the item's.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WrappedWordzWordResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WrappedWordzWordResponse> CREATOR = new Parcelable.Creator<WrappedWordzWordResponse>() {
        @Override
        public WrappedWordzWordResponse createFromParcel(Parcel in) {
            return new WrappedWordzWordResponse(in);
        }

        @Override
        public WrappedWordzWordResponse[] newArray(int size) {
            return new WrappedWordzWordResponse[size];
        }
    };

    protected WordzWordResponse item;

    public WrappedWordzWordResponse() {
    }

    public WrappedWordzWordResponse(WrappedWordzWordResponse copy) {
        super(copy);
        item = copy.item;
    }

    protected WrappedWordzWordResponse(Parcel in) {
        super(in);
        item = in.readParcelable(WordzWordResponse.class.getClassLoader());
    }

    public WordzWordResponse getItem() {
        return internalGetCustomObj(item, WordzWordResponse.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the item's class along with its contents, which readParcelable
        // in the constructor relies on; a null item is written as a null marker.
        dest.writeParcelable(item, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        WrappedWordzWordResponse that = (WrappedWordzWordResponse) o;
        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }
}
