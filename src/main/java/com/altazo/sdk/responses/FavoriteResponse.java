/*
 * Wraps a single nullable Long favorite identifier on top of AltazoResponse. It adds a Java
 * serialization version, Parcelable support, value equality, hashing and text output, and each of
 * these handles the superclass state before the id. The getter passes the id through the inherited
 * internalGetId.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

public class FavoriteResponse extends AltazoResponse implements Serializable, Parcelable
{
    protected Long favoriteId;

    public FavoriteResponse()
    {    }

    @SuppressWarnings("CopyConstructorMissesField")
    public FavoriteResponse(final FavoriteResponse otherFavoriteResponse)
    {
        super(otherFavoriteResponse);

        favoriteId = otherFavoriteResponse.favoriteId;
    }

    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags)
    {
        super.writeToParcel(out, flags);

        // writeValue tags the value with its type, so a null favoriteId survives the round trip.
        // The Parcel constructor reads it back with readValue in this same position after the
        // superclass data.
        out.writeValue(favoriteId);
    }

    @Override
    public boolean equals(final Object o)
    {
        if(this == o) return true;

        // This instanceof check accepts subclasses, and it rejects null.
        if(!(o instanceof FavoriteResponse)) return false;

        if(!super.equals(o))
        {
            return false;
        }

        final FavoriteResponse favoriteResponse = (FavoriteResponse) o;

        // The double negation reduces to this: the ids are equal when both are null or both are
        // equal Longs.
        return !(favoriteId != null ? !favoriteId.equals(favoriteResponse.favoriteId) : favoriteResponse.favoriteId != null);

    }

    @Override
    public String toString()
    {
        return new StringBuilder().insert(0, AltazoTypeToken.unscramble("")).append(favoriteId)
                .append(AltazoTypeToken.unscramble("")).append(super.toString()).toString();
    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        // With super.hashCode() of 1 and favoriteId of 5, Long.hashCode gives 5, so the result is
        // 31*1+5 = 36. A null id gives 31.
        result = 31 * result + (favoriteId != null ? favoriteId.hashCode() : 0);
        return result;
    }

    public Long getFavoriteId()
    {
        return internalGetId(favoriteId);
    }

    public void setFavoriteId(final Long favoriteId)
    {
        this.favoriteId = favoriteId;
    }
    
    private static final long serialVersionUID = 8871934832755089634L;
    public static final Parcelable.Creator<FavoriteResponse> CREATOR = new Parcelable.Creator<FavoriteResponse>()
    {
        public FavoriteResponse createFromParcel(final Parcel in)
        {
            return new FavoriteResponse(in);
        }

        public FavoriteResponse[] newArray(final int size)
        {
            return new FavoriteResponse[size];
        }
    };

    protected FavoriteResponse(final Parcel in)
    {
        super(in);

        // readValue returns the boxed Long, or null, exactly as it was written. The class loader
        // argument lets it resolve the stored type.
        favoriteId = (Long) in.readValue(Long.class.getClassLoader());
    }
}
