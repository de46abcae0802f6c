/*
 * Response type that declares no fields of its own. Its copy constructor, Parcel constructor and
 * writeToParcel each pass straight to AltazoResponse, so its Parcel layout is exactly the
 * superclass's.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AnswerResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android finds this static CREATOR by name when it rebuilds instances of this class from a
     * Parcel.
     */
    public static final Parcelable.Creator<AnswerResponse> CREATOR = new Parcelable.Creator<AnswerResponse>() {
        @Override
        public AnswerResponse createFromParcel(Parcel in) {
            return new AnswerResponse(in);
        }

        @Override
        public AnswerResponse[] newArray(int size) {
            return new AnswerResponse[size];
        }
    };

    public AnswerResponse() {
    }

    public AnswerResponse(AnswerResponse copy) {
        super(copy);
    }

    protected AnswerResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
