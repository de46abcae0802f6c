/*
 * Holds a named point, a name plus a latitude and a longitude, on top of AltazoResponse, and sends
 * it through Android Parcels and back. The name travels as a string and the coordinates travel as
 * nullable boxed Doubles. The Parcel constructor reads them in the order writeToParcel writes
 * them, and each getter sends its field through a base-class helper.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class LocationResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<LocationResponse> CREATOR = new Parcelable.Creator<LocationResponse>() {
        @Override
        public LocationResponse createFromParcel(Parcel in) {
            return new LocationResponse(in);
        }

        @Override
        public LocationResponse[] newArray(int size) {
            return new LocationResponse[size];
        }
    };

    protected String name;
    /**
     * Boxed so that a missing coordinate stays null rather than becoming 0.0, which is itself a
     * valid latitude or longitude.
     */
    protected Double latitude;
    protected Double longitude;

    public LocationResponse() {
    }

    public LocationResponse(LocationResponse copy) {
        super(copy);
        name = copy.name;
        latitude = copy.latitude;
        longitude = copy.longitude;
    }

    protected LocationResponse(Parcel in) {
        super(in);
        name = in.readString();
        // These reads must follow the name read. Reading the coordinates first would misalign
        // every value after them.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
    }

    public String getName() {
        return internalGetString(name);
    }

    public Double getLatitude() {
        return internalGetDouble(latitude);
    }

    public Double getLongitude() {
        return internalGetDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        LocationResponse that = (LocationResponse) o;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        // Double.equals compares bit patterns, so 0.0 and -0.0 count as different coordinates.
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
        return longitude != null ? longitude.equals(that.longitude) : that.longitude == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        // Latitude and longitude are folded in the same order as in equals, with null adding 0.
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        return result;
    }
}
