/*
 * Adds no fields of its own to AltazoResponse; it gives the base state a concrete type that
 * Android can rebuild from a Parcel through CREATOR and that Java serialization can store.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class TicketListResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<TicketListResponse> CREATOR = new Parcelable.Creator<TicketListResponse>() {
        @Override
        public TicketListResponse createFromParcel(Parcel in) {
            return new TicketListResponse(in);
        }

        @Override
        public TicketListResponse[] newArray(int size) {
            return new TicketListResponse[size];
        }
    };

    public TicketListResponse() {
    }

    public TicketListResponse(TicketListResponse copy) {
        super(copy);
    }

    protected TicketListResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the base fields, which is exactly what the Parcel constructor reads back
        // through super(in).
        super.writeToParcel(dest, flags);
    }
}
