/*
 * Response type with no fields of its own. Copying, Parcel reading and Parcel writing all pass
 * straight to AltazoResponse, so it carries only the superclass's state and Parcel layout.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ApplicationMiniResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android looks up this static CREATOR by name when unparcelling. createFromParcel goes
     * through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ApplicationMiniResponse> CREATOR = new Parcelable.Creator<ApplicationMiniResponse>() {
        @Override
        public ApplicationMiniResponse createFromParcel(Parcel in) {
            return new ApplicationMiniResponse(in);
        }

        @Override
        public ApplicationMiniResponse[] newArray(int size) {
            return new ApplicationMiniResponse[size];
        }
    };

    public ApplicationMiniResponse() {
    }

    public ApplicationMiniResponse(ApplicationMiniResponse copy) {
        super(copy);
    }

    protected ApplicationMiniResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Parcel that the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
