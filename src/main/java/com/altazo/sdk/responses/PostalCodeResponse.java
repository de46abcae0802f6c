/*
 * Declares no fields beyond AltazoResponse. Copying and both directions of parceling pass straight
 * through to the base class, and CREATOR is the hook Android uses to unmarshal it.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PostalCodeResponse extends AltazoResponse implements Serializable, Parcelable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<PostalCodeResponse> CREATOR = new Parcelable.Creator<PostalCodeResponse>() {
        @Override
        public PostalCodeResponse createFromParcel(Parcel in) {
            return new PostalCodeResponse(in);
        }

        @Override
        public PostalCodeResponse[] newArray(int size) {
            return new PostalCodeResponse[size];
        }
    };

    public PostalCodeResponse() {
    }

    public PostalCodeResponse(PostalCodeResponse copy) {
        super(copy);
    }

    protected PostalCodeResponse(Parcel in) {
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
