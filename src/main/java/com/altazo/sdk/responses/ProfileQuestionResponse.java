/*
 * Has no fields beyond AltazoResponse. Copying, writing to a Parcel and reading from one all defer
 * to the base class, and CREATOR rebuilds instances on the receiving side.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ProfileQuestionResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android looks this public static field up by name when unmarshalling, so it must keep that
     * name and stay public and static.
     */
    public static final Parcelable.Creator<ProfileQuestionResponse> CREATOR = new Parcelable.Creator<ProfileQuestionResponse>() {
        @Override
        public ProfileQuestionResponse createFromParcel(Parcel in) {
            return new ProfileQuestionResponse(in);
        }

        @Override
        public ProfileQuestionResponse[] newArray(int size) {
            return new ProfileQuestionResponse[size];
        }
    };

    public ProfileQuestionResponse() {
    }

    public ProfileQuestionResponse(ProfileQuestionResponse copy) {
        super(copy);
    }

    protected ProfileQuestionResponse(Parcel in) {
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
