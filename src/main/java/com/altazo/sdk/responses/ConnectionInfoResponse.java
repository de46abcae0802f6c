/*
 * Holds a user's connection totals (followers, following, friends, private groups) plus a list of
 * full ConnectionGroupResponse objects, and lets them travel through Java serialization or an
 * Android Parcel. The Parcel constructor reads back, in the same order, what writeToParcel writes:
 * the AltazoResponse part, the four counts as tagged values, then the typed group list. Counts go
 * through internalGetCount and the list through internalGetList rather than being returned raw.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConnectionInfoResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2006133972305638201L;

    public static final Creator<ConnectionInfoResponse> CREATOR = new Creator<ConnectionInfoResponse>() {
        @Override
        public ConnectionInfoResponse createFromParcel(Parcel source) {
            return new ConnectionInfoResponse(source);
        }

        @Override
        public ConnectionInfoResponse[] newArray(int size) {
            return new ConnectionInfoResponse[size];
        }
    };

    /**
     * Each count is a boxed Integer, so "not provided" (null) can be kept apart from zero.
     */
    protected Integer followerCount;

    protected Integer followingCount;

    protected Integer friendCount;

    protected Integer privateGroupCount;

    /**
     * Starts as an empty list, but the Parcel constructor, the copy constructor and setGroups can
     * each replace it, including with null.
     */
    protected List<ConnectionGroupResponse> groups = new ArrayList<>();

    public ConnectionInfoResponse() {
    }

    protected ConnectionInfoResponse(Parcel in) {
        super(in);
        // readValue pairs with the writeValue calls in writeToParcel, so a null count survives the
        // round trip as null.
        this.followerCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.followingCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.friendCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.privateGroupCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each element is rebuilt by ConnectionGroupResponse.CREATOR; a list written as null comes
        // back as null rather than as the default empty list.
        this.groups = in.createTypedArrayList(ConnectionGroupResponse.CREATOR);
    }

    public ConnectionInfoResponse(ConnectionInfoResponse response) {
        super(response);
        this.followerCount = response.followerCount;
        this.followingCount = response.followingCount;
        this.friendCount = response.friendCount;
        this.privateGroupCount = response.privateGroupCount;
        // The list reference is shared, not copied, so adding to or removing from the groups of
        // either object affects both.
        this.groups = response.groups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.followerCount);
        dest.writeValue(this.followingCount);
        dest.writeValue(this.friendCount);
        dest.writeValue(this.privateGroupCount);
        // Elements are flattened with their own writeToParcel; writing must keep the same order as
        // the reads in the Parcel constructor.
        dest.writeTypedList(this.groups);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConnectionInfoResponse)) return false;
        // Superclass state must match first; instanceof also lets a subclass instance compare
        // equal.
        if (!super.equals(o)) return false;

        ConnectionInfoResponse that = (ConnectionInfoResponse) o;

        if (followerCount != null ? !followerCount.equals(that.followerCount) : that.followerCount != null)
            return false;
        if (followingCount != null ? !followingCount.equals(that.followingCount) : that.followingCount != null)
            return false;
        if (friendCount != null ? !friendCount.equals(that.friendCount) : that.friendCount != null)
            return false;
        // List equality compares element by element, in order, using
        // ConnectionGroupResponse.equals.
        if (groups != null ? !groups.equals(that.groups) : that.groups != null) return false;
        return privateGroupCount != null ? privateGroupCount.equals(that.privateGroupCount) : that.privateGroupCount == null;

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("");
        sb.append(AltazoTypeToken.unscramble("")).append(followerCount);
        sb.append(AltazoTypeToken.unscramble("")).append(followingCount);
        sb.append(AltazoTypeToken.unscramble("")).append(friendCount);
        sb.append(AltazoTypeToken.unscramble("")).append(privateGroupCount);
        // Appending the list uses the list's own toString, which calls toString on every group.
        sb.append(AltazoTypeToken.unscramble("")).append(groups);
        sb.append(AltazoTypeToken.unscramble("")).append(super.toString());
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects get equal hashes; the list contributes
        // its element-wise hash, which changes whenever the shared list is changed.
        int result = super.hashCode();
        result = 31 * result + (followerCount != null ? followerCount.hashCode() : 0);
        result = 31 * result + (followingCount != null ? followingCount.hashCode() : 0);
        result = 31 * result + (friendCount != null ? friendCount.hashCode() : 0);
        result = 31 * result + (groups != null ? groups.hashCode() : 0);
        result = 31 * result + (privateGroupCount != null ? privateGroupCount.hashCode() : 0);
        return result;
    }

    public Integer getFollowerCount() {
        return internalGetCount(followerCount);
    }

    /**
     * Accepts null, unlike setFriendCount and setPrivateGroupCount, whose primitive int parameters
     * cannot clear their fields.
     */
    public void setFollowerCount(Integer followerCount) {
        this.followerCount = followerCount;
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

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public List<ConnectionGroupResponse> getGroups() {
        // Passes the stored list to the inherited helper instead of returning the field itself.
        return internalGetList(groups);
    }

    public void setGroups(List<ConnectionGroupResponse> groups) {
        this.groups = groups;
    }

    public Integer getPrivateGroupCount() {
        return internalGetCount(privateGroupCount);
    }

    public void setPrivateGroupCount(int privateGroupCount) {
        this.privateGroupCount = privateGroupCount;
    }
}
