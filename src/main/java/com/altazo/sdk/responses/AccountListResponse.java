package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AccountListResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<AccountListResponse> CREATOR = new Parcelable.Creator<AccountListResponse>() {
        @Override
        public AccountListResponse createFromParcel(Parcel in) {
            return new AccountListResponse(in);
        }

        @Override
        public AccountListResponse[] newArray(int size) {
            return new AccountListResponse[size];
        }
    };

    public AccountListResponse() {
    }

    public AccountListResponse(AccountListResponse copy) {
        super(copy);
    }

    protected AccountListResponse(Parcel in) {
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
