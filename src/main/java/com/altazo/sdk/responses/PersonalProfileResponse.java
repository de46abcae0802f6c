/*
 * Holds one profile's attributes and partner preferences as nullable boxed numbers, strings and an
 * AudienceGender, on top of the state kept by AltazoResponse. Values arrive through setters, the
 * copy constructor, or the Parcel constructor reached via CREATOR, and leave through getters that
 * hand each raw field to a superclass internalGet* helper. writeToParcel and the Parcel
 * constructor must visit the fields in exactly the same order, superclass state first, or every
 * later value is read into the wrong field. equals and hashCode both cover the superclass plus all
 * 25 fields, so a new field has to be added to both Parcel methods, the copy constructor, equals,
 * hashCode and toString.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.enums.AudienceGender;

import java.io.Serializable;

/**
 * Supports two independent transport paths: Java serialization works on the fields directly, while
 * Parcel transport goes only through the explicit writeToParcel and Parcel-constructor pair below.
 */
public class PersonalProfileResponse extends AltazoResponse implements Serializable, Parcelable {

	/**
	 * Fixed so that Java-serialized instances stay readable after compatible edits; changing it
	 * makes streams written under the old value fail to deserialize with InvalidClassException.
	 */
	private static final long	serialVersionUID	= -1968481487550157206L;

	/**
	 * Kept as a boxed Double so that "not set" (null) can be told apart from 0.0, and the same
	 * holds for every Integer and Long field below.
	 */
	protected Double			preferredLocationRange;

	protected Integer			companionshipIndex;
	protected Integer			educationIndex;
	protected Integer			heightIndex;
	protected Integer			preferredEducationIndex;
	protected Integer			preferredMaxAge;

	protected Integer			preferredMaxHeight;

	protected Integer			preferredMinAge;
	protected Integer			preferredMinHeight;

	protected Long				birthday;
	protected String			bodyType;
	protected String			children;
	protected String			companionship;
	protected String			drink;
	protected String			education;
	protected String			ethnicity;

	protected String			height;
	protected String			hometown;

	protected String			maritalStatus;
	protected String			preferredBodyType;
	protected String			preferredEducation;
	protected String			preferredEthnicity;
	
	protected String			religion;
	protected String			smoke;

	/**
	 * Crosses a Parcel as the constant's ordinal, with -1 standing for null, so the declaration
	 * order of AudienceGender constants is part of the parcel format.
	 */
	protected AudienceGender	preferredGender;

	/**
	 * Leaves every field of this class null until a setter assigns it.
	 */
	public PersonalProfileResponse() {
		super();
	}

