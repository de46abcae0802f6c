/*
 * Wraps one QuestionResponse as the item of an AltazoResponse so it travels with the base state
 * through Parcel and Java serialization. The nested item is written with writeParcelable, which
 * stores its class name, after the base fields, and the Parcel constructor reads it back in the
 * same place through QuestionResponse's class loader.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WrappedQuestionResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WrappedQuestionResponse> CREATOR = new Parcelable.Creator<WrappedQuestionResponse>() {
        @Override
        public WrappedQuestionResponse createFromParcel(Parcel in) {
            return new WrappedQuestionResponse(in);
        }

        @Override
        public WrappedQuestionResponse[] newArray(int size) {
            return new WrappedQuestionResponse[size];
        }
    };

    protected QuestionResponse item;

    public WrappedQuestionResponse() {
    }

    public WrappedQuestionResponse(WrappedQuestionResponse copy) {
        super(copy);
        // Only the reference is copied, so both wrappers share the same QuestionResponse.
        item = copy.item;
    }

    protected WrappedQuestionResponse(Parcel in) {
        super(in);
        // The class loader must resolve QuestionResponse and its CREATOR; a null item read here
        // gives null.
        item = in.readParcelable(QuestionResponse.class.getClassLoader());
    }

    public QuestionResponse getItem() {
        return internalGetCustomObj(item, QuestionResponse.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(item, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        WrappedQuestionResponse that = (WrappedQuestionResponse) o;
        // Delegates to QuestionResponse.equals, with two null items counting as equal.
        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }
}
