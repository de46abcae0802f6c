/*
 * Adds two Long ids, a display string and a profile-image string to the AltazoResponse state. The
 * copy constructor, the Parcel constructor, writeToParcel, equals and hashCode all treat these
 * four fields in one fixed order after the base class's share. Each getter passes its raw field to
 * a base-class helper: internalGetId for the ids and internalGetString for the strings.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ConnectionResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android needs this field to rebuild instances; createFromParcel uses the protected
     * constructor below.
     */
    public static final Parcelable.Creator<ConnectionResponse> CREATOR = new Parcelable.Creator<ConnectionResponse>() {
        @Override
        public ConnectionResponse createFromParcel(Parcel in) {
            return new ConnectionResponse(in);
        }

        @Override
        public ConnectionResponse[] newArray(int size) {
            return new ConnectionResponse[size];
        }
    };

    protected Long connectionId;
    protected Long connectionAccountId;
    protected String display;
    protected String profileImage;

    public ConnectionResponse() {
    }

    public ConnectionResponse(ConnectionResponse copy) {
        // Strings and Longs are immutable, so sharing the references here behaves like copying the
        // values.
        super(copy);
        connectionId = copy.connectionId;
        connectionAccountId = copy.connectionAccountId;
        display = copy.display;
        profileImage = copy.profileImage;
    }

    /**
     * The read order must mirror writeToParcel exactly: base fields, connectionId,
     * connectionAccountId, display, then profileImage. Swapping the two readValue calls would
     * silently exchange the two ids.
     */
    protected ConnectionResponse(Parcel in) {
        super(in);
        connectionId = (Long) in.readValue(Long.class.getClassLoader());
        connectionAccountId = (Long) in.readValue(Long.class.getClassLoader());
        // readString returns null when writeString was given null, so a missing display stays
        // null.
        display = in.readString();
        profileImage = in.readString();
    }

    public Long getConnectionId() {
        return internalGetId(connectionId);
    }

    public Long getConnectionAccountId() {
        return internalGetId(connectionAccountId);
    }

    public String getDisplay() {
        return internalGetString(display);
    }

    public String getProfileImage() {
        return internalGetString(profileImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order matters because the Parcel constructor reads these fields back positionally,
        // with nothing naming them.
        super.writeToParcel(dest, flags);
        dest.writeValue(connectionId);
        dest.writeValue(connectionAccountId);
        dest.writeString(display);
        dest.writeString(profileImage);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        ConnectionResponse that = (ConnectionResponse) o;
        // The comparisons run in field order and return false at the first mismatch; two nulls
        // compare equal.
        if (connectionId != null ? !connectionId.equals(that.connectionId) : that.connectionId != null) return false;
        if (connectionAccountId != null ? !connectionAccountId.equals(that.connectionAccountId) : that.connectionAccountId != null) return false;
        if (display != null ? !display.equals(that.display) : that.display != null) return false;
        return profileImage != null ? profileImage.equals(that.profileImage) : that.profileImage == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // For connectionId 3, connectionAccountId 4 and both strings null, with base hash h, the
        // result is (((31*h+3)*31+4)*31)*31.
        result = 31 * result + (connectionId != null ? connectionId.hashCode() : 0);
        result = 31 * result + (connectionAccountId != null ? connectionAccountId.hashCode() : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (profileImage != null ? profileImage.hashCode() : 0);
        return result;
    }
}