	@Override
	public int describeContents() {
		// Zero means no file descriptors are among the values written by writeToParcel.
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		// Identity short-cut: the same instance is always equal to itself without comparing
		// fields.
		if ( this == obj ) {
			return true;
		}
		// instanceof also rejects null, so equals(null) returns false before any cast is
		// attempted.
		if ( !( obj instanceof PersonalProfileResponse ) ) {
			return false;
		}
		// Superclass state is compared first, so two profiles with identical fields here are still
		// unequal if the inherited response data differs.
		if ( !super.equals( obj ) ) {
			return false;
		}

		PersonalProfileResponse that = (PersonalProfileResponse) obj;
		// Reference comparison is enough because each enum constant exists once, and it also
		// handles null on either side.
		if ( this.preferredGender != that.preferredGender ) {
			return false;
		}
		// Each of these checks follows one pattern: when this side is non-null its equals decides,
		// otherwise the other side must be null too, so null equals null and null never equals a
		// value.
		if ( this.preferredEducation != null ? !this.preferredEducation.equals( that.preferredEducation ) : that.preferredEducation != null ) {
			return false;
		}
		if ( this.preferredEthnicity != null ? !this.preferredEthnicity.equals( that.preferredEthnicity ) : that.preferredEthnicity != null ) {
			return false;
		}
		if ( this.preferredBodyType != null ? !this.preferredBodyType.equals( that.preferredBodyType ) : that.preferredBodyType != null ) {
			return false;
		}
		if ( this.preferredEducationIndex != null ? !this.preferredEducationIndex.equals( that.preferredEducationIndex ) : that.preferredEducationIndex != null ) {
			return false;
		}
		if ( this.preferredMinHeight != null ? !this.preferredMinHeight.equals( that.preferredMinHeight ) : that.preferredMinHeight != null ) {
			return false;
		}
		if ( this.preferredMaxHeight != null ? !this.preferredMaxHeight.equals( that.preferredMaxHeight ) : that.preferredMaxHeight != null ) {
			return false;
		}
		if ( this.preferredMinAge != null ? !this.preferredMinAge.equals( that.preferredMinAge ) : that.preferredMinAge != null ) {
			return false;
		}
		if ( this.preferredMaxAge != null ? !this.preferredMaxAge.equals( that.preferredMaxAge ) : that.preferredMaxAge != null ) {
			return false;
		}
		// Double.equals compares bit patterns, so NaN equals NaN here while 0.0 and -0.0 are
		// treated as different.
		if ( this.preferredLocationRange != null ? !this.preferredLocationRange.equals( that.preferredLocationRange ) : that.preferredLocationRange != null ) {
			return false;
		}

		if ( this.educationIndex != null ? !this.educationIndex.equals( that.educationIndex ) : that.educationIndex != null ) {
			return false;
		}
		if ( this.companionshipIndex != null ? !this.companionshipIndex.equals( that.companionshipIndex ) : that.companionshipIndex != null ) {
			return false;
		}
		if ( this.companionship != null ? !this.companionship.equals( that.companionship ) : that.companionship != null ) {
			return false;
		}
		if ( this.heightIndex != null ? !this.heightIndex.equals( that.heightIndex ) : that.heightIndex != null ) {
			return false;
		}
		if ( this.smoke != null ? !this.smoke.equals( that.smoke ) : that.smoke != null ) {
			return false;
		}
		if ( this.hometown != null ? !this.hometown.equals( that.hometown ) : that.hometown != null ) {
			return false;
		}
		if ( this.height != null ? !this.height.equals( that.height ) : that.height != null ) {
			return false;
		}
		if ( this.ethnicity != null ? !this.ethnicity.equals( that.ethnicity ) : that.ethnicity != null ) {
			return false;
		}
		if ( this.education != null ? !this.education.equals( that.education ) : that.education != null ) {
			return false;
		}
		if ( this.drink != null ? !this.drink.equals( that.drink ) : that.drink != null ) {
			return false;
		}
		if ( this.religion != null ? !this.religion.equals( that.religion ) : that.religion != null ) {
			return false;
		}
		if ( this.maritalStatus != null ? !this.maritalStatus.equals( that.maritalStatus ) : that.maritalStatus != null ) {
			return false;
		}
		if ( this.children != null ? !this.children.equals( that.children ) : that.children != null ) {
			return false;
		}
		if ( this.bodyType != null ? !this.bodyType.equals( that.bodyType ) : that.bodyType != null ) {
			return false;
		}
		if ( this.birthday != null ? !this.birthday.equals( that.birthday ) : that.birthday != null ) {
			return false;
		}

		// Reached only when the superclass and all 25 fields have matched.
		return true;
	}

