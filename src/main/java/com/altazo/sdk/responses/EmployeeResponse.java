/*
 * Holds nothing beyond AltazoResponse: its constructors and writeToParcel forward to the base
 * class, so every copy, parcel and serialized form holds only the base state.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class EmployeeResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android uses this field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<EmployeeResponse> CREATOR = new Parcelable.Creator<EmployeeResponse>() {
        @Override
        public EmployeeResponse createFromParcel(Parcel in) {
            return new EmployeeResponse(in);
        }

        @Override
        public EmployeeResponse[] newArray(int size) {
            return new EmployeeResponse[size];
        }
    };

    public EmployeeResponse() {
    }

    public EmployeeResponse(EmployeeResponse copy) {
        super(copy);
    }

    protected EmployeeResponse(Parcel in) {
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
