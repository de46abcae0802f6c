/*
 * Describes one mission format entry on top of AltazoSimpleResponse: an active flag, a numeric id,
 * and description, format, formatType, name and suffix strings. The object supports Android
 * parceling, Java serialization and comparison by value. writeToParcel writes the superclass
 * state, then active and missionFormatId as tagged values, then the five strings. The Parcel
 * constructor reads them in exactly that order, which is not the order the fields are declared in.
 * MissionFormatSearchResponse rebuilds its item list through CREATOR, and equals and hashCode
 * cover all seven fields plus the superclass result.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

public class MissionFormatResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
	private static final long serialVersionUID = 2845638859143712770L;

	protected Boolean active;
	protected String description;
	protected String format;
	protected String formatType;
	/**
	 * The id is boxed, so it can be null, which a primitive long could not hold.
	 */
	protected Long missionFormatId;
	protected String name;
	protected String suffix;
	
	
	public MissionFormatResponse() {
		super();
	}
	
	

	/**
	 * Field-by-field copy. Boolean, Long and String are immutable, so the copy and the source
	 * cannot change each other through shared values.
	 */
	public MissionFormatResponse(MissionFormatResponse in) {
		super(in);
		this.active = in.active;
		this.missionFormatId = in.missionFormatId;
		this.description = in.description;
		this.format = in.format;
		this.formatType = in.formatType;
		this.name = in.name;
		this.suffix = in.suffix;
	}



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue stores a type tag before each value and keeps null; readValue in the Parcel
        // constructor depends on that tag.
        dest.writeValue(active);
        dest.writeValue(missionFormatId);
        // The strings follow in the order description, format, formatType, name, suffix, and the
        // constructor must read them in this same order.
        dest.writeString(description);
        dest.writeString(format);
        dest.writeString(formatType);
        dest.writeString(name);
        dest.writeString(suffix);
    }
    
    @SuppressWarnings("unchecked")
	protected MissionFormatResponse(Parcel in) {
    	super(in);
    	// Each cast relies on the tag written by writeValue. If the type on one side changes
    	// without the other, the read fails with a ClassCastException or misreads later fields.
    	active = (Boolean) in.readValue(Boolean.class.getClassLoader());
    	missionFormatId = (Long) in.readValue(Long.class.getClassLoader());
    	description = in.readString();
    	format = in.readString();
    	formatType = in.readString();
    	name = in.readString();
    	suffix = in.readString();
    }	
    
    
    
    @Override
    public int describeContents() {
    	// The parcel holds no file descriptors, so no content flags are reported.
    	return 0;
	}



    /**
     * Android finds this public static field by name when it recreates instances or allocates
     * arrays of them from a parcel.
     */
    public static final Creator<MissionFormatResponse> CREATOR = new Creator<MissionFormatResponse>() {
        @Override
        public MissionFormatResponse createFromParcel(final Parcel in) {
            return new MissionFormatResponse(in);
        }

        @Override
        public MissionFormatResponse[] newArray(final int size) {
            return new MissionFormatResponse[size];
        }
    };

	
	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
	    if (!(object instanceof MissionFormatResponse)) return false;
	    // The superclass comparison runs before any of this class's seven fields, and the
	    // instanceof check above lets subclass instances through.
	    if (!super.equals(object)) return false;

	    MissionFormatResponse that = (MissionFormatResponse) object;

	    if (active != null ? !active.equals(that.active) : that.active != null) return false;
	    if (description != null ? !description.equals(that.description) : that.description != null) return false;
	    if (format != null ? !format.equals(that.format) : that.format != null) return false;
	    if (formatType != null ? !formatType.equals(that.formatType) : that.formatType != null)return false;
	    if (missionFormatId != null ? !missionFormatId.equals(that.missionFormatId) : that.missionFormatId != null) return false;
	    if (name != null ? !name.equals(that.name) : that.name != null) return false;
	    return !(suffix != null ? !suffix.equals(that.suffix) : that.suffix != null);

	}
	
	@Override
	public String toString() {
		StringBuilder successBuilder = new StringBuilder();
		// Values appear in parcel order, each after a label from AltazoTypeToken.unscramble.
		// String values get a trailing quote, and the superclass text comes last.
		successBuilder.append(AltazoTypeToken.unscramble("")).append(active);
		successBuilder.append(AltazoTypeToken.unscramble("")).append(missionFormatId);
		successBuilder.append(AltazoTypeToken.unscramble("")).append(description).append('\'');
		successBuilder.append(AltazoTypeToken.unscramble("")).append(format).append('\'');
		successBuilder.append(AltazoTypeToken.unscramble("")).append(formatType).append('\'');
		successBuilder.append(AltazoTypeToken.unscramble("")).append(name).append('\'');
		successBuilder.append(AltazoTypeToken.unscramble("")).append(suffix).append('\'');
		successBuilder.append(AltazoTypeToken.unscramble("")).append(super.toString());
		return successBuilder.toString();
	}
	
	@Override
	public int hashCode() {
		int result = super.hashCode();
		// The fields are hashed in the same order equals checks them. With active true and the
		// rest null, the first step gives 31*h + 1231, because 1231 is the hash of Boolean.TRUE.
		// Six more multiplications by 31 follow, and the arithmetic wraps on int overflow.
		result = 31 * result + (active != null ? active.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (format != null ? format.hashCode() : 0);
		result = 31 * result + (formatType != null ? formatType.hashCode() : 0);
		result = 31 * result + (missionFormatId != null ? missionFormatId.hashCode() : 0);
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (suffix != null ? suffix.hashCode() : 0);
		return result;
	}
	
	
	
	/**
	 * @return the active
	 */
	public Boolean isActive() {
		// The flag is returned through the inherited helper, and setActive stores its argument
		// unchanged, null included.
		return internalGetBoolean(this.active);
	}
	/**
	 * @param active the active to set
	 */
	public void setActive(Boolean active) {
		this.active = active;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return internalGetString(this.description);
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the format
	 */
	public String getFormat() {
		return internalGetString(this.format);
	}
	/**
	 * @param format the format to set
	 */
	public void setFormat(String format) {
		this.format = format;
	}
	/**
	 * @return the formatType
	 */
	public String getFormatType() {
		return internalGetString(this.formatType);
	}
	/**
	 * @param formatType the formatType to set
	 */
	public void setFormatType(String formatType) {
		this.formatType = formatType;
	}
	/**
	 * @return the missionFormatId
	 */
	public Long getMissionFormatId() {
		// The id goes through the inherited id helper, not the string helper used by the other
		// getters in this class.
		return internalGetId(this.missionFormatId);
	}
	/**
	 * @param missionFormatId the missionFormatId to set
	 */
	public void setMissionFormatId(Long missionFormatId) {
		this.missionFormatId = missionFormatId;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return internalGetString(this.name);
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the suffix
	 */
	public String getSuffix() {
		return internalGetString(this.suffix);
	}
	/**
	 * @param suffix the suffix to set
	 */
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	
	
	

}
