package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ApplicationResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<ApplicationResponse> CREATOR = new Parcelable.Creator<ApplicationResponse>() {
        @Override
        public ApplicationResponse createFromParcel(Parcel in) {
            return new ApplicationResponse(in);
        }

        @Override
        public ApplicationResponse[] newArray(int size) {
            return new ApplicationResponse[size];
        }
    };

    public ApplicationResponse() {
    }

    public ApplicationResponse(ApplicationResponse copy) {
        super(copy);
    }

    protected ApplicationResponse(Parcel in) {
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
