/*
 * Adds no fields to AltazoResponse: its constructors and writeToParcel only call the base class,
 * so instances copy, parcel and Java-serialize exactly the base state, and equality comes from the
 * base class.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AssignmentStatusResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android looks this field up to recreate instances, going through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AssignmentStatusResponse> CREATOR = new Parcelable.Creator<AssignmentStatusResponse>() {
        @Override
        public AssignmentStatusResponse createFromParcel(Parcel in) {
            return new AssignmentStatusResponse(in);
        }

        @Override
        public AssignmentStatusResponse[] newArray(int size) {
            return new AssignmentStatusResponse[size];
        }
    };

    public AssignmentStatusResponse() {
    }

    public AssignmentStatusResponse(AssignmentStatusResponse copy) {
        super(copy);
    }

    protected AssignmentStatusResponse(Parcel in) {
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
