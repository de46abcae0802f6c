/*
 * Adds no state to AltazoResponse: every constructor and writeToParcel call only the base class,
 * so copying, parceling and serialization carry exactly the base fields, and equality is
 * inherited.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class DirectionRouteResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android reads this field by name to recreate instances, through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<DirectionRouteResponse> CREATOR = new Parcelable.Creator<DirectionRouteResponse>() {
        @Override
        public DirectionRouteResponse createFromParcel(Parcel in) {
            return new DirectionRouteResponse(in);
        }

        @Override
        public DirectionRouteResponse[] newArray(int size) {
            return new DirectionRouteResponse[size];
        }
    };

    public DirectionRouteResponse() {
    }

    public DirectionRouteResponse(DirectionRouteResponse copy) {
        super(copy);
    }

    protected DirectionRouteResponse(Parcel in) {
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
