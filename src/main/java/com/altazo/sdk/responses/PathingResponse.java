/*
 * Carries a pathing result on top of AltazoResponse: an id, a data string, a units string and two
 * flags, reducePath and directions. Strings travel through Parcels with writeString and
 * readString, and the id and flags with writeValue and readValue. The Parcel constructor reads
 * them in exactly the write order. Each getter sends its field through a base helper, and equals
 * and hashCode cover the same five fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PathingResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<PathingResponse> CREATOR = new Parcelable.Creator<PathingResponse>() {
        @Override
        public PathingResponse createFromParcel(Parcel in) {
            return new PathingResponse(in);
        }

        @Override
        public PathingResponse[] newArray(int size) {
            return new PathingResponse[size];
        }
    };

    protected Long pathingId;
    protected String data;
    protected String units;
    /**
     * Boxed Booleans keep three states, true, false and unset, which a primitive boolean could
     * not.
     */
    protected Boolean reducePath;
    protected Boolean directions;

    public PathingResponse() {
    }

    public PathingResponse(PathingResponse copy) {
        super(copy);
        pathingId = copy.pathingId;
        data = copy.data;
        units = copy.units;
        reducePath = copy.reducePath;
        directions = copy.directions;
    }

    protected PathingResponse(Parcel in) {
        super(in);
        // The order is id, data, units, reducePath, directions. Because data and units are both
        // strings, swapping those two reads would exchange their values without any error.
        pathingId = (Long) in.readValue(Long.class.getClassLoader());
        data = in.readString();
        units = in.readString();
        reducePath = (Boolean) in.readValue(Boolean.class.getClassLoader());
        directions = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public Long getPathingId() {
        // The id goes through internalGetId rather than a plain Long helper.
        return internalGetId(pathingId);
    }

    public String getData() {
        return internalGetString(data);
    }

    public String getUnits() {
        return internalGetString(units);
    }

    public Boolean getReducePath() {
        return internalGetBoolean(reducePath);
    }

    public Boolean getDirections() {
        return internalGetBoolean(directions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(pathingId);
        dest.writeString(data);
        dest.writeString(units);
        dest.writeValue(reducePath);
        // The two flags are written last, so anything appended here must be read after directions
        // in the Parcel constructor.
        dest.writeValue(directions);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        PathingResponse that = (PathingResponse) o;
        if (pathingId != null ? !pathingId.equals(that.pathingId) : that.pathingId != null) return false;
        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        if (units != null ? !units.equals(that.units) : that.units != null) return false;
        if (reducePath != null ? !reducePath.equals(that.reducePath) : that.reducePath != null) return false;
        return directions != null ? directions.equals(that.directions) : that.directions == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (pathingId != null ? pathingId.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (units != null ? units.hashCode() : 0);
        result = 31 * result + (reducePath != null ? reducePath.hashCode() : 0);
        result = 31 * result + (directions != null ? directions.hashCode() : 0);
        return result;
    }
}
