package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.altazo.sdk.data.GameDataListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The wrapper list class for games.
 *
 *
 */
public class GameListResponse extends GameDataListType implements Serializable, Parcelable
{

    private static final long serialVersionUID = -1990928809794510852L;

    /**
     * A list of game data.
     */
    protected List<GameResponse> items = new ArrayList<>();

    /**
     * An indication of whether or not more game data is
     * available on the server to be retrieved.
     */
    protected Boolean hasMoreResults;

    /**
     * The count of games list.
     */
    protected Integer count;

    /**
     * No-op Constructor.
     */
    public GameListResponse()
    {
        // constructor does nothing
    }

    protected GameListResponse(Parcel in)
    {
        super(in);
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.items = in.createTypedArrayList(GameResponse.CREATOR);
    }

    /**
     * Copy Constructor.
     */
    public GameListResponse(GameListResponse source)
    {
        super(source);
        this.hasMoreResults = source.hasMoreResults;
        this.count = source.count;
        this.items = source.items;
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
        dest.writeValue(this.hasMoreResults);
        dest.writeValue(this.count);
        dest.writeTypedList(this.items);
    }


    public static final Parcelable.Creator<GameListResponse> CREATOR = new Parcelable.Creator<GameListResponse>()
    {
        @Override
        public GameListResponse createFromParcel(Parcel source)
        {
            return new GameListResponse(source);
        }

        @Override
        public GameListResponse[] newArray(int size)
        {
            return new GameListResponse[size];
        }
    };

    /* (non-Javadoc)
     * @see com.altazo.sdk.responses.AltazoResponse#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((this.count == null) ? 0 : this.count.hashCode());
        result = prime * result + ((this.hasMoreResults == null) ? 0 : this.hasMoreResults.hashCode());
        result = prime * result + ((this.items == null) ? 0 : this.items.hashCode());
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
        if (!(obj instanceof GameListResponse))
            return false;
        if (!super.equals(obj))
            return false;
        GameListResponse other = (GameListResponse) obj;
        if (this.count == null) {
            if (other.count != null)
                return false;
        } else if (!this.count.equals(other.count))
            return false;
        if (this.hasMoreResults == null) {
            if (other.hasMoreResults != null)
                return false;
        } else if (!this.hasMoreResults.equals(other.hasMoreResults))
            return false;
        if (this.items == null) {
            if (other.items != null)
                return false;
        } else if (!this.items.equals(other.items))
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
        builder.append(this.hasMoreResults);
        builder.append(AltazoTypeToken.unscramble(""));
        builder.append(this.count);
        builder.append(AltazoTypeToken.unscramble(""));
        builder.append(this.items);
        builder.append(AltazoTypeToken.unscramble(""));
        builder.append(super.toString());
        return builder.toString();
    }

    public Integer getCount()
    {
        return internalGetCount(this.count);
    }

    public void setCount(Integer count)
    {
        this.count = count;
    }

    public List<GameResponse> getItems()
    {
        return internalGetList(this.items);
    }

    public void setItems(List<GameResponse> items)
    {
        this.items = items;
    }

    /**
     * Generic method to retrieve a object from the game raw data String property
     * in list.
     *
     * @param property The property name to retrieve the value for.
     * @param gameIndex The property index in games list.
     * @param levelsIndex The property index in levels list.
     * @param levelIndex The property index in level list.
     *
     * @return The Object retrieved. If there are no game data under given game index
     * will return null.
     */
    public JsonElement getJsonElementFromGameData(String property, int gameIndex, int levelsIndex, int levelIndex) throws JsonSyntaxException
    {
        List<GameResponse> games = getItems();
        if (games.size() >= (gameIndex + 1)) {
            return games.get(gameIndex).getJsonElementFromGameData(property, levelsIndex, levelIndex);
        }

        return null;
    }

    public Boolean hasMoreResults()
    {
        return internalGetBoolean(this.hasMoreResults);
    }

    public void setHasMoreResults(Boolean hasMoreResults)
    {
        this.hasMoreResults = hasMoreResults;
    }
}
