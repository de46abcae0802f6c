/*
 * Holds one profile as returned to the caller: nested app, connection and profile info objects,
 * audience ids and audience entries, a flag count, a login account id, and many nullable
 * relationship and permission flags. The object can be built empty, copied field by field, rebuilt
 * from an Android Parcel, or saved to, loaded from and deleted from a directory through static
 * helpers that forward to AltazoResponse. Getters pass each field through the base class's
 * internalGet helpers, while setters assign directly. A new field has to be added to the copy
 * constructor, the Parcel constructor, writeToParcel (in matching order), equals and hashCode.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.helpers.StringHelper;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Altazo SDK
 * Represents a Profile
 * 
 */
public class ProfileResponse extends AltazoResponse implements Serializable, Parcelable {
	/**
	 * Java serialization checks this value when it reads an instance, so changing it makes streams
	 * written with the old value fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -5192965415755083878L;

	protected AppInfoResponse appInfo;

	@Since(3.16)
	protected String audienceIds;
	
	@Since(3.16)
	protected List<AudienceShortResponse> audiences;
	
	/**
	 * Flags are Boolean rather than boolean, so null (not set) stays distinct from false; the copy
	 * constructor and the Parcel read and write all carry null through unchanged.
	 */
	protected Boolean canViewAppInfo;
	
	protected Boolean canViewFriendInfo;
	
	protected Boolean canViewProfileInfo;
	
	/**
	 * Nullable like the flags, but setFlagCount takes a primitive long, so that setter can never
	 * put null back.
	 */
	protected Long flagCount;
	
	protected ConnectionInfoResponse friendInfo;
	
	protected Boolean isBlocked;
	
	protected Boolean isFlagged;
	
	protected Boolean isFollowing;
	
	protected Boolean isFriend;
	
	protected Boolean isFriendRequestPending;
	
	protected Boolean isFriendRequested;
	
	protected Boolean isProfileOwner;
	
	protected Boolean isTrusted;
	
	@Since(3.15)
	protected Long loginAccountId;
	
	protected Boolean metFlagThreshold;
	
	protected ProfileInfoResponse profileInfo;

	@Since(3.15)
	protected Boolean validated;
	
	@Since(3.15)
	protected Boolean active;
	
	@Since(3.15)
	protected Boolean isContact;
	
	@Since(3.15)
	protected Boolean isFollower;
	
	/**
	 * Default constructor
	 */
	public ProfileResponse() {}

