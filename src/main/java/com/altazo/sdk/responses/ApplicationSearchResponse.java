package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ApplicationSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<ApplicationSearchResponse> CREATOR = new Parcelable.Creator<ApplicationSearchResponse>() {
        @Override
        public ApplicationSearchResponse createFromParcel(Parcel in) {
            return new ApplicationSearchResponse(in);
        }

        @Override
        public ApplicationSearchResponse[] newArray(int size) {
            return new ApplicationSearchResponse[size];
        }
    };

    public ApplicationSearchResponse() {
    }

    public ApplicationSearchResponse(ApplicationSearchResponse copy) {
        super(copy);
    }

    protected ApplicationSearchResponse(Parcel in) {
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
