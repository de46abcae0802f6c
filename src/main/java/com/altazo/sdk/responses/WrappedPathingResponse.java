/*
 * Wraps one PathingResponse as the item of an AltazoResponse and carries it with the base state
 * through Parcel and Java serialization. The item goes into the parcel with writeParcelable, which
 * records its class name, and comes back through readParcelable with PathingResponse's class
 * loader. Base fields come first on both sides.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WrappedPathingResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WrappedPathingResponse> CREATOR = new Parcelable.Creator<WrappedPathingResponse>() {
        @Override
        public WrappedPathingResponse createFromParcel(Parcel in) {
            return new WrappedPathingResponse(in);
        }

        @Override
        public WrappedPathingResponse[] newArray(int size) {
            return new WrappedPathingResponse[size];
        }
    };

    protected PathingResponse item;

    public WrappedPathingResponse() {
    }

    public WrappedPathingResponse(WrappedPathingResponse copy) {
        super(copy);
        // Assigns the same PathingResponse reference, so both wrappers share one nested object.
        item = copy.item;
    }

    protected WrappedPathingResponse(Parcel in) {
        super(in);
        // The class loader must see PathingResponse so its CREATOR can be found; a null item
        // written earlier reads back as null.
        item = in.readParcelable(PathingResponse.class.getClassLoader());
    }

    public PathingResponse getItem() {
        return internalGetCustomObj(item, PathingResponse.class);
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
        WrappedPathingResponse that = (WrappedPathingResponse) o;
        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (item != null ? item.hashCode() : 0);
        // Example: with a base hash of 5 and an item hash of 2, the result is 5 * 31 + 2 = 157; a
        // null item gives 155.
        return result;
    }
}
