/*
 * Holds one album's data as a mutable model that can be copied, compared, hashed, printed,
 * serialized with Java serialization, and passed between Android components in a Parcel. Every
 * instance field is a nullable boxed value, enum, list or nested response object, so a missing
 * value stays null instead of getting a default. Each field passes through the copy constructor,
 * the Parcel constructor, writeToParcel, equals, hashCode and toString, and each of these also
 * includes the superclass AltazoResponse state. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, superclass first, because a Parcel carries no field names.
 * Getters pass each raw value through an internalGet helper chosen by the kind of value, while
 * setters store values unchanged.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.Visibility;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** AlbumResponse is a model class that provides getter methods for album data. **/
@SuppressWarnings("unused")
public class AlbumResponse extends AltazoResponse implements Serializable, Parcelable {

	/**
	 * Java serialization accepts streams written earlier only while this value stays the same;
	 * changing it makes reading older serialized instances fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -8580904131319814423L;
	@Since(3.16) protected Boolean active;
	protected Long albumId;
	protected String albumType;
	protected Long albumTypeId;
	@Since(3.04) protected Boolean anonymous;
	/**
	 * Travels through a Parcel as its ordinal, with -1 standing for null.
	 */
	@Since(3.02) protected ApprovalStatus approvalStatus;
	protected Integer assetCount;
	/**
	 * May be null; it is parceled with writeTypedList, so every element must be an
	 * AudienceResponse, and a null list comes back as null rather than empty.
	 */
	@Since(3.15) protected List<AudienceResponse> audiences;
	@Since(3.15) protected List<CategoryResponse> categories;
	/**
	 * 3F means version 3.0. Deprecated fields are still copied, compared, hashed and parceled like
	 * the others.
	 */
	@Since(3F) @Deprecated protected String cellPhone;
	@Since(3.12) protected Long clickedCount;
	protected Integer commentsCount;
	@Since(3.15) protected ContactInfoResponse contactInfo;
	protected AssetResponse coverAsset;
	@Since(2F) protected Long dateCreated;
	@Since(2F) protected Long dateUpdated;
	protected String description;
	protected Long dislikeCount;
	@Since(2F) protected Double distance;
	protected Long endDate;
	@Since(3.04) protected Boolean favorite;
	@Since(3.04) protected Long favoriteCount;
	@Since(3.04) protected Long favoriteId;
	@Since(3.15) protected List<FilterResponse> filters;
	@Since(3.12) protected Long flagCount;
	@Since(3F) @Deprecated protected String fullAddress;
	protected Boolean hasDisliked;
	protected Boolean hasLiked;
	protected Boolean hasRatings;
	@Since(2F) protected Double latitude;
	protected Long likeCount;
	/**
	 * Stored next to hasLiked; the two are copied, compared and parceled independently, and no
	 * code here keeps them consistent.
	 */
	@Since(3.04) @Deprecated protected Boolean liked;
	@Since(2F) protected String locationDescription;
	@Since(2F) protected Double longitude;
	@Since(3.15) protected String metaData;
	protected Boolean notifications;
	protected AccountShortResponse owner;
	/**
	 * Separate from owner; no method here derives one from the other, so they can disagree.
	 */
	@Deprecated protected Long ownerId;
	@Since(3.13) protected Long sharedCount;
	protected Long startDate;
	protected String subType;
	protected String tags;
	protected String title;
	@Since(3.13) protected Long totalAssetLikeCount;
	protected Integer userCount;
	@Since(3.12) protected Long viewedCount;
	/**
	 * Like approvalStatus, parceled as its ordinal, with -1 for null.
	 */
	protected Visibility visibility;
	/**
	 * These two fields come after visibility in every Parcel method, so they are written and read
	 * last.
	 */
	@Since(3.16) protected Boolean metFlagThreshold;
	@Since(3.16) protected Boolean ownerFlaggedOrHidden;

	/** Constructor. **/
	public AlbumResponse() {
	}