	/**
	 * Copies references, not contents, so both objects share the same audiences list and the same
	 * nested info objects; changing one of those through either copy shows in both.
	 */
	public ProfileResponse(ProfileResponse obj) {
		super(obj);
		this.appInfo = obj.appInfo;
		this.audienceIds = obj.audienceIds;
		this.audiences = obj.audiences;
		this.canViewAppInfo = obj.canViewAppInfo;
		this.canViewFriendInfo = obj.canViewFriendInfo;
		this.canViewProfileInfo = obj.canViewProfileInfo;
		this.flagCount = obj.flagCount;
		this.friendInfo = obj.friendInfo;
		this.isBlocked = obj.isBlocked;
		this.isFlagged = obj.isFlagged;
		this.isFollowing = obj.isFollowing;
		this.isFriend = obj.isFriend;
		this.isFriendRequestPending = obj.isFriendRequestPending;
		this.isFriendRequested = obj.isFriendRequested;
		this.isProfileOwner = obj.isProfileOwner;
		this.isTrusted = obj.isTrusted;
		this.loginAccountId = obj.loginAccountId;
		this.metFlagThreshold = obj.metFlagThreshold;
		this.profileInfo = obj.profileInfo;
		this.validated = obj.validated;
		this.active = obj.active;
		this.isContact = obj.isContact;
		this.isFollower = obj.isFollower;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, after the base class reads its
	 * own part; any change in order on either side shifts every later read onto the wrong data.
	 */
	protected ProfileResponse(Parcel in) {
		super(in);
		// Uses the nested type's class loader so the nested Parcelable can be rebuilt; a null
		// written by writeParcelable reads back as null.
		appInfo = in.readParcelable(AppInfoResponse.class.getClassLoader());
		audienceIds = in.readString();
		// Pairs with writeTypedList, which writes a length of -1 for a null list, so a null list
		// comes back as null rather than as an empty list.
		audiences = in.createTypedArrayList(AudienceShortResponse.CREATOR);
		// readValue reads the type tag that writeValue wrote, so a null Boolean or Long comes back
		// as null and a set value comes back boxed.
		canViewAppInfo = (Boolean) in.readValue(Boolean.class.getClassLoader());
		canViewFriendInfo = (Boolean) in.readValue(Boolean.class.getClassLoader());
		canViewProfileInfo = (Boolean) in.readValue(Boolean.class.getClassLoader());
		flagCount = (Long) in.readValue(Long.class.getClassLoader());
		friendInfo = in.readParcelable(ConnectionInfoResponse.class.getClassLoader());
		isBlocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
		isFlagged = (Boolean) in.readValue(Boolean.class.getClassLoader());
		isFollowing = (Boolean) in.readValue(Boolean.class.getClassLoader());
		isFriend = (Boolean) in.readValue(Boolean.class.getClassLoader());
		isFriendRequestPending = (Boolean) in.readValue(Boolean.class.getClassLoader());
		isFriendRequested = (Boolean) in.readValue(Boolean.class.getClassLoader());
		isProfileOwner = (Boolean) in.readValue(Boolean.class.getClassLoader());
		isTrusted = (Boolean) in.readValue(Boolean.class.getClassLoader());
		loginAccountId = (Long) in.readValue(Long.class.getClassLoader());
		metFlagThreshold = (Boolean) in.readValue(Boolean.class.getClassLoader());
		profileInfo = in.readParcelable(ProfileInfoResponse.class.getClassLoader());
		validated = (Boolean) in.readValue(Boolean.class.getClassLoader());
		active = (Boolean) in.readValue(Boolean.class.getClassLoader());
		isContact = (Boolean) in.readValue(Boolean.class.getClassLoader());
		isFollower = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	/**
	 * Deletes a stored ProfileResponse object
	 * this is a synchronous operation and you need to call it in a non main,
	 * for example in an AsyncTask
	 *
	 * @param rootDir
	 * @param name
	 */
	public static boolean deleteObject(File rootDir, String name) {
		// Passes ProfileResponse.class so the inherited helper knows which stored type to remove
		// under rootDir and name.
		return deleteObject(rootDir, name, ProfileResponse.class);
	}

	/** 
	 * Retrieves a previously stored ProfileResponse object
	 * this is a synchronous operation and you need to call it in a non main,
	 * for example in an AsyncTask
	 * 
	 * @param rootDir
	 * @param name
	 */
	public static ProfileResponse getObject(File rootDir, String name) {
		// The base helper returns its result as AltazoResponse, so it is cast here; a null result
		// passes through the cast as null.
		return (ProfileResponse) AltazoResponse.getObject(rootDir, name, ProfileResponse.class);
	}

	/** 
	 * Saves ProfileResponse object
	 * this is a synchronous operation and you need to call it in a non main,
	 * for example in an AsyncTask
	 * 	 
	 * @param obj
	 * @param rootDir
	 * @param name
	 */
	public static boolean saveObject(ProfileResponse obj, File rootDir, String name) {
		// Passes the class literal along with the object so the base helper can store it under
		// that type.
		return AltazoResponse.saveObject(obj, rootDir, name, ProfileResponse.class);
	}

	/**
	 * Returns whatever internalGetBoolean makes of the field, so the result for an unset (null)
	 * field depends on that helper and not on this class.
	 */
	public Boolean canViewAppInfo() {
		return internalGetBoolean(canViewAppInfo);
	}

	public Boolean canViewFriendInfo() {
		return internalGetBoolean(canViewFriendInfo);
	}

	public Boolean canViewProfileInfo() {
		return internalGetBoolean(canViewProfileInfo);
	}
	
	/**
	 * Android finds this public static field by name to rebuild ProfileResponse objects, and
	 * arrays of them, from a Parcel; createFromParcel forwards to the Parcel constructor.
	 */
	public static final Creator<ProfileResponse> CREATOR = new Creator<ProfileResponse>() {
		@Override
		public ProfileResponse createFromParcel(Parcel in) {
			return new ProfileResponse(in);
		}

		@Override
		public ProfileResponse[] newArray(int size) {
			return new ProfileResponse[size];
		}
	};

	/**
	 * Zero means the written data holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base class writes first, matching super(in) being the first read in the Parcel
		// constructor.
		super.writeToParcel(dest, flags);
		dest.writeParcelable(appInfo, flags);
		dest.writeString(audienceIds);
		dest.writeTypedList(audiences);
		dest.writeValue(canViewAppInfo);
		dest.writeValue(canViewFriendInfo);
		dest.writeValue(canViewProfileInfo);
		dest.writeValue(flagCount);
		dest.writeParcelable(friendInfo, flags);
		dest.writeValue(isBlocked);
		dest.writeValue(isFlagged);
		dest.writeValue(isFollowing);
		dest.writeValue(isFriend);
		dest.writeValue(isFriendRequestPending);
		dest.writeValue(isFriendRequested);
		dest.writeValue(isProfileOwner);
		dest.writeValue(isTrusted);
		dest.writeValue(loginAccountId);
		dest.writeValue(metFlagThreshold);
		dest.writeParcelable(profileInfo, flags);
		dest.writeValue(validated);
		dest.writeValue(active);
		dest.writeValue(isContact);
		dest.writeValue(isFollower);
	}

	/**
	 * Two objects are equal only if the base-class state and every field listed here match, with
	 * two nulls counting as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// getClass rather than instanceof, so a subclass instance never equals a plain
		// ProfileResponse even when all shared fields match.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		ProfileResponse that = (ProfileResponse) o;

		if (appInfo != null ? !appInfo.equals(that.appInfo) : that.appInfo != null) return false;
		if (audienceIds != null ? !audienceIds.equals(that.audienceIds) : that.audienceIds != null)
			return false;
		// List.equals compares element by element, so the same audiences in a different order make
		// the objects unequal.
		if (audiences != null ? !audiences.equals(that.audiences) : that.audiences != null)
			return false;
		if (canViewAppInfo != null ? !canViewAppInfo.equals(that.canViewAppInfo) : that.canViewAppInfo != null)
			return false;
		if (canViewFriendInfo != null ? !canViewFriendInfo.equals(that.canViewFriendInfo) : that.canViewFriendInfo != null)
			return false;
		if (canViewProfileInfo != null ? !canViewProfileInfo.equals(that.canViewProfileInfo) : that.canViewProfileInfo != null)
			return false;
		if (flagCount != null ? !flagCount.equals(that.flagCount) : that.flagCount != null)
			return false;
		if (friendInfo != null ? !friendInfo.equals(that.friendInfo) : that.friendInfo != null)
			return false;
		if (isBlocked != null ? !isBlocked.equals(that.isBlocked) : that.isBlocked != null)
			return false;
		if (isFlagged != null ? !isFlagged.equals(that.isFlagged) : that.isFlagged != null)
			return false;
		if (isFollowing != null ? !isFollowing.equals(that.isFollowing) : that.isFollowing != null)
			return false;
		if (isFriend != null ? !isFriend.equals(that.isFriend) : that.isFriend != null)
			return false;
		if (isFriendRequestPending != null ? !isFriendRequestPending.equals(that.isFriendRequestPending) : that.isFriendRequestPending != null)
			return false;
		if (isFriendRequested != null ? !isFriendRequested.equals(that.isFriendRequested) : that.isFriendRequested != null)
			return false;
		if (isProfileOwner != null ? !isProfileOwner.equals(that.isProfileOwner) : that.isProfileOwner != null)
			return false;
		if (isTrusted != null ? !isTrusted.equals(that.isTrusted) : that.isTrusted != null)
			return false;
		if (loginAccountId != null ? !loginAccountId.equals(that.loginAccountId) : that.loginAccountId != null)
			return false;
		if (metFlagThreshold != null ? !metFlagThreshold.equals(that.metFlagThreshold) : that.metFlagThreshold != null)
			return false;
		if (profileInfo != null ? !profileInfo.equals(that.profileInfo) : that.profileInfo != null)
			return false;
		if (validated != null ? !validated.equals(that.validated) : that.validated != null)
			return false;
		if (active != null ? !active.equals(that.active) : that.active != null)
			return false;
		if (isContact != null ? !isContact.equals(that.isContact) : that.isContact != null)
			return false;
		// The last field is compared as the return value, so reaching here means all earlier
		// checks passed.
		return isFollower != null ? isFollower.equals(that.isFollower) : that.isFollower == null;
	}

	@Override
	public String toString() {
		return AltazoTypeToken.unscramble("") + appInfo +
				AltazoTypeToken.unscramble("") + audienceIds + '\'' +
				AltazoTypeToken.unscramble("") + audiences +
				AltazoTypeToken.unscramble("") + canViewAppInfo +
				AltazoTypeToken.unscramble("") + canViewFriendInfo +
				AltazoTypeToken.unscramble("") + canViewProfileInfo +
				AltazoTypeToken.unscramble("") + flagCount +
				AltazoTypeToken.unscramble("") + friendInfo +
				AltazoTypeToken.unscramble("") + isBlocked +
				AltazoTypeToken.unscramble("") + isFlagged +
				AltazoTypeToken.unscramble("") + isFollowing +
				AltazoTypeToken.unscramble("") + isFriend +
				AltazoTypeToken.unscramble("") + isFriendRequestPending +
				AltazoTypeToken.unscramble("") + isFriendRequested +
				AltazoTypeToken.unscramble("") + isProfileOwner +
				AltazoTypeToken.unscramble("") + isTrusted +
				AltazoTypeToken.unscramble("") + loginAccountId +
				AltazoTypeToken.unscramble("") + metFlagThreshold +
				AltazoTypeToken.unscramble("") + profileInfo +
				AltazoTypeToken.unscramble("") + validated +
				AltazoTypeToken.unscramble("") + active +
				AltazoTypeToken.unscramble("") + isContact +
				AltazoTypeToken.unscramble("") + isFollower +
				AltazoTypeToken.unscramble("") + super.toString();
	}

	/**
	 * Uses the same fields as equals, so equal objects always get equal hashes; a null field adds
	 * 0 at its step.
	 */
	@Override
	public int hashCode() {
		// Starts from the base hash and for each of the 23 fields multiplies by 31 and adds that
		// field's hash; with every field null the result is the base hash times 31 to the 23rd
		// power, wrapping silently on int overflow.
		int result = super.hashCode();
		result = 31 * result + (appInfo != null ? appInfo.hashCode() : 0);
		result = 31 * result + (audienceIds != null ? audienceIds.hashCode() : 0);
		result = 31 * result + (audiences != null ? audiences.hashCode() : 0);
		result = 31 * result + (canViewAppInfo != null ? canViewAppInfo.hashCode() : 0);
		result = 31 * result + (canViewFriendInfo != null ? canViewFriendInfo.hashCode() : 0);
		result = 31 * result + (canViewProfileInfo != null ? canViewProfileInfo.hashCode() : 0);
		result = 31 * result + (flagCount != null ? flagCount.hashCode() : 0);
		result = 31 * result + (friendInfo != null ? friendInfo.hashCode() : 0);
		result = 31 * result + (isBlocked != null ? isBlocked.hashCode() : 0);
		result = 31 * result + (isFlagged != null ? isFlagged.hashCode() : 0);
		result = 31 * result + (isFollowing != null ? isFollowing.hashCode() : 0);
		result = 31 * result + (isFriend != null ? isFriend.hashCode() : 0);
		result = 31 * result + (isFriendRequestPending != null ? isFriendRequestPending.hashCode() : 0);
		result = 31 * result + (isFriendRequested != null ? isFriendRequested.hashCode() : 0);
		result = 31 * result + (isProfileOwner != null ? isProfileOwner.hashCode() : 0);
		result = 31 * result + (isTrusted != null ? isTrusted.hashCode() : 0);
		result = 31 * result + (loginAccountId != null ? loginAccountId.hashCode() : 0);
		result = 31 * result + (metFlagThreshold != null ? metFlagThreshold.hashCode() : 0);
		result = 31 * result + (profileInfo != null ? profileInfo.hashCode() : 0);
		result = 31 * result + (validated != null ? validated.hashCode() : 0);
		result = 31 * result + (active != null ? active.hashCode() : 0);
		result = 31 * result + (isContact != null ? isContact.hashCode() : 0);
		// Boolean.hashCode gives 1231 for true and 1237 for false, so a true isFollower adds 1231
		// at this final step.
		result = 31 * result + (isFollower != null ? isFollower.hashCode() : 0);
		return result;
	}

	public Boolean getActive() {
		return internalGetBoolean(active);
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	/**
	 * Passes the class token with the field so the base helper can act on the AppInfoResponse
	 * type; the value returned may therefore differ from the raw field.
	 */
	public AppInfoResponse getAppInfo() {
		return internalGetCustomObj(appInfo, AppInfoResponse.class);
	}

	public void setAppInfo(AppInfoResponse appInfo) {
		this.appInfo = appInfo;
	}

	public String getAudienceIds() {
		return internalGetString(audienceIds);
	}

	public void setAudienceIds(String audienceIds) {
		this.audienceIds = audienceIds;
	}

	/**
	 * Returns the comma separated audience ids as a list of longs
	 */
	public List<Long> getAudienceIdsLong() {
		// Reads through getAudienceIds rather than the field, so StringHelper receives whatever
		// internalGetString returns for an unset field.
		return StringHelper.extractCommaSeparatedLongs(getAudienceIds());
	}

	public List<AudienceShortResponse> getAudiences() {
		return internalGetList(audiences);
	}

	public void setAudiences(List<AudienceShortResponse> audiences) {
		this.audiences = audiences;
	}

	public Long getFlagCount() {
		return internalGetCount(flagCount);
	}

	/**
	 * Takes a primitive long that is boxed on assignment, so it cannot clear the count to null.
	 */
	public void setFlagCount(long flagCount) {
		this.flagCount = flagCount;
	}

	public ConnectionInfoResponse getFriendInfo() {
		return internalGetCustomObj(friendInfo, ConnectionInfoResponse.class);
	}

	public void setFriendInfo(ConnectionInfoResponse friendInfo) {
		this.friendInfo = friendInfo;
	}

	public Long getLoginAccountId() {
		// Goes through internalGetId, while the flag count above goes through internalGetCount, so
		// ids and counts can be handled differently when unset.
		return internalGetId(loginAccountId);
	}

	public void setLoginAccountId(Long loginAccountId) {
		this.loginAccountId = loginAccountId;
	}

	public ProfileInfoResponse getProfileInfo() {
		return internalGetCustomObj(profileInfo, ProfileInfoResponse.class);
	}

	public void setProfileInfo(ProfileInfoResponse profileInfo) {
		this.profileInfo = profileInfo;
	}

	public Boolean isBlocked() {
		return internalGetBoolean(isBlocked);
	}

	public Boolean isContact() {
		return internalGetBoolean(isContact);
	}

	public Boolean isFlagged() {
		return internalGetBoolean(isFlagged);
	}

	public Boolean isFollower() {
		return internalGetBoolean(isFollower);
	}

	public Boolean isFollowing() {
		return internalGetBoolean(isFollowing);
	}

	public Boolean isFriend() {
		return internalGetBoolean(isFriend);
	}


	public Boolean isFriendRequestPending() {
		return internalGetBoolean(isFriendRequestPending);
	}

	public Boolean isFriendRequested() {
		return internalGetBoolean(isFriendRequested);
	}

	public Boolean isProfileOwner() {
		return internalGetBoolean(isProfileOwner);
	}

	public Boolean isTrusted() {
		return internalGetBoolean(isTrusted);
	}

	/**
	 * Unlike the other flag getters, this one passes Boolean.FALSE as an explicit fallback to a
	 * two-argument internalGetBoolean overload.
	 */
	public Boolean isValidated() {
		return internalGetBoolean(validated, Boolean.FALSE);
	}

	public Boolean metFlagThreshold() {
		return internalGetBoolean(metFlagThreshold);
	}

	/**
	 * Setter names drop the "is" prefix of their fields, so setBlocked assigns isBlocked; Gson and
	 * Parcel work on the field names, not on these methods.
	 */
	public void setBlocked(Boolean blocked) {
		isBlocked = blocked;
	}

	public void setCanViewAppInfo(Boolean canViewAppInfo) {
		this.canViewAppInfo = canViewAppInfo;
	}

	public void setCanViewFriendInfo(Boolean canViewFriendInfo) {
		this.canViewFriendInfo = canViewFriendInfo;
	}

	public void setCanViewProfileInfo(Boolean canViewProfileInfo) {
		this.canViewProfileInfo = canViewProfileInfo;
	}

	public void setContact(Boolean contact) {
		isContact = contact;
	}

	public void setFlagged(Boolean flagged) {
		isFlagged = flagged;
	}

	public void setFollower(Boolean follower) {
		isFollower = follower;
	}

	public void setFollowing(Boolean following) {
		isFollowing = following;
	}

	public void setFriend(Boolean friend) {
		isFriend = friend;
	}

	/**
	 * This setter and the four after it take primitive booleans, so they can set true or false but
	 * cannot reset the flag to null.
	 */
	public void setFriendRequestPending(boolean friendRequestPending) {
		isFriendRequestPending = friendRequestPending;
	}

	public void setFriendRequested(boolean friendRequested) {
		isFriendRequested = friendRequested;
	}

	public void setMetFlagThreshold(boolean metFlagThreshold) {
		this.metFlagThreshold = metFlagThreshold;
	}

	public void setProfileOwner(boolean profileOwner) {
		isProfileOwner = profileOwner;
	}

	public void setTrusted(boolean trusted) {
		isTrusted = trusted;
	}

	/**
	 * Stores null as given; isValidated then reads it with its FALSE fallback.
	 */
	public void setValidated(Boolean validated) {
		this.validated = validated;
	}
}
