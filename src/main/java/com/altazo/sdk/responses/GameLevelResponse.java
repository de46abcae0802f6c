/*
 * Stores a level's game data as one raw string on top of the AltazoResponse state, and parses it
 * with Gson only when a property is requested. The string is parceled, copied, compared and hashed
 * after the base class's state.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import java.io.Serializable;

public class GameLevelResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<GameLevelResponse> CREATOR = new Parcelable.Creator<GameLevelResponse>() {
        @Override
        public GameLevelResponse createFromParcel(Parcel in) {
            return new GameLevelResponse(in);
        }

        @Override
        public GameLevelResponse[] newArray(int size) {
            return new GameLevelResponse[size];
        }
    };

    /**
     * Kept as unparsed text, so getJsonElementFromGameData parses it again on every call and
     * nothing parsed is cached.
     */
    protected String gameData;

    public GameLevelResponse() {
    }

    public GameLevelResponse(GameLevelResponse copy) {
        super(copy);
        gameData = copy.gameData;
    }

    protected GameLevelResponse(Parcel in) {
        super(in);
        gameData = in.readString();
    }

    /**
     * Parses the level's raw game data (a JSON object) and returns the named property,
     * or null when there is no game data or no such property.
     */
    public JsonElement getJsonElementFromGameData(String property) throws JsonSyntaxException {
        // Null and empty strings return before the parser runs; a string of only spaces is not
        // caught here and goes on to the parser.
        if (gameData == null || gameData.isEmpty()) {
            return null;
        }
        // parseString throws JsonSyntaxException on malformed text, and getAsJsonObject throws
        // IllegalStateException when the top level is not an object; for example, data {"speed":3}
        // with property "speed" yields the primitive 3.
        return JsonParser.parseString(gameData).getAsJsonObject().get(property);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must come after super.writeToParcel, since the Parcel constructor reads the base fields
        // before this string.
        dest.writeString(gameData);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        GameLevelResponse that = (GameLevelResponse) o;
        return gameData != null ? gameData.equals(that.gameData) : that.gameData == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Two levels with equal base state and identical gameData text hash the same; the JSON is
        // compared as text, so reordered keys make the objects unequal.
        result = 31 * result + (gameData != null ? gameData.hashCode() : 0);
        return result;
    }
}
