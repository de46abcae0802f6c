/*
 * Adds no state of its own: copying, parceling and unparceling all defer to the inherited
 * response, so this class contributes only its own type.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class SubscriptionPlanResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Without its own CREATOR, Parcel could not rebuild a SubscriptionPlanResponse as this type.
     */
    public static final Parcelable.Creator<SubscriptionPlanResponse> CREATOR = new Parcelable.Creator<SubscriptionPlanResponse>() {
        @Override
        public SubscriptionPlanResponse createFromParcel(Parcel in) {
            return new SubscriptionPlanResponse(in);
        }

        @Override
        public SubscriptionPlanResponse[] newArray(int size) {
            return new SubscriptionPlanResponse[size];
        }
    };

    public SubscriptionPlanResponse() {
    }

    public SubscriptionPlanResponse(SubscriptionPlanResponse copy) {
        super(copy);
    }

    protected SubscriptionPlanResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only superclass data is written; a field added to this class must be written here and
        // read in the Parcel constructor, in the same order.
        super.writeToParcel(dest, flags);
    }
}
