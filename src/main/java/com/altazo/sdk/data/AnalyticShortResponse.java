/*
 * Declares a response type with no fields of its own. Copying, parceling and equality all come
 * from AltazoResponse, and CREATOR rebuilds an instance from a Parcel through the protected Parcel
 * constructor.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.altazo.sdk.responses.AltazoResponse;
import java.io.Serializable;

public class AnalyticShortResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the class, so the
     * name must stay as it is.
     */
    public static final Parcelable.Creator<AnalyticShortResponse> CREATOR = new Parcelable.Creator<AnalyticShortResponse>() {
        @Override
        public AnalyticShortResponse createFromParcel(Parcel in) {
            return new AnalyticShortResponse(in);
        }

        @Override
        public AnalyticShortResponse[] newArray(int size) {
            return new AnalyticShortResponse[size];
        }
    };

    public AnalyticShortResponse() {
    }

    public AnalyticShortResponse(AnalyticShortResponse copy) {
        super(copy);
    }

    protected AnalyticShortResponse(Parcel in) {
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
