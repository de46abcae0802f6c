/*
 * Carries a compact profile record: account id, display and location strings, an avatar asset, the
 * deprecated image string, username, about text and a flag count. Each getter wraps its field in a
 * new AtomicReference and hands it to an inherited internalGet helper, so nothing the helper does
 * to that holder can change the stored field. Instances can be copied with the copy constructor,
 * flattened into an Android Parcel and rebuilt from one in the same field order. They are compared
 * and hashed over all of their own fields plus the base class state.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

public class ProfileShortResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = -8098613566084130317L;

    protected Long accountId;
    protected String display;
    protected String locationDisplay;
    /**
     * Gson omits this field when it is set to a version below 2.0; aboutUs and flagCount have
     * their own thresholds of 3.15 and 3.16.
     */
    @Since(2.0)
    protected AssetShortResponse profileAvatar;
    /**
     * Although deprecated, this field is still copied, parceled, compared and hashed like every
     * other field.
     */
    @Deprecated
    protected String profileImage;
    protected String username;
    @Since(3.15)
    protected String aboutUs;
    @Since(3.16)
    protected Long flagCount;

    public String getAboutUs() {
        return internalGetString(new AtomicReference<String>(this.aboutUs));
    }
    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public Long getAccountId() {
        return internalGetId(new AtomicReference<Long>(this.accountId));
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getDisplay() {
        return internalGetString(new AtomicReference<String>(this.display));
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public Long getFlagCount() {
        // Goes through internalGetCountLong, while accountId goes through internalGetId, so a
        // change to either helper affects these two Long fields separately.
        return internalGetCountLong(new AtomicReference<Long>(this.flagCount));
    }

    public void setFlagCount(Long flagCount) {
        this.flagCount = flagCount;
    }

    public String getLocationDisplay() {
        return internalGetString(new AtomicReference<String>(this.locationDisplay));
    }

    public void setLocationDisplay(String locationDisplay) {
        this.locationDisplay = locationDisplay;
    }

    public AssetShortResponse getProfileAvatar() {
        // Unlike the other getters, this one also passes the expected class,
        // AssetShortResponse.class, to internalGetCustomObj.
        return internalGetCustomObj(new AtomicReference<AssetShortResponse>(this.profileAvatar), AssetShortResponse.class);
    }

    public void setProfileAvatar(AssetShortResponse profileAvatar) {
        this.profileAvatar = profileAvatar;
    }

    @Deprecated
    public String getProfileImage() {
        return internalGetString(new AtomicReference<String>(this.profileImage));
    }

    @Deprecated
    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getUsername() {
        return internalGetString(new AtomicReference<String>(this.username));
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public ProfileShortResponse() {
    }

    /**
     * Copies references only, so the profileAvatar object is shared with source and a change to
     * its contents shows through both.
     */
    public ProfileShortResponse(ProfileShortResponse source) {
        super(source);

        this.accountId = source.accountId;
        this.display = source.display;
        this.locationDisplay = source.locationDisplay;
        this.profileAvatar = source.profileAvatar;
        this.profileImage = source.profileImage;
        this.username = source.username;
        this.aboutUs = source.aboutUs;
        this.flagCount = source.flagCount;
    }

    /**
     * The order must mirror writeToParcel exactly: base state, accountId, display,
     * locationDisplay, profileAvatar, profileImage, username, aboutUs, flagCount. A new field has
     * to be added at the same position in both methods.
     */
    protected ProfileShortResponse(Parcel in) {
        super(in);
        accountId = (Long) in.readValue(Long.class.getClassLoader());
        display = in.readString();
        locationDisplay = in.readString();
        // readParcelable uses the AssetShortResponse class loader to locate the nested type; an
        // avatar written as null by writeParcelable reads back as null.
        profileAvatar = in.readParcelable(AssetShortResponse.class.getClassLoader());
        profileImage = in.readString();
        username = in.readString();
        aboutUs = in.readString();
        flagCount = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(accountId);
        dest.writeString(display);
        dest.writeString(locationDisplay);
        // The same flags are passed on, so the nested avatar writes itself under the same options
        // as this object.
        dest.writeParcelable(profileAvatar, flags);
        dest.writeString(profileImage);
        dest.writeString(username);
        dest.writeString(aboutUs);
        dest.writeValue(flagCount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Comparing exact classes means a subclass instance is never equal to a plain
        // ProfileShortResponse.
        if (getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ProfileShortResponse that = (ProfileShortResponse) o;

        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null)
            return false;
        if (display != null ? !display.equals(that.display) : that.display != null) return false;
        if (locationDisplay != null ? !locationDisplay.equals(that.locationDisplay) : that.locationDisplay != null)
            return false;
        if (profileAvatar != null ? !profileAvatar.equals(that.profileAvatar) : that.profileAvatar != null)
            return false;
        if (profileImage != null ? !profileImage.equals(that.profileImage) : that.profileImage != null)
            return false;
        if (username != null ? !username.equals(that.username) : that.username != null)
            return false;
        if (aboutUs != null ? !aboutUs.equals(that.aboutUs) : that.aboutUs != null)
            return false;
        // The last comparison returns its result directly, and a null on both sides counts as
        // equal.
        return flagCount != null ? flagCount.equals(that.flagCount) : that.flagCount == null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(AltazoTypeToken.unscramble("")).append(accountId);
        // Each value is preceded by a label from AltazoTypeToken.unscramble. String fields also
        // get a closing quote after the value, while numeric and object fields do not.
        sb.append(AltazoTypeToken.unscramble("")).append(display).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(locationDisplay).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(profileAvatar);
        sb.append(AltazoTypeToken.unscramble("")).append(profileImage).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(username).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(aboutUs).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(flagCount);
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(super.toString());

        return sb.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the base hash to stay in line with equals, which checks super.equals. Each
        // of the eight fields then gives 31 * result + fieldHash, with null adding 0. For example,
        // a base hash of 2 with only accountId = 7L gives (31*2 + 7) * 31^7.
        int result = super.hashCode();
        result = prime * result + ((accountId == null) ? 0 : accountId.hashCode());
        result = prime * result + ((display == null) ? 0 : display.hashCode());
        result = prime * result + ((locationDisplay == null) ? 0 : locationDisplay.hashCode());
        result = prime * result + ((profileAvatar == null) ? 0 : profileAvatar.hashCode());
        result = prime * result + ((profileImage == null) ? 0 : profileImage.hashCode());
        result = prime * result + ((username == null) ? 0 : username.hashCode());
        result = prime * result + ((aboutUs == null) ? 0 : aboutUs.hashCode());
        result = prime * result + ((flagCount == null) ? 0 : flagCount.hashCode());
        return result;
    }

    /**
     * Android reads this static CREATOR to rebuild instances: createFromParcel calls the Parcel
     * constructor, and newArray only allocates the array.
     */
    public static final Creator<ProfileShortResponse> CREATOR =
            new Creator<ProfileShortResponse>() {
                @Override
                public ProfileShortResponse createFromParcel(Parcel source) {
                    return new ProfileShortResponse(source);
                }

                @Override
                public ProfileShortResponse[] newArray(int size) {
                    return new ProfileShortResponse[size];
                }
            };
}
