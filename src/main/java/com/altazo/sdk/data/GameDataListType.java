/*
 * Declares a response type with no fields beyond AltazoResponse. Its copy constructor, Parcel
 * constructor and writeToParcel all call through super, so its parceled form is exactly that of
 * its parent.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.altazo.sdk.responses.AltazoResponse;
import java.io.Serializable;

public class GameDataListType extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<GameDataListType> CREATOR = new Parcelable.Creator<GameDataListType>() {
        @Override
        public GameDataListType createFromParcel(Parcel in) {
            return new GameDataListType(in);
        }

        @Override
        public GameDataListType[] newArray(int size) {
            return new GameDataListType[size];
        }
    };

    public GameDataListType() {
    }

    /**
     * Copies through AltazoResponse's copy constructor, since there are no fields of its own to
     * copy.
     */
    public GameDataListType(GameDataListType copy) {
        super(copy);
    }

    protected GameDataListType(Parcel in) {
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
