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

    public PathingStep() {
    }

    public PathingStep(PathingStep copy) {
        super(copy);
    }

    protected PathingStep(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
