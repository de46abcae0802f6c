/*
 * Carries an advert made of a title, an optional mission id and a nested GameListResponse, on top
 * of AltazoSimpleResponse, and can be sent through a Parcel or Java serialization. The Parcel
 * constructor and writeToParcel share one order: superclass state, games, missionId, title.
 * Getters route each field through an inherited helper picked by its type. equals and hashCode
 * cover all three fields plus the superclass.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

public class AdvertResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{
    // region public constants
    public static final Creator<AdvertResponse> CREATOR = new Creator<AdvertResponse>()
    {
        @Override
        public AdvertResponse createFromParcel(Parcel in)
        {
            return new AdvertResponse(in);
        }

        @Override
        public AdvertResponse[] newArray(int size)
        {
            return new AdvertResponse[size];
        }
    };
    // endregion

    // region private constants
    private static final long serialVersionUID = 3155369855373987837L;
    // endregion

    // region protected attributes
    protected GameListResponse games;
    protected Long missionId;
    protected String title;
    // endregion

    // region public constructors
    public AdvertResponse()
    {
    }

    public AdvertResponse(AdvertResponse in)
    {
        // The games object is shared, not cloned, so changes made to it through either instance
        // appear in both.
        super(in);
        this.games = in.games;
        this.missionId = in.missionId;
        this.title = in.title;
    }
    // endregion

    // region protected constructors
    protected AdvertResponse(Parcel in)
    {
        super(in);
        // readParcelable resolves the class name written by writeParcelable with the
        // GameListResponse class loader and returns null where null was written. readValue
        // likewise restores a null missionId as null rather than zero.
        this.games = in.readParcelable(GameListResponse.class.getClassLoader());
        this.missionId = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
    }
    // endregion

    // region public methods
    @Override
    public String toString()
    {
        // Only title is closed with a quote; games prints through its own toString, and missionId
        // prints as a number or null.
        return new StringBuilder("").append(AltazoTypeToken.unscramble(""))
                .append(games).append(AltazoTypeToken.unscramble(""))
                .append(missionId).append(AltazoTypeToken.unscramble(""))
                .append(title).append('\'').append(AltazoTypeToken.unscramble(""))
                .append(super.toString())
                .toString();
    }

    public GameListResponse getGames()
    {
        // The class token tells the inherited helper which type the nested object has; missionId
        // below goes through the id helper rather than a plain return.
        return internalGetCustomObj(games, GameListResponse.class);
    }

    public void setGames(GameListResponse games)
    {
        this.games = games;
    }

    public Long getMissionId()
    {
        return internalGetId(missionId);
    }

    public void setMissionId(Long missionId)
    {
        this.missionId = missionId;
    }

    public String getTitle()
    {
        return internalGetString(title);
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof AdvertResponse))
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        AdvertResponse that = (AdvertResponse) o;

        if (games != null ? !games.equals(that.games) : that.games != null)
        {
            return false;
        }
        if (missionId != null ? !missionId.equals(that.missionId) : that.missionId != null)
        {
            return false;
        }
        // Negated null-safe check, true only when both titles are null or both are equal.
        return !(title != null ? !title.equals(that.title) : that.title != null);
    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        // The same 31-multiplier fold written as one nested expression: superclass hash, then
        // games, missionId and title, with null counted as 0.
        return 31 * (31 * (31 * result + (games != null ? games.hashCode() : 0)) + (missionId != null ? missionId.hashCode() : 0))
                + (title != null ? title.hashCode() : 0);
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
        // Flag 0 writes games with no return-value handling; this order must mirror the Parcel
        // constructor.
        dest.writeParcelable(this.games, 0);
        dest.writeValue(this.missionId);
        dest.writeString(this.title);
    }
    // endregion
}
