/*
 * A compact account entry, made of an id plus two strings, display and profileImage, that is also
 * the element type of the account list responses. Copying, parceling, equality and hashing each
 * cover these three fields after AltazoResponse's state. The getters route the raw values through
 * the superclass's internalGet helpers.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AccountShortResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * The list responses' createTypedArrayList uses this to rebuild each element.
     */
    public static final Parcelable.Creator<AccountShortResponse> CREATOR = new Parcelable.Creator<AccountShortResponse>() {
        @Override
        public AccountShortResponse createFromParcel(Parcel in) {
            return new AccountShortResponse(in);
        }

        @Override
        public AccountShortResponse[] newArray(int size) {
            return new AccountShortResponse[size];
        }
    };

    protected Long accountId;
    protected String display;
    protected String profileImage;

    public AccountShortResponse() {
    }

    public AccountShortResponse(AccountShortResponse copy) {
        super(copy);
        accountId = copy.accountId;
        display = copy.display;
        profileImage = copy.profileImage;
    }

    protected AccountShortResponse(Parcel in) {
        super(in);
        // readValue keeps a missing id as null rather than 0.
        accountId = (Long) in.readValue(Long.class.getClassLoader());
        // The read order accountId, display, profileImage must match writeToParcel. readString
        // returns null for a null that writeString wrote.
        display = in.readString();
        profileImage = in.readString();
    }

    public Long getAccountId() {
        return internalGetId(accountId);
    }

    public String getDisplay() {
        return internalGetString(display);
    }

    public String getProfileImage() {
        return internalGetString(profileImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(accountId);
        dest.writeString(display);
        dest.writeString(profileImage);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        AccountShortResponse that = (AccountShortResponse) o;
        // All three fields are compared by value, with null matching only null.
        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null) return false;
        if (display != null ? !display.equals(that.display) : that.display != null) return false;
        return profileImage != null ? profileImage.equals(that.profileImage) : that.profileImage == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (profileImage != null ? profileImage.hashCode() : 0);
        // With a superclass hash of 1 and only accountId 7 set, the result is (31*1+7)*31*31 =
        // 36518.
        return result;
    }
}
