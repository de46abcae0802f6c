package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WrappedPathingResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WrappedPathingResponse> CREATOR = new Parcelable.Creator<WrappedPathingResponse>() {
        @Override
        public WrappedPathingResponse createFromParcel(Parcel in) {
            return new WrappedPathingResponse(in);
        }

        @Override
        public WrappedPathingResponse[] newArray(int size) {
            return new WrappedPathingResponse[size];
        }
    };

    public WrappedPathingResponse() {
    }

    public WrappedPathingResponse(WrappedPathingResponse copy) {
        super(copy);
    }

    protected WrappedPathingResponse(Parcel in) {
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
