/*
 * Holds ad statistics (action hits, image hits and a ctRate double) for Java serialization and
 * Android parcels. Parcel reading and writing share one order: superclass state, then ctRate,
 * actionHits, imageHits; changing one side alone breaks decoding. Getters use the inherited
 * internalGetLong and internalGetDouble helpers. equals, hashCode and toString cover the same
 * three fields plus superclass state.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

public class AdStatResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{

    // region Member Variables

    private static final long serialVersionUID = 1475385257127426414L;

    public static final Parcelable.Creator<AdStatResponse> CREATOR = new Parcelable.Creator<AdStatResponse>()
    {
        @Override
        public AdStatResponse createFromParcel( final Parcel in )
        {
            return new AdStatResponse( in );
        }

        @Override
        public AdStatResponse[] newArray( final int size )
        {
            return new AdStatResponse[size];
        }
    };

    protected Long actionHits;

    protected Double ctRate;

    protected Long imageHits;

    // endregion

    // region Constructors

    public AdStatResponse()
    {
        super();
    }

    /**
     * Makes a shallow copy after the superclass copy; the values are immutable boxed numbers.
     */
    public AdStatResponse( final AdStatResponse source )
    {
        super( source );

        actionHits = source.actionHits;

        ctRate = source.ctRate;

        imageHits = source.imageHits;

    }

    protected AdStatResponse( final Parcel in )
    {
        super( in );
        // Reads ctRate as a Double with readValue, keeping null distinct from 0.0; the order
        // matches writeToParcel.
        ctRate = (Double) in.readValue( Double.class.getClassLoader() );
        actionHits = (Long) in.readValue( Long.class.getClassLoader() );
        imageHits = (Long) in.readValue( Long.class.getClassLoader() );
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
        dest.writeValue( ctRate );
        dest.writeValue( actionHits );
        dest.writeValue( imageHits );
    }

    // endregion

    // region Getters / Setters

    public Long getActionHits()
    {
        // Hit counts use internalGetLong, whereas points in AdLevelDataResponse use
        // internalGetCount.
        return internalGetLong( actionHits );
    }

    public void setActionHits( final Long actionHits )
    {
        this.actionHits = actionHits;
    }

    public Double getCtRate()
    {
        return internalGetDouble( ctRate );
    }

    public void setCtRate( final Double ctRate )
    {
        this.ctRate = ctRate;
    }

    public Long getImageHits()
    {
        return internalGetLong( imageHits );
    }

    public void setImageHits( final Long imageHits )
    {
        this.imageHits = imageHits;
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
        if ( !( o instanceof AdStatResponse ) )
        {
            return false;
        }
        if ( !super.equals( o ) )
        {
            return false;
        }

        final AdStatResponse that = (AdStatResponse) o;

        if ( actionHits != null ? !actionHits.equals( that.actionHits ) : that.actionHits != null )
        {
            return false;
        }
        // Double.equals compares bit patterns, so unlike == it treats NaN as equal to NaN and 0.0
        // as different from -0.0.
        if ( ctRate != null ? !ctRate.equals( that.ctRate ) : that.ctRate != null )
        {
            return false;
        }
        return imageHits != null ? imageHits.equals( that.imageHits ) : that.imageHits == null;

    }

    @Override
    public int hashCode()
    {
        // For example, with super hash h, actionHits 3 and the rest null, the steps give 31h+3,
        // then 31(31h+3), then 961(31h+3). int overflow wraps silently.
        int result = super.hashCode();
        result = 31 * result + ( actionHits != null ? actionHits.hashCode() : 0 );
        result = 31 * result + ( ctRate != null ? ctRate.hashCode() : 0 );
        result = 31 * result + ( imageHits != null ? imageHits.hashCode() : 0 );
        return result;
    }

    @Override
    public String toString()
    {
        // Prints ctRate, actionHits and imageHits in parcel order between unscrambled labels, then
        // super.toString().
        return AltazoTypeToken.unscramble( "" ) + ctRate + AltazoTypeToken.unscramble( "" ) + actionHits + AltazoTypeToken.unscramble( "" ) + imageHits + AltazoTypeToken.unscramble( "" ) + super.toString();
    }

    // endregion

}
