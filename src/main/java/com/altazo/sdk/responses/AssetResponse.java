/*
 * Extends AssetShortResponse with one attached MediaType. Parceling, copying, equality and hashing
 * each run the parent's part first and then handle that field. The getter gives the raw value to
 * the base internalGetEnum helper together with MediaType.NULL.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import com.altazo.sdk.enums.MediaType;
import java.io.Serializable;

public class AssetResponse extends AssetShortResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<AssetResponse> CREATOR = new Parcelable.Creator<AssetResponse>() {
        @Override
        public AssetResponse createFromParcel(Parcel in) {
            return new AssetResponse(in);
        }

        @Override
        public AssetResponse[] newArray(int size) {
            return new AssetResponse[size];
        }
    };

    /**
     * Set only by the copy or Parcel constructor in the code shown, and read back through
     * getAttachedMediaType rather than returned directly.
     */
    protected MediaType attachedMediaType;

    public AssetResponse() {
    }

    public AssetResponse(AssetResponse copy) {
        super(copy);
        attachedMediaType = copy.attachedMediaType;
    }

    protected AssetResponse(Parcel in) {
        super(in);
        // readParcelable reads the class name that writeParcelable stored and loads it with
        // MediaType's class loader; a null written there comes back as null.
        attachedMediaType = in.readParcelable(MediaType.class.getClassLoader());
    }

    public MediaType getAttachedMediaType() {
        return internalGetEnum(attachedMediaType, MediaType.NULL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel, because the Parcel constructor reads the parent's
        // state before this field.
        dest.writeParcelable(attachedMediaType, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        AssetResponse that = (AssetResponse) o;
        return attachedMediaType != null ? attachedMediaType.equals(that.attachedMediaType) : that.attachedMediaType == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With the field null, the result is just 31 times the parent's hash, so equal parents and
        // both-null media types hash the same.
        result = 31 * result + (attachedMediaType != null ? attachedMediaType.hashCode() : 0);
        return result;
    }
}
