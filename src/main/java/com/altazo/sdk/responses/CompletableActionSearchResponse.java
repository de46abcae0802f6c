package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class CompletableActionSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<CompletableActionSearchResponse> CREATOR = new Parcelable.Creator<CompletableActionSearchResponse>() {
        @Override
        public CompletableActionSearchResponse createFromParcel(Parcel in) {
            return new CompletableActionSearchResponse(in);
        }

        @Override
        public CompletableActionSearchResponse[] newArray(int size) {
            return new CompletableActionSearchResponse[size];
        }
    };

    public CompletableActionSearchResponse() {
    }

    public CompletableActionSearchResponse(CompletableActionSearchResponse copy) {
        super(copy);
    }

    protected CompletableActionSearchResponse(Parcel in) {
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
