/*
 * Describes one leg of a trip on top of AltazoResponse: an id, a distance, a duration, start and
 * end coordinates with their timestamps, and a steps string. Each getter passes its field through
 * a base helper. Each field makes the Parcel round trip with writeValue and readValue, except
 * steps, which uses writeString and readString. The read order in the Parcel constructor mirrors
 * writeToParcel field for field, and equals and hashCode both cover all ten fields after the base
 * class.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class LegResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<LegResponse> CREATOR = new Parcelable.Creator<LegResponse>() {
        @Override
        public LegResponse createFromParcel(Parcel in) {
            return new LegResponse(in);
        }

        @Override
        public LegResponse[] newArray(int size) {
            return new LegResponse[size];
        }
    };

    /**
     * All fields are boxed, so an unset value stays null instead of becoming 0.
     */
    protected Long legId;
    protected Double distance;
    protected Long duration;
    protected Double startLat;
    protected Double startLng;
    protected Long startDate;
    protected Double endLat;
    protected Double endLng;
    protected Long endDate;
    protected String steps;

    public LegResponse() {
    }

    /**
     * Each field is copied by assignment. Long, Double and String are immutable, so the copy
     * shares no changeable state through these fields.
     */
    public LegResponse(LegResponse copy) {
        super(copy);
        legId = copy.legId;
        distance = copy.distance;
        duration = copy.duration;
        startLat = copy.startLat;
        startLng = copy.startLng;
        startDate = copy.startDate;
        endLat = copy.endLat;
        endLng = copy.endLng;
        endDate = copy.endDate;
        steps = copy.steps;
    }

    protected LegResponse(Parcel in) {
        super(in);
        // Ten reads follow super(in), in the same order as the writes. Swapping two reads of the
        // same type, such as startLat and startLng, would silently exchange their values. Reads of
        // mismatched types would fail at the cast.
        legId = (Long) in.readValue(Long.class.getClassLoader());
        distance = (Double) in.readValue(Double.class.getClassLoader());
        duration = (Long) in.readValue(Long.class.getClassLoader());
        startLat = (Double) in.readValue(Double.class.getClassLoader());
        startLng = (Double) in.readValue(Double.class.getClassLoader());
        startDate = (Long) in.readValue(Long.class.getClassLoader());
        endLat = (Double) in.readValue(Double.class.getClassLoader());
        endLng = (Double) in.readValue(Double.class.getClassLoader());
        endDate = (Long) in.readValue(Long.class.getClassLoader());
        // steps is written with writeString, so it must be read with readString and not readValue.
        steps = in.readString();
    }

    public Long getLegId() {
        // legId goes through internalGetId, while the other Long fields use internalGetLong.
        return internalGetId(legId);
    }

    public Double getDistance() {
        return internalGetDouble(distance);
    }

    public Long getDuration() {
        return internalGetLong(duration);
    }

    public Double getStartLat() {
        return internalGetDouble(startLat);
    }

    public Double getStartLng() {
        return internalGetDouble(startLng);
    }

    public Long getStartDate() {
        return internalGetLong(startDate);
    }

    public Double getEndLat() {
        return internalGetDouble(endLat);
    }

    public Double getEndLng() {
        return internalGetDouble(endLng);
    }

    public Long getEndDate() {
        return internalGetLong(endDate);
    }

    public String getSteps() {
        return internalGetString(steps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue tags each value with its type and accepts null, so unset fields survive the
        // trip.
        dest.writeValue(legId);
        dest.writeValue(distance);
        dest.writeValue(duration);
        dest.writeValue(startLat);
        dest.writeValue(startLng);
        dest.writeValue(startDate);
        dest.writeValue(endLat);
        dest.writeValue(endLng);
        dest.writeValue(endDate);
        dest.writeString(steps);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        LegResponse that = (LegResponse) o;
        if (legId != null ? !legId.equals(that.legId) : that.legId != null) return false;
        // Double.equals compares bit patterns, so 0.0 and -0.0 differ here and two NaN values
        // match.
        if (distance != null ? !distance.equals(that.distance) : that.distance != null) return false;
        if (duration != null ? !duration.equals(that.duration) : that.duration != null) return false;
        if (startLat != null ? !startLat.equals(that.startLat) : that.startLat != null) return false;
        if (startLng != null ? !startLng.equals(that.startLng) : that.startLng != null) return false;
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) return false;
        if (endLat != null ? !endLat.equals(that.endLat) : that.endLat != null) return false;
        if (endLng != null ? !endLng.equals(that.endLng) : that.endLng != null) return false;
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
        return steps != null ? steps.equals(that.steps) : that.steps == null;
    }

    @Override
    public int hashCode() {
        // The hash starts from the base hash and folds in each field in the same order as equals,
        // with a null adding 0. For example, a field hash of 5 over a running value of 2 gives
        // 31*2+5 = 67 at that step.
        int result = super.hashCode();
        result = 31 * result + (legId != null ? legId.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (startLat != null ? startLat.hashCode() : 0);
        result = 31 * result + (startLng != null ? startLng.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (endLat != null ? endLat.hashCode() : 0);
        result = 31 * result + (endLng != null ? endLng.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (steps != null ? steps.hashCode() : 0);
        return result;
    }
}