	/** Copy constructor. **/
	public AlbumResponse(AlbumResponse copy){
		// Copies the superclass state first. The copy is shallow: the lists and nested responses
		// below are shared with the source, so changing the contents of a list through one object
		// shows in the other. A null argument fails with a NullPointerException when its fields
		// are read.
		super(copy);
		active = copy.active;
		albumId = copy.albumId;
		albumType = copy.albumType;
		albumTypeId = copy.albumTypeId;
		anonymous = copy.anonymous;
		approvalStatus = copy.approvalStatus;
		assetCount = copy.assetCount;
		// Shares the source's list object; it does not copy the list.
		audiences = copy.audiences;
		categories = copy.categories;
		cellPhone = copy.cellPhone;
		clickedCount = copy.clickedCount;
		commentsCount = copy.commentsCount;
		contactInfo = copy.contactInfo;
		coverAsset = copy.coverAsset;
		dateCreated = copy.dateCreated;
		dateUpdated = copy.dateUpdated;
		description = copy.description;
		dislikeCount = copy.dislikeCount;
		distance = copy.distance;
		endDate = copy.endDate;
		favorite = copy.favorite;
		favoriteCount = copy.favoriteCount;
		favoriteId = copy.favoriteId;
		filters = copy.filters;
		flagCount = copy.flagCount;
		fullAddress = copy.fullAddress;
		hasDisliked = copy.hasDisliked;
		hasLiked = copy.hasLiked;
		hasRatings = copy.hasRatings;
		latitude = copy.latitude;
		likeCount = copy.likeCount;
		liked = copy.liked;
		locationDescription = copy.locationDescription;
		longitude = copy.longitude;
		metaData = copy.metaData;
		notifications = copy.notifications;
		owner = copy.owner;
		ownerId = copy.ownerId;
		sharedCount = copy.sharedCount;
		startDate = copy.startDate;
		subType = copy.subType;
		tags = copy.tags;
		title = copy.title;
		totalAssetLikeCount = copy.totalAssetLikeCount;
		userCount = copy.userCount;
		viewedCount = copy.viewedCount;
		visibility = copy.visibility;
		metFlagThreshold = copy.metFlagThreshold;
		ownerFlaggedOrHidden = copy.ownerFlaggedOrHidden;
	}

