/*
 * Carries one score record (account, game type and object, points, tickets earned, time taken and
 * a ScoreStatus) on top of PostableType. Values come in through setters, the copy constructor or a
 * parcel. They go out through getters that route each field to a PostableType helper chosen by its
 * kind: id, count, string, integer or enum. Parcelling writes the parent's data first and then
 * this class's fields in a fixed order that the parcel constructor reads back. The status travels
 * as its enum ordinal, with -1 standing for null.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.enums.ScoreStatus;

import java.io.Serializable;

public class ScoreResponse extends PostableType implements Serializable, Parcelable
{

    private static final long serialVersionUID = 694336156431603442L;
    public static final Parcelable.Creator<ScoreResponse> CREATOR;
    @Since(3.13)
    protected String accountDisplay;
    @Since(3.13)
    protected Long accountId;
    protected String gameType;
    protected Integer points;
    protected Long scoreId;
    protected ScoreStatus status;
    protected Long ticketsEarned;
    protected Integer timeTaken;
    /**
     * Skipped by a Gson instance whose setVersion is below 3.15.
     */
    @Since(3.15)
    protected Long gameObjectId;

    public void setAccountDisplay(String accountDisplay)
    {
        this.accountDisplay = accountDisplay;
    }

    public void setAccountId(Long accountId)
    {
        this.accountId = accountId;
    }

    public void setGameObjectId(Long gameObjectId)
    {
        this.gameObjectId = gameObjectId;
    }

    public void setGameType(String gameType)
    {
        this.gameType = gameType;
    }

    public void setPoints(Integer points)
    {
        this.points = points;
    }

    public void setScoreId(Long scoreId)
    {
        this.scoreId = scoreId;
    }

    public void setStatus(ScoreStatus status)
    {
        this.status = status;
    }

    public void setTicketsEarned(Long ticketsEarned)
    {
        this.ticketsEarned = ticketsEarned;
    }

    public void setTimeTaken(Integer timeTaken)
    {
        this.timeTaken = timeTaken;
    }

    public ScoreResponse()
    {
    }

    /**
     * The fields hold boxed numbers, Strings or an enum constant, all immutable, so assigning
     * references gives the copy its values without sharing any mutable object from this class.
     */
    public ScoreResponse(ScoreResponse scoreresponse)
    {
        super(scoreresponse);
        accountDisplay = scoreresponse.accountDisplay;
        accountId = scoreresponse.accountId;
        gameType = scoreresponse.gameType;
        points = scoreresponse.points;
        scoreId = scoreresponse.scoreId;
        status = scoreresponse.status;
        ticketsEarned = scoreresponse.ticketsEarned;
        timeTaken = scoreresponse.timeTaken;
        gameObjectId = scoreresponse.gameObjectId;
    }

    /**
     * Must read in the same sequence writeToParcel writes: accountDisplay, accountId, gameType,
     * points, scoreId, status ordinal, ticketsEarned, timeTaken, gameObjectId.
     */
    protected ScoreResponse(Parcel parcel)
    {
        super(parcel);
        accountDisplay = parcel.readString();
        accountId = (Long)parcel.readValue(Long.class.getClassLoader());
        gameType = parcel.readString();
        points = (Integer)parcel.readValue(Integer.class.getClassLoader());
        scoreId = (Long)parcel.readValue(Long.class.getClassLoader());
        int statusOrdinal = parcel.readInt();
        ScoreStatus scorestatus;
        // -1 marks a missing status
        if(statusOrdinal == -1)
        {
            scorestatus = null;
        } else
        {
            // The ordinal indexes into values(), so the parcel only decodes correctly when
            // ScoreStatus has the same constant order on both sides; for example, a written 2
            // becomes values()[2]. Any value outside 0..length-1 other than -1 throws
            // ArrayIndexOutOfBoundsException.
            ScoreStatus statuses[] = ScoreStatus.values();
            scorestatus = statuses[statusOrdinal];
        }
        status = scorestatus;
        ticketsEarned = (Long)parcel.readValue(Long.class.getClassLoader());
        timeTaken = (Integer)parcel.readValue(Integer.class.getClassLoader());
        gameObjectId = (Long)parcel.readValue(Long.class.getClassLoader());
    }

    public String getAccountDisplay()
    {
        // accountDisplay and gameType go through internalGetString, the ids through internalGetId,
        // and points and ticketsEarned through internalGetCount.
        return internalGetString(accountDisplay);
    }

    public Long getAccountId()
    {
        return internalGetId(accountId);
    }

    public Long getGameObjectId()
    {
        return internalGetId(gameObjectId);
    }

    public String getGameType()
    {
        return internalGetString(gameType);
    }

    public Integer getPoints()
    {
        return internalGetCount(points);
    }

    public Long getScoreId()
    {
        return internalGetId(scoreId);
    }

    public ScoreStatus getStatus()
    {
        // ScoreStatus.NULL is handed to internalGetEnum together with the field.
        return internalGetEnum(status, ScoreStatus.NULL);
    }

    public Long getTicketsEarned()
    {
        return internalGetCount(ticketsEarned);
    }

    public Integer getTimeTaken()
    {
        // timeTaken uses internalGetInteger rather than the count helper used for points.
        return internalGetInteger(timeTaken);
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * writeValue stores boxed nulls, so null Long and Integer fields come back as null. Only
     * status needs the explicit -1 marker, because it is written with writeInt.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
        parcel.writeString(accountDisplay);
        parcel.writeValue(accountId);
        parcel.writeString(gameType);
        parcel.writeValue(points);
        parcel.writeValue(scoreId);
        int statusOrdinal;
        if(status == null)
            statusOrdinal = -1;
        else
            statusOrdinal = status.ordinal();
        parcel.writeInt(statusOrdinal);
        parcel.writeValue(ticketsEarned);
        parcel.writeValue(timeTaken);
        parcel.writeValue(gameObjectId);
    }

    /**
     * Requires the exact runtime class and equal parent state. The enum status is compared by
     * identity, which is enough because each enum constant is a single instance.
     */
    public boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        if(!super.equals(obj))
        {
            return false;
        }
        ScoreResponse scoreresponse = (ScoreResponse)obj;
        if(accountDisplay != null ? !accountDisplay.equals(scoreresponse.accountDisplay) : scoreresponse.accountDisplay != null)
            return false;
        if(accountId != null ? !accountId.equals(scoreresponse.accountId) : scoreresponse.accountId != null)
            return false;
        if(gameType != null ? !gameType.equals(scoreresponse.gameType) : scoreresponse.gameType != null)
            return false;
        if(points != null ? !points.equals(scoreresponse.points) : scoreresponse.points != null)
            return false;
        if(scoreId != null ? !scoreId.equals(scoreresponse.scoreId) : scoreresponse.scoreId != null)
            return false;
        if(status != scoreresponse.status)
            return false;
        if(ticketsEarned != null ? !ticketsEarned.equals(scoreresponse.ticketsEarned) : scoreresponse.ticketsEarned != null)
            return false;
        if(timeTaken != null ? !timeTaken.equals(scoreresponse.timeTaken) : scoreresponse.timeTaken != null)
            return false;
        // gameObjectId is the last field, so its null-safe comparison is the method's result.
        if(gameObjectId != null)
            return gameObjectId.equals(scoreresponse.gameObjectId);
        else
            return scoreresponse.gameObjectId == null;
    }

    /**
     * Labels come from AltazoTypeToken.unscramble; a single quote follows accountDisplay and
     * gameType, and the parent's text ends the string.
     */
    public String toString()
    {
        return (new StringBuilder()).insert(0, AltazoTypeToken.unscramble("")).append(accountDisplay).append('\'').append(AltazoTypeToken.unscramble("")).append(accountId).append(AltazoTypeToken.unscramble("")).append(gameType).append('\'').append(AltazoTypeToken.unscramble("")).append(points).append(AltazoTypeToken.unscramble("")).append(scoreId).append(AltazoTypeToken.unscramble("")).append(status).append(AltazoTypeToken.unscramble("")).append(ticketsEarned).append(AltazoTypeToken.unscramble("")).append(timeTaken).append(AltazoTypeToken.unscramble("")).append(gameObjectId).append(AltazoTypeToken.unscramble("")).append(super.toString()).toString();
    }

    /**
     * Folds each field into the parent hash with the multiply-by-31 pattern. status contributes
     * Enum.hashCode, which is identity-based, so the hash for the same score can differ between
     * processes, though equal objects always agree within one process.
     */
    public int hashCode()
    {
        int result = 31 * super.hashCode();
        result = 31 * (result + (accountDisplay != null ? accountDisplay.hashCode() : 0));
        result = 31 * (result + (accountId != null ? accountId.hashCode() : 0));
        result = 31 * (result + (gameType != null ? gameType.hashCode() : 0));
        result = 31 * (result + (points != null ? points.hashCode() : 0));
        result = 31 * (result + (scoreId != null ? scoreId.hashCode() : 0));
        result = 31 * (result + (status != null ? status.hashCode() : 0));
        result = 31 * (result + (ticketsEarned != null ? ticketsEarned.hashCode() : 0));
        result = 31 * (result + (timeTaken != null ? timeTaken.hashCode() : 0));
        return result + (gameObjectId != null ? gameObjectId.hashCode() : 0);
    }

    /**
     * Android rebuilds ScoreResponse objects through this CREATOR, which calls the parcel
     * constructor.
     */
    static
    {
        CREATOR = new Parcelable.Creator<ScoreResponse>() {
            public ScoreResponse createFromParcel(Parcel parcel)
            {
                return new ScoreResponse(parcel);
            }

            public ScoreResponse[] newArray(int size)
            {
                return new ScoreResponse[size];
            }
        };
    }
}
