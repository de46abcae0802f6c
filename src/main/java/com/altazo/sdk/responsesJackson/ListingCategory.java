/*
 * Carries exactly the fields of AltazoResponse under a type of its own, adding no state. Both the
 * parcel constructor and writeToParcel only defer to the base class, so the parcel layout is the
 * base's layout unchanged.
 */
package com.altazo.sdk.responsesJackson;

import android.os.Parcel;
import android.os.Parcelable;
import com.altazo.sdk.responses.AltazoResponse;
import java.io.Serializable;

public class ListingCategory extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android finds this by the name CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<ListingCategory> CREATOR = new Parcelable.Creator<ListingCategory>() {
        @Override
        public ListingCategory createFromParcel(Parcel in) {
            return new ListingCategory(in);
        }

        @Override
        public ListingCategory[] newArray(int size) {
            return new ListingCategory[size];
        }
    };

    public ListingCategory() {
    }

    public ListingCategory(ListingCategory copy) {
        super(copy);
    }

    protected ListingCategory(Parcel in) {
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
