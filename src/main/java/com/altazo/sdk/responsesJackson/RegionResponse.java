/*
 * Holds a region id on top of the AltazoResponse fields, parcelable and serializable. The parcel
 * holds the base fields first and the id after them, and the parcel constructor reads back in that
 * order. getRegionId passes the stored id through the base's internalGetId; equals and hashCode
 * add the id to the base's results.
 */
package com.altazo.sdk.responsesJackson;

import android.os.Parcel;
import android.os.Parcelable;
import com.altazo.sdk.responses.AltazoResponse;
import java.io.Serializable;

public class RegionResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<RegionResponse> CREATOR = new Parcelable.Creator<RegionResponse>() {
        @Override
        public RegionResponse createFromParcel(Parcel in) {
            return new RegionResponse(in);
        }

        @Override
        public RegionResponse[] newArray(int size) {
            return new RegionResponse[size];
        }
    };

    protected Long regionId;

    public RegionResponse() {
    }

    public RegionResponse(RegionResponse copy) {
        super(copy);
        regionId = copy.regionId;
    }

    protected RegionResponse(Parcel in) {
        super(in);
        // readValue matches the writeValue below, which stores a type tag ahead of the value, so a
        // null id comes back as null.
        regionId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public Long getRegionId() {
        return internalGetId(regionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(regionId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        RegionResponse that = (RegionResponse) o;
        return regionId != null ? regionId.equals(that.regionId) : that.regionId == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With a base hash of 3 and an id of 10 this gives 31 * 3 + 10 = 103.
        result = 31 * result + (regionId != null ? regionId.hashCode() : 0);
        return result;
    }
}
