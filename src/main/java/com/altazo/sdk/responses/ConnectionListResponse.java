/*
 * Represents one page of a user's connections: the ConnectionResponse items, whether more results
 * remain, an item count, and following and friend totals. It moves through Java serialization or
 * an Android Parcel, and the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: the AltazoResponse part, hasMoreResults, followingCount, friendCount,
 * itemCount, then the connections list. Getters wrap each field in an inherited internalGet
 * helper, and setters store what they receive, nulls included.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConnectionListResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 8184795263976007196L;

    public static final Creator<ConnectionListResponse> CREATOR = new Creator<ConnectionListResponse>() {
        @Override
        public ConnectionListResponse createFromParcel(Parcel source) {
            return new ConnectionListResponse(source);
        }

        @Override
        public ConnectionListResponse[] newArray(int size) {
            return new ConnectionListResponse[size];
        }
    };
    /**
     * Boxed, so an absent flag (null) stays separate from false; read through hasMoreResults()
     * rather than a get-prefixed getter.
     */
    protected Boolean hasMoreResults;
    protected Integer followingCount;
    protected Integer friendCount;
    /**
     * Kept separately from connections, and nothing in this class ties its value to the size of
     * that list.
     */
    protected Integer itemCount;
    /**
     * Starts empty, but a Parcel holding a null list, a copied response or setConnections can
     * leave it null.
     */
    protected List<ConnectionResponse> connections = new ArrayList<>();

    public ConnectionListResponse() {
    }

    protected ConnectionListResponse(Parcel in) {
        super(in);
        // Each readValue call relies on the type tag written by the matching writeValue, so nulls
        // round-trip and a changed order would cast the wrong value.
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.followingCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.friendCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.itemCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Elements are rebuilt through ConnectionResponse.CREATOR in the order they were written.
        this.connections = in.createTypedArrayList(ConnectionResponse.CREATOR);
    }

    public ConnectionListResponse(ConnectionListResponse response) {
        super(response);
        this.hasMoreResults = response.hasMoreResults;
        this.followingCount = response.followingCount;
        this.friendCount = response.friendCount;
        this.itemCount = response.itemCount;
        // Shares the same list object with the source response, so changes to one page's
        // connections show up in the copy.
        this.connections = response.connections;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.hasMoreResults);
        dest.writeValue(this.followingCount);
        dest.writeValue(this.friendCount);
        dest.writeValue(this.itemCount);
        // A null list is written as a null marker, and createTypedArrayList turns it back into
        // null.
        dest.writeTypedList(this.connections);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConnectionListResponse)) return false;
        // Superclass fields are compared first, and a subclass instance can pass the instanceof
        // check.
        if (!super.equals(o)) return false;

        ConnectionListResponse that = (ConnectionListResponse) o;

        // Element-wise, ordered comparison: the same connections in a different order make the two
        // responses unequal.
        if (connections != null ? !connections.equals(that.connections) : that.connections != null)
            return false;
        if (followingCount != null ? !followingCount.equals(that.followingCount) : that.followingCount != null)
            return false;
        if (friendCount != null ? !friendCount.equals(that.friendCount) : that.friendCount != null)
            return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        return itemCount != null ? itemCount.equals(that.itemCount) : that.itemCount == null;

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("");
        // Fields appear in Parcel order, each after a label from unscramble, with the superclass
        // text last.
        sb.append(AltazoTypeToken.unscramble("")).append(hasMoreResults);
        sb.append(AltazoTypeToken.unscramble("")).append(followingCount);
        sb.append(AltazoTypeToken.unscramble("")).append(friendCount);
        sb.append(AltazoTypeToken.unscramble("")).append(itemCount);
        sb.append(AltazoTypeToken.unscramble("")).append(connections);
        sb.append(AltazoTypeToken.unscramble("")).append(super.toString());
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Covers the same five fields as equals, so equal responses hash alike; for example, with
        // super.hashCode() of 0, an empty list (hash 1) and every other field null, the result is
        // 1 * 31^4 = 923521.
        int result = super.hashCode();
        result = 31 * result + (connections != null ? connections.hashCode() : 0);
        result = 31 * result + (followingCount != null ? followingCount.hashCode() : 0);
        result = 31 * result + (friendCount != null ? friendCount.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (itemCount != null ? itemCount.hashCode() : 0);
        return result;
    }

    public List<ConnectionResponse> getConnections() {
        // Returns what the inherited helper gives back for the stored list, not the field
        // directly.
        return internalGetList(connections);
    }

    public void setConnections(List<ConnectionResponse> connections) {
        this.connections = connections;
    }

    public Integer getFollowingCount() {
        return internalGetCount(followingCount);
    }

    public void setFollowingCount(Integer followingCount) {
        this.followingCount = followingCount;
    }

    public Integer getFriendCount() {
        return internalGetCount(friendCount);
    }

    public void setFriendCount(Integer friendCount) {
        this.friendCount = friendCount;
    }

    public Integer getItemCount() {
        return internalGetCount(itemCount);
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public Boolean hasMoreResults() {
        // Passes the boxed flag through internalGetBoolean, so what a caller sees for an absent
        // flag depends on that helper.
        return internalGetBoolean(hasMoreResults);
    }

    public void setHasMoreResults(Boolean hasMoreResults) {
        // Accepts null, which clears the flag so it reads as absent rather than false.
        this.hasMoreResults = hasMoreResults;
    }
}
