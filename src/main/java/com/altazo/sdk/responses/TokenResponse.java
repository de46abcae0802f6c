/*
 * Adds one token string to AltazoResponse and carries it by Android Parcel, Java serialization and
 * copy constructor. The parcel constructor reads the superclass data and then the token, matching
 * the order of writeToParcel, and the copy constructor, equals, hashCode and toString each chain
 * to the superclass as well. getToken passes the stored token through the inherited
 * internalGetString helper.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

public class TokenResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 7873917283337344616L;

    protected String token;

    public TokenResponse() {
        super();
    }

    /**
     * Must read the same sequence writeToParcel writes: superclass data first, then the token;
     * writeString and readString carry a null token as null.
     */
    protected TokenResponse(Parcel in) {
        super(in);
        this.token = in.readString();
    }

    public TokenResponse(TokenResponse original) {
        super(original);
        this.token = original.token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.token);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof accepts subclasses; a null argument fails this test and returns false.
        if (!(o instanceof TokenResponse)) return false;
        if (!super.equals(o)) return false;
        TokenResponse that = (TokenResponse) o;
        return token != null ? token.equals(that.token) : that.token == null;
    }

    @Override
    public String toString() {
        // Puts the token text first, followed by a quote and then the superclass text.
        return new StringBuilder().insert(0, AltazoTypeToken.unscramble("")).append(token).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(super.toString()).toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the token hash into the superclass hash with the usual 31 multiplier; a null token
        // adds 0, so the result is 31 times super.hashCode().
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<TokenResponse> CREATOR = new Parcelable.Creator<TokenResponse>() {
        public TokenResponse createFromParcel(Parcel source) {
            return new TokenResponse(source);
        }

        public TokenResponse[] newArray(int size) {
            return new TokenResponse[size];
        }
    };

    public String getToken() {
        return internalGetString(token);
    }

    public void setToken(String token) {
        this.token = token;
    }
}
