/*
 * Defines no fields over AltazoResponse: the constructors and writeToParcel forward to the base
 * class, so copying, parceling and Java serialization carry only the base state, and equality is
 * inherited.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ConnectionGroupResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android reads this field to recreate instances from a Parcel, through the protected
     * constructor.
     */
    public static final Parcelable.Creator<ConnectionGroupResponse> CREATOR = new Parcelable.Creator<ConnectionGroupResponse>() {
        @Override
        public ConnectionGroupResponse createFromParcel(Parcel in) {
            return new ConnectionGroupResponse(in);
        }

        @Override
        public ConnectionGroupResponse[] newArray(int size) {
            return new ConnectionGroupResponse[size];
        }
    };

    public ConnectionGroupResponse() {
    }

    public ConnectionGroupResponse(ConnectionGroupResponse copy) {
        super(copy);
    }

    protected ConnectionGroupResponse(Parcel in) {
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