	/** Parcel constructor. **/
	@SuppressWarnings({"ConstantConditions", "WeakerAccess"})
	protected AlbumResponse(Parcel in) {
		// Must come first, because writeToParcel writes the superclass data before any field of
		// this class.
		super(in);
		// readValue restores the boxed value or null, matching writeValue, so a field that was
		// null stays null after the round trip.
		active = (Boolean) in.readValue(Boolean.class.getClassLoader());
		albumId = (Long) in.readValue(Long.class.getClassLoader());
		albumType = in.readString();
		albumTypeId = (Long) in.readValue(Long.class.getClassLoader());
		anonymous = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// Reads the int that writeToParcel wrote for approvalStatus: -1 for null, otherwise the
		// ordinal.
		final int approvalStatusOrdinal = in.readInt();
		// Example: a stored 2 becomes ApprovalStatus.values()[2], the third constant. This works
		// only if both ends list the enum constants in the same order, and a number past the end
		// of the array throws ArrayIndexOutOfBoundsException.
		approvalStatus = approvalStatusOrdinal == -1 ? null : ApprovalStatus.values()[approvalStatusOrdinal];
		assetCount = (Integer) in.readValue(Integer.class.getClassLoader());
		// Returns null when writeTypedList was given a null list, so the difference between a null
		// list and an empty one survives.
		audiences = in.createTypedArrayList(AudienceResponse.CREATOR);
		categories = in.createTypedArrayList(CategoryResponse.CREATOR);
		cellPhone = in.readString();
		clickedCount = (Long) in.readValue(Long.class.getClassLoader());
		commentsCount = (Integer) in.readValue(Integer.class.getClassLoader());
		// readParcelable uses the class name that writeParcelable stored to find the right
		// creator, looking it up through this class loader. A null written value reads back as
		// null.
		contactInfo = in.readParcelable(ContactInfoResponse.class.getClassLoader());
		coverAsset = in.readParcelable(AssetResponse.class.getClassLoader());
		dateCreated = (Long) in.readValue(Long.class.getClassLoader());
		dateUpdated = (Long) in.readValue(Long.class.getClassLoader());
		description = in.readString();
		dislikeCount = (Long) in.readValue(Long.class.getClassLoader());
		distance = (Double) in.readValue(Double.class.getClassLoader());
		endDate = (Long) in.readValue(Long.class.getClassLoader());
		favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
		favoriteCount = (Long) in.readValue(Long.class.getClassLoader());
		favoriteId = (Long) in.readValue(Long.class.getClassLoader());
		filters = in.createTypedArrayList(FilterResponse.CREATOR);
		flagCount = (Long) in.readValue(Long.class.getClassLoader());
		fullAddress = in.readString();
		hasDisliked = (Boolean) in.readValue(Boolean.class.getClassLoader());
		hasLiked = (Boolean) in.readValue(Boolean.class.getClassLoader());
		hasRatings = (Boolean) in.readValue(Boolean.class.getClassLoader());
		latitude = (Double) in.readValue(Double.class.getClassLoader());
		likeCount = (Long) in.readValue(Long.class.getClassLoader());
		liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
		locationDescription = in.readString();
		longitude = (Double) in.readValue(Double.class.getClassLoader());
		metaData = in.readString();
		notifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
		owner = in.readParcelable(AccountShortResponse.class.getClassLoader());
		ownerId = (Long) in.readValue(Long.class.getClassLoader());
		sharedCount = (Long) in.readValue(Long.class.getClassLoader());
		startDate = (Long) in.readValue(Long.class.getClassLoader());
		subType = in.readString();
		tags = in.readString();
		title = in.readString();
		totalAssetLikeCount = (Long) in.readValue(Long.class.getClassLoader());
		userCount = (Integer) in.readValue(Integer.class.getClassLoader());
		viewedCount = (Long) in.readValue(Long.class.getClassLoader());
		// Same -1-or-ordinal scheme as approvalStatus; it must stay in step with the writeInt for
		// visibility in writeToParcel.
		final int visibilityOrdinal = in.readInt();
		visibility = visibilityOrdinal == -1 ? null : Visibility.values()[visibilityOrdinal];
		// The last two reads; they must mirror the final two writes in writeToParcel.
		metFlagThreshold = (Boolean) in.readValue(Boolean.class.getClassLoader());
		ownerFlaggedOrHidden = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	/**
	 * Returning 0 declares that the flattened data holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/** {@inheritDoc} **/
	@Override @SuppressWarnings("RedundantIfStatement")
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing exact classes means an instance of a subclass never equals an AlbumResponse,
		// even with the same field values, which keeps equals symmetric.
		if (o == null || getClass() != o.getClass()) return false;
		// Superclass fields must also match, in line with hashCode starting from super.hashCode().
		if (!super.equals(o)) return false;

		AlbumResponse that = (AlbumResponse) o;

		// Each nullable field matches when both sides are null or when equals holds on the
		// non-null side.
		if (active != null ? !active.equals(that.active) : that.active != null) return false;
		if (albumId != null ? !albumId.equals(that.albumId) : that.albumId != null) return false;
		if (albumType != null ? !albumType.equals(that.albumType) : that.albumType != null) return false;
		if (albumTypeId != null ? !albumTypeId.equals(that.albumTypeId) : that.albumTypeId != null) return false;
		if (anonymous != null ? !anonymous.equals(that.anonymous) : that.anonymous != null) return false;
		// Enum constants are single instances, so comparing with != is exact and also handles
		// null.
		if (approvalStatus != that.approvalStatus) return false;
		if (assetCount != null ? !assetCount.equals(that.assetCount) : that.assetCount != null) return false;
		// List.equals requires the same elements in the same order; a null list does not equal an
		// empty one.
		if (audiences != null ? !audiences.equals(that.audiences) : that.audiences != null) return false;
		if (categories != null ? !categories.equals(that.categories) : that.categories != null) return false;
		if (cellPhone != null ? !cellPhone.equals(that.cellPhone) : that.cellPhone != null) return false;
		if (clickedCount != null ? !clickedCount.equals(that.clickedCount) : that.clickedCount != null) return false;
		if (commentsCount != null ? !commentsCount.equals(that.commentsCount) : that.commentsCount != null) return false;
		if (contactInfo != null ? !contactInfo.equals(that.contactInfo) : that.contactInfo != null) return false;
		if (coverAsset != null ? !coverAsset.equals(that.coverAsset) : that.coverAsset != null) return false;
		if (dateCreated != null ? !dateCreated.equals(that.dateCreated) : that.dateCreated != null) return false;
		if (dateUpdated != null ? !dateUpdated.equals(that.dateUpdated) : that.dateUpdated != null) return false;
		if (description != null ? !description.equals(that.description) : that.description != null) return false;
		if (dislikeCount != null ? !dislikeCount.equals(that.dislikeCount) : that.dislikeCount != null) return false;
		// Double.equals compares bit patterns, so NaN equals NaN here, while 0.0 and -0.0 are
		// unequal.
		if (distance != null ? !distance.equals(that.distance) : that.distance != null) return false;
		if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
		if (favorite != null ? !favorite.equals(that.favorite) : that.favorite != null) return false;
		if (favoriteCount != null ? !favoriteCount.equals(that.favoriteCount) : that.favoriteCount != null) return false;
		if (favoriteId != null ? !favoriteId.equals(that.favoriteId) : that.favoriteId != null) return false;
		if (filters != null ? !filters.equals(that.filters) : that.filters != null) return false;
		if (flagCount != null ? !flagCount.equals(that.flagCount) : that.flagCount != null) return false;
		if (fullAddress != null ? !fullAddress.equals(that.fullAddress) : that.fullAddress != null) return false;
		if (hasDisliked != null ? !hasDisliked.equals(that.hasDisliked) : that.hasDisliked != null) return false;
		if (hasLiked != null ? !hasLiked.equals(that.hasLiked) : that.hasLiked != null) return false;
		if (hasRatings != null ? !hasRatings.equals(that.hasRatings) : that.hasRatings != null) return false;
		if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
		if (likeCount != null ? !likeCount.equals(that.likeCount) : that.likeCount != null) return false;
		if (liked != null ? !liked.equals(that.liked) : that.liked != null) return false;
		if (locationDescription != null ? !locationDescription.equals(that.locationDescription) : that.locationDescription != null) return false;
		if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) return false;
		if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null) return false;
		if (notifications != null ? !notifications.equals(that.notifications) : that.notifications != null) return false;
		if (owner != null ? !owner.equals(that.owner) : that.owner != null) return false;
		if (ownerId != null ? !ownerId.equals(that.ownerId) : that.ownerId != null) return false;
		if (sharedCount != null ? !sharedCount.equals(that.sharedCount) : that.sharedCount != null) return false;
		if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) return false;
		if (subType != null ? !subType.equals(that.subType) : that.subType != null) return false;
		if (tags != null ? !tags.equals(that.tags) : that.tags != null) return false;
		if (title != null ? !title.equals(that.title) : that.title != null) return false;
		if (totalAssetLikeCount != null ? !totalAssetLikeCount.equals(that.totalAssetLikeCount) : that.totalAssetLikeCount != null) return false;
		if (userCount != null ? !userCount.equals(that.userCount) : that.userCount != null) return false;
		if (viewedCount != null ? !viewedCount.equals(that.viewedCount) : that.viewedCount != null) return false;
		if (visibility != that.visibility) return false;
		if (metFlagThreshold != null ? !metFlagThreshold.equals(that.metFlagThreshold) : that.metFlagThreshold != null) return false;
		// The final field returns the comparison result directly, in place of another if.
		return ownerFlaggedOrHidden != null ? ownerFlaggedOrHidden.equals(that.ownerFlaggedOrHidden) : that.ownerFlaggedOrHidden == null;
	}
	/** {@inheritDoc} **/
	@Override
	public String toString() {
		// Builds a description that starts with a prefix from AltazoTypeToken.unscramble. Each
		// field's value is then appended after its own unscramble segment. Null fields print as
		// "null", and lists and nested responses print through their own toString.
		final StringBuilder sb = new StringBuilder().insert(0, AltazoTypeToken.unscramble(""));
		sb.append(active);
		sb.append(AltazoTypeToken.unscramble("")).append(albumId);
		// Only string-valued fields get a closing single quote after their value.
		sb.append(AltazoTypeToken.unscramble("")).append(albumType).append('\'');
		sb.append(AltazoTypeToken.unscramble("")).append(albumTypeId);
		sb.append(AltazoTypeToken.unscramble("")).append(anonymous);
		sb.append(AltazoTypeToken.unscramble("")).append(approvalStatus);
		sb.append(AltazoTypeToken.unscramble("")).append(assetCount);
		sb.append(AltazoTypeToken.unscramble("")).append(audiences);
		sb.append(AltazoTypeToken.unscramble("")).append(categories);
		sb.append(AltazoTypeToken.unscramble("")).append(cellPhone).append('\'');
		sb.append(AltazoTypeToken.unscramble("")).append(clickedCount);
		sb.append(AltazoTypeToken.unscramble("")).append(commentsCount);
		sb.append(AltazoTypeToken.unscramble("")).append(contactInfo);
		sb.append(AltazoTypeToken.unscramble("")).append(coverAsset);
		sb.append(AltazoTypeToken.unscramble("")).append(dateCreated);
		sb.append(AltazoTypeToken.unscramble("")).append(dateUpdated);
		sb.append(AltazoTypeToken.unscramble("")).append(description).append('\'');
		sb.append(AltazoTypeToken.unscramble("")).append(dislikeCount);
		sb.append(AltazoTypeToken.unscramble("")).append(distance);
		sb.append(AltazoTypeToken.unscramble("")).append(endDate);
		sb.append(AltazoTypeToken.unscramble("")).append(favorite);
		sb.append(AltazoTypeToken.unscramble("")).append(favoriteCount);
		sb.append(AltazoTypeToken.unscramble("")).append(favoriteId);
		sb.append(AltazoTypeToken.unscramble("")).append(filters);
		sb.append(AltazoTypeToken.unscramble("")).append(flagCount);
		sb.append(AltazoTypeToken.unscramble("")).append(fullAddress).append('\'');
		sb.append(AltazoTypeToken.unscramble("")).append(hasDisliked);
		sb.append(AltazoTypeToken.unscramble("")).append(hasLiked);
		sb.append(AltazoTypeToken.unscramble("")).append(hasRatings);
		sb.append(AltazoTypeToken.unscramble("")).append(latitude);
		sb.append(AltazoTypeToken.unscramble("")).append(likeCount);
		sb.append(AltazoTypeToken.unscramble("")).append(liked);
		sb.append(AltazoTypeToken.unscramble("")).append(locationDescription).append('\'');
		sb.append(AltazoTypeToken.unscramble("")).append(longitude);
		sb.append(AltazoTypeToken.unscramble("")).append(metaData).append('\'');
		sb.append(AltazoTypeToken.unscramble("")).append(notifications);
		sb.append(AltazoTypeToken.unscramble("")).append(owner);
		sb.append(AltazoTypeToken.unscramble("")).append(ownerId);
		sb.append(AltazoTypeToken.unscramble("")).append(sharedCount);
		sb.append(AltazoTypeToken.unscramble("")).append(startDate);
		sb.append(AltazoTypeToken.unscramble("")).append(subType).append('\'');
		sb.append(AltazoTypeToken.unscramble("")).append(tags).append('\'');
		sb.append(AltazoTypeToken.unscramble("")).append(title).append('\'');
		sb.append(AltazoTypeToken.unscramble("")).append(totalAssetLikeCount);
		sb.append(AltazoTypeToken.unscramble("")).append(userCount);
		sb.append(AltazoTypeToken.unscramble("")).append(viewedCount);
		sb.append(AltazoTypeToken.unscramble("")).append(visibility);
		sb.append(AltazoTypeToken.unscramble("")).append(metFlagThreshold);
		sb.append(AltazoTypeToken.unscramble("")).append(ownerFlaggedOrHidden);
		// The superclass's description goes last here, while equals and hashCode handle the
		// superclass first.
		sb.append(AltazoTypeToken.unscramble("")).append(super.toString());
		return sb.toString();
	}

	/** {@inheritDoc} **/
	@Override
	public int hashCode() {
		// Starts from the superclass hash so that objects equal under equals, which also checks
		// super, get equal hashes. Each of the 49 fields then applies result = 31 * result +
		// fieldHash, using 0 for null. Example: if super.hashCode() is 1 and only active is TRUE
		// (hash 1231), result after the first step is 31 + 1231 = 1262.
		int result = super.hashCode();
		result = 31 * result + (active != null ? active.hashCode() : 0);
		result = 31 * result + (albumId != null ? albumId.hashCode() : 0);
		result = 31 * result + (albumType != null ? albumType.hashCode() : 0);
		result = 31 * result + (albumTypeId != null ? albumTypeId.hashCode() : 0);
		result = 31 * result + (anonymous != null ? anonymous.hashCode() : 0);
		// Enum.hashCode is identity-based, so this value is stable within one process but can
		// differ between runs.
		result = 31 * result + (approvalStatus != null ? approvalStatus.hashCode() : 0);
		result = 31 * result + (assetCount != null ? assetCount.hashCode() : 0);
		result = 31 * result + (audiences != null ? audiences.hashCode() : 0);
		result = 31 * result + (categories != null ? categories.hashCode() : 0);
		result = 31 * result + (cellPhone != null ? cellPhone.hashCode() : 0);
		result = 31 * result + (clickedCount != null ? clickedCount.hashCode() : 0);
		result = 31 * result + (commentsCount != null ? commentsCount.hashCode() : 0);
		result = 31 * result + (contactInfo != null ? contactInfo.hashCode() : 0);
		result = 31 * result + (coverAsset != null ? coverAsset.hashCode() : 0);
		result = 31 * result + (dateCreated != null ? dateCreated.hashCode() : 0);
		result = 31 * result + (dateUpdated != null ? dateUpdated.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (dislikeCount != null ? dislikeCount.hashCode() : 0);
		// Double.hashCode is derived from the bit pattern, consistent with Double.equals in
		// equals.
		result = 31 * result + (distance != null ? distance.hashCode() : 0);
		result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
		result = 31 * result + (favorite != null ? favorite.hashCode() : 0);
		result = 31 * result + (favoriteCount != null ? favoriteCount.hashCode() : 0);
		result = 31 * result + (favoriteId != null ? favoriteId.hashCode() : 0);
		result = 31 * result + (filters != null ? filters.hashCode() : 0);
		result = 31 * result + (flagCount != null ? flagCount.hashCode() : 0);
		result = 31 * result + (fullAddress != null ? fullAddress.hashCode() : 0);
		result = 31 * result + (hasDisliked != null ? hasDisliked.hashCode() : 0);
		result = 31 * result + (hasLiked != null ? hasLiked.hashCode() : 0);
		result = 31 * result + (hasRatings != null ? hasRatings.hashCode() : 0);
		result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
		result = 31 * result + (likeCount != null ? likeCount.hashCode() : 0);
		result = 31 * result + (liked != null ? liked.hashCode() : 0);
		result = 31 * result + (locationDescription != null ? locationDescription.hashCode() : 0);
		result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
		result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
		result = 31 * result + (notifications != null ? notifications.hashCode() : 0);
		result = 31 * result + (owner != null ? owner.hashCode() : 0);
		result = 31 * result + (ownerId != null ? ownerId.hashCode() : 0);
		result = 31 * result + (sharedCount != null ? sharedCount.hashCode() : 0);
		result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
		result = 31 * result + (subType != null ? subType.hashCode() : 0);
		result = 31 * result + (tags != null ? tags.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (totalAssetLikeCount != null ? totalAssetLikeCount.hashCode() : 0);
		result = 31 * result + (userCount != null ? userCount.hashCode() : 0);
		result = 31 * result + (viewedCount != null ? viewedCount.hashCode() : 0);
		result = 31 * result + (visibility != null ? visibility.hashCode() : 0);
		result = 31 * result + (metFlagThreshold != null ? metFlagThreshold.hashCode() : 0);
		result = 31 * result + (ownerFlaggedOrHidden != null ? ownerFlaggedOrHidden.hashCode() : 0);

		// Int overflow in the repeated multiply-add wraps silently; this is expected and does not
		// affect consistency with equals.
		return result;
	}

	/** {@inheritDoc} **/
	@Override @SuppressWarnings("unchecked")
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass writes first; the Parcel constructor reads it back first through
		// super(in).
		super.writeToParcel(dest, flags);
		// writeValue stores a type tag with the value, which lets null and each boxed type
		// round-trip through readValue.
		dest.writeValue(active);
		dest.writeValue(albumId);
		dest.writeString(albumType);
		dest.writeValue(albumTypeId);
		dest.writeValue(anonymous);
		// For example, a null status writes -1 and the third constant writes 2. Inserting or
		// reordering ApprovalStatus constants changes these numbers, so both ends must use the
		// same enum.
		dest.writeInt(approvalStatus == null ? -1 : approvalStatus.ordinal());
		dest.writeValue(assetCount);
		// A null list is written as a marker that createTypedArrayList turns back into null.
		dest.writeTypedList(audiences);
		dest.writeTypedList(categories);
		dest.writeString(cellPhone);
		dest.writeValue(clickedCount);
		dest.writeValue(commentsCount);
		// Passes flags through to the nested object and writes its class name so the reading side
		// can rebuild it.
		dest.writeParcelable(contactInfo, flags);
		dest.writeParcelable(coverAsset, flags);
		dest.writeValue(dateCreated);
		dest.writeValue(dateUpdated);
		dest.writeString(description);
		dest.writeValue(dislikeCount);
		dest.writeValue(distance);
		dest.writeValue(endDate);
		dest.writeValue(favorite);
		dest.writeValue(favoriteCount);
		dest.writeValue(favoriteId);
		dest.writeTypedList(filters);
		dest.writeValue(flagCount);
		dest.writeString(fullAddress);
		dest.writeValue(hasDisliked);
		dest.writeValue(hasLiked);
		dest.writeValue(hasRatings);
		dest.writeValue(latitude);
		dest.writeValue(likeCount);
		dest.writeValue(liked);
		dest.writeString(locationDescription);
		dest.writeValue(longitude);
		dest.writeString(metaData);
		dest.writeValue(notifications);
		dest.writeParcelable(owner, flags);
		dest.writeValue(ownerId);
		dest.writeValue(sharedCount);
		dest.writeValue(startDate);
		dest.writeString(subType);
		dest.writeString(tags);
		dest.writeString(title);
		dest.writeValue(totalAssetLikeCount);
		dest.writeValue(userCount);
		dest.writeValue(viewedCount);
		// Same -1-or-ordinal scheme as approvalStatus.
		dest.writeInt(visibility == null ? -1 : visibility.ordinal());
		// Any new field must be added at the same position here and in the Parcel constructor, or
		// every later read gets the wrong data.
		dest.writeValue(metFlagThreshold);
		dest.writeValue(ownerFlaggedOrHidden);
	}

	public Long getAlbumId() {
		// Each call wraps the current field value in a new AtomicReference, so anything the helper
		// stores into that reference never reaches albumId.
		return this.internalGetId(new AtomicReference<>(albumId));
	}
	/**
	 * Stores the value as given, null included, with no check.
	 */
	public void setAlbumId(final Long value) { this.albumId = value; }

	public String getAlbumType() {
		return this.internalGetString(new AtomicReference<>(albumType));
	}
	public void setAlbumType(final String value) { this.albumType = value; }

	public Long getAlbumTypeId() {
		return this.internalGetId(new AtomicReference<>(albumTypeId));
	}
	public void setAlbumTypeId(final Long value) { this.albumTypeId = value; }

	public ApprovalStatus getApprovalStatus() {
		// The helper receives the NULL constant along with the value. A field that holds null and
		// one that holds ApprovalStatus.NULL are still different for equals, hashCode and
		// parceling (-1 versus that constant's ordinal).
		return this.internalGetEnum(new AtomicReference<>(approvalStatus), ApprovalStatus.NULL);
	}
	public void setApprovalStatus(final ApprovalStatus value) { this.approvalStatus = value; }

	public Integer getAssetCount() {
		// Integer counts (assetCount, commentsCount, userCount) go through internalGetCountInt,
		// while the Long counts use internalGetCountLong.
		return this.internalGetCountInt(new AtomicReference<>(assetCount));
	}
	public void setAssetCount(final Integer value) { this.assetCount = value; }

	public List<AudienceResponse> getAudiences() {
		return internalGetList(new AtomicReference<>(audiences));
	}
	/**
	 * Keeps the caller's list object, so later changes to that list show up in this response.
	 */
	public void setAudiences(final List<AudienceResponse> value) { this.audiences = value; }

	public List<CategoryResponse> getCategories() {
		return internalGetList(new AtomicReference<>(categories));
	}
	public void setCategories(final List<CategoryResponse> value) { this.categories = value; }

	@Deprecated public String getCellPhone() {
		// Deprecated, but it still reads the field through the same string helper as the other
		// text getters.
		return this.internalGetString(new AtomicReference<>(cellPhone));
	}
	@Deprecated public void setCellPhone(final String value) { this.cellPhone = value; }

	public Long getClickedCount() {
		return this.internalGetCountLong(new AtomicReference<>(clickedCount));
	}
	public void setClickedCount(final Long value) { this.clickedCount = value; }

	public Integer getCommentsCount() {
		return this.internalGetCountInt(new AtomicReference<>(commentsCount));
	}
	public void setCommentsCount(final Integer value) { this.commentsCount = value; }

	public ContactInfoResponse getContactInfo() {
		// Along with the value, the helper receives the class literal of the expected nested type.
		return this.internalGetCustomObj(new AtomicReference<>(contactInfo), ContactInfoResponse.class);
	}
	public void setContactInfo(final ContactInfoResponse value) { this.contactInfo = value; }

	public AssetResponse getCoverAsset() {
		return this.internalGetCustomObj(new AtomicReference<>(coverAsset), AssetResponse.class);
	}
	public void setCoverAsset(final AssetResponse value) { this.coverAsset = value; }

	public Long getDateCreated() {
		// dateCreated, dateUpdated, startDate and endDate all pass through internalGetTimestamp.
		return this.internalGetTimestamp(new AtomicReference<>(dateCreated));
	}
	public void setDateCreated(final Long value) { this.dateCreated = value; }

	public Long getDateUpdated() {
		return this.internalGetTimestamp(new AtomicReference<>(dateUpdated));
	}
	public void setDateUpdated(final Long value) { this.dateUpdated = value; }

	public String getDescription() {
		return this.internalGetString(new AtomicReference<>(description));
	}
	public void setDescription(final String value) { this.description = value; }

	public Long getDislikeCount() {
		return this.internalGetCountLong(new AtomicReference<>(dislikeCount));
	}
	public void setDislikeCount(final Long value) { this.dislikeCount = value; }

	public Double getDistance() {
		// Distance uses its own helper, internalGetDistance, not the internalGetDouble used for
		// the coordinates.
		return this.internalGetDistance(new AtomicReference<>(distance));
	}
	public void setDistance(final Double value) { this.distance = value; }

	public Long getEndDate() {
		return this.internalGetTimestamp(new AtomicReference<>(endDate));
	}
	public void setEndDate(final Long value) { this.endDate = value; }

	public Long getFavoriteCount() {
		return this.internalGetCountLong(new AtomicReference<>(favoriteCount));
	}
	public void setFavoriteCount(final Long value) { this.favoriteCount = value; }

	public Long getFavoriteId() {
		return this.internalGetId(new AtomicReference<>(favoriteId));
	}
	public void setFavoriteId(final Long value){ this.favoriteId = value; }

	public List<FilterResponse> getFilters() {
		return this.internalGetList(new AtomicReference<>(filters));
	}
	public void setFilters(final List<FilterResponse> value) { this.filters = value; }

	public Long getFlagCount() {
		return this.internalGetCountLong(new AtomicReference<>(flagCount));
	}
	public void setFlagCount(final Long value) { this.flagCount = value; }

	@Deprecated public String getFullAddress() {
		return this.internalGetString(new AtomicReference<>(fullAddress));
	}
	@Deprecated public void setFullAddress(final String value) { this.fullAddress = value; }

	public Double getLatitude() {
		// Passes -1D as the extra argument to internalGetDouble, as getLongitude does.
		return this.internalGetDouble(new AtomicReference<>(latitude), -1D);
	}
	public void setLatitude(final Double value) { this.latitude = value; }

	public Long getLikeCount() {
		return this.internalGetCountLong(new AtomicReference<>(likeCount));
	}
	public void setLikeCount(final Long value) { this.likeCount = value; }

	public String getLocationDescription() {
		return this.internalGetString(new AtomicReference<>(locationDescription));
	}
	public void setLocationDescription(final String value) { this.locationDescription = value; }

	public Double getLongitude() {
		return this.internalGetDouble(new AtomicReference<>(longitude), -1D);
	}
	public void setLongitude(final Double value) { this.longitude = value; }

	public String getMetaData() {
		// Calls the internalGetString overload that takes the value directly, not the
		// AtomicReference form the other string getters use.
		return this.internalGetString(metaData);
	}
	public void setMetaData(final String value) { this.metaData = value; }

	public AccountShortResponse getOwner() {
		// Like getMetaData, calls the overload that takes the raw value instead of an
		// AtomicReference.
		return this.internalGetCustomObj(owner, AccountShortResponse.class);
	}
	public void setOwner(final AccountShortResponse value) { this.owner = value; }

	public Long getOwnerId() {
		// Reads only the deprecated ownerId field; it does not consult owner.
		return this.internalGetId(new AtomicReference<>(ownerId));
	}
	public void setOwnerId(final Long value) { this.ownerId = value; }

	public Long getSharedCount() {
		return this.internalGetCountLong(new AtomicReference<>(sharedCount));
	}
	public void setSharedCount(final Long value) { this.sharedCount = value; }

	public Long getStartDate() {
		return this.internalGetTimestamp(new AtomicReference<>(startDate));
	}
	public void setStartDate(final Long value) { this.startDate = value; }

	public String getSubType() {
		return this.internalGetString(new AtomicReference<>(subType));
	}
	public void setSubType(final String value) { this.subType = value; }

	public String getTags() {
		return this.internalGetString(new AtomicReference<>(tags));
	}
	public void setTags(final String value) { this.tags = value; }

	public String getTitle() {
		return this.internalGetString(new AtomicReference<>(title));
	}
	public void setTitle(final String value) { this.title = value; }

	public Long getTotalAssetLikeCount() {
		return this.internalGetCountLong(new AtomicReference<>(totalAssetLikeCount));
	}
	public void setTotalAssetLikeCount(final Long value) { this.totalAssetLikeCount = value; }

	public Integer getUserCount() {
		return this.internalGetCountInt(new AtomicReference<>(userCount));
	}
	public void setUserCount(final Integer value) { this.userCount = value; }

	public Long getViewedCount() {
		return this.internalGetCountLong(new AtomicReference<>(viewedCount));
	}
	public void setViewedCount(final Long value) { this.viewedCount = value; }

	public Visibility getVisibility() {
		// Receives Visibility.NULL the same way getApprovalStatus receives ApprovalStatus.NULL; a
		// null field and that constant remain distinct in equals and in the Parcel.
		return this.internalGetEnum(new AtomicReference<>(visibility), Visibility.NULL);
	}
	public void setVisibility(final Visibility value) { this.visibility = value; }

	//============================================ Boolean Methods ===========================================================\\
	public Boolean hasDisliked() {
		// Every Boolean getter, whether named has or is, goes through internalGetBoolean and
		// returns the boxed type.
		return this.internalGetBoolean(new AtomicReference<>(hasDisliked));
	}
	public void setHasDisliked(final Boolean value) { this.hasDisliked = value; }

	public Boolean hasLiked() {
		return this.internalGetBoolean(new AtomicReference<>(hasLiked));
	}
	public void setHasLiked(final Boolean value) { this.hasLiked = value; }

	public Boolean hasMetFlagThreshold() {
		// Reads the metFlagThreshold field; the matching setter is setMetFlagThreshold, without
		// the has prefix.
		return this.internalGetBoolean(new AtomicReference<>(metFlagThreshold));
	}
	public void setMetFlagThreshold(final Boolean value) { this.metFlagThreshold = value; }

	public Boolean hasOwnerFlaggedOrHidden() {
		return this.internalGetBoolean(new AtomicReference<>(ownerFlaggedOrHidden));
	}
	public void setOwnerFlaggedOrHidden(final Boolean value) { this.ownerFlaggedOrHidden = value; }

	public Boolean hasRatings() {
		// This method has the same name as the hasRatings field, which Java allows because fields
		// and methods have separate namespaces.
		return this.internalGetBoolean(new AtomicReference<>(hasRatings));
	}
	public void setHasRatings(final Boolean value) { this.hasRatings = value; }

	public Boolean isActive() {
		return this.internalGetBoolean(new AtomicReference<>(active));
	}
	public void setActive(final Boolean value) { this.active = value; }

	public Boolean isAnonymous() {
		return this.internalGetBoolean(new AtomicReference<>(anonymous));
	}
	public void setAnonymous(final Boolean value) { this.anonymous = value; }

	public Boolean isFavorite() {
		return this.internalGetBoolean(new AtomicReference<>(favorite));
	}
	public void setFavorite(final Boolean value) { this.favorite = value; }

	public Boolean isLiked() {
		// Reads the deprecated liked field, although this getter and its setter are not marked
		// @Deprecated.
		return this.internalGetBoolean(new AtomicReference<>(liked));
	}
	public void setLiked(final Boolean value) {  this.liked = value; }

	public Boolean isNotifications() {
		return this.internalGetBoolean(new AtomicReference<>(notifications));
	}
	public void setNotifications(final Boolean value) { this.notifications = value; }

	/************************************************* Parcelable Declaration *****************************************/
	public static final Parcelable.Creator<AlbumResponse> CREATOR = new Parcelable.Creator<AlbumResponse>() {
		// Android finds this public static field named CREATOR when rebuilding the object, and it
		// delegates to the protected Parcel constructor, which reads the fields in write order.
		@Override public AlbumResponse createFromParcel(Parcel in) { return new AlbumResponse(in); }
		// Returns an array of the requested size filled with nulls, which Parcel uses when reading
		// arrays of this type.
		@Override public AlbumResponse[] newArray(int size) { return new AlbumResponse[size]; }
	};
}
