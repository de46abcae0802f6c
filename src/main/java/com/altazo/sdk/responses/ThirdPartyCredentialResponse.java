/*
 * Carries a third-party credential record on top of the inherited response state: an id, a
 * third-party id, a name, a token, two expiry times, a session id and a nested
 * ThirdPartyNetworkResponse. The object passes through Parcel or Java serialization. The Parcel
 * constructor and writeToParcel handle superclass state and then the eight fields in one fixed
 * order. They pair readValue and writeValue for the boxed Longs, readString and writeString for
 * the strings, and readParcelable and writeParcelable for the network. Each getter goes through an
 * inherited helper chosen by field kind: id, string, timestamp or custom object. equals and
 * hashCode extend the inherited versions over all eight fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ThirdPartyCredentialResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Parcel finds this field by the name CREATOR to rebuild a credential; newArray only allocates
     * a null-filled array.
     */
    public static final Parcelable.Creator<ThirdPartyCredentialResponse> CREATOR = new Parcelable.Creator<ThirdPartyCredentialResponse>() {
        @Override
        public ThirdPartyCredentialResponse createFromParcel(Parcel in) {
            return new ThirdPartyCredentialResponse(in);
        }

        @Override
        public ThirdPartyCredentialResponse[] newArray(int size) {
            return new ThirdPartyCredentialResponse[size];
        }
    };

    protected Long thirdPartyCredentialId;
    protected String thirdPartyId;
    protected String thirdPartyName;
    protected String thirdPartyToken;
    /**
     * Both expiry fields are boxed Longs, so an absent time stays null instead of becoming 0;
     * their getters treat them as timestamps.
     */
    protected Long tokenExpires;
    protected Long secretExpires;
    protected String sessionId;
    /**
     * A nested response object that is parceled as a whole inside this one.
     */
    protected ThirdPartyNetworkResponse network;

    public ThirdPartyCredentialResponse() {
    }

    /**
     * Shallow copy: strings and Longs are immutable, but the network object is shared, so changes
     * to it affect both credentials.
     */
    public ThirdPartyCredentialResponse(ThirdPartyCredentialResponse copy) {
        super(copy);
        thirdPartyCredentialId = copy.thirdPartyCredentialId;
        thirdPartyId = copy.thirdPartyId;
        thirdPartyName = copy.thirdPartyName;
        thirdPartyToken = copy.thirdPartyToken;
        tokenExpires = copy.tokenExpires;
        secretExpires = copy.secretExpires;
        sessionId = copy.sessionId;
        network = copy.network;
    }

    protected ThirdPartyCredentialResponse(Parcel in) {
        super(in);
        // Each read must match the write at the same position in writeToParcel; moving or dropping
        // one field shifts every later read onto the wrong data.
        thirdPartyCredentialId = (Long) in.readValue(Long.class.getClassLoader());
        thirdPartyId = in.readString();
        thirdPartyName = in.readString();
        thirdPartyToken = in.readString();
        tokenExpires = (Long) in.readValue(Long.class.getClassLoader());
        secretExpires = (Long) in.readValue(Long.class.getClassLoader());
        sessionId = in.readString();
        // readParcelable reads the class name that writeParcelable stored and loads it with this
        // loader; a null network reads back as null.
        network = in.readParcelable(ThirdPartyNetworkResponse.class.getClassLoader());
    }

    public Long getThirdPartyCredentialId() {
        return internalGetId(thirdPartyCredentialId);
    }

    public String getThirdPartyId() {
        return internalGetString(thirdPartyId);
    }

    public String getThirdPartyName() {
        return internalGetString(thirdPartyName);
    }

    public String getThirdPartyToken() {
        return internalGetString(thirdPartyToken);
    }

    public Long getTokenExpires() {
        // Both expiry getters use internalGetTimestamp rather than internalGetId, even though the
        // fields have the same Long type as the id.
        return internalGetTimestamp(tokenExpires);
    }

    public Long getSecretExpires() {
        return internalGetTimestamp(secretExpires);
    }

    public String getSessionId() {
        return internalGetString(sessionId);
    }

    public ThirdPartyNetworkResponse getNetwork() {
        // The class object is passed to the inherited helper together with the field value.
        return internalGetCustomObj(network, ThirdPartyNetworkResponse.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first to match the super(in) call that opens the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(thirdPartyCredentialId);
        dest.writeString(thirdPartyId);
        dest.writeString(thirdPartyName);
        dest.writeString(thirdPartyToken);
        dest.writeValue(tokenExpires);
        dest.writeValue(secretExpires);
        dest.writeString(sessionId);
        // The incoming flags are forwarded, so the nested network is written under the same flags
        // as this object.
        dest.writeParcelable(network, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        ThirdPartyCredentialResponse that = (ThirdPartyCredentialResponse) o;
        // Checks run only after super.equals has returned true; each field treats two nulls as
        // equal, and the first mismatch returns false.
        if (thirdPartyCredentialId != null ? !thirdPartyCredentialId.equals(that.thirdPartyCredentialId) : that.thirdPartyCredentialId != null) return false;
        if (thirdPartyId != null ? !thirdPartyId.equals(that.thirdPartyId) : that.thirdPartyId != null) return false;
        if (thirdPartyName != null ? !thirdPartyName.equals(that.thirdPartyName) : that.thirdPartyName != null) return false;
        if (thirdPartyToken != null ? !thirdPartyToken.equals(that.thirdPartyToken) : that.thirdPartyToken != null) return false;
        if (tokenExpires != null ? !tokenExpires.equals(that.tokenExpires) : that.tokenExpires != null) return false;
        if (secretExpires != null ? !secretExpires.equals(that.secretExpires) : that.secretExpires != null) return false;
        if (sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null) return false;
        return network != null ? network.equals(that.network) : that.network == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each of the eight fields folds in as 31 * result + hash, with null adding 0; e.g. super
        // hash h, id 5 and every other field null give 31^8 h + 5 * 31^7, wrapping on int
        // overflow.
        result = 31 * result + (thirdPartyCredentialId != null ? thirdPartyCredentialId.hashCode() : 0);
        result = 31 * result + (thirdPartyId != null ? thirdPartyId.hashCode() : 0);
        result = 31 * result + (thirdPartyName != null ? thirdPartyName.hashCode() : 0);
        result = 31 * result + (thirdPartyToken != null ? thirdPartyToken.hashCode() : 0);
        result = 31 * result + (tokenExpires != null ? tokenExpires.hashCode() : 0);
        result = 31 * result + (secretExpires != null ? secretExpires.hashCode() : 0);
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        result = 31 * result + (network != null ? network.hashCode() : 0);
        return result;
    }
}