	@Override
	public int hashCode() {
		// Starts from the superclass hash and folds in every field with the usual 31 multiplier,
		// counting a null field as 0. Example: with super hash h and only birthday set to 5L, the
		// first step gives 31h + 5, and each of the remaining 24 null fields multiplies by 31 and
		// adds 0, giving (31h + 5) times 31 to the power 24, wrapped to 32 bits.
		int result = super.hashCode();
		result = 31 * result + ( this.birthday != null ? this.birthday.hashCode() : 0 );
		result = 31 * result + ( this.bodyType != null ? this.bodyType.hashCode() : 0 );
		result = 31 * result + ( this.children != null ? this.children.hashCode() : 0 );
		result = 31 * result + ( this.companionship != null ? this.companionship.hashCode() : 0 );
		result = 31 * result + ( this.companionshipIndex != null ? this.companionshipIndex.hashCode() : 0 );
		result = 31 * result + ( this.drink != null ? this.drink.hashCode() : 0 );
		result = 31 * result + ( this.education != null ? this.education.hashCode() : 0 );
		result = 31 * result + ( this.educationIndex != null ? this.educationIndex.hashCode() : 0 );
		result = 31 * result + ( this.ethnicity != null ? this.ethnicity.hashCode() : 0 );
		result = 31 * result + ( this.height != null ? this.height.hashCode() : 0 );
		result = 31 * result + ( this.heightIndex != null ? this.heightIndex.hashCode() : 0 );
		result = 31 * result + ( this.hometown != null ? this.hometown.hashCode() : 0 );
		result = 31 * result + ( this.maritalStatus != null ? this.maritalStatus.hashCode() : 0 );
		result = 31 * result + ( this.preferredBodyType != null ? this.preferredBodyType.hashCode() : 0 );
		result = 31 * result + ( this.preferredEducation != null ? this.preferredEducation.hashCode() : 0 );
		result = 31 * result + ( this.preferredEducationIndex != null ? this.preferredEducationIndex.hashCode() : 0 );
		result = 31 * result + ( this.preferredEthnicity != null ? this.preferredEthnicity.hashCode() : 0 );
		// Enum hashCode is identity-based, so this value can differ between runs and should not be
		// stored or compared across processes.
		result = 31 * result + ( this.preferredGender != null ? this.preferredGender.hashCode() : 0 );
		result = 31 * result + ( this.preferredLocationRange != null ? this.preferredLocationRange.hashCode() : 0 );
		result = 31 * result + ( this.preferredMaxAge != null ? this.preferredMaxAge.hashCode() : 0 );
		result = 31 * result + ( this.preferredMaxHeight != null ? this.preferredMaxHeight.hashCode() : 0 );
		result = 31 * result + ( this.preferredMinAge != null ? this.preferredMinAge.hashCode() : 0 );
		result = 31 * result + ( this.preferredMinHeight != null ? this.preferredMinHeight.hashCode() : 0 );
		result = 31 * result + ( this.religion != null ? this.religion.hashCode() : 0 );
		result = 31 * result + ( this.smoke != null ? this.smoke.hashCode() : 0 );
		return result;
	}

