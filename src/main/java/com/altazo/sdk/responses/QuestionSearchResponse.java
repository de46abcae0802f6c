package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class QuestionSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<QuestionSearchResponse> CREATOR = new Parcelable.Creator<QuestionSearchResponse>() {
        @Override
        public QuestionSearchResponse createFromParcel(Parcel in) {
            return new QuestionSearchResponse(in);
        }

        @Override
        public QuestionSearchResponse[] newArray(int size) {
            return new QuestionSearchResponse[size];
        }
    };

    public QuestionSearchResponse() {
    }

    public QuestionSearchResponse(QuestionSearchResponse copy) {
        super(copy);
    }

    protected QuestionSearchResponse(Parcel in) {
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
