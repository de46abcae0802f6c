package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WordzWordSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WordzWordSearchResponse> CREATOR = new Parcelable.Creator<WordzWordSearchResponse>() {
        @Override
        public WordzWordSearchResponse createFromParcel(Parcel in) {
            return new WordzWordSearchResponse(in);
        }

        @Override
        public WordzWordSearchResponse[] newArray(int size) {
            return new WordzWordSearchResponse[size];
        }
    };

    public WordzWordSearchResponse() {
    }

    public WordzWordSearchResponse(WordzWordSearchResponse copy) {
        super(copy);
    }

    protected WordzWordSearchResponse(Parcel in) {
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
