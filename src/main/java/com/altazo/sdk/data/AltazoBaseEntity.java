/*
 * Adds a nullable Long id to AltazoDataObject, with copying, equality, hashing and Android Parcel
 * support. Parcel reads and writes go parent-first: writeToParcel writes the parent's fields and
 * then id, and the Parcel constructor reads them back in that order. Subclasses such as Route and
 * Shipment call super first and append their own fields after.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;


public class AltazoBaseEntity extends AltazoDataObject
{
    private static final long serialVersionUID = -3359969812653605849L;

    protected Long id;

    public AltazoBaseEntity() {}

    public AltazoBaseEntity(AltazoBaseEntity copy)
    {
        super(copy);
        // Long is immutable, so sharing the reference is enough for an independent copy.
        this.id = copy.id;
    }

    /**
     * Unique identifier for AltazoBaseEntity being utilized.
     *
     * @return Long value of the unique identifier of the AltazoBaseEntity
     */
    public Long getId() {
        return this.id;
    }

    /**
     * Unique identifier for AltazoBaseEntity being utilized.
     *
     * @param ID A Long value that represents the unique identifier of the AltazoBaseEntity
     */
    public void setId(Long ID) {
        this.id = ID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
        {
            return true;
        }
        // Comparing exact classes means a subclass never equals a base instance, even with the
        // same id.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        AltazoBaseEntity that = (AltazoBaseEntity) o;

        // Two null ids count as equal.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        // Example: a parent hash of 5 and id 7 give 31*5+7 = 162; a null id adds 0.
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return AltazoTypeToken.unscramble("") +
                id +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        // writeValue records a type tag, so a null id survives the round trip.
        out.writeValue(this.id);
    }

    public static final Parcelable.Creator<AltazoBaseEntity> CREATOR = new Creator<AltazoBaseEntity>()
    {
        @Override
        public AltazoBaseEntity createFromParcel(Parcel source)
        {
            return new AltazoBaseEntity(source);
        }

        @Override
        public AltazoBaseEntity[] newArray(int size)
        {
            return new AltazoBaseEntity[size];
        }
    };

    protected AltazoBaseEntity(Parcel in)
    {
        super(in);
        // Must stay in the same position as the write in writeToParcel, or every later subclass
        // field is misread.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
    }
}
