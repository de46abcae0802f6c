package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AccountReferralResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<AccountReferralResponse> CREATOR = new Parcelable.Creator<AccountReferralResponse>() {
        @Override
        public AccountReferralResponse createFromParcel(Parcel in) {
            return new AccountReferralResponse(in);
        }

        @Override
        public AccountReferralResponse[] newArray(int size) {
            return new AccountReferralResponse[size];
        }
    };

    public AccountReferralResponse() {
    }

    public AccountReferralResponse(AccountReferralResponse copy) {
        super(copy);
    }

    protected AccountReferralResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
