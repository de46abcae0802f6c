/*
 * Holds a single RegionResponse on top of the fields AltazoResponse carries, so it can move
 * between components as a Parcel or by Java serialization. Parcel order is fixed: the base writes
 * and reads its fields first, then the item follows, and the parcel constructor must read in
 * exactly that order. getItem hands the stored item to the base's internalGetCustomObj rather than
 * returning the field directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import com.altazo.sdk.responsesJackson.RegionResponse;
import java.io.Serializable;

public class WrappedRegionResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WrappedRegionResponse> CREATOR = new Parcelable.Creator<WrappedRegionResponse>() {
        @Override
        public WrappedRegionResponse createFromParcel(Parcel in) {
            return new WrappedRegionResponse(in);
        }

        @Override
        public WrappedRegionResponse[] newArray(int size) {
            return new WrappedRegionResponse[size];
        }
    };

    protected RegionResponse item;

    public WrappedRegionResponse() {
    }

    public WrappedRegionResponse(WrappedRegionResponse copy) {
        super(copy);
        item = copy.item;
    }

    protected WrappedRegionResponse(Parcel in) {
        super(in);
        item = in.readParcelable(RegionResponse.class.getClassLoader());
    }

    public RegionResponse getItem() {
        return internalGetCustomObj(item, RegionResponse.class);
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
        WrappedRegionResponse that = (WrappedRegionResponse) o;
        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null item adds 0; with a base hash of 7 and an item hash of 5 the result is 31 * 7 + 5
        // = 222.
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }
}
