/*
 * Carries a short summary of one connection group (its id, group type, name and thumbnail URL) and
 * moves it between components either through Java serialization or through an Android Parcel. The
 * Parcel constructor and writeToParcel must stay in step: the AltazoResponse part goes first, then
 * type, id, name and thumbnail in exactly that order. Getters pass each raw field through an
 * internalGet helper inherited from AltazoResponse instead of returning it directly, while setters
 * store whatever they are given.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.enums.ConnectionGroupType;

import java.io.Serializable;

public class ConnectionGroupShortResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Changing this value stops Java serialization from reading objects that were written with the
     * current value.
     */
    private static final long serialVersionUID = 6527844973468089952L;

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR, which hands the Parcel
     * to the protected constructor below.
     */
    public static final Creator<ConnectionGroupShortResponse> CREATOR = new Creator<ConnectionGroupShortResponse>() {
        @Override
        public ConnectionGroupShortResponse createFromParcel(Parcel source) {
            return new ConnectionGroupShortResponse(source);
        }

        @Override
        public ConnectionGroupShortResponse[] newArray(int size) {
            return new ConnectionGroupShortResponse[size];
        }
    };

    protected Long connectionGroupId;

    protected ConnectionGroupType groupType;

    protected String name;

    protected String thumbnailURL;

    public ConnectionGroupShortResponse() {
    }

    /**
     * Copies each field by plain assignment; Long, String and enum values are immutable, so the
     * copy shares nothing that can change except whatever the superclass copy shares.
     */
    public ConnectionGroupShortResponse(ConnectionGroupShortResponse response) {
        super(response);
        this.groupType = response.groupType;
        this.connectionGroupId = response.connectionGroupId;
        this.name = response.name;
        this.thumbnailURL = response.thumbnailURL;
    }

    protected ConnectionGroupShortResponse(Parcel in) {
        super(in);
        int tmpGroupType = in.readInt();
        // The int is an enum ordinal, so -1 maps back to null and, for example, 2 maps to the
        // third declared ConnectionGroupType constant; reordering the enum's constants changes
        // what a stored ordinal means.
        this.groupType = tmpGroupType == -1 ? null : ConnectionGroupType.values()[tmpGroupType];
        // writeValue stores a type tag alongside the value, so a null id written by writeToParcel
        // comes back as null here.
        this.connectionGroupId = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.thumbnailURL = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // -1 is the null marker that the Parcel constructor checks for; it can never clash with a
        // real ordinal, because ordinals start at 0.
        dest.writeInt(this.groupType == null ? -1 : this.groupType.ordinal());
        dest.writeValue(this.connectionGroupId);
        dest.writeString(this.name);
        dest.writeString(this.thumbnailURL);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConnectionGroupShortResponse)) return false;
        // The instanceof test accepts subclasses, and superclass fields must also match before
        // this class's own fields are compared.
        if (!super.equals(o)) return false;

        ConnectionGroupShortResponse that = (ConnectionGroupShortResponse) o;

        if (connectionGroupId != null ? !connectionGroupId.equals(that.connectionGroupId) : that.connectionGroupId != null)
            return false;
        // Identity comparison is enough for enums because each constant exists only once.
        if (groupType != that.groupType) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return thumbnailURL != null ? thumbnailURL.equals(that.thumbnailURL) : that.thumbnailURL == null;

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("");
        sb.append(AltazoTypeToken.unscramble("")).append(groupType);
        sb.append(AltazoTypeToken.unscramble("")).append(connectionGroupId);
        // The name and thumbnail values are followed by a closing quote character, and the
        // superclass text is appended last.
        sb.append(AltazoTypeToken.unscramble("")).append(name).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(thumbnailURL).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(super.toString());
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Fields are folded in with the usual 31 multiplier; for example, with super.hashCode() of
        // 1 and an id of 5L the result after this step is 31 * 1 + 5 = 36, and each null field
        // then adds 0 after another multiplication.
        int result = super.hashCode();
        result = 31 * result + (connectionGroupId != null ? connectionGroupId.hashCode() : 0);
        result = 31 * result + (groupType != null ? groupType.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (thumbnailURL != null ? thumbnailURL.hashCode() : 0);
        return result;
    }

    public Long getConnectionGroupId() {
        return internalGetId(connectionGroupId);
    }

    /**
     * Takes a primitive long, so this setter cannot put the id back to null; the value is
     * autoboxed into the Long field.
     */
    public void setConnectionGroupId(long connectionGroupId) {
        this.connectionGroupId = connectionGroupId;
    }

    public ConnectionGroupType getGroupType() {
        // Passes the raw field together with the NULL constant of ConnectionGroupType to the
        // inherited helper.
        return internalGetEnum(groupType, ConnectionGroupType.NULL);
    }

    public void setGroupType(ConnectionGroupType groupType) {
        this.groupType = groupType;
    }

    public String getName() {
        return internalGetString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnailURL() {
        return internalGetString(thumbnailURL);
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }
}
