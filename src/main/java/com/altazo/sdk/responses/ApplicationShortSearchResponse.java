package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ApplicationShortSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<ApplicationShortSearchResponse> CREATOR = new Parcelable.Creator<ApplicationShortSearchResponse>() {
        @Override
        public ApplicationShortSearchResponse createFromParcel(Parcel in) {
            return new ApplicationShortSearchResponse(in);
        }

        @Override
        public ApplicationShortSearchResponse[] newArray(int size) {
            return new ApplicationShortSearchResponse[size];
        }
    };

    public ApplicationShortSearchResponse() {
    }

    public ApplicationShortSearchResponse(ApplicationShortSearchResponse copy) {
        super(copy);
    }

    protected ApplicationShortSearchResponse(Parcel in) {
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
