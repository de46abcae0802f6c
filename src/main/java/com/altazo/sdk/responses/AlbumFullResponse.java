/*
 * Carries the detailed state of an album response on top of the fields inherited from
 * AlbumResponse: membership flags, lists of assets, comments, likes and connections, stack and
 * rolling-window values, counts and two permission objects. Instances cross Android component
 * boundaries through Parcelable: writeToParcel writes the parent's fields and then this class's
 * fields in a fixed order, and the Parcel constructor reads them back in exactly that order, so
 * the two must always be edited together. Instances can also be serialized, copied shallowly, and
 * compared or hashed field by field after the parent's own checks. Each getter passes its field,
 * wrapped in a new AtomicReference, to a helper inherited from the parent, while each setter
 * stores the value exactly as given.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.Permissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/***
 * <p>
 * Full response object for an album.
 * </p>
 */
public class AlbumFullResponse extends AlbumResponse implements Serializable, Parcelable {

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel, so it
     * must stay public, static and of this exact type.
     */
    public static final Creator<AlbumFullResponse> CREATOR = new Creator<AlbumFullResponse>() {
        @Override
        public AlbumFullResponse createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which consumes the parent's data
            // first and then this class's fields in write order.
            return new AlbumFullResponse(in);
        }

        @Override
        public AlbumFullResponse[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null; Android fills it
            // element by element afterwards.
            return new AlbumFullResponse[size];
        }
    };
    /**
     * Java serialization compares this value with the one recorded in a serialized stream, so
     * changing it makes streams written with the current value fail to deserialize.
     */
    private static final long serialVersionUID = -6019746858238817606L;
    protected Boolean albumAdmin;
    protected Boolean albumMember;
    /**
     * The list fields start as empty lists only when the no-argument constructor is used; the
     * Parcel constructor and the setters can replace them with null.
     */
    protected List<AssetResponse> assets = new ArrayList<AssetResponse>();
    protected List<NoteFullResponse> comments = new ArrayList<NoteFullResponse>();
    /**
     * The nested objects held here (completableAction, firstFriend and the two Permissions) are
     * written and read with writeParcelable and readParcelable, so each of their classes must
     * implement Parcelable.
     */
    protected CompletableActionResponse completableAction;
    protected List<ConnectionGroupShortResponse> connectionGroups = new ArrayList<ConnectionGroupShortResponse>();
    protected List<ConnectionResponse> connections = new ArrayList<ConnectionResponse>();
    protected Long firstAlbumIdInStack;
    protected AccountMiniResponse firstFriend;
    protected Long lastAlbumIdInStack;
    protected List<LikeResponse> likes = new ArrayList<LikeResponse>();
    protected Boolean pendingAlbumMember;
    protected Permissions publicPermissions;
    /**
     * The three rolling-window fields are parceled in the order end, number, start, not in the
     * order their names suggest, and that order must be kept on both sides.
     */
    protected Long rollingWindowEnd;
    protected Long rollingWindowNumber;
    protected Long rollingWindowStart;
    protected Long totalAlbumsInStack;
    protected Long totalFriendsCount;
    protected Long totalPeopleCount;
    protected Permissions userPermissions;

    /**
     * Leaves every boxed field null and every list empty, so a freshly built instance differs from
     * one read from a Parcel that held null lists.
     */
    public AlbumFullResponse() {
    }

    /**
     * Must read values in precisely the sequence writeToParcel writes them; swapping any two reads
     * silently assigns data to the wrong field or throws a cast exception.
     */
    protected AlbumFullResponse(Parcel in) {
        // The parent consumes its own portion of the Parcel first, which is why
        // super.writeToParcel is also called first when writing.
        super(in);
        // albumMember comes before albumAdmin here and in writeToParcel, even though the field
        // declarations list them the other way round. readValue restores a null that writeValue
        // wrote, so the Boolean and Long fields keep their null state across a parcel.
        albumMember = (Boolean) in.readValue(Boolean.class.getClassLoader());
        albumAdmin = (Boolean) in.readValue(Boolean.class.getClassLoader());

        // createTypedArrayList returns null when writeTypedList was given a null list, so after
        // unparceling a list that was null stays null rather than becoming empty.
        assets = in.createTypedArrayList(AssetResponse.CREATOR);
        comments = in.createTypedArrayList(NoteFullResponse.CREATOR);
        // readParcelable returns null when the writer wrote a null object, and the class loader
        // argument lets it locate the concrete class.
        completableAction = in.readParcelable(CompletableActionResponse.class.getClassLoader());
        connectionGroups = in.createTypedArrayList(ConnectionGroupShortResponse.CREATOR);
        connections = in.createTypedArrayList(ConnectionResponse.CREATOR);
        firstAlbumIdInStack = (Long) in.readValue(Long.class.getClassLoader());
        firstFriend = (AccountMiniResponse) in.readParcelable(AccountMiniResponse.class.getClassLoader());
        lastAlbumIdInStack = (Long) in.readValue(Long.class.getClassLoader());
        likes = in.createTypedArrayList(LikeResponse.CREATOR);
        pendingAlbumMember = (Boolean) in.readValue(Boolean.class.getClassLoader());
        publicPermissions = in.readParcelable(Permissions.class.getClassLoader());
        rollingWindowEnd = (Long) in.readValue(Long.class.getClassLoader());
        rollingWindowNumber = (Long) in.readValue(Long.class.getClassLoader());
        rollingWindowStart = (Long) in.readValue(Long.class.getClassLoader());
        totalAlbumsInStack = (Long) in.readValue(Long.class.getClassLoader());
        totalFriendsCount = (Long) in.readValue(Long.class.getClassLoader());
        totalPeopleCount = (Long) in.readValue(Long.class.getClassLoader());
        // This is the final read; any field added to the class needs a matching read here and a
        // matching write in writeToParcel, placed at the same position.
        userPermissions = in.readParcelable(Permissions.class.getClassLoader());
    }

    /***
     * <p>
     * Creates a shallow copy of another album full response.
     * </p>
     *
     * @param original is a previous instance of {@link AlbumFullResponse}
     */
    public AlbumFullResponse(AlbumFullResponse original) {
        // The parent copies its own fields; everything below copies references only, so both
        // objects share the same lists and nested objects.
        super(original);
        this.albumMember = original.albumMember;
        this.albumAdmin = original.albumAdmin;
        // Because the list is shared rather than copied, adding an asset through one instance's
        // list also changes what the other instance returns.
        this.assets = original.assets;
        this.comments = original.comments;
        this.completableAction = original.completableAction;
        this.connectionGroups = original.connectionGroups;
        this.connections = original.connections;
        this.firstAlbumIdInStack = original.firstAlbumIdInStack;
        this.firstFriend = original.firstFriend;
        this.lastAlbumIdInStack = original.lastAlbumIdInStack;
        this.likes = original.likes;
        this.pendingAlbumMember = original.pendingAlbumMember;
        this.publicPermissions = original.publicPermissions;
        this.rollingWindowEnd = original.rollingWindowEnd;
        this.rollingWindowNumber = original.rollingWindowNumber;
        this.rollingWindowStart = original.rollingWindowStart;
        this.totalAlbumsInStack = original.totalAlbumsInStack;
        this.totalFriendsCount = original.totalFriendsCount;
        this.totalPeopleCount = original.totalPeopleCount;
        this.userPermissions = original.userPermissions;
    }

    /**
     * Zero tells Android that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the parent first keeps the layout aligned with the Parcel constructor, which
        // calls super(in) before reading anything else.
        super.writeToParcel(dest, flags);
        // writeValue records a type tag with each value, which lets a null Boolean or Long
        // round-trip intact.
        dest.writeValue(albumMember);
        dest.writeValue(albumAdmin);

        // writeTypedList stores the list size followed by each element, and a null list is written
        // as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(assets);
        dest.writeTypedList(comments);
        // The flags are passed through so that nested Parcelables see the same write context as
        // this object.
        dest.writeParcelable(completableAction, flags);
        dest.writeTypedList(connectionGroups);
        dest.writeTypedList(connections);
        dest.writeValue(firstAlbumIdInStack);
        dest.writeParcelable(firstFriend, flags);
        dest.writeValue(lastAlbumIdInStack);
        dest.writeTypedList(likes);
        dest.writeValue(pendingAlbumMember);
        dest.writeParcelable(publicPermissions, flags);
        dest.writeValue(rollingWindowEnd);
        dest.writeValue(rollingWindowNumber);
        dest.writeValue(rollingWindowStart);
        dest.writeValue(totalAlbumsInStack);
        dest.writeValue(totalFriendsCount);
        dest.writeValue(totalPeopleCount);
        dest.writeParcelable(userPermissions, flags);
    }

    @Override
    public boolean equals(Object o) {
        // If both references point to the same object, the method returns true without comparing
        // any fields.
        if (this == o) return true;
        // Comparing getClass() instead of using instanceof means an instance of a subclass never
        // equals a plain AlbumFullResponse, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        // The parent's fields must match before any field of this class is compared.
        if (!super.equals(o)) return false;
        AlbumFullResponse that = (AlbumFullResponse) o;
        // Every field follows the same null-safe pattern: two nulls are equal, one null and one
        // value are unequal, otherwise the value's own equals decides.
        if (albumMember != null ? !albumMember.equals(that.albumMember) : that.albumMember != null)
            return false;
        if (albumAdmin != null ? !albumAdmin.equals(that.albumAdmin) : that.albumAdmin != null)
            return false;
        // List.equals compares the lists element by element in order, so the same assets in a
        // different order make two responses unequal.
        if (assets != null ? !assets.equals(that.assets) : that.assets != null) return false;
        if (comments != null ? !comments.equals(that.comments) : that.comments != null)
            return false;
        if (completableAction != null ? !completableAction.equals(that.completableAction) : that.completableAction != null)
            return false;
        if (connectionGroups != null ? !connectionGroups.equals(that.connectionGroups) : that.connectionGroups != null)
            return false;
        if (connections != null ? !connections.equals(that.connections) : that.connections != null)
            return false;
        if (firstAlbumIdInStack != null ? !firstAlbumIdInStack.equals(that.firstAlbumIdInStack) : that.firstAlbumIdInStack != null)
            return false;
        if (firstFriend != null ? !firstFriend.equals(that.firstFriend) : that.firstFriend != null)
            return false;
        if (lastAlbumIdInStack != null ? !lastAlbumIdInStack.equals(that.lastAlbumIdInStack) : that.lastAlbumIdInStack != null)
            return false;
        if (likes != null ? !likes.equals(that.likes) : that.likes != null) return false;
        if (pendingAlbumMember != null ? !pendingAlbumMember.equals(that.pendingAlbumMember) : that.pendingAlbumMember != null)
            return false;
        if (publicPermissions != null ? !publicPermissions.equals(that.publicPermissions) : that.publicPermissions != null)
            return false;
        if (rollingWindowEnd != null ? !rollingWindowEnd.equals(that.rollingWindowEnd) : that.rollingWindowEnd != null)
            return false;
        if (rollingWindowNumber != null ? !rollingWindowNumber.equals(that.rollingWindowNumber) : that.rollingWindowNumber != null)
            return false;
        if (rollingWindowStart != null ? !rollingWindowStart.equals(that.rollingWindowStart) : that.rollingWindowStart != null)
            return false;
        if (totalAlbumsInStack != null ? !totalAlbumsInStack.equals(that.totalAlbumsInStack) : that.totalAlbumsInStack != null)
            return false;
        if (totalFriendsCount != null ? !totalFriendsCount.equals(that.totalFriendsCount) : that.totalFriendsCount != null)
            return false;
        if (totalPeopleCount != null ? !totalPeopleCount.equals(that.totalPeopleCount) : that.totalPeopleCount != null)
            return false;
        // The last field's result is returned directly instead of through another early return.
        return userPermissions != null ? userPermissions.equals(that.userPermissions) : that.userPermissions == null;
    }

    @Override
    public String toString() {
        // The output opens with a label, then alternates labels from AltazoTypeToken.unscramble
        // with this class's field values, and ends with the parent's toString.
        // StringBuilder.append prints "null" for a null field rather than throwing.
        return new StringBuilder().insert(0, AltazoTypeToken.unscramble(""))
                .append(albumMember).append(AltazoTypeToken.unscramble("")).append(albumAdmin)
                .append(AltazoTypeToken.unscramble("")).append(assets)
                .append(AltazoTypeToken.unscramble("")).append(comments)
                .append(AltazoTypeToken.unscramble("")).append(completableAction)
                .append(AltazoTypeToken.unscramble("")).append(connectionGroups)
                .append(AltazoTypeToken.unscramble("")).append(connections)
                .append(AltazoTypeToken.unscramble("")).append(firstAlbumIdInStack)
                .append(AltazoTypeToken.unscramble("")).append(firstFriend)
                .append(AltazoTypeToken.unscramble("")).append(lastAlbumIdInStack)
                .append(AltazoTypeToken.unscramble("")).append(likes)
                .append(AltazoTypeToken.unscramble("")).append(pendingAlbumMember)
                .append(AltazoTypeToken.unscramble("")).append(publicPermissions)
                .append(AltazoTypeToken.unscramble("")).append(rollingWindowEnd)
                .append(AltazoTypeToken.unscramble("")).append(rollingWindowNumber)
                .append(AltazoTypeToken.unscramble("")).append(rollingWindowStart)
                .append(AltazoTypeToken.unscramble("")).append(totalAlbumsInStack)
                .append(AltazoTypeToken.unscramble("")).append(totalFriendsCount)
                .append(AltazoTypeToken.unscramble("")).append(totalPeopleCount)
                .append(AltazoTypeToken.unscramble("")).append(userPermissions)
                .append(AltazoTypeToken.unscramble(""))
                .append(super.toString()).toString();
    }

    @Override
    public int hashCode() {
        // Starting from the parent's hash keeps hashCode consistent with equals, which also checks
        // the parent first.
        int result = super.hashCode();
        // Each step multiplies the running value by 31 and adds the field's hash, with 0 for null,
        // and int overflow simply wraps. For example, if the parent hash is 1 and albumMember is
        // Boolean.TRUE (hash 1231), the result after this line is 31 * 1 + 1231 = 1262.
        result = 31 * result + (albumMember != null ? albumMember.hashCode() : 0);
        result = 31 * result + (albumAdmin != null ? albumAdmin.hashCode() : 0);
        result = 31 * result + (assets != null ? assets.hashCode() : 0);
        result = 31 * result + (comments != null ? comments.hashCode() : 0);
        result = 31 * result + (completableAction != null ? completableAction.hashCode() : 0);
        result = 31 * result + (connectionGroups != null ? connectionGroups.hashCode() : 0);
        result = 31 * result + (connections != null ? connections.hashCode() : 0);
        result = 31 * result + (firstAlbumIdInStack != null ? firstAlbumIdInStack.hashCode() : 0);
        result = 31 * result + (firstFriend != null ? firstFriend.hashCode() : 0);
        result = 31 * result + (lastAlbumIdInStack != null ? lastAlbumIdInStack.hashCode() : 0);
        result = 31 * result + (likes != null ? likes.hashCode() : 0);
        result = 31 * result + (pendingAlbumMember != null ? pendingAlbumMember.hashCode() : 0);
        result = 31 * result + (publicPermissions != null ? publicPermissions.hashCode() : 0);
        result = 31 * result + (rollingWindowEnd != null ? rollingWindowEnd.hashCode() : 0);
        result = 31 * result + (rollingWindowNumber != null ? rollingWindowNumber.hashCode() : 0);
        result = 31 * result + (rollingWindowStart != null ? rollingWindowStart.hashCode() : 0);
        result = 31 * result + (totalAlbumsInStack != null ? totalAlbumsInStack.hashCode() : 0);
        result = 31 * result + (totalFriendsCount != null ? totalFriendsCount.hashCode() : 0);
        result = 31 * result + (totalPeopleCount != null ? totalPeopleCount.hashCode() : 0);
        result = 31 * result + (userPermissions != null ? userPermissions.hashCode() : 0);
        // The fields are folded in the same order as in equals; reordering them would change the
        // hash values but not their correctness.
        return result;
    }

    public List<AssetResponse> getAssets() {
        // The list getters return whatever the inherited internalGetList produces for the wrapped
        // field, so the result may differ from the stored reference, while the setters store the
        // caller's list directly with no copy.
        return internalGetList(new AtomicReference<List<AssetResponse>>(this.assets));
    }

    public void setAssets(
            List<AssetResponse> assets) {
        this.assets = assets;
    }

    public List<NoteFullResponse> getComments() {
        return internalGetList(new AtomicReference<List<NoteFullResponse>>(
                this.comments));
    }

    public void setComments(
            List<NoteFullResponse> comments) {
        this.comments = comments;
    }

    public CompletableActionResponse getCompletableAction() {
        // The getters for nested objects also pass the expected Class to the inherited helper.
        return internalGetCustomObj(new AtomicReference<CompletableActionResponse>(this.completableAction), CompletableActionResponse.class);
    }

    public void setCompletableAction(
            CompletableActionResponse completableAction) {
        this.completableAction = completableAction;
    }

    public List<ConnectionGroupShortResponse> getConnectionGroups() {
        return internalGetList(new AtomicReference<List<ConnectionGroupShortResponse>>(
                this.connectionGroups));
    }

    public void setConnectionGroups(
            List<ConnectionGroupShortResponse> connectionGroups) {
        this.connectionGroups = connectionGroups;
    }

    public List<ConnectionResponse> getConnections() {
        return internalGetList(new AtomicReference<List<ConnectionResponse>>(
                this.connections));
    }

    public void setConnections(
            List<ConnectionResponse> connections) {
        this.connections = connections;
    }

    /***
     * @return the first album id in stack.
     */
    public Long getFirstAlbumIdInStack() {
        // The two stack-id getters go through internalGetId instead of returning the field
        // directly.
        return internalGetId(new AtomicReference<Long>(this.firstAlbumIdInStack));
    }

    /***
     * Sets the first album id in stack.
     *
     * @param firstAlbumIdInStack the first album id in stack
     */
    public void setFirstAlbumIdInStack(Long firstAlbumIdInStack) {
        this.firstAlbumIdInStack = firstAlbumIdInStack;
    }

    public AccountMiniResponse getFirstFriend() {
        return internalGetCustomObj(new AtomicReference<AccountMiniResponse>(
                this.firstFriend), AccountMiniResponse.class);
    }

    public void setFirstFriend(
            AccountMiniResponse firstFriend) {
        this.firstFriend = firstFriend;
    }

    /***
     * @return the last album id in stack
     */
    public Long getLastAlbumIdInStack() {
        return internalGetId(new AtomicReference<Long>(this.lastAlbumIdInStack));
    }

    /***
     * Sets the last album id in stack
     *
     * @param lastAlbumIdInStack the last album id in stack
     */
    public void setLastAlbumIdInStack(Long lastAlbumIdInStack) {
        this.lastAlbumIdInStack = lastAlbumIdInStack;
    }

    public List<LikeResponse> getLikes() {
        return internalGetList(new AtomicReference<List<LikeResponse>>(this.likes));
    }

    public void setLikes(
            List<LikeResponse> likes) {
        this.likes = likes;
    }

    public Permissions getPublicPermissions() {
        return internalGetCustomObj(new AtomicReference<Permissions>(this.publicPermissions), Permissions.class);
    }

    public void setPublicPermissions(
            Permissions publicPermissions) {
        this.publicPermissions = publicPermissions;
    }

    /***
     * @return the rolling window end
     */
    public Long getRollingWindowEnd() {
        // All three rolling-window getters route their value through the inherited
        // internalGetTimestamp helper.
        return internalGetTimestamp(new AtomicReference<Long>(this.rollingWindowEnd));
    }

    /***
     * Sets the rolling window end
     *
     * @param rollingWindowEnd the rolling window end timestamp
     */
    public void setRollingWindowEnd(Long rollingWindowEnd) {
        this.rollingWindowEnd = rollingWindowEnd;
    }

    /***
     * @return the rolling window number
     */
    public Long getRollingWindowNumber() {
        return internalGetTimestamp(new AtomicReference<Long>(this.rollingWindowNumber));
    }

    /***
     * Sets the rolling window number
     *
     * @param rollingWindowNumber the rolling window number
     */
    public void setRollingWindowNumber(Long rollingWindowNumber) {
        this.rollingWindowNumber = rollingWindowNumber;
    }

    /***
     * @return the rolling window start
     */
    public Long getRollingWindowStart() {
        return internalGetTimestamp(new AtomicReference<Long>(this.rollingWindowStart));
    }

    /***
     * Sets the rolling window start
     *
     * @param rollingWindowStart the rolling window start timestamp
     */
    public void setRollingWindowStart(Long rollingWindowStart) {
        this.rollingWindowStart = rollingWindowStart;
    }

    public Long getTotalAlbumsInStack() {
        // The three count getters route their value through internalGetCountLong.
        return internalGetCountLong(new AtomicReference<Long>(this.totalAlbumsInStack));
    }

    public void setTotalAlbumsInStack(Long totalAlbumsInStack) {
        this.totalAlbumsInStack = totalAlbumsInStack;
    }

    public Long getTotalFriendsCount() {
        return internalGetCountLong(new AtomicReference<Long>(this.totalFriendsCount));
    }

    public void setTotalFriendsCount(Long totalFriendsCount) {
        this.totalFriendsCount = totalFriendsCount;
    }

    public Long getTotalPeopleCount() {
        return internalGetCountLong(new AtomicReference<Long>(this.totalPeopleCount));
    }

    public void setTotalPeopleCount(Long totalPeopleCount) {
        this.totalPeopleCount = totalPeopleCount;
    }

    public Permissions getUserPermissions() {
        return internalGetCustomObj(
                new AtomicReference<Permissions>(this.userPermissions), Permissions.class);
    }

    public void setUserPermissions(
            Permissions userPermissions) {
        this.userPermissions = userPermissions;
    }

    /***
     * @return is the authorised user an admin of the album.
     */
    public Boolean isAlbumAdmin() {
        // The three membership getters return a boxed Boolean produced by internalGetBoolean, so
        // callers should not unbox the result before checking it for null.
        return internalGetBoolean(new AtomicReference<Boolean>(this.albumAdmin));
    }

    /***
     * Sets whether the authorised user is an admin of the album
     *
     * @param albumAdmin whether the authorised user is an album admin
     */
    public void setAlbumAdmin(Boolean albumAdmin) {
        this.albumAdmin = albumAdmin;
    }

    /***
     * @return is the authorised user a member of the album.
     */
    public Boolean isAlbumMember() {
        return internalGetBoolean(new AtomicReference<Boolean>(this.albumMember));
    }

    /***
     * Sets whether the authorised user is a member of the album
     *
     * @param albumMember whether the authorised user is an album member
     */
    public void setAlbumMember(Boolean albumMember) {
        this.albumMember = albumMember;
    }

    /***
     * @return is the authorised user a pending member of the album.
     */
    public Boolean isPendingAlbumMember() {
        return internalGetBoolean(new AtomicReference<Boolean>(this.pendingAlbumMember));
    }

    /***
     * Sets whether the authorised user is a pending member of the album
     *
     * @param pendingAlbumMember whether the authorised user is a pending album member
     */
    public void setPendingAlbumMember(Boolean pendingAlbumMember) {
        // As with the other setters, this stores the value as given, and a null here is parceled
        // and compared like any other value.
        this.pendingAlbumMember = pendingAlbumMember;
    }
}
