/*
 * Wraps one PlacementResponse as the item of an AltazoResponse and carries it with the base state
 * through Parcel and Java serialization. writeToParcel writes the base fields and then the item
 * with writeParcelable, which records the item's class name; the Parcel constructor reads in that
 * same order, loading the item with PlacementResponse's class loader.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WrappedPlacementResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WrappedPlacementResponse> CREATOR = new Parcelable.Creator<WrappedPlacementResponse>() {
        @Override
        public WrappedPlacementResponse createFromParcel(Parcel in) {
            return new WrappedPlacementResponse(in);
        }

        @Override
        public WrappedPlacementResponse[] newArray(int size) {
            return new WrappedPlacementResponse[size];
        }
    };

    protected PlacementResponse item;

    public WrappedPlacementResponse() {
    }

    public WrappedPlacementResponse(WrappedPlacementResponse copy) {
        super(copy);
        // A reference copy: the new wrapper shares the PlacementResponse instance with its source.
        item = copy.item;
    }

    protected WrappedPlacementResponse(Parcel in) {
        super(in);
        // A null item written by writeParcelable is read back as null, so an empty wrapper
        // survives the round trip.
        item = in.readParcelable(PlacementResponse.class.getClassLoader());
    }

    public PlacementResponse getItem() {
        return internalGetCustomObj(item, PlacementResponse.class);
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
        WrappedPlacementResponse that = (WrappedPlacementResponse) o;
        // A null item equals only a null item; otherwise PlacementResponse.equals decides.
        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }
}
