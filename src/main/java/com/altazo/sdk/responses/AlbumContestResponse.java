/*
 * Subclass of AltazoResponse with no state of its own. Every constructor and writeToParcel simply
 * delegate upward, so its parcel and copy contents are the superclass's.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AlbumContestResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Restores instances via the protected Parcel constructor, which consumes only what the
     * superclass wrote.
     */
    public static final Parcelable.Creator<AlbumContestResponse> CREATOR = new Parcelable.Creator<AlbumContestResponse>() {
        @Override
        public AlbumContestResponse createFromParcel(Parcel in) {
            return new AlbumContestResponse(in);
        }

        @Override
        public AlbumContestResponse[] newArray(int size) {
            return new AlbumContestResponse[size];
        }
    };

    public AlbumContestResponse() {
    }

    public AlbumContestResponse(AlbumContestResponse copy) {
        super(copy);
    }

    protected AlbumContestResponse(Parcel in) {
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
