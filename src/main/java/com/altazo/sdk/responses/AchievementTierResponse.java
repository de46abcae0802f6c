/*
 * Holds one achievement tier returned by the service: its ids, goal count, texts, icon, timestamps
 * and tier type. It moves between Java serialization, Gson and Android parcels. The Parcel
 * constructor and writeToParcel must stay in lockstep: both handle the superclass part first, then
 * every field in the same order, with tierType carried as an int ordinal. Getters don't return
 * fields directly; each goes through an inherited internalGet* helper chosen by the kind of value,
 * while setters store raw values. equals and hashCode compare the same field set plus superclass
 * state.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.enums.AchievementTierType;

import java.io.Serializable;

public class AchievementTierResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{

    // region Member Variables

    private static final long serialVersionUID = 8294368312531465702L;

    /**
     * Android looks up this public static CREATOR field to rebuild instances. createFromParcel
     * delegates to the protected Parcel constructor, and newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<AchievementTierResponse> CREATOR = new Parcelable.Creator<AchievementTierResponse>()
    {
        @Override
        public AchievementTierResponse createFromParcel( final Parcel in )
        {
            return new AchievementTierResponse( in );
        }

        @Override
        public AchievementTierResponse[] newArray( final int size )
        {
            return new AchievementTierResponse[size];
        }
    };

    protected Long achievementTierId;

    @Since ( 3.15 )
    protected Long created;

    protected String description;

    @Since ( 3.13 )
    protected Long gameId;

    @Since ( 3.13 )
    protected Long gameLevelId;

    @Since ( 3.13 )
    protected Long gameObjectId;

    protected Long goalCount;

    @Since ( 3.15 )
    protected Long groupAlbumId;

    /**
     * This nested response is parcelled with writeParcelable and readParcelable, so
     * AssetShortResponse must itself be Parcelable with its own CREATOR.
     */
    protected AssetShortResponse icon;

    @Since ( 3.15 )
    protected String metaData;

    @Since ( 3.13 )
    protected Long missionId;

    @Since ( 3.13 )
    protected Long packId;

    protected String title;

    @Since ( 3.15 )
    protected Long updated;

    @Since ( 3.15 )
    protected AchievementTierType tierType;

    // endregion

    // region Constructors

    public AchievementTierResponse()
    {
        super();
    }

    /**
     * Makes a field-by-field shallow copy after the superclass copies its own state. icon is
     * assigned by reference, so source and copy share one AssetShortResponse. A field added to the
     * class must also be added here.
     */
    public AchievementTierResponse( final AchievementTierResponse source )
    {
        super( source );

        achievementTierId = source.achievementTierId;

        created = source.created;

        description = source.description;

        gameId = source.gameId;

        gameLevelId = source.gameLevelId;

        gameObjectId = source.gameObjectId;

        goalCount = source.goalCount;

        groupAlbumId = source.groupAlbumId;

        icon = source.icon;

        metaData = source.metaData;

        missionId = source.missionId;

        packId = source.packId;

        title = source.title;

        updated = source.updated;

        tierType = source.tierType;

    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, after super(in) has consumed the
     * superclass part. Any mismatch in order or type shifts every later read.
     */
    protected AchievementTierResponse( final Parcel in )
    {
        super( in );
        // readValue pairs with writeValue, which tags each value with its type, so a null Long
        // comes back as null. The Long class loader is passed for that lookup.
        achievementTierId = (Long) in.readValue( Long.class.getClassLoader() );
        created = (Long) in.readValue( Long.class.getClassLoader() );
        description = in.readString();
        gameId = (Long) in.readValue( Long.class.getClassLoader() );
        gameLevelId = (Long) in.readValue( Long.class.getClassLoader() );
        gameObjectId = (Long) in.readValue( Long.class.getClassLoader() );
        goalCount = (Long) in.readValue( Long.class.getClassLoader() );
        groupAlbumId = (Long) in.readValue( Long.class.getClassLoader() );
        icon = in.readParcelable( AssetShortResponse.class.getClassLoader() );
        metaData = in.readString();
        missionId = (Long) in.readValue( Long.class.getClassLoader() );
        packId = (Long) in.readValue( Long.class.getClassLoader() );
        title = in.readString();
        updated = (Long) in.readValue( Long.class.getClassLoader() );
        // tierType is stored as its ordinal, with -1 standing for null. For example, -1 reads back
        // as null and 2 becomes values()[2]. Ordinals follow declaration order, so the writing and
        // reading sides must declare the AchievementTierType constants in the same order.
        final int tmpTierType = in.readInt();
        tierType = tmpTierType == -1 ? null : AchievementTierType.values()[tmpTierType];
    }

    // endregion

    // region ParcelableContract

    @Override
    public int describeContents()
    {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags )
    {
        // Superclass state goes first so that super(in) in the Parcel constructor reads it back
        // before the fields below.
        super.writeToParcel( dest, flags );
        dest.writeValue( achievementTierId );
        dest.writeValue( created );
        dest.writeString( description );
        dest.writeValue( gameId );
        dest.writeValue( gameLevelId );
        dest.writeValue( gameObjectId );
        dest.writeValue( goalCount );
        dest.writeValue( groupAlbumId );
        dest.writeParcelable( icon, flags );
        dest.writeString( metaData );
        dest.writeValue( missionId );
        dest.writeValue( packId );
        dest.writeString( title );
        dest.writeValue( updated );
        // Writes -1 for null, because ordinal() cannot be called on null; the Parcel constructor
        // maps -1 back to null.
        dest.writeInt( tierType == null ? -1 : tierType.ordinal() );
    }

    // endregion

    // region Getters / Setters

    public Long getAchievementTierId()
    {
        // Returns the id through the inherited internalGetId helper instead of the raw field. The
        // other getters follow this pattern, with a helper per value kind: timestamp, string,
        // count, custom object and enum.
        return internalGetId( achievementTierId );
    }

    public void setAchievementTierId( final Long achievementTierId )
    {
        this.achievementTierId = achievementTierId;
    }

    public Long getCreated()
    {
        return internalGetTimestamp( created );
    }

    public void setCreated( final Long created )
    {
        this.created = created;
    }

    public String getDescription()
    {
        return internalGetString( description );
    }

    public void setDescription( final String description )
    {
        this.description = description;
    }

    public Long getGameId()
    {
        return internalGetId( gameId );
    }

    public void setGameId( final Long gameId )
    {
        this.gameId = gameId;
    }

    public Long getGameLevelId()
    {
        return internalGetId( gameLevelId );
    }

    public void setGameLevelId( final Long gameLevelId )
    {
        this.gameLevelId = gameLevelId;
    }

    public Long getGameObjectId()
    {
        return internalGetId( gameObjectId );
    }

    public void setGameObjectId( final Long gameObjectId )
    {
        this.gameObjectId = gameObjectId;
    }

    public Long getGoalCount()
    {
        return internalGetCount( goalCount );
    }

    public void setGoalCount( final Long goalCount )
    {
        this.goalCount = goalCount;
    }

    public Long getGroupAlbumId()
    {
        return internalGetId( groupAlbumId );
    }

    public void setGroupAlbumId( final Long groupAlbumId )
    {
        this.groupAlbumId = groupAlbumId;
    }

    public AssetShortResponse getIcon()
    {
        // Passes AssetShortResponse.class along with the field to the inherited
        // internalGetCustomObj helper.
        return internalGetCustomObj( icon, AssetShortResponse.class );
    }

    public void setIcon( final AssetShortResponse icon )
    {
        this.icon = icon;
    }

    public String getMetaData()
    {
        return internalGetString( metaData );
    }

    public void setMetaData( final String metaData )
    {
        this.metaData = metaData;
    }

    public Long getMissionId()
    {
        return internalGetId( missionId );
    }

    public void setMissionId( final Long missionId )
    {
        this.missionId = missionId;
    }

    public Long getPackId()
    {
        return internalGetId( packId );
    }

    public void setPackId( final Long packId )
    {
        this.packId = packId;
    }

    public AchievementTierType getTierType()
    {
        // Hands internalGetEnum the field together with AchievementTierType.NULL, a constant of
        // the enum itself, rather than returning tierType as stored.
        return internalGetEnum( tierType, AchievementTierType.NULL );
    }

    public void setTierType( final AchievementTierType tierType )
    {
        this.tierType = tierType;
    }

    public String getTitle()
    {
        return internalGetString( title );
    }

    public void setTitle( final String title )
    {
        this.title = title;
    }

    public Long getUpdated()
    {
        return internalGetTimestamp( updated );
    }

    public void setUpdated( final Long updated )
    {
        this.updated = updated;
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
        // The getClass() comparison means an instance of a subclass never equals an
        // AchievementTierResponse, even with identical fields. A null argument also fails here.
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        // Superclass state must match before any field of this class is compared.
        if ( !super.equals( o ) )
        {
            return false;
        }

        final AchievementTierResponse that = (AchievementTierResponse) o;

        // Each field check treats two nulls as equal and a null against a non-null as unequal.
        if ( achievementTierId != null ? !achievementTierId.equals( that.achievementTierId ) : that.achievementTierId != null )
        {
            return false;
        }
        if ( created != null ? !created.equals( that.created ) : that.created != null )
        {
            return false;
        }
        if ( description != null ? !description.equals( that.description ) : that.description != null )
        {
            return false;
        }
        if ( gameId != null ? !gameId.equals( that.gameId ) : that.gameId != null )
        {
            return false;
        }
        if ( gameLevelId != null ? !gameLevelId.equals( that.gameLevelId ) : that.gameLevelId != null )
        {
            return false;
        }
        if ( gameObjectId != null ? !gameObjectId.equals( that.gameObjectId ) : that.gameObjectId != null )
        {
            return false;
        }
        if ( goalCount != null ? !goalCount.equals( that.goalCount ) : that.goalCount != null )
        {
            return false;
        }
        if ( groupAlbumId != null ? !groupAlbumId.equals( that.groupAlbumId ) : that.groupAlbumId != null )
        {
            return false;
        }
        if ( icon != null ? !icon.equals( that.icon ) : that.icon != null )
        {
            return false;
        }
        if ( metaData != null ? !metaData.equals( that.metaData ) : that.metaData != null )
        {
            return false;
        }
        if ( missionId != null ? !missionId.equals( that.missionId ) : that.missionId != null )
        {
            return false;
        }
        if ( packId != null ? !packId.equals( that.packId ) : that.packId != null )
        {
            return false;
        }
        if ( title != null ? !title.equals( that.title ) : that.title != null )
        {
            return false;
        }
        if ( updated != null ? !updated.equals( that.updated ) : that.updated != null )
        {
            return false;
        }
        // Enum constants are singletons, so == is enough and also covers null on either side.
        return tierType == that.tierType;
    }

    @Override
    public int hashCode()
    {
        // Folds the fields with the usual 31 multiplier, starting from the superclass hash; a null
        // field adds 0. It uses the same fields as equals, so equal objects hash alike. For
        // example, with super hash h, achievementTierId 5 and all else null, the result is (31h+5)
        // multiplied by 31 once for each of the 14 later fields, with int overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + ( achievementTierId != null ? achievementTierId.hashCode() : 0 );
        result = 31 * result + ( created != null ? created.hashCode() : 0 );
        result = 31 * result + ( description != null ? description.hashCode() : 0 );
        result = 31 * result + ( gameId != null ? gameId.hashCode() : 0 );
        result = 31 * result + ( gameLevelId != null ? gameLevelId.hashCode() : 0 );
        result = 31 * result + ( gameObjectId != null ? gameObjectId.hashCode() : 0 );
        result = 31 * result + ( goalCount != null ? goalCount.hashCode() : 0 );
        result = 31 * result + ( groupAlbumId != null ? groupAlbumId.hashCode() : 0 );
        result = 31 * result + ( icon != null ? icon.hashCode() : 0 );
        result = 31 * result + ( metaData != null ? metaData.hashCode() : 0 );
        result = 31 * result + ( missionId != null ? missionId.hashCode() : 0 );
        result = 31 * result + ( packId != null ? packId.hashCode() : 0 );
        result = 31 * result + ( title != null ? title.hashCode() : 0 );
        result = 31 * result + ( updated != null ? updated.hashCode() : 0 );
        // tierType contributes the enum's identity hash, which, unlike its ordinal, can differ
        // between runs.
        result = 31 * result + ( tierType != null ? tierType.hashCode() : 0 );
        return result;
    }

    @Override
    public String toString()
    {
        // Concatenates each field after a label string from AltazoTypeToken.unscramble and ends
        // with the superclass's toString. description, metaData and title are each followed by an
        // apostrophe, and null fields print as null.
        return AltazoTypeToken.unscramble( "" ) + achievementTierId + AltazoTypeToken.unscramble( "" ) + created + AltazoTypeToken.unscramble( "" ) + description +
            '\'' + AltazoTypeToken.unscramble( "" ) + gameId + AltazoTypeToken.unscramble( "" ) + gameLevelId + AltazoTypeToken.unscramble( "" ) + gameObjectId +
            AltazoTypeToken.unscramble( "" ) + goalCount + AltazoTypeToken.unscramble( "" ) + groupAlbumId + AltazoTypeToken.unscramble( "" ) + icon +
            AltazoTypeToken.unscramble( "" ) + metaData + '\'' + AltazoTypeToken.unscramble( "" ) + missionId + AltazoTypeToken.unscramble( "" ) + packId +
            AltazoTypeToken.unscramble( "" ) + title + '\'' + AltazoTypeToken.unscramble( "" ) + updated + AltazoTypeToken.unscramble( "" ) + tierType +
            AltazoTypeToken.unscramble( "" ) + super.toString();
    }

    // endregion

}
