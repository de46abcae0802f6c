/*
 * An AltazoResponse subtype with no fields of its own. Each constructor and writeToParcel only
 * delegate to the superclass, so the parcel layout is exactly AltazoResponse's.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AccountMiniResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Rebuilds through the protected Parcel constructor, which reads only superclass state.
     */
    public static final Parcelable.Creator<AccountMiniResponse> CREATOR = new Parcelable.Creator<AccountMiniResponse>() {
        @Override
        public AccountMiniResponse createFromParcel(Parcel in) {
            return new AccountMiniResponse(in);
        }

        @Override
        public AccountMiniResponse[] newArray(int size) {
            return new AccountMiniResponse[size];
        }
    };

    public AccountMiniResponse() {
    }

    public AccountMiniResponse(AccountMiniResponse copy) {
        super(copy);
    }

    protected AccountMiniResponse(Parcel in) {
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
