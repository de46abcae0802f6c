/*
 * Represents one age group as a key plus a text field that is itself named toString, on top of
 * AltazoSimpleResponse, and can be serialized or parceled. After the superclass state, the Parcel
 * constructor reads key and then the toString field, matching writeToParcel. getToString returns
 * that field, while the toString() method builds a debug line.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

public class AgeGroupResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{
    // region public constants
    public static final Creator<AgeGroupResponse> CREATOR = new Creator<AgeGroupResponse>()
    {
        @Override
        public AgeGroupResponse createFromParcel(Parcel in)
        {
            return new AgeGroupResponse(in);
        }

        @Override
        public AgeGroupResponse[] newArray(int size)
        {
            return new AgeGroupResponse[size];
        }
    };
    // endregion

    // region private constants
    private static final long serialVersionUID = 7200724426406342937L;
    // endregion

    // region protected attributes
    protected String key;
    protected String toString;
    // endregion

    // region public constructors
    public AgeGroupResponse()
    {
    }

    /**
     * Strings are immutable, so sharing these two references gives the copy independent values.
     */
    public AgeGroupResponse(AgeGroupResponse in)
    {
        super(in);
        this.key = in.key;
        this.toString = in.toString;
    }
    // endregion

    // region protected constructors
    protected AgeGroupResponse(Parcel in)
    {
        super(in);
        this.key = in.readString();
        this.toString = in.readString();
    }
    // endregion

    // region public methods
    @Override
    public String toString()
    {
        // Inside this method the bare name toString refers to the field, so the field's text is
        // appended and the method is not called recursively.
        return new StringBuilder("").append(AltazoTypeToken.unscramble(""))
                .append(key).append('\'')
                .append(AltazoTypeToken.unscramble(""))
                .append(toString).append('\'')
                .append(AltazoTypeToken.unscramble(""))
                .append(super.toString())
                .toString();
    }

    public String getKey()
    {
        return internalGetString(key);
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    /**
     * Returns the stored field, not the debug text from toString(), through the inherited string
     * helper.
     */
    public String getToString()
    {
        return internalGetString(toString);
    }

    public void setToString(String toString)
    {
        this.toString = toString;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof AgeGroupResponse))
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        AgeGroupResponse that = (AgeGroupResponse) o;

        if (key != null ? !key.equals(that.key) : that.key != null)
        {
            return false;
        }
        return !(toString != null ? !toString.equals(that.toString) : that.toString != null);
    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        // Example: with a superclass hash of 1, key "a" (hash 97) and a null toString field, the
        // result is 31 * (31 * 1 + 97) + 0 = 3968.
        return 31 * (31 * result + (key != null ? key.hashCode() : 0)) + (toString != null ? toString.hashCode() : 0);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Superclass first, then key and toString, which is the order the Parcel constructor reads
        // them back.
        super.writeToParcel(dest, flags);
        dest.writeString(this.key);
        dest.writeString(this.toString);
    }
    // endregion
}
