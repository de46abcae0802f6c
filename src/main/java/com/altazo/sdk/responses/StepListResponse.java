package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class StepListResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<StepListResponse> CREATOR = new Parcelable.Creator<StepListResponse>() {
        @Override
        public StepListResponse createFromParcel(Parcel in) {
            return new StepListResponse(in);
        }

        @Override
        public StepListResponse[] newArray(int size) {
            return new StepListResponse[size];
        }
    };

    public StepListResponse() {
    }

    public StepListResponse(StepListResponse copy) {
        super(copy);
    }

    protected StepListResponse(Parcel in) {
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
