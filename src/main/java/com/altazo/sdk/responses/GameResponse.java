/*
 * Holds a game's list of level lists on top of the state AltazoResponse carries, and moves it
 * through Android Parcels or Java serialization. Parceling writes the base state first and then
 * the list, and the Parcel constructor reads them back in that same order.
 * getJsonElementFromGameData picks one level list by index and hands the property lookup to it.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import java.io.Serializable;
import java.util.List;

public class GameResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android looks up this static CREATOR to rebuild instances, and it sends each one to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<GameResponse> CREATOR = new Parcelable.Creator<GameResponse>() {
        @Override
        public GameResponse createFromParcel(Parcel in) {
            return new GameResponse(in);
        }

        @Override
        public GameResponse[] newArray(int size) {
            return new GameResponse[size];
        }
    };

    protected List<GameLevelListResponse> levels;

    public GameResponse() {
    }

    public GameResponse(GameResponse copy) {
        super(copy);
        // Only the list reference is assigned, so both objects share one list and a change to it
        // shows through both.
        levels = copy.levels;
    }

    protected GameResponse(Parcel in) {
        super(in);
        // This read must follow super(in) to match the order in writeToParcel. A null list written
        // by writeTypedList reads back as null.
        levels = in.createTypedArrayList(GameLevelListResponse.CREATOR);
    }

    /**
     * Picks the game's levels list at levelsIndex and returns the property of its level at
     * levelIndex; null when either index is past the end.
     */
    public JsonElement getJsonElementFromGameData(String property, int levelsIndex, int levelIndex) throws JsonSyntaxException {
        List<GameLevelListResponse> levelLists = internalGetList(levels);
        // The test is the same as levelsIndex < size. With two lists, index 1 passes (2 >= 2),
        // while index 2 fails (2 >= 3) and gives null.
        if (levelLists.size() >= (levelsIndex + 1)) {
            // The level lookup and any JsonSyntaxException come from the chosen
            // GameLevelListResponse.
            return levelLists.get(levelsIndex).getJsonElementFromGameData(property, levelIndex);
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(levels);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        GameResponse that = (GameResponse) o;
        return levels != null ? levels.equals(that.levels) : that.levels == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null list adds 0, so with levels null the hash is 31 times the base hash.
        result = 31 * result + (levels != null ? levels.hashCode() : 0);
        return result;
    }
}
