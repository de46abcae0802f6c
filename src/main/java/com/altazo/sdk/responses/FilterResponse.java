/*
 * Describes one filter on top of AltazoSimpleResponse: its own, parent and external ids, a name
 * and display and description text, an active flag, a sub-filter count and a metadata string.
 * Several fields carry Gson @Since tags, so a Gson instance set to a lower version skips them when
 * reading and writing JSON. Getters route each field through an inherited helper chosen by type:
 * internalGetString, internalGetId, internalGetCount or internalGetBoolean. writeToParcel and the
 * Parcel constructor share one field order that differs from declaration order. equals, hashCode
 * and toString cover all ten fields plus the superclass state.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;

public class FilterResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{
    @Since(3.04)
    protected Boolean active;
    @Since(3.04)
    protected String description;
    protected String display;
    protected Long filterId;
    protected String name;
    @Since(3.04)
    protected Long parentId;
    @Since(3.04)
    protected Integer subFilterCount;
    /**
     * Under a versioned Gson, these three fields need version 3.15 or higher, a later threshold
     * than the 3.04 fields above.
     */
    @Since(3.15)
    protected String externalId;
    @Since(3.15)
    protected String externalType;
    @Since(3.15)
    protected String metaData;

    public FilterResponse()
    {    }

    @SuppressWarnings("CopyConstructorMissesField")
    public FilterResponse(final FilterResponse otherFilterResponse)
    {
        super(otherFilterResponse);

        // Values are copied by reference. Every field type here (Boolean, String, Long, Integer)
        // is immutable, so the copy cannot be changed through the source.
        active = otherFilterResponse.active;
        description = otherFilterResponse.description;
        display = otherFilterResponse.display;
        filterId = otherFilterResponse.filterId;
        name = otherFilterResponse.name;
        parentId = otherFilterResponse.parentId;
        subFilterCount = otherFilterResponse.subFilterCount;
        externalId = otherFilterResponse.externalId;
        externalType = otherFilterResponse.externalType;
        metaData = otherFilterResponse.metaData;
    }

    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags)
    {
        super.writeToParcel(out, flags);

        // Boxed fields use writeValue so that null is preserved, and strings use writeString. This
        // order puts externalId and externalType before filterId and metaData last, which is not
        // declaration order. It must match the Parcel constructor read for read, or every later
        // field would be read from the wrong position.
        out.writeValue(active);
        out.writeString(description);
        out.writeString(display);
        out.writeString(externalId);
        out.writeString(externalType);
        out.writeValue(filterId);
        out.writeString(name);
        out.writeValue(parentId);
        out.writeValue(subFilterCount);
        out.writeString(metaData);
    }

    @Override
    public boolean equals(final Object o)
    {
        if(this == o) return true;

        // The exact runtime class must match, so a FilterTreeResponse never equals a plain
        // FilterResponse.
        if(o == null || getClass() != o.getClass()) return false;

        if(!super.equals(o)) return false;

        FilterResponse that = (FilterResponse) o;

        if(active != null ? !active.equals(that.active) : that.active != null) return false;
        if(description != null ? !description.equals(that.description) : that.description != null) return false;
        if(display != null ? !display.equals(that.display) : that.display != null) return false;
        if(externalId != null ? !externalId.equals(that.externalId) : that.externalId != null) return false;
        if(externalType != null ? !externalType.equals(that.externalType) : that.externalType != null) return false;
        if(filterId != null ? !filterId.equals(that.filterId) : that.filterId != null) return false;
        if(name != null ? !name.equals(that.name) : that.name != null) return false;
        if(parentId != null ? !parentId.equals(that.parentId) : that.parentId != null) return false;
        if(subFilterCount != null ? !subFilterCount.equals(that.subFilterCount) : that.subFilterCount != null)
            return false;
        return metaData != null ? metaData.equals(that.metaData) : that.metaData == null;

    }

    @Override
    public String toString()
    {
        // Each field is preceded by an AltazoTypeToken.unscramble result. String fields are
        // followed by a single quote, while active, filterId, parentId and subFilterCount are
        // appended without one. Null fields print as null.
        return new StringBuilder()
                .insert(0, AltazoTypeToken.unscramble(""))
                .append(active).append(AltazoTypeToken.unscramble("")).append(description)
                .append('\'').append(AltazoTypeToken.unscramble("")).append(display).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(externalId).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(externalType)
                .append('\'').append(AltazoTypeToken.unscramble("")).append(filterId)
                .append(AltazoTypeToken.unscramble("")).append(name).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(parentId)
                .append(AltazoTypeToken.unscramble("")).append(subFilterCount)
                .append(AltazoTypeToken.unscramble("")).append(metaData).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(super.toString()).toString();
    }

    public String getDescription()
    {
        return internalGetString(description);
    }

    public void setDescription(final String description)
    {
        this.description = description;
    }

    public String getDisplay()
    {
        return internalGetString(display);
    }

    public void setDisplay(final String display)
    {
        this.display = display;
    }

    public String getExternalId()
    {
        return internalGetString(externalId);
    }

    public void setExternalId(final String externalId)
    {
        this.externalId = externalId;
    }

    public String getExternalType()
    {
        return internalGetString(externalType);
    }

    public void setExternalType(final String externalType)
    {
        this.externalType = externalType;
    }

    public Long getFilterId()
    {
        // Ids go through internalGetId, the same helper FavoriteResponse uses for its id.
        return internalGetId(filterId);
    }

    public void setFilterId(final Long filterId)
    {
        this.filterId = filterId;
    }

    public String getMetaData()
    {
        return internalGetString(metaData);
    }

    public void setMetaData(final String metaData)
    {
        this.metaData = metaData;
    }

    public String getName()
    {
        return internalGetString(name);
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public Long getParentId()
    {
        return internalGetId(parentId);
    }

    public void setParentId(final Long parentId)
    {
        this.parentId = parentId;
    }

    public Integer getSubFilterCount()
    {
        // The count goes through internalGetCount rather than the id helper.
        return internalGetCount(subFilterCount);
    }

    public void setSubFilterCount(final Integer subFilterCount)
    {
        this.subFilterCount = subFilterCount;
    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        // Fields are folded in the same order as equals, with null adding 0 at each step. For
        // example, a super hash of 1 with only active set to TRUE (hash 1231) gives 31+1231 = 1262
        // at this line.
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (externalId != null ? externalId.hashCode() : 0);
        result = 31 * result + (externalType != null ? externalType.hashCode() : 0);
        result = 31 * result + (filterId != null ? filterId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        result = 31 * result + (subFilterCount != null ? subFilterCount.hashCode() : 0);
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
        return result;
    }

    /**
     * Returns a boxed Boolean through internalGetBoolean, not a primitive.
     */
    public Boolean isActive()
    {
        return internalGetBoolean(active);
    }

    public void setActive(final Boolean active)
    {
        this.active = active;
    }

    private static final long serialVersionUID = 2172390007689574524L;
    /**
     * FilterTreeResponse declares its own CREATOR, so this one builds plain FilterResponse objects
     * only.
     */
    public static final Parcelable.Creator<FilterResponse> CREATOR = new Parcelable.Creator<FilterResponse>()
    {
        public FilterResponse createFromParcel(final Parcel in)
        {
            return new FilterResponse(in);
        }

        public FilterResponse[] newArray(final int size)
        {
            return new FilterResponse[size];
        }
    };

    protected FilterResponse(final Parcel in)
    {
        super(in);

        // Each read lines up with one write in writeToParcel. readValue with each boxed type's
        // class loader restores the value, or null, just as writeValue stored it.
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        description = in.readString();
        display = in.readString();
        externalId = in.readString();
        externalType = in.readString();
        filterId = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        parentId = (Long) in.readValue(Long.class.getClassLoader());
        subFilterCount = (Integer) in.readValue(Integer.class.getClassLoader());
        metaData = in.readString();
    }
}
