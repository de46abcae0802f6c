/*
 * Wraps a list of RegionResponse objects, taken from the responsesJackson package rather than this
 * one, as the single item of an AltazoResponse, and carries it through Parcel and Java
 * serialization. Unlike the other wrapped responses here, the item is a list, so it is flattened
 * with writeTypedList and rebuilt through RegionResponse.CREATOR. Base fields are written and read
 * before the list.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import com.altazo.sdk.responsesJackson.RegionResponse;
import java.io.Serializable;
import java.util.List;

public class WrappedRegionListResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WrappedRegionListResponse> CREATOR = new Parcelable.Creator<WrappedRegionListResponse>() {
        @Override
        public WrappedRegionListResponse createFromParcel(Parcel in) {
            return new WrappedRegionListResponse(in);
        }

        @Override
        public WrappedRegionListResponse[] newArray(int size) {
            return new WrappedRegionListResponse[size];
        }
    };

    protected List<RegionResponse> item;

    public WrappedRegionListResponse() {
    }

    public WrappedRegionListResponse(WrappedRegionListResponse copy) {
        super(copy);
        // Shares the list instance with the source, so adding or removing regions through either
        // wrapper changes both.
        item = copy.item;
    }

    protected WrappedRegionListResponse(Parcel in) {
        super(in);
        // A list written as null reads back as null, while an empty list reads back as an empty
        // ArrayList.
        item = in.createTypedArrayList(RegionResponse.CREATOR);
    }

    public List<RegionResponse> getItem() {
        // Named in the singular but returns the whole list, passed through internalGetList.
        return internalGetList(item);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(item);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        WrappedRegionListResponse that = (WrappedRegionListResponse) o;
        // Lists compare element by element in order through RegionResponse.equals.
        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }
}
