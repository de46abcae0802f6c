/*
 * Holds one user's settings from a response: privacy flags, location display flags, suggestion
 * parameters, a nested notification-settings object and a favorite visibility enum. Instances come
 * from the no-arg constructor, the copy constructor, or an Android Parcel via CREATOR, which calls
 * the protected Parcel constructor. That constructor must read fields in exactly the order
 * writeToParcel writes them, after the superclass has read its own part. Getters pass each raw
 * field through inherited internalGet helpers, while equals, hashCode, toString and the parcel
 * code read the fields directly.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.enums.Visibility;

import java.io.Serializable;

/**
 * The type User settings response.
 */
public class UserSettingsResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Fixed serialization id; changing it makes Java deserialization of instances written with the
     * old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1043995520179019887L;
    /**
     * The constant CREATOR.
     */
    public static final Parcelable.Creator<UserSettingsResponse> CREATOR = new Parcelable.Creator<UserSettingsResponse>() {
        public UserSettingsResponse createFromParcel(Parcel source) {
            return new UserSettingsResponse(source);
        }

        public UserSettingsResponse[] newArray(int size) {
            return new UserSettingsResponse[size];
        }
    };
    @Since(3.02)
    protected Integer suggestionCount;
    @Since(3.02)
    protected String suggestionMethod;
    @Since(3.02)
    protected Integer suggestionTimeFrame;
    /**
     * The six flags are nullable Boolean, so an absent value stays distinct from false; writeValue
     * and readValue carry the null case through the parcel.
     */
    protected Boolean publicShowFriendInfo;
    protected Boolean publicShowGameInfo;
    protected Boolean publicShowProfileInfo;
    protected Boolean showAsZipcode;
    protected Boolean showExactLocation;
    protected Boolean showOthersExactLocation;
    /**
     * Written with writeParcelable, so this type has to be Parcelable for the parcel code to
     * compile.
     */
    protected NotificationSettingsResponse notifications;
    @Since(3.03)
    protected Visibility favoriteVisibility;

    /**
     * Leaves every field of this class null.
     */
    public UserSettingsResponse() {
        super();
    }

    /**
     * Instantiates a new User settings response.
     *
     * @param in the in
     */
    protected UserSettingsResponse(Parcel in) {
        // The superclass reads first, matching super.writeToParcel running first; the reads below
        // must keep the write order (six flags, count, time frame, notifications, method,
        // visibility), which differs from field declaration order, or every later field is read
        // from the wrong position.
        super(in);
        this.publicShowFriendInfo = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.publicShowGameInfo = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.publicShowProfileInfo = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.showAsZipcode = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.showExactLocation = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.showOthersExactLocation = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.suggestionCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.suggestionTimeFrame = (Integer) in.readValue(Integer.class.getClassLoader());
        this.notifications = in.readParcelable(NotificationSettingsResponse.class.getClassLoader());
        this.suggestionMethod = in.readString();
        // The enum travels as its ordinal, with -1 for null; an ordinal of 2 becomes
        // Visibility.values()[2]. Reordering or inserting Visibility constants changes which
        // constant a stored ordinal maps to, and an ordinal past the end of values() throws
        // ArrayIndexOutOfBoundsException.
        int tmpFavoriteVisibility = in.readInt();
        this.favoriteVisibility = tmpFavoriteVisibility == -1 ? null : Visibility.values()[tmpFavoriteVisibility];
    }

    /**
     * Field-by-field copy: the nested notifications object is shared by reference, so changing it
     * through one instance is visible through the other, while the Boolean, Integer, String and
     * enum values are immutable.
     */
    public UserSettingsResponse(UserSettingsResponse userSettingsResponse) {
        super(userSettingsResponse);
        this.suggestionCount = userSettingsResponse.suggestionCount;
        this.suggestionMethod = userSettingsResponse.suggestionMethod;
        this.suggestionTimeFrame = userSettingsResponse.suggestionTimeFrame;
        this.publicShowFriendInfo = userSettingsResponse.publicShowFriendInfo;
        this.publicShowGameInfo = userSettingsResponse.publicShowGameInfo;
        this.publicShowProfileInfo = userSettingsResponse.publicShowProfileInfo;
        this.showAsZipcode = userSettingsResponse.showAsZipcode;
        this.showExactLocation = userSettingsResponse.showExactLocation;
        this.showOthersExactLocation = userSettingsResponse.showOthersExactLocation;
        this.notifications = userSettingsResponse.notifications;
        this.favoriteVisibility = userSettingsResponse.favoriteVisibility;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data must come first because the Parcel constructor calls super(in) before
        // reading this class's fields.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.publicShowFriendInfo);
        dest.writeValue(this.publicShowGameInfo);
        dest.writeValue(this.publicShowProfileInfo);
        dest.writeValue(this.showAsZipcode);
        dest.writeValue(this.showExactLocation);
        dest.writeValue(this.showOthersExactLocation);
        dest.writeValue(this.suggestionCount);
        dest.writeValue(this.suggestionTimeFrame);
        dest.writeParcelable(this.notifications, 0);
        dest.writeString(this.suggestionMethod);
        // Ordinals start at 0, so -1 cannot clash with a real constant; the Parcel constructor
        // tests for exactly -1.
        dest.writeInt(this.favoriteVisibility == null ? -1 : this.favoriteVisibility.ordinal());
    }

    /**
     * Gets notifications.
     */
    public NotificationSettingsResponse getNotifications() {
        // The result comes from the inherited internalGetCustomObj applied to the raw field and
        // its class; equals, hashCode and parceling use the field directly instead.
        return internalGetCustomObj(this.notifications, NotificationSettingsResponse.class);
    }

    /**
     * Sets notifications.
     *
     * @param notificationSettingsResponse the notification settings response
     */
    public void setNotifications(NotificationSettingsResponse notificationSettingsResponse) {
        this.notifications = notificationSettingsResponse;
    }

    /**
     * Gets favoriteVisibility.
     */
    public Visibility getFavoriteVisibility() {
        // Visibility.NULL is handed to internalGetEnum together with the raw field; it is a
        // separate constant from a Java null stored in the field.
        return internalGetEnum(this.favoriteVisibility, Visibility.NULL);
    }

    /**
     * Sets favoriteVisibility.
     *
     * @param favoriteVisibility the Visibility response
     */
    public void setFavoriteVisibility(Visibility favoriteVisibility) {
        this.favoriteVisibility = favoriteVisibility;
    }

    /**
     * Gets suggestion count.
     */
    public Integer getSuggestionCount() {
        // Uses internalGetCount, while suggestionTimeFrame, also an Integer, goes through
        // internalGetInteger.
        return internalGetCount(this.suggestionCount);
    }

    /**
     * Sets suggestion count.
     *
     * @param suggestionCount the suggestion count
     */
    public void setSuggestionCount(Integer suggestionCount) {
        this.suggestionCount = suggestionCount;
    }

    /**
     * Gets suggestion method.
     */
    public String getSuggestionMethod() {
        return internalGetString(this.suggestionMethod);
    }

    /**
     * Sets suggestion method.
     *
     * @param suggestionMethod the suggestion method
     */
    public void setSuggestionMethod(String suggestionMethod) {
        this.suggestionMethod = suggestionMethod;
    }

    /**
     * Gets suggestion time frame.
     */
    public Integer getSuggestionTimeFrame() {
        return internalGetInteger(this.suggestionTimeFrame);
    }

    /**
     * Sets suggestion time frame.
     *
     * @param suggestionTimeFrame the suggestion time frame
     */
    public void setSuggestionTimeFrame(Integer suggestionTimeFrame) {
        this.suggestionTimeFrame = suggestionTimeFrame;
    }

    /**
     * Is public show friend info boolean.
     */
    public Boolean isPublicShowFriendInfo() {
        // All six Boolean flag getters share internalGetBoolean; the matching setters store the
        // argument as given, null included.
        return internalGetBoolean(this.publicShowFriendInfo);
    }

    /**
     * Sets public show friend info.
     *
     * @param publicShowFriendInfo the public show friend info
     */
    public void setPublicShowFriendInfo(Boolean publicShowFriendInfo) {
        this.publicShowFriendInfo = publicShowFriendInfo;
    }

    /**
     * Is public show game info boolean.
     */
    public Boolean isPublicShowGameInfo() {
        return internalGetBoolean(this.publicShowGameInfo);
    }

    /**
     * Sets public show game info.
     *
     * @param publicShowGameInfo the public show game info
     */
    public void setPublicShowGameInfo(Boolean publicShowGameInfo) {
        this.publicShowGameInfo = publicShowGameInfo;
    }

    /**
     * Is public show profile info boolean.
     */
    public Boolean isPublicShowProfileInfo() {
        return internalGetBoolean(this.publicShowProfileInfo);
    }

    /**
     * Sets public show profile info.
     *
     * @param publicShowProfileInfo the public show profile info
     */
    public void setPublicShowProfileInfo(Boolean publicShowProfileInfo) {
        this.publicShowProfileInfo = publicShowProfileInfo;
    }

    /**
     * Is show as zipcode boolean.
     */
    public Boolean isShowAsZipcode() {
        return internalGetBoolean(this.showAsZipcode);
    }

    /**
     * Sets show as zipcode.
     *
     * @param showAsZipcode the show as zipcode
     */
    public void setShowAsZipcode(Boolean showAsZipcode) {
        this.showAsZipcode = showAsZipcode;
    }

    /**
     * Is show exact location boolean.
     */
    public Boolean isShowExactLocation() {
        return internalGetBoolean(this.showExactLocation);
    }

    /**
     * Sets show exact location.
     *
     * @param showExactLocation the show exact location
     */
    public void setShowExactLocation(Boolean showExactLocation) {
        this.showExactLocation = showExactLocation;
    }

    /**
     * Is show others exact location boolean.
     */
    public Boolean isShowOthersExactLocation() {
        return internalGetBoolean(this.showOthersExactLocation);
    }

    /**
     * Sets show others exact location.
     *
     * @param showOthersExactLocation the show others exact location
     */
    public void setShowOthersExactLocation(Boolean showOthersExactLocation) {
        this.showOthersExactLocation = showOthersExactLocation;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit is not set.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclass instances compare equal to this type; superclass state is
        // checked before any field here.
        if (!(o instanceof UserSettingsResponse)) return false;
        if (!super.equals(o)) return false;

        UserSettingsResponse that = (UserSettingsResponse) o;

        // Enum constants are singletons, so identity comparison is enough, and two null values
        // count as equal.
        if (this.favoriteVisibility != that.favoriteVisibility) return false;
        // Each remaining check treats two nulls as equal and a null against a non-null as unequal.
        if (this.notifications != null ? !this.notifications.equals(that.notifications) : that.notifications != null)
            return false;
        if (this.publicShowFriendInfo != null ? !this.publicShowFriendInfo.equals(that.publicShowFriendInfo) : that.publicShowFriendInfo != null)
            return false;
        if (this.publicShowGameInfo != null ? !this.publicShowGameInfo.equals(that.publicShowGameInfo) : that.publicShowGameInfo != null)
            return false;
        if (this.publicShowProfileInfo != null ? !this.publicShowProfileInfo.equals(that.publicShowProfileInfo) : that.publicShowProfileInfo != null)
            return false;
        if (this.showAsZipcode != null ? !this.showAsZipcode.equals(that.showAsZipcode) : that.showAsZipcode != null)
            return false;
        if (this.showExactLocation != null ? !this.showExactLocation.equals(that.showExactLocation) : that.showExactLocation != null)
            return false;
        if (this.showOthersExactLocation != null ? !this.showOthersExactLocation.equals(that.showOthersExactLocation) : that.showOthersExactLocation != null)
            return false;
        if (this.suggestionCount != null ? !this.suggestionCount.equals(that.suggestionCount) : that.suggestionCount != null)
            return false;
        if (this.suggestionMethod != null ? !this.suggestionMethod.equals(that.suggestionMethod) : that.suggestionMethod != null)
            return false;
        if (this.suggestionTimeFrame != null ? !this.suggestionTimeFrame.equals(that.suggestionTimeFrame) : that.suggestionTimeFrame != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from super.hashCode() and folds in each field with multiplier 31, null counting
        // as 0; objects equal under equals therefore get equal hashes. If the superclass gave 7
        // and favoriteVisibility were null, the value after that step is 31*7+0=217.
        int result = super.hashCode();
        result = 31 * result + (this.favoriteVisibility != null ? this.favoriteVisibility.hashCode() : 0);
        result = 31 * result + (this.notifications != null ? this.notifications.hashCode() : 0);
        result = 31 * result + (this.publicShowFriendInfo != null ? this.publicShowFriendInfo.hashCode() : 0);
        result = 31 * result + (this.publicShowGameInfo != null ? this.publicShowGameInfo.hashCode() : 0);
        result = 31 * result + (this.publicShowProfileInfo != null ? this.publicShowProfileInfo.hashCode() : 0);
        result = 31 * result + (this.showAsZipcode != null ? this.showAsZipcode.hashCode() : 0);
        result = 31 * result + (this.showExactLocation != null ? this.showExactLocation.hashCode() : 0);
        result = 31 * result + (this.showOthersExactLocation != null ? this.showOthersExactLocation.hashCode() : 0);
        result = 31 * result + (this.suggestionCount != null ? this.suggestionCount.hashCode() : 0);
        result = 31 * result + (this.suggestionMethod != null ? this.suggestionMethod.hashCode() : 0);
        result = 31 * result + (this.suggestionTimeFrame != null ? this.suggestionTimeFrame.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Joins each raw field with segments returned by AltazoTypeToken.unscramble, in parcel
        // order rather than declaration order, and appends super.toString() last; it reads fields
        // directly, not through the getters.
        return AltazoTypeToken.unscramble("") +
                this.publicShowFriendInfo +
                AltazoTypeToken.unscramble("") + this.publicShowGameInfo +
                AltazoTypeToken.unscramble("") + this.publicShowProfileInfo +
                AltazoTypeToken.unscramble("") + this.showAsZipcode +
                AltazoTypeToken.unscramble("") + this.showExactLocation +
                AltazoTypeToken.unscramble("") + this.showOthersExactLocation +
                AltazoTypeToken.unscramble("") + this.suggestionCount +
                AltazoTypeToken.unscramble("") + this.suggestionTimeFrame +
                AltazoTypeToken.unscramble("") + this.notifications +
                AltazoTypeToken.unscramble("") + this.suggestionMethod + '\'' +
                AltazoTypeToken.unscramble("") + this.favoriteVisibility +
                AltazoTypeToken.unscramble("") + super.toString();
    }
}
