/*
 * Defines a model for one step identified by stepId, the only field it adds to AltazoDataObject.
 * The copy constructor, the Parcel round trip, equals and hashCode each account for that one
 * field.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PathingStep extends AltazoDataObject implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<PathingStep> CREATOR = new Parcelable.Creator<PathingStep>() {
        @Override
        public PathingStep createFromParcel(Parcel in) {
            return new PathingStep(in);
        }

        @Override
        public PathingStep[] newArray(int size) {
            return new PathingStep[size];
        }
    };

    protected Long stepId;

    public PathingStep() {
    }

    public PathingStep(PathingStep copy) {
        super(copy);
        stepId = copy.stepId;
    }

    protected PathingStep(Parcel in) {
        super(in);
        // Must come after super(in), matching writeToParcel, which writes stepId after the base.
        // readValue restores the boxed Long, or null.
        stepId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public Long getStepId() {
        return internalGetId(stepId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(stepId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        // The cast cannot fail, because super.equals already returned false for null and for any
        // other class.
        PathingStep that = (PathingStep) o;
        return stepId != null ? stepId.equals(that.stepId) : that.stepId == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds stepId into the base's 0. For stepId 7 the hash is 31*0 + 7 = 7, and a null stepId
        // hashes to 0.
        result = 31 * result + (stepId != null ? stepId.hashCode() : 0);
        return result;
    }
}
