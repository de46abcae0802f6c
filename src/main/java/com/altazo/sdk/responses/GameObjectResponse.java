/*
 * Has no fields beyond AltazoResponse: its constructors and writeToParcel only forward to the base
 * class, so instances copy, parcel and Java-serialize exactly the base state.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class GameObjectResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android looks up this field to recreate instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<GameObjectResponse> CREATOR = new Parcelable.Creator<GameObjectResponse>() {
        @Override
        public GameObjectResponse createFromParcel(Parcel in) {
            return new GameObjectResponse(in);
        }

        @Override
        public GameObjectResponse[] newArray(int size) {
            return new GameObjectResponse[size];
        }
    };

    public GameObjectResponse() {
    }

    public GameObjectResponse(GameObjectResponse copy) {
        super(copy);
    }

    protected GameObjectResponse(Parcel in) {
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
