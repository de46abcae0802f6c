/*
 * Adds no state of its own: copying, parceling and unparceling all defer to the inherited
 * response, so this type carries only what the superclass holds.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ScoreListResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * A class-specific CREATOR is what lets Parcel rebuild a ScoreListResponse and not merely its
     * superclass.
     */
    public static final Parcelable.Creator<ScoreListResponse> CREATOR = new Parcelable.Creator<ScoreListResponse>() {
        @Override
        public ScoreListResponse createFromParcel(Parcel in) {
            return new ScoreListResponse(in);
        }

        @Override
        public ScoreListResponse[] newArray(int size) {
            return new ScoreListResponse[size];
        }
    };

    public ScoreListResponse() {
    }

    public ScoreListResponse(ScoreListResponse copy) {
        super(copy);
    }

    protected ScoreListResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only superclass data is written; a new field must be added both here and in the Parcel
        // constructor, in the same order.
        super.writeToParcel(dest, flags);
    }
}
