/*
 * Carries only AltazoResponse's state. Every Parcel write and read goes straight to the base
 * class, so the base class defines the whole parceled layout.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class NameStringValueResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Sends unparceling to the protected constructor, which only calls super(in).
     */
    public static final Parcelable.Creator<NameStringValueResponse> CREATOR = new Parcelable.Creator<NameStringValueResponse>() {
        @Override
        public NameStringValueResponse createFromParcel(Parcel in) {
            return new NameStringValueResponse(in);
        }

        @Override
        public NameStringValueResponse[] newArray(int size) {
            return new NameStringValueResponse[size];
        }
    };

    public NameStringValueResponse() {
    }

    /**
     * Relies entirely on the base copy constructor, because no field is declared here.
     */
    public NameStringValueResponse(NameStringValueResponse copy) {
        super(copy);
    }

    protected NameStringValueResponse(Parcel in) {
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
