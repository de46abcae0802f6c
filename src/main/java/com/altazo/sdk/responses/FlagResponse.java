package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


/**
 * Represents a Altazo 'game Flag' response.
 *
 *
 */
public class FlagResponse extends AltazoResponse
{

    private static final long serialVersionUID = -6186701156497650945L;

    /**
     * An id given to a Flag.
     */
    protected Long flagId;

    /**
     * The id of the flagged object.
     */
    protected Long flagableId;

    /**
     * Gives the flag object reference.
     */
    protected String flagableType;

    /**
     * A description of the flag.
     */
    protected String flagDescription;

    /**
     * A Long value in milliseconds indicating the date this Flag was
     * originally created.
     */
    protected Long createdDate;

    /**
     * A Long value in milliseconds indicating the date this Flag was
     * most recently updated.
     */
    protected Long updatedDate;

    /**
     * No-op Constructor.
     */
    public FlagResponse()
    {
        // constructor does nothing
    }

    /**
     * Copy Constructor.
     */
    public FlagResponse(FlagResponse source)
    {
        super(source);
        this.flagId = source.flagId;
        this.flagableId = source.flagableId;
        this.flagableType = source.flagableType;
        this.flagDescription = source.flagDescription;
        this.createdDate = source.createdDate;
        this.updatedDate = source.updatedDate;
    }


    protected FlagResponse(Parcel in)
    {
        super(in);
        this.flagId = (Long) in.readValue(Long.class.getClassLoader());
        this.flagableId = (Long) in.readValue(Long.class.getClassLoader());
        this.flagableType = in.readString();
        this.flagDescription = in.readString();
        this.createdDate = (Long) in.readValue(Long.class.getClassLoader());
        this.updatedDate = (Long) in.readValue(Long.class.getClassLoader());
    }


    /**
     * Get the unique sid.
     *
     * @return
     */
    public Long getFlagId()
    {
        return internalGetId(this.flagId);
    }

    /**
     * Set the System ID.
     *
     * @param signalSid The system Id to set.
     */
    public void setFlagId(Long signalSid)
    {
        this.flagId = signalSid;
    }

    /**
     * @return the id of the flagged object
     */
    public Long getFlagableId()
    {
        return internalGetId(this.flagableId);
    }

    /**
     *
     * @param flagableId of a Flag
     */
    public void setFlagableId(Long flagableId)
    {
        this.flagableId = flagableId;
    }

    /**
     *
     * @return a reference to an object which is flaged
     */
    public String getFlagableType()
    {
        return internalGetString(this.flagableType);
    }

    /**
     *
     * @param flagableType of a flagable type
     */
    public void setFlagableType(String flagableType)
    {
        this.flagableType = flagableType;
    }

    /**
     * Get the Flag Description.
     *
     * @return
     */
    public String getFlagDescription()
    {
        return internalGetString(this.flagDescription);
    }

    /**
     * Set the Flag Description.
     *
     * @param flagDescription
     */
    public void setFlagDescription(String flagDescription)
    {
        this.flagDescription = flagDescription;
    }

    /**
     * Get the created date of this Flag.
     *
     * @return
     */
    public Long getCreatedDate()
    {
        return internalGetTimestamp(this.createdDate);
    }

    /**
     * Set the created date of this Flag.
     *
     * @param createdDate
     */
    public void setCreatedDate(Long createdDate)
    {
        this.createdDate = createdDate;
    }

    /**
     * Get the updated date of this Flag.
     *
     * @return
     */
    public Long getUpdatedDate()
    {
        return internalGetTimestamp(this.updatedDate);
    }

    /**
     * Set the updated date of this Flag.
     *
     * @param updatedDate
     */
    public void setUpdatedDate(Long updatedDate)
    {
        this.updatedDate = updatedDate;
    }

    /* (non-Javadoc)
     * @see com.altazo.sdk.responses.AltazoResponse#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((this.flagId == null) ? 0 : this.flagId.hashCode());
        result = prime * result + ((this.flagableId == null) ? 0 : this.flagableId.hashCode());
        result = prime * result + ((this.flagableType == null) ? 0 : this.flagableType.hashCode());
        result = prime * result + ((this.flagDescription == null) ? 0 : this.flagDescription.hashCode());
        result = prime * result + ((this.createdDate == null) ? 0 : this.createdDate.hashCode());
        result = prime * result + ((this.updatedDate == null) ? 0 : this.updatedDate.hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see com.altazo.sdk.responses.AltazoResponse#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        if (!super.equals(obj))
            return false;
        FlagResponse other = (FlagResponse) obj;
        if (this.flagId == null) {
            if (other.flagId != null)
                return false;
        } else if (!this.flagId.equals(other.flagId))
            return false;
        if (this.flagableId == null) {
            if (other.flagableId != null)
                return false;
        } else if (!this.flagableId.equals(other.flagableId))
            return false;
        if (this.flagableType == null) {
            if (other.flagableType != null)
                return false;
        } else if (!this.flagableType.equals(other.flagableType))
            return false;
        if (this.flagDescription == null) {
            if (other.flagDescription != null)
                return false;
        } else if (!this.flagDescription.equals(other.flagDescription))
            return false;
        if (this.createdDate == null) {
            if (other.createdDate != null)
                return false;
        } else if (!this.createdDate.equals(other.createdDate))
            return false;
        if (this.updatedDate == null) {
            if (other.updatedDate != null)
                return false;
        } else if (!this.updatedDate.equals(other.updatedDate))
            return false;
        return true;
    }

    /* (non-Javadoc)
     * @see com.altazo.sdk.responses.AltazoResponse#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(AltazoTypeToken.unscramble(""));
        builder.append(this.flagId);
        builder.append(AltazoTypeToken.unscramble(""));
        builder.append(this.flagableId);
        builder.append(AltazoTypeToken.unscramble(""));
        builder.append(this.flagableType);
        builder.append('\'');
        builder.append(AltazoTypeToken.unscramble(""));
        builder.append(this.flagDescription);
        builder.append('\'');
        builder.append(AltazoTypeToken.unscramble(""));
        builder.append(this.createdDate);
        builder.append(AltazoTypeToken.unscramble(""));
        builder.append(this.updatedDate);
        builder.append(AltazoTypeToken.unscramble(""));
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.flagId);
        dest.writeValue(this.flagableId);
        dest.writeString(this.flagableType);
        dest.writeString(this.flagDescription);
        dest.writeValue(this.createdDate);
        dest.writeValue(this.updatedDate);
    }

    public static final Parcelable.Creator<FlagResponse> CREATOR = new Parcelable.Creator<FlagResponse>()
    {
        @Override
        public FlagResponse createFromParcel(Parcel source)
        {
            return new FlagResponse(source);
        }

        @Override
        public FlagResponse[] newArray(int size)
        {
            return new FlagResponse[size];
        }
    };
}
