/*
 * Carries location search results, a list of LocationResponse objects plus a count, and moves them
 * through Parcel or Java serialization on top of AltazoResponse. The Parcel constructor and
 * writeToParcel handle the superclass part first, then locations, then count, and both must keep
 * that order.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    public static final Parcelable.Creator<LocationSearchResponse> CREATOR = new Parcelable.Creator<LocationSearchResponse>() {
        @Override
        public LocationSearchResponse createFromParcel(Parcel source) {
            return new LocationSearchResponse(source);
        }

        @Override
        public LocationSearchResponse[] newArray(int size) {
            return new LocationSearchResponse[size];
        }
    };
    private static final long serialVersionUID = 8544938082996003698L;

    protected Long count;
    /**
     * Starts as an empty list so a default-built object has a list, but setLocations and the
     * Parcel constructor can still replace it with null, since createTypedArrayList returns null
     * for a list written as null.
     */
    protected List<LocationResponse> locations = new ArrayList<>();

    public LocationSearchResponse() {
    }

    /**
     * Shares the source's locations list instead of copying it, so adding to one object's list
     * changes the other's.
     */
    public LocationSearchResponse(LocationSearchResponse source) {
        super(source);
        this.locations = source.locations;
        this.count = source.count;
    }

    protected LocationSearchResponse(Parcel in) {
        super(in);
        // Must follow super(in) and come before count, mirroring writeToParcel.
        this.locations = in.createTypedArrayList(LocationResponse.CREATOR);
        this.count = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(locations);
        dest.writeValue(count);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclass instances pass this check, unlike the getClass test in
        // LocationRouteResponse.
        if (!(o instanceof LocationSearchResponse)) return false;
        if (!super.equals(o)) return false;

        LocationSearchResponse that = (LocationSearchResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        return locations != null ? locations.equals(that.locations) : that.locations == null;
    }

    @Override
    public int hashCode() {
        // Starts from super.hashCode so inherited fields feed the hash, matching the super.equals
        // call in equals.
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (locations != null ? locations.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(AltazoTypeToken.unscramble(""));
        sb.append(locations);
        sb.append(AltazoTypeToken.unscramble("")).append(count);
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(super.toString());
        return sb.toString();
    }

    public Long getCount() {
        return internalGetCount(count);
    }

    public void setCount(Long count) {
        this.count = count;
    }

    /**
     * Returns the list through internalGetList rather than the field directly.
     */
    public List<LocationResponse> getLocations() {
        return internalGetList(locations);
    }

    public void setLocations(List<LocationResponse> locations) {
        this.locations = locations;
    }
}
