/*
 * Holds ad level data (an action, info text, a points value and a type) and carries it through
 * Java serialization and Android parcels. The Parcel constructor must read in the order
 * writeToParcel writes: superclass state, then points, action, info, type, which differs from
 * field declaration order. Getters route through inherited internalGet* helpers, and equals and
 * hashCode cover the four fields plus superclass state.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

public class AdLevelDataResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{

    // region Member Variables

    private static final long serialVersionUID = 5973071315389128250L;

    /**
     * Android uses this CREATOR to rebuild instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AdLevelDataResponse> CREATOR = new Parcelable.Creator<AdLevelDataResponse>()
    {
        @Override
        public AdLevelDataResponse createFromParcel( final Parcel in )
        {
            return new AdLevelDataResponse( in );
        }

        @Override
        public AdLevelDataResponse[] newArray( final int size )
        {
            return new AdLevelDataResponse[size];
        }
    };

    protected String action;

    protected String info;

    protected Long points;

    protected String type;

    // endregion

    // region Constructors

    public AdLevelDataResponse()
    {
        super();
    }

    /**
     * Copies superclass state, then each field. Strings and Longs are immutable, so the copied
     * references cannot be changed through the source.
     */
    public AdLevelDataResponse( final AdLevelDataResponse source )
    {
        super( source );

        action = source.action;

        info = source.info;

        points = source.points;

        type = source.type;

    }

    protected AdLevelDataResponse( final Parcel in )
    {
        super( in );
        // points is read first to match writeToParcel, and readValue restores a null Long as null.
        points = (Long) in.readValue( Long.class.getClassLoader() );
        action = in.readString();
        info = in.readString();
        type = in.readString();
    }

    // endregion

    // region ParcelableContract

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags )
    {
        super.writeToParcel( dest, flags );
        dest.writeValue( points );
        dest.writeString( action );
        dest.writeString( info );
        dest.writeString( type );
    }

    // endregion

    // region Getters / Setters

    public String getAction()
    {
        return internalGetString( action );
    }

    public void setAction( final String action )
    {
        this.action = action;
    }

    public String getInfo()
    {
        return internalGetString( info );
    }

    public void setInfo( final String info )
    {
        this.info = info;
    }

    public Long getPoints()
    {
        // points goes through internalGetCount, the same helper as goalCount in
        // AchievementTierResponse, not internalGetLong.
        return internalGetCount( points );
    }

    public void setPoints( final Long points )
    {
        this.points = points;
    }

    public String getType()
    {
        return internalGetString( type );
    }

    public void setType( final String type )
    {
        this.type = type;
    }

    // endregion

    // region Overridden Methods

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
        {
            return true;
        }
        // instanceof rejects null and other types but accepts subclasses, unlike the getClass()
        // test in AchievementTierResponse.
        if ( !( o instanceof AdLevelDataResponse ) )
        {
            return false;
        }
        if ( !super.equals( o ) )
        {
            return false;
        }

        final AdLevelDataResponse that = (AdLevelDataResponse) o;

        if ( action != null ? !action.equals( that.action ) : that.action != null )
        {
            return false;
        }
        if ( info != null ? !info.equals( that.info ) : that.info != null )
        {
            return false;
        }
        if ( points != null ? !points.equals( that.points ) : that.points != null )
        {
            return false;
        }
        // The last field decides the result directly, with null equal only to null.
        return type != null ? type.equals( that.type ) : that.type == null;
    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        result = 31 * result + ( action != null ? action.hashCode() : 0 );
        result = 31 * result + ( info != null ? info.hashCode() : 0 );
        result = 31 * result + ( points != null ? points.hashCode() : 0 );
        result = 31 * result + ( type != null ? type.hashCode() : 0 );
        return result;
    }

    @Override
    public String toString()
    {
        // Prints points first, mirroring parcel order, then action, info and type, each followed
        // by an apostrophe, and ends with super.toString().
        return AltazoTypeToken.unscramble( "" ) + points + AltazoTypeToken.unscramble( "" ) + action + '\'' + AltazoTypeToken.unscramble( "" ) + info + '\'' + AltazoTypeToken.unscramble( "" ) + type
            + '\'' + AltazoTypeToken.unscramble( "" ) + super.toString();
    }

    // endregion

}
