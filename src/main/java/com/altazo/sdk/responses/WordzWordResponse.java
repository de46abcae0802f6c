/*
 * Holds one word record with ids for the word and an asset, the word text, its definition and two
 * Boolean flags, on top of the base response state, and carries it through Parcel and Java
 * serialization. Each getter hands its field to a base-class helper chosen by kind: internalGetId
 * for the two Long ids, internalGetString for text, internalGetBoolean for flags. writeToParcel
 * and the Parcel constructor list the six fields in the same order after the base fields. Strings
 * use writeString and readString, and the boxed values use writeValue and readValue, so nulls
 * survive the trip.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WordzWordResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WordzWordResponse> CREATOR = new Parcelable.Creator<WordzWordResponse>() {
        @Override
        public WordzWordResponse createFromParcel(Parcel in) {
            return new WordzWordResponse(in);
        }

        @Override
        public WordzWordResponse[] newArray(int size) {
            return new WordzWordResponse[size];
        }
    };

    /**
     * Every field is a wrapper or String type; a default-constructed object has all six null until
     * the copy or Parcel constructor fills them.
     */
    protected Long wordId;
    protected String word;
    protected String definition;
    protected Long assetId;
    protected Boolean active;
    protected Boolean allocateTickets;

    public WordzWordResponse() {
    }

    public WordzWordResponse(WordzWordResponse copy) {
        super(copy);
        wordId = copy.wordId;
        word = copy.word;
        definition = copy.definition;
        assetId = copy.assetId;
        active = copy.active;
        allocateTickets = copy.allocateTickets;
    }

    protected WordzWordResponse(Parcel in) {
        super(in);
        // The order here must match writeToParcel exactly: wordId, word, definition, assetId,
        // active, allocateTickets. Swapping the two String reads would not fail at runtime but
        // would put the definition text into word, and swapping the two Long reads would silently
        // exchange the ids.
        wordId = (Long) in.readValue(Long.class.getClassLoader());
        word = in.readString();
        definition = in.readString();
        assetId = (Long) in.readValue(Long.class.getClassLoader());
        // readValue returns the Boolean written by writeValue, including null, so an unset flag
        // stays distinct from false after unparcelling.
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        allocateTickets = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public Long getWordId() {
        return internalGetId(wordId);
    }

    public String getWord() {
        return internalGetString(word);
    }

    public String getDefinition() {
        return internalGetString(definition);
    }

    public Long getAssetId() {
        return internalGetId(assetId);
    }

    /**
     * The boxed Boolean result throws NullPointerException if unboxed while null, so callers
     * testing the flag directly need a null check.
     */
    public Boolean getActive() {
        return internalGetBoolean(active);
    }

    public Boolean getAllocateTickets() {
        return internalGetBoolean(allocateTickets);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(wordId);
        dest.writeString(word);
        dest.writeString(definition);
        dest.writeValue(assetId);
        dest.writeValue(active);
        dest.writeValue(allocateTickets);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        WordzWordResponse that = (WordzWordResponse) o;
        if (wordId != null ? !wordId.equals(that.wordId) : that.wordId != null) return false;
        if (word != null ? !word.equals(that.word) : that.word != null) return false;
        if (definition != null ? !definition.equals(that.definition) : that.definition != null) return false;
        if (assetId != null ? !assetId.equals(that.assetId) : that.assetId != null) return false;
        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        return allocateTickets != null ? allocateTickets.equals(that.allocateTickets) : that.allocateTickets == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (wordId != null ? wordId.hashCode() : 0);
        result = 31 * result + (word != null ? word.hashCode() : 0);
        result = 31 * result + (definition != null ? definition.hashCode() : 0);
        result = 31 * result + (assetId != null ? assetId.hashCode() : 0);
        result = 31 * result + (active != null ? active.hashCode() : 0);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so active true with
        // allocateTickets false hashes differently from the reverse; a null flag contributes 0.
        result = 31 * result + (allocateTickets != null ? allocateTickets.hashCode() : 0);
        return result;
    }
}
