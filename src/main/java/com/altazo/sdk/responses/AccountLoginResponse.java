/*
 * Adds one nested ProfileInfoResponse to AltazoResponse, carried through copying, parceling,
 * equality and hashing after the superclass's state. The getter passes the stored value and its
 * class to internalGetCustomObj.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AccountLoginResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<AccountLoginResponse> CREATOR = new Parcelable.Creator<AccountLoginResponse>() {
        @Override
        public AccountLoginResponse createFromParcel(Parcel in) {
            return new AccountLoginResponse(in);
        }

        @Override
        public AccountLoginResponse[] newArray(int size) {
            return new AccountLoginResponse[size];
        }
    };

    protected ProfileInfoResponse profileInfo;

    public AccountLoginResponse() {
    }

    public AccountLoginResponse(AccountLoginResponse copy) {
        super(copy);
        // The nested object is shared, not duplicated, between the original and the copy.
        profileInfo = copy.profileInfo;
    }

    protected AccountLoginResponse(Parcel in) {
        super(in);
        // readParcelable uses ProfileInfoResponse's class loader to resolve the class that
        // writeParcelable recorded. A null written earlier reads back as null.
        profileInfo = in.readParcelable(ProfileInfoResponse.class.getClassLoader());
    }

    public ProfileInfoResponse getProfileInfo() {
        return internalGetCustomObj(profileInfo, ProfileInfoResponse.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(profileInfo, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        AccountLoginResponse that = (AccountLoginResponse) o;
        // Equality of the nested object delegates to ProfileInfoResponse.equals.
        return profileInfo != null ? profileInfo.equals(that.profileInfo) : that.profileInfo == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null profile contributes 0, leaving 31 times the superclass hash.
        result = 31 * result + (profileInfo != null ? profileInfo.hashCode() : 0);
        return result;
    }
}
