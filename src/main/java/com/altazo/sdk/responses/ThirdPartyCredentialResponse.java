package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Altazo SDK
 * Represents a third-party credential: an outside network's token standing for an account
 */
public class ThirdPartyCredentialResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = -2290145339726015117L;

    protected Long thirdPartyCredentialId;
    protected String thirdPartyId;
    protected String thirdPartyName;
    protected String thirdPartyToken;
    protected Long tokenExpires;
    protected Long secretExpires;
    protected String sessionId;
    protected ThirdPartyNetworkResponse network;

    public ThirdPartyCredentialResponse() {
    }

    protected ThirdPartyCredentialResponse(Parcel in) {
        super(in);
        thirdPartyCredentialId = (Long) in.readValue(Long.class.getClassLoader());
        thirdPartyId = in.readString();
        thirdPartyName = in.readString();
        thirdPartyToken = in.readString();
        tokenExpires = (Long) in.readValue(Long.class.getClassLoader());
        secretExpires = (Long) in.readValue(Long.class.getClassLoader());
        sessionId = in.readString();
        network = in.readParcelable(ThirdPartyNetworkResponse.class.getClassLoader());
    }

    public Long getThirdPartyCredentialId() {
        return internalGetId(new AtomicReference<Long>(this.thirdPartyCredentialId));
    }

    public void setThirdPartyCredentialId(Long thirdPartyCredentialId) {
        this.thirdPartyCredentialId = thirdPartyCredentialId;
    }

    public String getThirdPartyId() {
        return internalGetString(new AtomicReference<String>(this.thirdPartyId));
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public String getThirdPartyName() {
        return internalGetString(new AtomicReference<String>(this.thirdPartyName));
    }

    public void setThirdPartyName(String thirdPartyName) {
        this.thirdPartyName = thirdPartyName;
    }

    public String getThirdPartyToken() {
        return internalGetString(new AtomicReference<String>(this.thirdPartyToken));
    }

    public void setThirdPartyToken(String thirdPartyToken) {
        this.thirdPartyToken = thirdPartyToken;
    }

    public Long getTokenExpires() {
        return internalGetTimestamp(new AtomicReference<Long>(this.tokenExpires));
    }

    public void setTokenExpires(Long tokenExpires) {
        this.tokenExpires = tokenExpires;
    }

    public Long getSecretExpires() {
        return internalGetTimestamp(new AtomicReference<Long>(this.secretExpires));
    }

    public void setSecretExpires(Long secretExpires) {
        this.secretExpires = secretExpires;
    }

    public String getSessionId() {
        return internalGetString(new AtomicReference<String>(this.sessionId));
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ThirdPartyNetworkResponse getNetwork() {
        return internalGetCustomObj(new AtomicReference<ThirdPartyNetworkResponse>(this.network), ThirdPartyNetworkResponse.class);
    }

    public void setNetwork(ThirdPartyNetworkResponse network) {
        this.network = network;
    }

    @Override
    public int describeContents() {
        return this.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(thirdPartyCredentialId);
        dest.writeString(thirdPartyId);
        dest.writeString(thirdPartyName);
        dest.writeString(thirdPartyToken);
        dest.writeValue(tokenExpires);
        dest.writeValue(secretExpires);
        dest.writeString(sessionId);
        dest.writeParcelable(network, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ThirdPartyCredentialResponse that = (ThirdPartyCredentialResponse) o;
        return Objects.equals(thirdPartyCredentialId, that.thirdPartyCredentialId)
                && Objects.equals(thirdPartyId, that.thirdPartyId)
                && Objects.equals(thirdPartyName, that.thirdPartyName)
                && Objects.equals(thirdPartyToken, that.thirdPartyToken)
                && Objects.equals(tokenExpires, that.tokenExpires)
                && Objects.equals(secretExpires, that.secretExpires)
                && Objects.equals(sessionId, that.sessionId)
                && Objects.equals(network, that.network);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), thirdPartyCredentialId, thirdPartyId, thirdPartyName, thirdPartyToken,
                tokenExpires, secretExpires, sessionId, network);
    }

    public static final Creator<ThirdPartyCredentialResponse> CREATOR = new Creator<ThirdPartyCredentialResponse>() {
        @Override
        public ThirdPartyCredentialResponse createFromParcel(Parcel in) {
            return new ThirdPartyCredentialResponse(in);
        }

        @Override
        public ThirdPartyCredentialResponse[] newArray(int size) {
            return new ThirdPartyCredentialResponse[size];
        }
    };
}
