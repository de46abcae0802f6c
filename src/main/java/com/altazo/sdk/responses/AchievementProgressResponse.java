/*
 * An AltazoResponse subtype that declares no fields. Its constructors and writeToParcel pass
 * straight to the superclass, so copying, parceling and equality cover only AltazoResponse's
 * state.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AchievementProgressResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Each parcel is turned back into an instance by the protected constructor, which reads
     * superclass data only.
     */
    public static final Parcelable.Creator<AchievementProgressResponse> CREATOR = new Parcelable.Creator<AchievementProgressResponse>() {
        @Override
        public AchievementProgressResponse createFromParcel(Parcel in) {
            return new AchievementProgressResponse(in);
        }

        @Override
        public AchievementProgressResponse[] newArray(int size) {
            return new AchievementProgressResponse[size];
        }
    };

    public AchievementProgressResponse() {
    }

    public AchievementProgressResponse(AchievementProgressResponse copy) {
        super(copy);
    }

    protected AchievementProgressResponse(Parcel in) {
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
