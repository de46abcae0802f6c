/*
 * Models one asset collection: its owner and cover asset, like and notification flags, several
 * counts, lists of assets, connection groups, connections, likes and comments, two dates, two
 * permission sets and descriptive text, on top of the state kept by AltazoResponse. Every getter
 * hands its field to an inherited internalGet helper picked by the field's kind. writeToParcel and
 * the Parcel constructor walk the fields in one fixed order that both must keep. The copy
 * constructor, equals, hashCode and toString each cover all twenty-three fields declared here.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.Permissions;
import com.altazo.sdk.enums.Visibility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssetCollectionResponse extends AltazoResponse implements Serializable,
		Parcelable {

	/**
	 * Changing this number makes Java serialization reject instances written with the old value,
	 * throwing InvalidClassException on read.
	 */
	private static final long serialVersionUID = 8605799114292156301L;

	protected AccountShortResponse owner;
	protected AssetShortResponse coverAsset;
	protected Boolean hasLiked;
	protected Boolean notifications;

	protected Integer assetCount;
	protected Integer commentsCount;
	protected Integer userCount;

	/**
	 * The five lists start empty, but a setter or a Parcel that carried a null list can leave any
	 * of them null, so equals and hashCode test each one for null before use.
	 */
	protected List<AssetResponse> assets = new ArrayList<AssetResponse>();
	protected List<ConnectionGroupShortResponse> connectionGroups = new ArrayList<ConnectionGroupShortResponse>();
	protected List<ConnectionResponse> connections = new ArrayList<ConnectionResponse>();
	protected List<LikeResponse> likes = new ArrayList<LikeResponse>();
	protected List<NoteResponse> comments = new ArrayList<NoteResponse>();

	protected Long collectionId;
	protected Long endDate;
	/**
	 * Unlike the Integer counts above, likeCount is a Long, yet getLikeCount still routes it
	 * through internalGetCount.
	 */
	protected Long likeCount;
	protected Long startDate;

	protected Permissions publicPermissions;
	protected Permissions userPermissions;

	protected String collectionType;
	protected String description;
	protected String tags;
	protected String title;
	/**
	 * Carried through a Parcel as its ordinal, with -1 standing for null.
	 */
	protected Visibility visibility;

	public AssetCollectionResponse() {
		super();
	}

	//  ----------------  GETTERS / SETTERS

	public Integer getAssetCount() {
		return this.internalGetCount(this.assetCount);
	}

	public void setAssetCount(Integer assetCount) {
		this.assetCount = assetCount;
	}

	public List<AssetResponse> getAssets() {
		return this.internalGetList(this.assets);
	}

	public void setAssets(List<AssetResponse> assets) {
		this.assets = assets;
	}

	public Long getCollectionId() {
		return this.internalGetId(this.collectionId);
	}

	public void setCollectionId(Long collectionId) {
		this.collectionId = collectionId;
	}

	public String getCollectionType() {
		return this.internalGetString(this.collectionType);
	}

	public void setCollectionType(String collectionType) {
		this.collectionType = collectionType;
	}

	public List<NoteResponse> getComments() {
		return this.internalGetList(this.comments);
	}

	public void setComments(List<NoteResponse> comments) {
		this.comments = comments;
	}

	public Integer getCommentsCount() {
		return this.internalGetCount(this.commentsCount);
	}

	public void setCommentsCount(Integer commentsCount) {
		this.commentsCount = commentsCount;
	}

	public List<ConnectionGroupShortResponse> getConnectionGroups() {
		return this.internalGetList(this.connectionGroups);
	}

	public void setConnectionGroups(List<ConnectionGroupShortResponse> connectionGroups) {
		this.connectionGroups = connectionGroups;
	}

	public List<ConnectionResponse> getConnections() {
		return this.internalGetList(this.connections);
	}

	public void setConnections(List<ConnectionResponse> connections) {
		this.connections = connections;
	}

	public AssetShortResponse getCoverAsset() {
		// Object-valued getters pass the field together with its class to internalGetCustomObj;
		// owner and both permission sets use the same pattern.
		return this.internalGetCustomObj(this.coverAsset, AssetShortResponse.class);
	}

	public void setCoverAsset(AssetShortResponse coverAsset) {
		this.coverAsset = coverAsset;
	}

	public String getDescription() {
		return this.internalGetString(this.description);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getEndDate() {
		return this.internalGetTimestamp(this.endDate);
	}

	public void setEndDate(Long endDate) {
		this.endDate = endDate;
	}

	public Long getLikeCount() {
		return this.internalGetCount(this.likeCount);
	}

	public void setLikeCount(Long likeCount) {
		this.likeCount = likeCount;
	}

	public List<LikeResponse> getLikes() {
		return this.internalGetList(this.likes);
	}

	public void setLikes(List<LikeResponse> likes) {
		this.likes = likes;
	}

	public AccountShortResponse getOwner() {
		return this.internalGetCustomObj(this.owner, AccountShortResponse.class);
	}

	public void setOwner(AccountShortResponse owner) {
		this.owner = owner;
	}

	public Permissions getPublicPermissions() {
		return this.internalGetCustomObj(this.publicPermissions, Permissions.class);
	}

	public void setPublicPermissions(Permissions publicPermissions) {
		this.publicPermissions = publicPermissions;
	}

	public Long getStartDate() {
		return this.internalGetTimestamp(this.startDate);
	}

	public void setStartDate(Long startDate) {
		this.startDate = startDate;
	}

	public String getTags() {
		return this.internalGetString(this.tags);
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getTitle() {
		return this.internalGetString(this.title);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getUserCount() {
		return this.internalGetCount(this.userCount);
	}

	public void setUserCount(Integer userCount) {
		this.userCount = userCount;
	}

	public Permissions getUserPermissions() {
		return this.internalGetCustomObj(this.userPermissions, Permissions.class);
	}

	public void setUserPermissions(Permissions userPermissions) {
		this.userPermissions = userPermissions;
	}

	public Visibility getVisibility() {
		// Passes the Visibility.NULL constant next to the field; that constant is an ordinary enum
		// value, not the Java null the field holds until a setter or Parcel fills it.
		return this.internalGetEnum(this.visibility, Visibility.NULL);
	}

	public void setVisibility(Visibility visibility) {
		this.visibility = visibility;
	}

	public Boolean hasLiked() {
		// No second argument is passed here or in isNotifications, unlike hasMoreResults in the
		// list response, which passes false.
		return this.internalGetBoolean(this.hasLiked);
	}

	public Boolean isNotifications() {
		return this.internalGetBoolean(this.notifications);
	}

	public void setHasLiked(Boolean hasLiked) {
		this.hasLiked = hasLiked;
	}

	public void setNotifications(Boolean notifications) {
		this.notifications = notifications;
	}

	//  PARCELLING


	public static final Creator<AssetCollectionResponse> CREATOR = new Creator<AssetCollectionResponse>() {
		// The Parcel framework calls createFromParcel to rebuild an instance through the protected
		// Parcel constructor; newArray only allocates an array whose slots are all null.
		public AssetCollectionResponse createFromParcel(Parcel in) {
			return new AssetCollectionResponse(in);
		}

		public AssetCollectionResponse[] newArray(int size) {
			return new AssetCollectionResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		// Superclass state must lead the parcel because the Parcel constructor calls super(in)
		// first and only then reads the fields declared here.
		super.writeToParcel(dest, flags);

		// Nested parcelables are written with flags 0 rather than the flags passed in.
		dest.writeParcelable(this.owner, 0);
		dest.writeParcelable(this.coverAsset, 0);

		// writeValue records a type tag before each value, so a null Boolean, Integer or Long is
		// written and read back as null.
		dest.writeValue(this.hasLiked);
		dest.writeValue(this.notifications);
		dest.writeValue(this.assetCount);
		dest.writeValue(this.commentsCount);
		dest.writeValue(this.userCount);

		// Each list is written with writeTypedList and must be read with the CREATOR of the same
		// element type; a null list is written as a marker and read back as null.
		dest.writeTypedList(this.assets);
		dest.writeTypedList(this.connectionGroups);
		dest.writeTypedList(this.connections);
		dest.writeTypedList(this.likes);
		dest.writeTypedList(this.comments);

		dest.writeValue(this.collectionId);
		dest.writeValue(this.endDate);
		dest.writeValue(this.likeCount);
		dest.writeValue(this.startDate);

		dest.writeParcelable(this.publicPermissions, 0);
		dest.writeParcelable(this.userPermissions, 0);

		// writeString accepts null, and the matching readString returns null.
		dest.writeString(this.collectionType);
		dest.writeString(this.description);
		dest.writeString(this.tags);
		dest.writeString(this.title);
		// Example: a null visibility writes -1 and reads back as null, while the constant at
		// ordinal 2 writes 2 and is rebuilt as Visibility.values()[2], so writer and reader both
		// rely on the enum keeping the same declaration order.
		dest.writeInt(this.visibility == null ? -1 : this.visibility.ordinal());
	}

	protected AssetCollectionResponse(Parcel in) {
		// Reads mirror writeToParcel step by step: two parcelables, five boxed values, five lists,
		// four Longs, two permission sets, four strings and the visibility int. Moving or dropping
		// one read shifts every later one, and the casts below then fail or assign a value to the
		// wrong field.
		super(in);

		// Each nested parcelable is read with its own class's loader so that its CREATOR can be
		// found.
		this.owner = in.readParcelable(AccountShortResponse.class.getClassLoader());
		this.coverAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());

		this.hasLiked = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.notifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.assetCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.commentsCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.userCount = (Integer) in.readValue(Integer.class.getClassLoader());

		this.assets = in.createTypedArrayList(AssetResponse.CREATOR);
		this.connectionGroups = in.createTypedArrayList(ConnectionGroupShortResponse.CREATOR);
		this.connections = in.createTypedArrayList(ConnectionResponse.CREATOR);
		this.likes = in.createTypedArrayList(LikeResponse.CREATOR);
		this.comments = in.createTypedArrayList(NoteResponse.CREATOR);

		this.collectionId = (Long) in.readValue(Long.class.getClassLoader());
		this.endDate = (Long) in.readValue(Long.class.getClassLoader());
		this.likeCount = (Long) in.readValue(Long.class.getClassLoader());
		this.startDate = (Long) in.readValue(Long.class.getClassLoader());

		this.publicPermissions = in.readParcelable(Permissions.class.getClassLoader());
		this.userPermissions = in.readParcelable(Permissions.class.getClassLoader());

		this.collectionType = in.readString();
		this.description = in.readString();
		this.tags = in.readString();
		this.title = in.readString();

		int tmpVisibility = in.readInt();
		// Any number other than -1 that is outside the enum's range makes the array lookup throw
		// ArrayIndexOutOfBoundsException.
		this.visibility = tmpVisibility == -1 ? null : Visibility.values()[tmpVisibility];
	}


	//  COPY CONSTRUCTOR

	public AssetCollectionResponse(AssetCollectionResponse source) {
		// Fields are assigned by reference, so the copy and the source share the same lists,
		// nested responses and permission objects; changing a list through one instance is visible
		// through the other.
		super(source);

		this.owner = source.owner;
		this.coverAsset = source.coverAsset;

		this.hasLiked = source.hasLiked;
		this.notifications = source.notifications;
		this.assetCount = source.assetCount;
		this.commentsCount = source.commentsCount;
		this.userCount = source.userCount;

		this.assets = source.assets;
		this.connectionGroups = source.connectionGroups;
		this.connections = source.connections;
		this.likes = source.likes;
		this.comments = source.comments;

		this.collectionId = source.collectionId;
		this.endDate = source.endDate;
		this.likeCount = source.likeCount;
		this.startDate = source.startDate;

		this.publicPermissions = source.publicPermissions;
		this.userPermissions = source.userPermissions;

		this.collectionType = source.collectionType;
		this.description = source.description;
		this.tags = source.tags;
		this.title = source.title;
		this.visibility = source.visibility;
	}

	//  EQUALITY

	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AssetCollectionResponse)) return false;
		// The superclass comparison runs first; because the type test uses instanceof, an instance
		// of a subclass can pass it.
		if (!super.equals(o)) return false;
		AssetCollectionResponse that = (AssetCollectionResponse) o;
		// Every field below is compared the same way: two nulls match, a null and a non-null do
		// not, and otherwise equals decides; lists match only with equal elements in the same
		// order.
		if (assetCount != null ? !assetCount.equals(that.assetCount) : that.assetCount != null)
			return false;
		if (assets != null ? !assets.equals(that.assets) : that.assets != null) return false;
		if (collectionId != null ? !collectionId.equals(that.collectionId) : that.collectionId != null)
			return false;
		if (collectionType != null ? !collectionType.equals(that.collectionType) : that.collectionType != null)
			return false;
		if (comments != null ? !comments.equals(that.comments) : that.comments != null)
			return false;
		if (commentsCount != null ? !commentsCount.equals(that.commentsCount) : that.commentsCount != null)
			return false;
		if (connectionGroups != null ? !connectionGroups.equals(that.connectionGroups) : that.connectionGroups != null)
			return false;
		if (connections != null ? !connections.equals(that.connections) : that.connections != null)
			return false;
		if (coverAsset != null ? !coverAsset.equals(that.coverAsset) : that.coverAsset != null)
			return false;
		if (description != null ? !description.equals(that.description) : that.description != null)
			return false;
		if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
		if (hasLiked != null ? !hasLiked.equals(that.hasLiked) : that.hasLiked != null)
			return false;
		if (likeCount != null ? !likeCount.equals(that.likeCount) : that.likeCount != null)
			return false;
		if (likes != null ? !likes.equals(that.likes) : that.likes != null) return false;
		if (notifications != null ? !notifications.equals(that.notifications) : that.notifications != null)
			return false;
		if (owner != null ? !owner.equals(that.owner) : that.owner != null) return false;
		if (publicPermissions != null ? !publicPermissions.equals(that.publicPermissions) : that.publicPermissions != null)
			return false;
		if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null)
			return false;
		if (tags != null ? !tags.equals(that.tags) : that.tags != null) return false;
		if (title != null ? !title.equals(that.title) : that.title != null) return false;
		if (userCount != null ? !userCount.equals(that.userCount) : that.userCount != null)
			return false;
		if (userPermissions != null ? !userPermissions.equals(that.userPermissions) : that.userPermissions != null)
			return false;
		// Enum constants are single instances, so reference comparison is enough and also covers
		// null on either side.
		return visibility == that.visibility;
	}

	@Override public int hashCode() {
		int result = super.hashCode();
		// Fields are folded in the order equals checks them, each step multiplying by 31 and
		// adding the field's hash, or 0 for null. Example: with super.hashCode() equal to 1 and
		// assetCount set to 5, this step gives 31 * 1 + 5 = 36, and each of the 22 later steps
		// multiplies that by 31 before adding; int overflow simply wraps.
		result = 31 * result + (assetCount != null ? assetCount.hashCode() : 0);
		result = 31 * result + (assets != null ? assets.hashCode() : 0);
		result = 31 * result + (collectionId != null ? collectionId.hashCode() : 0);
		result = 31 * result + (collectionType != null ? collectionType.hashCode() : 0);
		result = 31 * result + (comments != null ? comments.hashCode() : 0);
		result = 31 * result + (commentsCount != null ? commentsCount.hashCode() : 0);
		result = 31 * result + (connectionGroups != null ? connectionGroups.hashCode() : 0);
		result = 31 * result + (connections != null ? connections.hashCode() : 0);
		result = 31 * result + (coverAsset != null ? coverAsset.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
		result = 31 * result + (hasLiked != null ? hasLiked.hashCode() : 0);
		result = 31 * result + (likeCount != null ? likeCount.hashCode() : 0);
		result = 31 * result + (likes != null ? likes.hashCode() : 0);
		result = 31 * result + (notifications != null ? notifications.hashCode() : 0);
		result = 31 * result + (owner != null ? owner.hashCode() : 0);
		result = 31 * result + (publicPermissions != null ? publicPermissions.hashCode() : 0);
		result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
		result = 31 * result + (tags != null ? tags.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (userCount != null ? userCount.hashCode() : 0);
		result = 31 * result + (userPermissions != null ? userPermissions.hashCode() : 0);
		// An enum's hashCode is its identity hash, so it stays consistent with equals within one
		// run but can differ between runs for the same constant.
		result = 31 * result + (visibility != null ? visibility.hashCode() : 0);
		return result;
	}

	@Override public String toString() {
		final StringBuilder sb = new StringBuilder();
		// Each label comes from AltazoTypeToken.unscramble and is followed by the field's value;
		// on the empty builder, insert at index 0 behaves like append.
		sb.insert(0, AltazoTypeToken.unscramble("")).append(owner);
		sb.append(AltazoTypeToken.unscramble("")).append(coverAsset);
		sb.append(AltazoTypeToken.unscramble("")).append(hasLiked);
		sb.append(AltazoTypeToken.unscramble("")).append(notifications);
		sb.append(AltazoTypeToken.unscramble("")).append(assetCount);
		sb.append(AltazoTypeToken.unscramble("")).append(commentsCount);
		sb.append(AltazoTypeToken.unscramble("")).append(userCount);
		sb.append(AltazoTypeToken.unscramble("")).append(assets);
		sb.append(AltazoTypeToken.unscramble("")).append(connectionGroups);
		sb.append(AltazoTypeToken.unscramble("")).append(connections);
		sb.append(AltazoTypeToken.unscramble("")).append(likes);
		sb.append(AltazoTypeToken.unscramble("")).append(comments);
		sb.append(AltazoTypeToken.unscramble("")).append(collectionId);
		sb.append(AltazoTypeToken.unscramble("")).append(endDate);
		sb.append(AltazoTypeToken.unscramble("")).append(likeCount);
		sb.append(AltazoTypeToken.unscramble("")).append(startDate);
		sb.append(AltazoTypeToken.unscramble("")).append(publicPermissions);
		sb.append(AltazoTypeToken.unscramble("")).append(userPermissions);
		// The four String fields get a closing quote after the value, and a null value is appended
		// as the text null before that quote.
		sb.append(AltazoTypeToken.unscramble("")).append(collectionType).append('\'');
		sb.append(AltazoTypeToken.unscramble("")).append(description).append('\'');
		sb.append(AltazoTypeToken.unscramble("")).append(tags).append('\'');
		sb.append(AltazoTypeToken.unscramble("")).append(title).append('\'');
		sb.append(AltazoTypeToken.unscramble("")).append(visibility);
		// Superclass text comes last, after every field declared here.
		sb.append(AltazoTypeToken.unscramble("")).append(super.toString());
		return sb.toString();
	}
}
