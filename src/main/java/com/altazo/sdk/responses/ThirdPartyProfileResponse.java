/*
 * Extends the profile response with one third-party credential object and a list of short account
 * records, and carries both through Parcel and Java serialization. The Parcel constructor reads in
 * the exact order writeToParcel writes: the ProfileResponse fields, then the credential as a
 * nested Parcelable, then the account list as a typed list. Changing one side without the other
 * misaligns every later read. The copy constructor shares the credential and list references with
 * its source rather than building new ones, so edits to that list show in both objects.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

public class ThirdPartyProfileResponse extends ProfileResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<ThirdPartyProfileResponse> CREATOR = new Parcelable.Creator<ThirdPartyProfileResponse>() {
        @Override
        public ThirdPartyProfileResponse createFromParcel(Parcel in) {
            return new ThirdPartyProfileResponse(in);
        }

        @Override
        public ThirdPartyProfileResponse[] newArray(int size) {
            return new ThirdPartyProfileResponse[size];
        }
    };

    protected ThirdPartyCredentialResponse thirdPartyCredential;
    protected List<AccountShortResponse> associatedAccounts;

    public ThirdPartyProfileResponse() {
    }

    public ThirdPartyProfileResponse(ThirdPartyProfileResponse copy) {
        super(copy);
        thirdPartyCredential = copy.thirdPartyCredential;
        associatedAccounts = copy.associatedAccounts;
    }

    protected ThirdPartyProfileResponse(Parcel in) {
        super(in);
        // readParcelable needs a class loader that can find ThirdPartyCredentialResponse and its
        // CREATOR; a credential written as null reads back as null.
        thirdPartyCredential = in.readParcelable(ThirdPartyCredentialResponse.class.getClassLoader());
        // Each element is rebuilt through AccountShortResponse.CREATOR; a list written as null
        // comes back null, and an empty list comes back as an empty ArrayList.
        associatedAccounts = in.createTypedArrayList(AccountShortResponse.CREATOR);
    }

    public ThirdPartyCredentialResponse getThirdPartyCredential() {
        return internalGetCustomObj(thirdPartyCredential, ThirdPartyCredentialResponse.class);
    }

    public List<AccountShortResponse> getAssociatedAccounts() {
        return internalGetList(associatedAccounts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(thirdPartyCredential, flags);
        dest.writeTypedList(associatedAccounts);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        ThirdPartyProfileResponse that = (ThirdPartyProfileResponse) o;
        // A null credential matches only a null credential in the other object; otherwise
        // ThirdPartyCredentialResponse.equals decides.
        if (thirdPartyCredential != null ? !thirdPartyCredential.equals(that.thirdPartyCredential) : that.thirdPartyCredential != null) return false;
        return associatedAccounts != null ? associatedAccounts.equals(that.associatedAccounts) : that.associatedAccounts == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (thirdPartyCredential != null ? thirdPartyCredential.hashCode() : 0);
        // A List hash depends on element order, so the same accounts in another order give a
        // different hash and, through List.equals, unequal objects.
        result = 31 * result + (associatedAccounts != null ? associatedAccounts.hashCode() : 0);
        return result;
    }
}
