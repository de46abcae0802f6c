/*
 * Adds a Long categoryId to the AltazoResponse state and includes it in copying, parceling,
 * equality and hashing, always after the base class's part. getCategoryId passes the raw field to
 * the base internalGetId helper.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class CategoryResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<CategoryResponse> CREATOR = new Parcelable.Creator<CategoryResponse>() {
        @Override
        public CategoryResponse createFromParcel(Parcel in) {
            return new CategoryResponse(in);
        }

        @Override
        public CategoryResponse[] newArray(int size) {
            return new CategoryResponse[size];
        }
    };

    protected Long categoryId;

    public CategoryResponse() {
    }

    public CategoryResponse(CategoryResponse copy) {
        super(copy);
        // super copies the base state first; Long is immutable, so sharing the reference is the
        // same as copying the value.
        categoryId = copy.categoryId;
    }

    protected CategoryResponse(Parcel in) {
        super(in);
        // Reads back the Long, or null, that writeToParcel wrote immediately after the base state.
        categoryId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public Long getCategoryId() {
        return internalGetId(categoryId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(categoryId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        CategoryResponse that = (CategoryResponse) o;
        // Two null categoryIds count as equal; a null against a value does not.
        return categoryId != null ? categoryId.equals(that.categoryId) : that.categoryId == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // For categoryId 12 and base hash h the result is 31*h+12, since a small Long hashes to
        // its own value.
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        return result;
    }
}
