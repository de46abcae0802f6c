/*
 * Holds profile data on top of the state kept by ProfileShortResponse: contact, location,
 * categories, premium expiry, settings and descriptive text fields. Instances come from the
 * no-argument constructor plus setters, from the shallow copy constructor, or from an Android
 * Parcel. The Parcel constructor must read fields in exactly the order writeToParcel writes them,
 * each after the superclass part. Getters pass every field through inherited internalGet helpers,
 * while setters store values unchanged. equals and hashCode both cover the same sixteen fields
 * plus the superclass state.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.AudienceGender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileInfoResponse extends ProfileShortResponse implements Serializable, Parcelable {

	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 4193069720995624056L;

	protected ContactResponse contact;

	@Since(3.04)
	protected List<CategoryResponse> categories = new ArrayList<CategoryResponse>();

	@Since(2.0)
	protected Long premiumExpiration;

	@Since(2.0)
	protected PersonalProfileResponse personalProfile;

	@Since(2.0)
	protected PostalCodeResponse currentPostalCode;

	@Since(2.0)
	protected UserSettingsResponse userSettings;

	@Since(2.0)
	protected Double latitude;

	@Since(2.0)
	protected Double longitude;

	/**
	 * Kept as the raw string rather than the enum, so a value that AccountType does not know still
	 * survives parcelling, copying and equality; conversion to the enum happens only in
	 * getAccountType.
	 */
	@Since(2.0)
	protected String accountType;

	@Since(2.0)
	protected Integer matchIndex;

	protected String age;

	protected String locale;

	protected String summaryTitle;

	@Since(2.12)
	protected String tags;

	protected AudienceGender gender;

	protected String gameExperience;

	public ProfileInfoResponse() {
	}

	/**
	 * Shallow copy: the categories list and the nested response objects are shared by reference
	 * with the source, so changing the list through one instance shows in the other. A null
	 * argument throws NullPointerException no later than the first field read.
	 */
	public ProfileInfoResponse(final ProfileInfoResponse profileInfoResponse) {
		super(profileInfoResponse);
		this.contact = profileInfoResponse.contact;
		this.latitude = profileInfoResponse.latitude;
		this.longitude = profileInfoResponse.longitude;
		this.matchIndex = profileInfoResponse.matchIndex;
		this.categories = profileInfoResponse.categories;
		this.premiumExpiration = profileInfoResponse.premiumExpiration;
		this.personalProfile = profileInfoResponse.personalProfile;
		this.currentPostalCode = profileInfoResponse.currentPostalCode;
		this.accountType = profileInfoResponse.accountType;
		this.age = profileInfoResponse.age;
		this.locale = profileInfoResponse.locale;
		this.summaryTitle = profileInfoResponse.summaryTitle;
		this.tags = profileInfoResponse.tags;
		this.userSettings = profileInfoResponse.userSettings;
		this.gender = profileInfoResponse.gender;
		this.gameExperience = profileInfoResponse.gameExperience;
	}

	/**
	 * The superclass consumes its part first. The fields here follow in alphabetical order, so a
	 * new field must be added at the same position in both this constructor and writeToParcel, or
	 * every later field reads the wrong bytes.
	 */
	protected ProfileInfoResponse(final Parcel in) {
		super(in);
		this.accountType = in.readString();
		this.age = in.readString();
		// Yields null if a null list was written, since writeTypedList records null as -1;
		// otherwise it builds a new ArrayList through CategoryResponse.CREATOR.
		this.categories = in.createTypedArrayList(CategoryResponse.CREATOR);
		// Each nested object is read with its own class's loader so that the Parcel can resolve
		// that class's CREATOR.
		this.contact = in.readParcelable(ContactResponse.class.getClassLoader());
		this.currentPostalCode = in.readParcelable(PostalCodeResponse.class
				.getClassLoader());
		this.gameExperience = in.readString();
		final int tmpGender = in.readInt();
		// -1 marks a null gender; any other value indexes AudienceGender.values(), so 1 yields the
		// second declared constant, and an out-of-range value throws
		// ArrayIndexOutOfBoundsException.
		this.gender = tmpGender == -1 ? null : AudienceGender.values()[tmpGender];
		// readValue pairs with writeValue, which writes a type tag first, so a null Double comes
		// back as null rather than 0.0.
		this.latitude = (Double) in.readValue(Double.class.getClassLoader());
		this.locale = in.readString();
		this.longitude = (Double) in.readValue(Double.class.getClassLoader());
		this.matchIndex = (Integer) in.readValue(Integer.class.getClassLoader());
		this.personalProfile = in.readParcelable(PersonalProfileResponse.class
				.getClassLoader());
		this.premiumExpiration = (Long) in.readValue(Long.class.getClassLoader());
		this.summaryTitle = in.readString();
		this.tags = in.readString();
		this.userSettings = in.readParcelable(UserSettingsResponse.class
				.getClassLoader());
	}

	/**
	 * Zero tells Android that the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		// The superclass writes first because the Parcel constructor calls super(in) before
		// reading these fields.
		super.writeToParcel(dest, flags);
		dest.writeString(this.accountType);
		dest.writeString(this.age);
		dest.writeTypedList(this.categories);
		// Nested parcelables always get flag 0 here, whatever flags were passed in.
		dest.writeParcelable(this.contact, 0);
		dest.writeParcelable(this.currentPostalCode, 0);
		dest.writeString(this.gameExperience);
		// Writes the ordinal, or -1 for null, to match the decoding in the Parcel constructor;
		// since ordinals follow declaration order, reordering AudienceGender changes how parcels
		// already written decode.
		dest.writeInt(this.gender == null ? -1 : this.gender.ordinal());
		dest.writeValue(this.latitude);
		dest.writeString(this.locale);
		dest.writeValue(this.longitude);
		dest.writeValue(this.matchIndex);
		dest.writeParcelable(this.personalProfile, 0);
		dest.writeValue(this.premiumExpiration);
		dest.writeString(this.summaryTitle);
		dest.writeString(this.tags);
		dest.writeParcelable(this.userSettings, 0);
	}

	@Override
	public String toString() {
		// Interleaves unscramble results with the field values in alphabetical field order.
		// accountType, age, locale, summaryTitle and tags are each followed by a quote character,
		// and the superclass text comes last. Null fields print as "null".
		final StringBuilder builder = new StringBuilder();
		builder.append(AltazoTypeToken.unscramble(""))
				.append(this.accountType).append('\'')
				.append(AltazoTypeToken.unscramble("")).append(this.age)
				.append('\'').append(AltazoTypeToken.unscramble(""))
				.append(this.categories).append(AltazoTypeToken.unscramble(""))
				.append(this.contact)
				.append(AltazoTypeToken.unscramble(""))
				.append(this.currentPostalCode).append(AltazoTypeToken.unscramble(""))
				.append(this.gameExperience)
				.append(AltazoTypeToken.unscramble("")).append(this.gender)
				.append(AltazoTypeToken.unscramble(""))
				.append(this.latitude).append(AltazoTypeToken.unscramble(""))
				.append(this.locale).append('\'').append(AltazoTypeToken.unscramble(""))
				.append(this.longitude)
				.append(AltazoTypeToken.unscramble(""))
				.append(this.matchIndex).append(AltazoTypeToken.unscramble(""))
				.append(this.personalProfile)
				.append(AltazoTypeToken.unscramble(""))
				.append(this.premiumExpiration).append(AltazoTypeToken.unscramble(""))
				.append(this.summaryTitle).append('\'')
				.append(AltazoTypeToken.unscramble("")).append(this.tags)
				.append('\'').append(AltazoTypeToken.unscramble(""))
				.append(this.userSettings).append(AltazoTypeToken.unscramble(""))
				.append(super.toString());
		return builder.toString();
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		// Uses getClass rather than instanceof, so an instance of any subclass never equals a
		// plain ProfileInfoResponse.
		if (o == null || this.getClass() != o.getClass()) return false;
		// A mismatch in superclass state returns false before any field here is compared.
		if (!super.equals(o)) return false;

		final ProfileInfoResponse that = (ProfileInfoResponse) o;

		if (this.accountType != null ? !this.accountType.equals(that.accountType)
				: that.accountType != null) return false;
		if (this.age != null ? !this.age.equals(that.age) : that.age != null) return false;
		// List.equals compares position by position, so the same categories in a different order
		// make two profiles unequal.
		if (this.categories != null ? !this.categories.equals(that.categories)
				: that.categories != null) return false;
		if (this.contact != null ? !this.contact.equals(that.contact)
				: that.contact != null) return false;
		if (this.currentPostalCode != null ? !this.currentPostalCode
				.equals(that.currentPostalCode) : that.currentPostalCode != null)
			return false;
		if (this.gameExperience != null ? !this.gameExperience.equals(that.gameExperience)
				: that.gameExperience != null) return false;
		// Enum constants are singletons, so an identity comparison suffices and also handles null
		// on either side.
		if (this.gender != that.gender) return false;
		// Double.equals compares bit patterns: NaN equals NaN, while 0.0 and -0.0 are unequal.
		if (this.latitude != null ? !this.latitude.equals(that.latitude)
				: that.latitude != null) return false;
		if (this.locale != null ? !this.locale.equals(that.locale)
				: that.locale != null) return false;
		if (this.longitude != null ? !this.longitude.equals(that.longitude)
				: that.longitude != null) return false;
		if (this.matchIndex != null ? !this.matchIndex.equals(that.matchIndex)
				: that.matchIndex != null) return false;
		if (this.personalProfile != null ? !this.personalProfile
				.equals(that.personalProfile) : that.personalProfile != null) return false;
		if (this.premiumExpiration != null ? !this.premiumExpiration
				.equals(that.premiumExpiration) : that.premiumExpiration != null) return false;
		if (this.summaryTitle != null ? !this.summaryTitle.equals(that.summaryTitle)
				: that.summaryTitle != null) return false;
		if (this.tags != null ? !this.tags.equals(that.tags) : that.tags != null)
			return false;
		return !(this.userSettings != null ? !this.userSettings.equals(that.userSettings)
				: that.userSettings != null);
	}

	@Override
	public int hashCode() {
		// Folds in the sixteen fields that equals compares, in the same order, with each null
		// field contributing 0. With every field null, the result is super.hashCode() multiplied
		// by 31 sixteen times, wrapping on int overflow.
		int result = super.hashCode();
		result = 31 * result + (this.accountType != null ? this.accountType.hashCode() : 0);
		result = 31 * result + (this.age != null ? this.age.hashCode() : 0);
		result = 31 * result + (this.categories != null ? this.categories.hashCode() : 0);
		result = 31 * result + (this.contact != null ? this.contact.hashCode() : 0);
		result = 31
				* result
				+ (this.currentPostalCode != null ? this.currentPostalCode.hashCode()
						: 0);
		result = 31 * result + (this.gameExperience != null ? this.gameExperience.hashCode() : 0);
		// Enum hashCode is identity-based, so this contribution can differ between runs of the
		// program even for equal profiles.
		result = 31 * result + (this.gender != null ? this.gender.hashCode() : 0);
		result = 31 * result + (this.latitude != null ? this.latitude.hashCode() : 0);
		result = 31 * result + (this.locale != null ? this.locale.hashCode() : 0);
		result = 31 * result + (this.longitude != null ? this.longitude.hashCode() : 0);
		result = 31 * result + (this.matchIndex != null ? this.matchIndex.hashCode() : 0);
		result = 31
				* result
				+ (this.personalProfile != null ? this.personalProfile.hashCode() : 0);
		result = 31
				* result
				+ (this.premiumExpiration != null ? this.premiumExpiration.hashCode()
						: 0);
		result = 31
				* result
				+ (this.summaryTitle != null ? this.summaryTitle.hashCode()
						: 0);
		result = 31 * result + (this.tags != null ? this.tags.hashCode() : 0);
		result = 31
				* result
				+ (this.userSettings != null ? this.userSettings.hashCode() : 0);
		return result;
	}

	/**
	 * Converts the stored string on every call through AccountType.valueOfOrNull, handing the
	 * result and AccountType.NULL to internalGetEnum.
	 */
	public AccountType getAccountType() {
		return this.internalGetEnum(
				AccountType.valueOfOrNull(this.accountType), AccountType.NULL);
	}

	public void setAccountType(final String accountType) {
		this.accountType = accountType;
	}

	/**
	 * Gives the raw stored string through internalGetString, with no enum conversion.
	 */
	public String getAccountTypeString() {
		return this.internalGetString(this.accountType);
	}

	public String getAge() {
		return this.internalGetString(this.age);
	}

	public void setAge(final String age) {
		this.age = age;
	}

	/**
	 * setCategories stores the caller's list itself, not a copy, so later changes to that list
	 * show here.
	 */
	public List<CategoryResponse> getCategories() {
		return this.internalGetList(this.categories);
	}

	public void setCategories(final List<CategoryResponse> categories) {
		this.categories = categories;
	}

	public ContactResponse getContact() {
		return this.internalGetCustomObj(this.contact, ContactResponse.class);
	}

	public void setContact(final ContactResponse contact) {
		this.contact = contact;
	}

	public PostalCodeResponse getCurrentPostalCode() {
		return this.internalGetCustomObj(this.currentPostalCode,
				PostalCodeResponse.class);
	}

	public void setCurrentPostalCode(final PostalCodeResponse currentPostalCode) {
		this.currentPostalCode = currentPostalCode;
	}

	public String getGameExperience() {
		return this.internalGetString(this.gameExperience);
	}

	public void setGameExperience(final String gameExperience) {
		this.gameExperience = gameExperience;
	}

	/**
	 * Hands AudienceGender.NULL to internalGetEnum alongside the stored value, the same pattern
	 * that getAccountType uses.
	 */
	public AudienceGender getGender() {
		return this.internalGetEnum(this.gender, AudienceGender.NULL);
	}

	public void setGender(final AudienceGender gender) {
		this.gender = gender;
	}

	public Double getLatitude() {
		return this.internalGetDouble(this.latitude);
	}

	public void setLatitude(final Double latitude) {
		this.latitude = latitude;
	}

	public String getLocale() {
		return this.internalGetString(this.locale);
	}

	public void setLocale(final String locale) {
		this.locale = locale;
	}

	public Double getLongitude() {
		return this.internalGetDouble(this.longitude);
	}

	public void setLongitude(final Double longitude) {
		this.longitude = longitude;
	}

	public Integer getMatchIndex() {
		return this.internalGetInteger(this.matchIndex);
	}

	public void setMatchIndex(final Integer matchIndex) {
		this.matchIndex = matchIndex;
	}

	public PersonalProfileResponse getPersonalProfile() {
		return this.internalGetCustomObj(this.personalProfile,
				PersonalProfileResponse.class);
	}

	public void setPersonalProfile(final PersonalProfileResponse personalProfile) {
		this.personalProfile = personalProfile;
	}

	public Long getPremiumExpiration() {
		return this.internalGetLong(this.premiumExpiration);
	}

	public void setPremiumExpiration(final Long premiumExpiration) {
		this.premiumExpiration = premiumExpiration;
	}

	public String getSummaryTitle() {
		return this.internalGetString(this.summaryTitle);
	}

	public void setSummaryTitle(final String summaryTitle) {
		this.summaryTitle = summaryTitle;
	}

	public String getTags() {
		return this.internalGetString(this.tags);
	}

	public void setTags(final String tags) {
		this.tags = tags;
	}

	public UserSettingsResponse getUserSettings() {
		return this.internalGetCustomObj(this.userSettings,
				UserSettingsResponse.class);
	}

	public void setUserSettings(final UserSettingsResponse userSettings) {
		this.userSettings = userSettings;
	}

	/**
	 * Android's Parcel code finds this field by the name CREATOR; createFromParcel delegates to
	 * the Parcel constructor.
	 */
	public static final Parcelable.Creator<ProfileInfoResponse> CREATOR = new Parcelable.Creator<ProfileInfoResponse>() {
		public ProfileInfoResponse createFromParcel(final Parcel source) {
			return new ProfileInfoResponse(source);
		}

		// Allocates an array of nulls of the requested length for the Parcel code to fill.
		public ProfileInfoResponse[] newArray(final int size) {
			return new ProfileInfoResponse[size];
		}
	};
}
