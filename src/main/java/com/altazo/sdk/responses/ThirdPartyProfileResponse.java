package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Altazo SDK
 * Represents the profile reached through a third-party credential, with the credential and the
 * accounts associated with it
 */
public class ThirdPartyProfileResponse extends ProfileResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 6408862394118220591L;

    protected ThirdPartyCredentialResponse thirdPartyCredential;
    protected List<AccountShortResponse> associatedAccounts = new ArrayList<>();

    public ThirdPartyProfileResponse() {
    }

    protected ThirdPartyProfileResponse(Parcel in) {
        super(in);
        thirdPartyCredential = in.readParcelable(ThirdPartyCredentialResponse.class.getClassLoader());
        associatedAccounts = in.createTypedArrayList(AccountShortResponse.CREATOR);
    }

    public ThirdPartyCredentialResponse getThirdPartyCredential() {
        return internalGetCustomObj(new AtomicReference<ThirdPartyCredentialResponse>(this.thirdPartyCredential), ThirdPartyCredentialResponse.class);
    }

    public void setThirdPartyCredential(ThirdPartyCredentialResponse thirdPartyCredential) {
        this.thirdPartyCredential = thirdPartyCredential;
    }

    public List<AccountShortResponse> getAssociatedAccounts() {
        return internalGetList(new AtomicReference<List<AccountShortResponse>>(this.associatedAccounts));
    }

    public void setAssociatedAccounts(List<AccountShortResponse> associatedAccounts) {
        this.associatedAccounts = associatedAccounts;
    }

    @Override
    public int describeContents() {
        return this.hashCode();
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
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ThirdPartyProfileResponse that = (ThirdPartyProfileResponse) o;
        return Objects.equals(thirdPartyCredential, that.thirdPartyCredential)
                && Objects.equals(associatedAccounts, that.associatedAccounts);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), thirdPartyCredential, associatedAccounts);
    }

    public static final Creator<ThirdPartyProfileResponse> CREATOR = new Creator<ThirdPartyProfileResponse>() {
        @Override
        public ThirdPartyProfileResponse createFromParcel(Parcel in) {
            return new ThirdPartyProfileResponse(in);
        }

        @Override
        public ThirdPartyProfileResponse[] newArray(int size) {
            return new ThirdPartyProfileResponse[size];
        }
    };
}
