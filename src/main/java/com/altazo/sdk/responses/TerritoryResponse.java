/*
 * Holds a territory's id and name as a response object that can be parceled between Android
 * components or serialized. Parcel reading mirrors writeToParcel: superclass data first, then id,
 * then name. equals checks the superclass and both fields, while hashCode uses only id and name.
 * Objects that are equal therefore share id and name, so they still hash alike.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

/**
 * This is a representation of a territory entry
 */
public class TerritoryResponse extends AltazoSimpleResponse implements Parcelable, Serializable {

    private static final long serialVersionUID = 2551819459174107867L;

    protected Long id;
    protected String name;

    //region Required methods
    public TerritoryResponse() { }

    /**
     * Copies the parent state through super, then the two fields; both are immutable values.
     */
    public TerritoryResponse(TerritoryResponse territoryResponse) {
        super(territoryResponse);
        this.id = territoryResponse.id;
        this.name = territoryResponse.name;
    }

    /**
     * Must read superclass data, id and name in the same order writeToParcel writes them.
     */
    protected TerritoryResponse(Parcel in) {
        super(in);
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
    }
    //endregion

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(id);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<TerritoryResponse> CREATOR = new Parcelable.Creator<TerritoryResponse>() {
        public TerritoryResponse createFromParcel(Parcel in) {
            return new TerritoryResponse(in);
        }

        public TerritoryResponse[] newArray(int size) {
            return new TerritoryResponse[size];
        }
    };
    //endregion

    //region equals, hashCode, toString
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class before comparing the superclass state and the two
        // fields.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TerritoryResponse that = (TerritoryResponse) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        // Two null names count as equal here.
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        // only id and name contribute; the parent's hash is not included
        int result = id != null ? id.hashCode() : 0;
        // Example: id = 5L and a null name give 5, then 31*5+0 = 155.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Puts a label from AltazoTypeToken.unscramble before id and name, adds an apostrophe
        // after name, and ends with the superclass's text.
        return new StringBuilder().insert(0, AltazoTypeToken.unscramble("")).append(id).append(AltazoTypeToken.unscramble("")).append(name).append('\'').append(AltazoTypeToken.unscramble("")).append(super.toString()).toString();
    }
    //endregion

    public Long getId() {
        // Both getters return the inherited helper's result for the field; the setters store
        // values as given.
        return internalGetId(id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return internalGetString(name);
    }

    public void setName(String name) {
        this.name = name;
    }
}