	@Override
	public String toString() {
		// Builds a single-line description; each field is preceded by a label obtained from
		// AltazoTypeToken.unscramble.
		StringBuilder sb = new StringBuilder();
		// Numeric and Long values are appended as is, and a null field prints as the text null
		// through StringBuilder.append.
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.preferredLocationRange );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.companionshipIndex );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.educationIndex );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.heightIndex );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.preferredEducationIndex );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.preferredMaxAge );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.preferredMaxHeight );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.preferredMinAge );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.preferredMinHeight );

		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.birthday );
		// String fields are followed by a closing quote character, while the numeric fields above
		// are not.
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.bodyType ).append( '\'' );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.children ).append( '\'' );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.companionship ).append( '\'' );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.drink ).append( '\'' );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.education ).append( '\'' );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.ethnicity ).append( '\'' );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.height ).append( '\'' );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.hometown ).append( '\'' );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.maritalStatus ).append( '\'' );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.preferredBodyType ).append( '\'' );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.preferredEducation ).append( '\'' );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.preferredEthnicity ).append( '\'' );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.religion ).append( '\'' );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.smoke ).append( '\'' );
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( this.preferredGender );

		// Inherited state is appended last, after all of this class's fields.
		sb.append( AltazoTypeToken.unscramble( "" ) ).append( super.toString() );
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Superclass data goes first because the Parcel constructor calls super(src) before
		// reading this class's fields.
		super.writeToParcel( dest, flags );
		// writeValue stores a type tag ahead of each value, so a null boxed field survives the
		// round trip as null rather than turning into zero.
		dest.writeValue( this.preferredLocationRange );
		dest.writeValue( this.companionshipIndex );
		dest.writeValue( this.educationIndex );
		dest.writeValue( this.heightIndex );
		dest.writeValue( this.preferredEducationIndex );
		dest.writeValue( this.preferredMaxAge );
		dest.writeValue( this.preferredMaxHeight );
		dest.writeValue( this.preferredMinAge );
		dest.writeValue( this.preferredMinHeight );

		dest.writeValue( this.birthday );

		// writeString accepts null and readString returns it back, so no extra marker is needed
		// for null strings.
		dest.writeString( this.bodyType );
		dest.writeString( this.children );
		dest.writeString( this.companionship );
		dest.writeString( this.drink );
		dest.writeString( this.education );
		dest.writeString( this.ethnicity );
		dest.writeString( this.height );
		dest.writeString( this.hometown );
		dest.writeString( this.maritalStatus );
		dest.writeString( this.preferredBodyType );
		dest.writeString( this.preferredEducation );
		dest.writeString( this.preferredEthnicity );
		dest.writeString( this.religion );
		dest.writeString( this.smoke );

		// Always written last, matching the final readInt in the Parcel constructor; -1 marks a
		// null gender.
		dest.writeInt( this.preferredGender == null ? -1 : this.preferredGender.ordinal() );
	}

	/**
	 * Required by the Parcelable contract; Android uses it to rebuild instances and arrays of this
	 * type from a Parcel.
	 */
	public static final Creator<PersonalProfileResponse>	CREATOR	= new Creator<PersonalProfileResponse>() {
																			@Override
																			public PersonalProfileResponse createFromParcel(Parcel source) {
																				// Delegates to the protected Parcel constructor,
																				// which reads fields in the order writeToParcel
																				// wrote them.
																				return new PersonalProfileResponse( source );
																			}

																			@Override
																			public PersonalProfileResponse[] newArray(int size) {
																				// Returns an array whose slots are all null; the
																				// platform fills them in itself.
																				return new PersonalProfileResponse[size];
																			}
																		};

	/**
	 * Rebuilds an instance from a Parcel written by writeToParcel, reading the superclass part
	 * first, then the boxed numbers, birthday, the strings and finally the gender ordinal, each in
	 * write order.
	 */
	protected PersonalProfileResponse(Parcel src) {
		super( src );

		// Each cast matches the type written at the same position; readValue returns null for a
		// value written as null.
		this.preferredLocationRange = (Double) src.readValue( Double.class.getClassLoader() );
		this.companionshipIndex = (Integer) src.readValue( Integer.class.getClassLoader() );
		this.educationIndex = (Integer) src.readValue( Integer.class.getClassLoader() );
		this.heightIndex = (Integer) src.readValue( Integer.class.getClassLoader() );
		this.preferredEducationIndex = (Integer) src.readValue( Integer.class.getClassLoader() );
		this.preferredMaxAge = (Integer) src.readValue( Integer.class.getClassLoader() );
		this.preferredMaxHeight = (Integer) src.readValue( Integer.class.getClassLoader() );
		this.preferredMinAge = (Integer) src.readValue( Integer.class.getClassLoader() );
		this.preferredMinHeight = (Integer) src.readValue( Integer.class.getClassLoader() );

		this.birthday = (Long) src.readValue( Long.class.getClassLoader() );

		this.bodyType = src.readString();
		this.children = src.readString();
		this.companionship = src.readString();
		this.drink = src.readString();
		this.education = src.readString();
		this.ethnicity = src.readString();
		this.height = src.readString();
		this.hometown = src.readString();
		this.maritalStatus = src.readString();
		this.preferredBodyType = src.readString();
		this.preferredEducation = src.readString();
		this.preferredEthnicity = src.readString();
		this.religion = src.readString();
		this.smoke = src.readString();
		
		// The gender is read as a plain int, since it was written with writeInt rather than
		// writeValue.
		int tmpPreferredGender = src.readInt();
		// Maps -1 back to null and any other number to the constant with that ordinal; a number
		// outside the range of AudienceGender.values() throws ArrayIndexOutOfBoundsException.
		this.preferredGender = tmpPreferredGender == -1 ? null : AudienceGender.values()[ tmpPreferredGender ];
	}

	/**
	 * Copies every field reference from src after the superclass copies its own part. The boxed
	 * numbers, strings and enum cannot be modified, so a later setter call on either object does
	 * not affect the other.
	 */
	public PersonalProfileResponse(PersonalProfileResponse src) {
		super( src );

		this.preferredLocationRange = src.preferredLocationRange;
		this.companionshipIndex = src.companionshipIndex;
		this.educationIndex = src.educationIndex;
		this.heightIndex = src.heightIndex;
		this.preferredEducationIndex = src.preferredEducationIndex;
		this.preferredMaxAge = src.preferredMaxAge;
		this.preferredMaxHeight = src.preferredMaxHeight;
		this.preferredMinAge = src.preferredMinAge;
		this.preferredMinHeight = src.preferredMinHeight;

		this.birthday = src.birthday;

		this.bodyType = src.bodyType;
		this.children = src.children;
		this.companionship = src.companionship;
		this.drink = src.drink;
		this.education = src.education;
		this.ethnicity = src.ethnicity;
		this.height = src.height;
		this.hometown = src.hometown;
		this.maritalStatus = src.maritalStatus;
		this.preferredBodyType = src.preferredBodyType;
		this.preferredEducation = src.preferredEducation;
		this.preferredEthnicity = src.preferredEthnicity;
		this.religion = src.religion;
		this.smoke = src.smoke;

		this.preferredGender = src.preferredGender;
	}

	/**
	 * @return the preferredGender
	 */
	public AudienceGender getPreferredGender() {
		// Passes AudienceGender.NULL along with the raw field, so the superclass helper decides
		// what a null gender is reported as; callers should not assume this getter returns the
		// field unchanged.
		return internalGetEnum( this.preferredGender, AudienceGender.NULL );
	}

	/**
	 * Stores the argument as is, so passing null clears the gender; it then parcels as -1.
	 */
	public void setPreferredGender(AudienceGender pg) {
		this.preferredGender = pg;
	}

	/**
	 * @return the value
	 */
	public Double getPreferredLocationRange() {
		// Value comes from the superclass helper rather than straight from the field, so what a
		// null range yields depends on that helper.
		return internalGetDouble( this.preferredLocationRange );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setPreferredLocationRange(double value) {
		// Takes a primitive that is auto-boxed on assignment, so this setter can never put null
		// back into the field.
		this.preferredLocationRange = value;
	}

	/**
	 * @return the value
	 */
	public Integer getCompanionshipIndex() {
		// Reads through the superclass Integer helper, as do all the Integer getters below.
		return internalGetInteger( this.companionshipIndex );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setCompanionshipIndex(int value) {
		// Primitive parameter: once set through this method, the field cannot be cleared back to
		// null by this setter.
		this.companionshipIndex = value;
	}

	/**
	 * @return the value
	 */
	public Integer getEducationIndex() {
		return internalGetInteger( this.educationIndex );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setEducationIndex(Integer value) {
		// Boxed parameter, unlike setCompanionshipIndex, so null is accepted and clears the field.
		this.educationIndex = value;
	}

	/**
	 * @return the value
	 */
	public Integer getHeightIndex() {
		return internalGetInteger( this.heightIndex );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setHeightIndex(Integer value) {
		// Accepts null, which clears the stored index.
		this.heightIndex = value;
	}

	/**
	 * @return the value
	 */
	public Integer getPreferredEducationIndex() {
		return internalGetInteger( this.preferredEducationIndex );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setPreferredEducationIndex(Integer value) {
		// Accepts null, which clears the stored index.
		this.preferredEducationIndex = value;
	}

	/**
	 * @return the value
	 */
	public Integer getPreferredMaxAge() {
		return internalGetInteger( this.preferredMaxAge );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setPreferredMaxAge(int value) {
		// Primitive parameter, as with setPreferredMinAge, so both age bounds cannot be cleared
		// through their setters; nothing here checks that the minimum stays at or below the
		// maximum.
		this.preferredMaxAge = value;
	}

	/**
	 * @return the value
	 */
	public Integer getPreferredMaxHeight() {
		return internalGetInteger( this.preferredMaxHeight );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setPreferredMaxHeight(Integer value) {
		// Accepts null; nothing here checks it against preferredMinHeight.
		this.preferredMaxHeight = value;
	}

	/**
	 * @return the value
	 */
	public Integer getPreferredMinAge() {
		return internalGetInteger( this.preferredMinAge );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setPreferredMinAge(int value) {
		// Auto-boxed into the Integer field; no range or ordering check is made against
		// preferredMaxAge.
		this.preferredMinAge = value;
	}

	/**
	 * @return the value
	 */
	public Integer getPreferredMinHeight() {
		return internalGetInteger( this.preferredMinHeight );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setPreferredMinHeight(Integer value) {
		// Accepts null, which clears the stored minimum height.
		this.preferredMinHeight = value;
	}

	/**
	 * @return the value
	 */
	public Long getBirthday() {
		// Reads through the superclass Long helper; the raw field may be null when no birthday was
		// set.
		return internalGetLong( this.birthday );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setBirthday(Long value) {
		// Stores the value without any conversion or validation of its unit or range.
		this.birthday = value;
	}

	/**
	 * @return the value
	 */
	public String getBodyType() {
		// Reads through the superclass String helper, as do all the String getters that follow.
		return internalGetString( this.bodyType );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setBodyType(String value) {
		// Stores the reference as given; null is allowed and crosses a Parcel as null.
		this.bodyType = value;
	}

	/**
	 * @return the value
	 */
	public String getChildren() {
		return internalGetString( this.children );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setChildren(String value) {
		this.children = value;
	}

	/**
	 * @return the value
	 */
	public String getCompanionship() {
		return internalGetString( this.companionship );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setCompanionship(String value) {
		this.companionship = value;
	}

	/**
	 * @return the value
	 */
	public String getDrink() {
		return internalGetString( this.drink );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setDrink(String value) {
		this.drink = value;
	}

	/**
	 * @return the value
	 */
	public String getEducation() {
		return internalGetString( this.education );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setEducation(String value) {
		this.education = value;
	}

	/**
	 * @return the value
	 */
	public String getEthnicity() {
		return internalGetString( this.ethnicity );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setEthnicity(String value) {
		this.ethnicity = value;
	}

	/**
	 * @return the value
	 */
	public String getHeight() {
		return internalGetString( this.height );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setHeight(String value) {
		// Kept as a String, apart from the numeric heightIndex; nothing in this class keeps the
		// two fields consistent.
		this.height = value;
	}

	/**
	 * @return the value
	 */
	public String getHometown() {
		return internalGetString( this.hometown );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setHometown(String value) {
		this.hometown = value;
	}

	/**
	 * @return the value
	 */
	public String getMaritalStatus() {
		return internalGetString( this.maritalStatus );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setMaritalStatus(String value) {
		this.maritalStatus = value;
	}

	/**
	 * @return the value
	 */
	public String getPreferredBodyType() {
		return internalGetString( this.preferredBodyType );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setPreferredBodyType(String value) {
		// Stores the reference as given; null is allowed.
		this.preferredBodyType = value;
	}

	/**
	 * @return the value
	 */
	public String getPreferredEducation() {
		return internalGetString( this.preferredEducation );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setPreferredEducation(String value) {
		// Kept apart from preferredEducationIndex; nothing here keeps the string and the index
		// consistent.
		this.preferredEducation = value;
	}

	/**
	 * @return the value
	 */
	public String getPreferredEthnicity() {
		return internalGetString( this.preferredEthnicity );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setPreferredEthnicity(String value) {
		this.preferredEthnicity = value;
	}

	/**
	 * @return the value
	 */
	public String getReligion() {
		return internalGetString( this.religion );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setReligion(String value) {
		this.religion = value;
	}

	/**
	 * @return the value
	 */
	public String getSmoke() {
		return internalGetString( this.smoke );
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setSmoke(String value) {
		// Last setter; smoke is also the final String written to and read from the Parcel, just
		// before the gender ordinal.
		this.smoke = value;
	}

}
