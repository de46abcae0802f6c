/*
 * Bundles three nested responses, messages, missions and profile, on top of the AltazoResponse
 * base so they can be passed as one object. Each nested object goes into a Parcel as its own
 * Parcelable after the superclass part, and the Parcel constructor reads them back in the same
 * order. equals and hashCode combine the superclass result with the three fields, and the getters
 * hand them out through the inherited internalGetCustomObj helper.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

public class AppResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Android finds this public static CREATOR field to rebuild instances from a Parcel; newArray
     * returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<AppResponse> CREATOR
            = new Parcelable.Creator<AppResponse>() {
        @Override
        public AppResponse createFromParcel(Parcel in) {
            return new AppResponse(in);
        }

        @Override
        public AppResponse[] newArray(int size) {
            return new AppResponse[size];
        }
    };
    private static final long serialVersionUID = 8144023521850327016L;
    protected MessageListResponse messages;
    protected MissionListResponse missions;
    protected ProfileResponse profile;

    public AppResponse() {
    }

    /**
     * Copies references only, so the nested message, mission and profile objects are shared with
     * the source.
     */
    public AppResponse(AppResponse other) {
        super(other);
        this.messages = other.messages;
        this.missions = other.missions;
        this.profile = other.profile;
    }

    /**
     * Reads the superclass part first, then the three nested objects in write order; each class
     * loader is used to find the nested class's CREATOR.
     */
    protected AppResponse(Parcel in) {
        super(in);
        messages = in.readParcelable(MessageListResponse.class.getClassLoader());
        missions = in.readParcelable(MissionListResponse.class.getClassLoader());
        profile = in.readParcelable(ProfileResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Passes 0 rather than the incoming flags to each nested write; writeParcelable also
        // records the class name, so a null field reads back as null.
        dest.writeParcelable(messages, 0);
        dest.writeParcelable(missions, 0);
        dest.writeParcelable(profile, 0);
    }

    @Override
    public String toString() {
        return AltazoTypeToken.unscramble("")
                + messages
                + AltazoTypeToken.unscramble("") + missions
                + AltazoTypeToken.unscramble("") + profile
                + AltazoTypeToken.unscramble("") + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass instance passes this check, unlike the getClass() test in
        // AppInfoResponse.
        if (!(o instanceof AppResponse)) return false;
        if (!super.equals(o)) return false;

        AppResponse that = (AppResponse) o;

        if (messages != null ? !messages.equals(that.messages) : that.messages != null)
            return false;
        if (missions != null ? !missions.equals(that.missions) : that.missions != null)
            return false;
        return profile != null ? profile.equals(that.profile) : that.profile == null;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier scheme as equals' field order; with a superclass hash h and all three
        // fields null the result is h times 29791.
        int result = super.hashCode();
        result = 31 * result + (messages != null ? messages.hashCode() : 0);
        result = 31 * result + (missions != null ? missions.hashCode() : 0);
        result = 31 * result + (profile != null ? profile.hashCode() : 0);
        return result;
    }

    /**
     * Returns the field through internalGetCustomObj with its class, not the raw field that equals
     * and writeToParcel use.
     */
    public MessageListResponse getMessages() {
        return internalGetCustomObj(messages, MessageListResponse.class);
    }

    public void setMessages(MessageListResponse messages) {
        this.messages = messages;
    }

    public MissionListResponse getMissions() {
        return internalGetCustomObj(missions, MissionListResponse.class);
    }

    public void setMissions(MissionListResponse missions) {
        this.missions = missions;
    }

    public ProfileResponse getProfile() {
        return internalGetCustomObj(profile, ProfileResponse.class);
    }

    public void setProfile(ProfileResponse profile) {
        this.profile = profile;
    }
}
