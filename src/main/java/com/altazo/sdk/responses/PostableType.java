/*
 * Adds nothing to AltazoResponse beyond Parcelable plumbing. The copy constructor, Parcel
 * constructor and writeToParcel each defer wholly to the base class, and CREATOR rebuilds
 * instances from a Parcel.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PostableType extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<PostableType> CREATOR = new Parcelable.Creator<PostableType>() {
        @Override
        public PostableType createFromParcel(Parcel in) {
            return new PostableType(in);
        }

        @Override
        public PostableType[] newArray(int size) {
            return new PostableType[size];
        }
    };

    public PostableType() {
    }

    public PostableType(PostableType copy) {
        super(copy);
    }

    protected PostableType(Parcel in) {
        // Reads exactly what super.writeToParcel wrote, so both sides stay aligned only while
        // neither adds fields of its own.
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
