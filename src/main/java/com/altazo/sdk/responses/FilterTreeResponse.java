/*
 * Extends FilterResponse into a tree node by adding a list of child nodes of the same type. The
 * children list takes part in equality, hashing, text output and parcelling. Each child goes
 * through the same methods, so a whole subtree is handled recursively.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterTreeResponse extends FilterResponse implements Serializable, Parcelable
{
    /**
     * Starts as an empty ArrayList, so a new node has no children rather than null. setChildren or
     * the Parcel constructor can still replace it with null.
     */
    protected List<FilterTreeResponse> children = new ArrayList<>();

    public FilterTreeResponse()
    {    }

    public FilterTreeResponse(final FilterTreeResponse otherFilterTreeResponse)
    {
        super(otherFilterTreeResponse);
        // Shares the source's list instance rather than copying it, so adding or removing children
        // through either object changes both.
        children = otherFilterTreeResponse.children;
    }

    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags)
    {
        super.writeToParcel(out, flags);
        // writeTypedList writes each child with that child's writeToParcel. This recurses down the
        // tree after this node's FilterResponse fields have been written.
        out.writeTypedList(children);
    }

    @Override
    public boolean equals(final Object o)
    {
        if(this == o) return true;

        // instanceof accepts subclasses here, but FilterResponse.equals then compares getClass, so
        // only objects of exactly the same class pass.
        if(!(o instanceof FilterTreeResponse)) return false;

        if(!super.equals(o)) return false;

        final FilterTreeResponse that = (FilterTreeResponse) o;

        // List.equals compares children element by element and calls this method on each pair, so
        // whole subtrees must match.
        return !(children != null ? !children.equals(that.children) : that.children != null);

    }

    @Override
    public String toString()
    {
        return new StringBuilder().insert(0, AltazoTypeToken.unscramble(""))
                .append(children).append(AltazoTypeToken.unscramble("")).append(super.toString()).toString();
    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        result = 31 * result + (children != null ? children.hashCode() : 0);
        return result;
    }

    public List<FilterTreeResponse> getChildren()
    {
        return internalGetList(children);
    }

    public void setChildren(final List<FilterTreeResponse> children)
    {
        this.children = children;
    }

    private static final long serialVersionUID = -3233075866650928356L;
    public static final Parcelable.Creator<FilterTreeResponse> CREATOR = new Parcelable.Creator<FilterTreeResponse>()
    {
        public FilterTreeResponse createFromParcel(final Parcel in)
        {
            return new FilterTreeResponse(in);
        }

        public FilterTreeResponse[] newArray(final int size)
        {
            return new FilterTreeResponse[size];
        }
    };

    protected FilterTreeResponse(final Parcel in)
    {
        super(in);
        // createTypedArrayList reads the list written by writeTypedList and builds each element
        // with this class's CREATOR. Every child is therefore built by this constructor and reads
        // its own children in turn.
        children = in.createTypedArrayList(CREATOR);
    }
}
