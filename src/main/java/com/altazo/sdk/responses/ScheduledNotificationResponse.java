/*
 * Carries the full record of one scheduled notification on top of the fields inherited from
 * ScheduledNotificationShortResponse, and moves it through three channels: Gson field mapping
 * (with @Since gating newer fields), Java serialization and Android Parcel. The Parcel constructor
 * and writeToParcel handle the parent state first and then every field here in one fixed order,
 * because a Parcel carries no field names. Getters pass each raw field through a helper inherited
 * from the parent, picked by the kind of value. Setters store the argument as given, and equals,
 * hashCode and toString read the raw fields rather than the getters.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.Conduits;
import com.altazo.sdk.enums.ScheduledNotificationTemplateType;
import com.altazo.sdk.enums.Visibility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adding a field here means updating the copy constructor, both Parcel methods in matching
 * positions, equals, hashCode and toString, or copies, parcels and comparisons silently drop it.
 */
public class ScheduledNotificationResponse extends ScheduledNotificationShortResponse implements Serializable, Parcelable {

	/**
	 * Fixed so Java serialization keeps accepting streams written before a compatible change.
	 * Changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -4090468978182423678L;

	protected ApplicationMiniResponse application;

	@Since(3.15)
	protected ApprovalStatus approvalStatus;

	/**
	 * Deprecated, but still parceled, copied, compared and hashed exactly like the live fields, so
	 * removing it means touching all of those places together.
	 */
	@Deprecated
	protected AudienceResponse audience;

	@Deprecated
	protected Long audienceId;

	protected BillableEntityShortResponse billableEntity;

	protected String conditionalInput;

	protected List<Long> connectionAccountIds;

	protected List<ConnectionGroupShortResponse> connectionGroups;

	protected Long contentId;

	protected String contentName;

	protected String contentType;

	protected Long created;

	protected String cronExpression;

	protected Long deliverCount;

	protected Long deliverEstimate;

	protected Long deliverFailed;

	protected Long deliverTotal;

	protected String endpointURL;

	/**
	 * Parceled with Conduits.CREATOR, so each Conduits element must itself be Parcelable for the
	 * Parcel round trip to work.
	 */
	@Since(3.15)
	protected List<Conduits> groupedTypes;

	@Since(3.15)
	protected String metaData;

	protected AccountShortResponse owner;

	protected Long parentId;

	protected String parentType;

	protected String payload;

	protected Long processingTime;

	protected Long sendingTime;

	protected Long targetId;

	protected String targetName;

	protected String targetParams;

	protected String targetType;

	@Since(3.15)
	protected ScheduledNotificationTemplateType templateType;

	protected Long updated;

	@Since(3.15)
	protected Visibility visibility;

	@Since(3.15)
	protected String deepLinkURI;


	/**
	 * Leaves every field null. This is the path Gson can use before filling fields reflectively,
	 * and the getters' helpers see these nulls until a setter or deserialization assigns values.
	 */
	public ScheduledNotificationResponse() {
	}

	/**
	 * Shallow copy: nested response objects and the three lists are shared by reference with the
	 * source. Adding to a list on one instance therefore shows up on the other. The parent
	 * constructor copies the inherited fields first.
	 */
	public ScheduledNotificationResponse(ScheduledNotificationResponse other) {
		super(other);
		this.application = other.application;
		this. approvalStatus = other. approvalStatus;
		this. audience = other. audience;
		this. audienceId = other. audienceId;
		this. billableEntity = other. billableEntity;
		this. conditionalInput = other. conditionalInput;
		this. connectionAccountIds = other. connectionAccountIds;
		this. connectionGroups = other. connectionGroups;
		this. contentId = other. contentId;
		this. contentName = other. contentName;
		this. contentType = other. contentType;
		this. created = other. created;
		this. cronExpression = other. cronExpression;
		this. deliverCount = other. deliverCount;
		this. deliverEstimate = other. deliverEstimate;
		this. deliverFailed = other. deliverFailed;
		this. deliverTotal = other. deliverTotal;
		this. endpointURL = other. endpointURL;
		this. groupedTypes = other. groupedTypes;
		this. metaData = other. metaData;

		this. owner = other. owner;
		this. parentId = other. parentId;
		this. parentType = other. parentType;
		this. payload = other. payload;
		this. processingTime = other. processingTime;
		this. sendingTime = other. sendingTime;
		this. targetId = other. targetId;
		this. targetName = other. targetName;
		this. targetParams = other. targetParams;
		this. targetType = other. targetType;
		this. templateType = other. templateType;
		this. updated = other. updated;
		this. visibility = other. visibility;
		this. deepLinkURI = other. deepLinkURI;
	}

	/**
	 * Reads the exact sequence that writeToParcel writes, after the parent constructor has
	 * consumed the parent's part. Inserting, removing or reordering a read without the matching
	 * write shifts every later field and corrupts or crashes the unparceling.
	 */
	protected ScheduledNotificationResponse(Parcel in) {
		super(in);
		application = in.readParcelable(ApplicationMiniResponse.class.getClassLoader());
		// Enums travel as their ordinal, with -1 standing for null. For example, -1 gives null,
		// and 2 gives ApprovalStatus.values()[2]. Both sides must therefore have the same constant
		// order, and an index beyond the array throws ArrayIndexOutOfBoundsException.
		int approvalStatusIndex = in.readInt();
		approvalStatus = approvalStatusIndex == -1 ? null : ApprovalStatus.values()[approvalStatusIndex];
		audience = in.readParcelable(AudienceResponse.class.getClassLoader());
		// readValue returns the boxed Long that writeValue stored, or null when null was written,
		// so nullable numbers survive the round trip. The cast relies on the write side having
		// used a Long.
		audienceId = (Long) in.readValue(Long.class.getClassLoader());
		billableEntity = in.readParcelable(BillableEntityShortResponse.class.getClassLoader());
		conditionalInput = in.readString();
		// readList fills the list created on the line before, so after unparceling this field is a
		// list, not null.
		connectionAccountIds = new ArrayList<Long>();
		in.readList(connectionAccountIds, Long.class.getClassLoader());
		// Needs the element type's CREATOR because writeTypedList stores each element's fields
		// without its class name.
		connectionGroups = in.createTypedArrayList(ConnectionGroupShortResponse.CREATOR);
		contentId = (Long) in.readValue(Long.class.getClassLoader());
		contentName = in.readString();
		contentType = in.readString();
		created = (Long) in.readValue(Long.class.getClassLoader());
		cronExpression = in.readString();
		deliverCount = (Long) in.readValue(Long.class.getClassLoader());
		deliverEstimate = (Long) in.readValue(Long.class.getClassLoader());
		deliverFailed = (Long) in.readValue(Long.class.getClassLoader());
		deliverTotal = (Long) in.readValue(Long.class.getClassLoader());
		endpointURL = in.readString();
		groupedTypes = in.createTypedArrayList(Conduits.CREATOR);
		metaData = in.readString();
		owner = in.readParcelable(AccountShortResponse.class.getClassLoader());
		parentId = (Long) in.readValue(Long.class.getClassLoader());
		parentType = in.readString();
		payload = in.readString();
		processingTime = (Long) in.readValue(Long.class.getClassLoader());
		sendingTime = (Long) in.readValue(Long.class.getClassLoader());
		targetId = (Long) in.readValue(Long.class.getClassLoader());
		targetName = in.readString();
		targetParams = in.readString();
		targetType = in.readString();
		// Same -1-for-null ordinal scheme as approvalStatus, applied to the template type and,
		// below, to visibility.
		int templateTypeIndex = in.readInt();
		templateType = templateTypeIndex == -1 ? null : ScheduledNotificationTemplateType.values()[templateTypeIndex];
		updated = (Long) in.readValue(Long.class.getClassLoader());
		int visibilityIndex = in.readInt();
		visibility = visibilityIndex == -1 ? null : Visibility.values()[visibilityIndex];
		deepLinkURI = in.readString();
	}

	/**
	 * Returns 0 to signal that the flattened form holds no special objects such as file
	 * descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Write order is the contract that the Parcel constructor reads back. Any new field must be
	 * written and read at the same position on both sides.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent's state goes first because the Parcel constructor calls super(in) before
		// reading anything declared here.
		super.writeToParcel(dest, flags);
		dest.writeParcelable(application, flags);
		// Stores the ordinal, or -1 for null. For example, a status at ordinal 0 writes 0, and the
		// reader maps that back through values()[0].
		dest.writeInt(approvalStatus == null ? -1 : approvalStatus.ordinal());
		dest.writeParcelable(audience, flags);
		dest.writeValue(audienceId);
		dest.writeParcelable(billableEntity, flags);
		dest.writeString(conditionalInput);
		// Writes each Long through the generic value path, matching the readList call with the
		// Long class loader on the read side.
		dest.writeList(connectionAccountIds);
		// The typed write omits per-element class names, so the reader must use
		// ConnectionGroupShortResponse.CREATOR and cannot receive a subclass.
		dest.writeTypedList(connectionGroups);
		dest.writeValue(contentId);
		dest.writeString(contentName);
		dest.writeString(contentType);
		dest.writeValue(created);
		dest.writeString(cronExpression);
		dest.writeValue(deliverCount);
		dest.writeValue(deliverEstimate);
		dest.writeValue(deliverFailed);
		dest.writeValue(deliverTotal);
		dest.writeString(endpointURL);
		dest.writeTypedList(groupedTypes);
		dest.writeString(metaData);
		dest.writeParcelable(owner, flags);
		dest.writeValue(parentId);
		dest.writeString(parentType);
		dest.writeString(payload);
		dest.writeValue(processingTime);
		dest.writeValue(sendingTime);
		dest.writeValue(targetId);
		dest.writeString(targetName);
		dest.writeString(targetParams);
		dest.writeString(targetType);
		dest.writeInt(templateType == null ? -1 : templateType.ordinal());
		dest.writeValue(updated);
		dest.writeInt(visibility == null ? -1 : visibility.ordinal());
		dest.writeString(deepLinkURI);
	}

	/**
	 * Android finds this field by name through reflection when unparceling, which is why the
	 * compiler's unused warning is suppressed. Removing or renaming it breaks readParcelable and
	 * createTypedArrayList for this type.
	 */
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<ScheduledNotificationResponse> CREATOR = new Parcelable.Creator<ScheduledNotificationResponse>() {
		@Override
		public ScheduledNotificationResponse createFromParcel(Parcel in) {
			return new ScheduledNotificationResponse(in);
		}

		@Override
		public ScheduledNotificationResponse[] newArray(int size) {
			return new ScheduledNotificationResponse[size];
		}
	};

	/**
	 * Compares the parent state and then every field declared here on raw values, not getter
	 * output. Two instances whose getters return the same thing can therefore still be unequal if
	 * one field is null and the other holds the value a helper would substitute.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Uses getClass instead of instanceof, so an instance of a subclass is never equal to an
		// instance of this exact class, which keeps equals symmetric across the hierarchy.
		if (o == null || getClass() != o.getClass()) return false;
		// Unequal parent fields end the comparison before any field here is checked.
		if (!super.equals(o)) return false;

		ScheduledNotificationResponse that = (ScheduledNotificationResponse) o;

		if (application != null ? !application.equals(that.application) : that.application != null) return false;
		// Enum constants are singletons, so identity comparison is enough and also treats two
		// nulls as equal.
		if (approvalStatus != that.approvalStatus) return false;
		if (audience != null ? !audience.equals(that.audience) : that.audience != null) return false;
		if (audienceId != null ? !audienceId.equals(that.audienceId) : that.audienceId != null) return false;
		if (billableEntity != null ? !billableEntity.equals(that.billableEntity) : that.billableEntity != null)
			return false;
		if (conditionalInput != null ? !conditionalInput.equals(that.conditionalInput) : that.conditionalInput != null)
			return false;
		if (connectionAccountIds != null ? !connectionAccountIds.equals(that.connectionAccountIds) : that.connectionAccountIds != null)
			return false;
		if (connectionGroups != null ? !connectionGroups.equals(that.connectionGroups) : that.connectionGroups != null)
			return false;
		if (contentId != null ? !contentId.equals(that.contentId) : that.contentId != null) return false;
		if (contentName != null ? !contentName.equals(that.contentName) : that.contentName != null) return false;
		if (contentType != null ? !contentType.equals(that.contentType) : that.contentType != null) return false;
		if (created != null ? !created.equals(that.created) : that.created != null) return false;
		if (cronExpression != null ? !cronExpression.equals(that.cronExpression) : that.cronExpression != null)
			return false;
		if (deepLinkURI != null ? !deepLinkURI.equals(that.deepLinkURI) : that.deepLinkURI != null)
			return false;
		if (deliverCount != null ? !deliverCount.equals(that.deliverCount) : that.deliverCount != null) return false;
		if (deliverEstimate != null ? !deliverEstimate.equals(that.deliverEstimate) : that.deliverEstimate != null)
			return false;
		if (deliverFailed != null ? !deliverFailed.equals(that.deliverFailed) : that.deliverFailed != null)
			return false;
		if (deliverTotal != null ? !deliverTotal.equals(that.deliverTotal) : that.deliverTotal != null) return false;
		if (endpointURL != null ? !endpointURL.equals(that.endpointURL) : that.endpointURL != null) return false;
		if (groupedTypes != null ? !groupedTypes.equals(that.groupedTypes) : that.groupedTypes != null) return false;
		if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null) return false;
		if (owner != null ? !owner.equals(that.owner) : that.owner != null) return false;
		if (parentId != null ? !parentId.equals(that.parentId) : that.parentId != null) return false;
		if (parentType != null ? !parentType.equals(that.parentType) : that.parentType != null) return false;
		if (payload != null ? !payload.equals(that.payload) : that.payload != null) return false;
		if (processingTime != null ? !processingTime.equals(that.processingTime) : that.processingTime != null)
			return false;
		if (sendingTime != null ? !sendingTime.equals(that.sendingTime) : that.sendingTime != null) return false;
		if (targetId != null ? !targetId.equals(that.targetId) : that.targetId != null) return false;
		if (targetName != null ? !targetName.equals(that.targetName) : that.targetName != null) return false;
		if (targetParams != null ? !targetParams.equals(that.targetParams) : that.targetParams != null) return false;
		if (targetType != null ? !targetType.equals(that.targetType) : that.targetType != null) return false;
		if (templateType != that.templateType) return false;
		if (updated != null ? !updated.equals(that.updated) : that.updated != null) return false;
		return visibility == that.visibility;

	}

	/**
	 * Folds in the same fields that equals compares, so equal objects get equal hashes. Each step
	 * is 31 * result + fieldHash, with null counting as 0. For example, a parent hash of 1
	 * followed by a null application gives 31, and a following null approvalStatus gives 961.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (application != null ? application.hashCode() : 0);
		// Enum hashCode is identity-based, so the hash of an instance with a non-null enum can
		// differ between processes and should not be stored or sent anywhere.
		result = 31 * result + (approvalStatus != null ? approvalStatus.hashCode() : 0);
		result = 31 * result + (audience != null ? audience.hashCode() : 0);
		result = 31 * result + (audienceId != null ? audienceId.hashCode() : 0);
		result = 31 * result + (billableEntity != null ? billableEntity.hashCode() : 0);
		result = 31 * result + (conditionalInput != null ? conditionalInput.hashCode() : 0);
		result = 31 * result + (connectionAccountIds != null ? connectionAccountIds.hashCode() : 0);
		result = 31 * result + (connectionGroups != null ? connectionGroups.hashCode() : 0);
		result = 31 * result + (contentId != null ? contentId.hashCode() : 0);
		result = 31 * result + (contentName != null ? contentName.hashCode() : 0);
		result = 31 * result + (contentType != null ? contentType.hashCode() : 0);
		result = 31 * result + (created != null ? created.hashCode() : 0);
		result = 31 * result + (cronExpression != null ? cronExpression.hashCode() : 0);
		result = 31 * result + (deepLinkURI != null ? deepLinkURI.hashCode() : 0);
		result = 31 * result + (deliverCount != null ? deliverCount.hashCode() : 0);
		result = 31 * result + (deliverEstimate != null ? deliverEstimate.hashCode() : 0);
		result = 31 * result + (deliverFailed != null ? deliverFailed.hashCode() : 0);
		result = 31 * result + (deliverTotal != null ? deliverTotal.hashCode() : 0);
		result = 31 * result + (endpointURL != null ? endpointURL.hashCode() : 0);
		result = 31 * result + (groupedTypes != null ? groupedTypes.hashCode() : 0);
		result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
		result = 31 * result + (owner != null ? owner.hashCode() : 0);
		result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
		result = 31 * result + (parentType != null ? parentType.hashCode() : 0);
		result = 31 * result + (payload != null ? payload.hashCode() : 0);
		result = 31 * result + (processingTime != null ? processingTime.hashCode() : 0);
		result = 31 * result + (sendingTime != null ? sendingTime.hashCode() : 0);
		result = 31 * result + (targetId != null ? targetId.hashCode() : 0);
		result = 31 * result + (targetName != null ? targetName.hashCode() : 0);
		result = 31 * result + (targetParams != null ? targetParams.hashCode() : 0);
		result = 31 * result + (targetType != null ? targetType.hashCode() : 0);
		result = 31 * result + (templateType != null ? templateType.hashCode() : 0);
		result = 31 * result + (updated != null ? updated.hashCode() : 0);
		result = 31 * result + (visibility != null ? visibility.hashCode() : 0);
		return result;
	}

	/**
	 * Concatenates a label piece before each raw field and ends with the parent's toString.
	 * String-typed fields get a closing quote appended, and null fields print as the text null
	 * through string concatenation.
	 */
	@Override
	public String toString() {
		return AltazoTypeToken.unscramble("") +
				application +
				AltazoTypeToken.unscramble("") + approvalStatus +
				AltazoTypeToken.unscramble("") + audience +
				AltazoTypeToken.unscramble("") + audienceId +
				AltazoTypeToken.unscramble("") + billableEntity +
				AltazoTypeToken.unscramble("") + conditionalInput + '\'' +
				AltazoTypeToken.unscramble("") + connectionAccountIds +
				AltazoTypeToken.unscramble("") + connectionGroups +
				AltazoTypeToken.unscramble("") + contentId +
				AltazoTypeToken.unscramble("") + contentName + '\'' +
				AltazoTypeToken.unscramble("") + contentType + '\'' +
				AltazoTypeToken.unscramble("") + created +
				AltazoTypeToken.unscramble("") + cronExpression + '\'' +
				AltazoTypeToken.unscramble("") + deepLinkURI + '\'' +
				AltazoTypeToken.unscramble("") + deliverCount +
				AltazoTypeToken.unscramble("") + deliverEstimate +
				AltazoTypeToken.unscramble("") + deliverFailed +
				AltazoTypeToken.unscramble("") + deliverTotal +
				AltazoTypeToken.unscramble("") + endpointURL + '\'' +
				AltazoTypeToken.unscramble("") + groupedTypes +
				AltazoTypeToken.unscramble("") + metaData + '\'' +
				AltazoTypeToken.unscramble("") + owner +
				AltazoTypeToken.unscramble("") + parentId +
				AltazoTypeToken.unscramble("") + parentType + '\'' +
				AltazoTypeToken.unscramble("") + payload + '\'' +
				AltazoTypeToken.unscramble("") + processingTime +
				AltazoTypeToken.unscramble("") + sendingTime +
				AltazoTypeToken.unscramble("") + targetId +
				AltazoTypeToken.unscramble("") + targetName + '\'' +
				AltazoTypeToken.unscramble("") + targetParams + '\'' +
				AltazoTypeToken.unscramble("") + targetType + '\'' +
				AltazoTypeToken.unscramble("") + templateType +
				AltazoTypeToken.unscramble("") + updated +
				AltazoTypeToken.unscramble("") + visibility +
				AltazoTypeToken.unscramble("") + super.toString();
	}

	/**
	 * Does not return the field directly. The value passes through the parent's object helper
	 * together with the expected class, so the result may differ from what setApplication stored.
	 */
	public ApplicationMiniResponse getApplication() {
		return internalGetCustomObj(application, ApplicationMiniResponse.class);
	}

	public void setApplication(ApplicationMiniResponse application) {
		this.application = application;
	}

	public ApprovalStatus getApprovalStatus() {
		// Hands the enum's NULL constant to the helper alongside the field, so callers of this
		// getter may see that constant where the field itself is null. equals and toString still
		// see the raw null.
		return internalGetEnum(approvalStatus, ApprovalStatus.NULL);
	}

	public void setApprovalStatus(ApprovalStatus approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	/**
	 * Deprecated together with the audience field. It still reads through the same object helper
	 * as the other nested responses.
	 */
	@Deprecated
	public AudienceResponse getAudience() {
		return internalGetCustomObj(audience, AudienceResponse.class);
	}

	@Deprecated
	public void setAudience(AudienceResponse audience) {
		this.audience = audience;
	}

	@Deprecated
	public Long getAudienceId() {
		// Ids go through the parent's id helper rather than the plain Long helper used for some
		// counters below, so the two kinds of number may be treated differently.
		return internalGetId(audienceId);
	}

	@Deprecated
	public void setAudienceId(Long audienceId) {
		this.audienceId = audienceId;
	}

	public BillableEntityShortResponse getBillableEntity() {
		return internalGetCustomObj(billableEntity, BillableEntityShortResponse.class);
	}

	public void setBillableEntity(BillableEntityShortResponse billableEntity) {
		this.billableEntity = billableEntity;
	}

	public String getConditionalInput() {
		return internalGetString(conditionalInput);
	}

	public void setConditionalInput(String conditionalInput) {
		this.conditionalInput = conditionalInput;
	}

	/**
	 * Lists go through the parent's list helper. The helper's result, not the raw field, is what
	 * callers see, while equals compares the raw list.
	 */
	public List<Long> getConnectionAccountIds() {
		return internalGetList(connectionAccountIds);
	}

	public void setConnectionAccountIds(List<Long> connectionAccountIds) {
		this.connectionAccountIds = connectionAccountIds;
	}

	public List<ConnectionGroupShortResponse> getConnectionGroups() {
		return internalGetList(connectionGroups);
	}

	public void setConnectionGroups(List<ConnectionGroupShortResponse> connectionGroups) {
		this.connectionGroups = connectionGroups;
	}

	public Long getContentId() {
		return internalGetId(contentId);
	}

	public void setContentId(Long contentId) {
		this.contentId = contentId;
	}

	public String getContentName() {
		return internalGetString(contentName);
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public String getContentType() {
		return internalGetString(contentType);
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * Created, updated, processing and sending times all use the timestamp helper. A new time
	 * field should use the same helper so that it reads consistently.
	 */
	public Long getCreated() {
		return internalGetTimestamp(created);
	}

	public void setCreated(Long created) {
		this.created = created;
	}

	public String getCronExpression() {
		return internalGetString(cronExpression);
	}

	public void setCronExpression(String cronExpression) {
		this.cronExpression = cronExpression;
	}

	public String getDeepLinkURI() {
		return internalGetString(deepLinkURI);
	}

	public void setDeepLinkURI(String deepLinkURI) {
		this.deepLinkURI = deepLinkURI;
	}

	/**
	 * deliverCount and deliverTotal use the count helper, while deliverEstimate and deliverFailed
	 * use the plain Long helper. Swapping helpers changes what callers get for unset values.
	 */
	public Long getDeliverCount() {
		return internalGetCount(deliverCount);
	}

	public void setDeliverCount(Long deliverCount) {
		this.deliverCount = deliverCount;
	}

	/**
	 * The estimate goes through internalGetLong, unlike the neighboring count and total getters.
	 */
	public Long getDeliverEstimate() {
		return internalGetLong(deliverEstimate);
	}

	public void setDeliverEstimate(Long deliverEstimate) {
		this.deliverEstimate = deliverEstimate;
	}

	public Long getDeliverFailed() {
		return internalGetLong(deliverFailed);
	}

	public void setDeliverFailed(Long deliverFailed) {
		this.deliverFailed = deliverFailed;
	}

	public Long getDeliverTotal() {
		return internalGetCount(deliverTotal);
	}

	public void setDeliverTotal(Long deliverTotal) {
		this.deliverTotal = deliverTotal;
	}

	public String getEndpointURL() {
		return internalGetString(endpointURL);
	}

	public void setEndpointURL(String endpointURL) {
		this.endpointURL = endpointURL;
	}

	/**
	 * Returns the grouped conduit list through the same list helper as the connection lists.
	 */
	public List<Conduits> getGroupedTypes() {
		return internalGetList(groupedTypes);
	}

	public void setGroupedTypes(List<Conduits> groupedTypes) {
		this.groupedTypes = groupedTypes;
	}

	public String getMetaData() {
		return internalGetString(metaData);
	}

	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}

	/**
	 * The owner, like the other nested responses, is returned through the object helper keyed by
	 * AccountShortResponse.class.
	 */
	public AccountShortResponse getOwner() {
		return internalGetCustomObj(owner, AccountShortResponse.class);
	}

	public void setOwner(AccountShortResponse owner) {
		this.owner = owner;
	}

	public Long getParentId() {
		return internalGetId(parentId);
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getParentType() {
		return internalGetString(parentType);
	}

	public void setParentType(String parentType) {
		this.parentType = parentType;
	}

	public String getPayload() {
		return internalGetString(payload);
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public Long getProcessingTime() {
		return internalGetTimestamp(processingTime);
	}

	public void setProcessingTime(Long processingTime) {
		this.processingTime = processingTime;
	}

	public Long getSendingTime() {
		return internalGetTimestamp(sendingTime);
	}

	public void setSendingTime(Long sendingTime) {
		this.sendingTime = sendingTime;
	}

	public Long getTargetId() {
		return internalGetId(targetId);
	}

	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}

	public String getTargetName() {
		return internalGetString(targetName);
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getTargetParams() {
		return internalGetString(targetParams);
	}

	public void setTargetParams(String targetParams) {
		this.targetParams = targetParams;
	}

	public String getTargetType() {
		return internalGetString(targetType);
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	/**
	 * The template type follows the enum pattern, with ScheduledNotificationTemplateType.NULL
	 * passed to the helper alongside the raw field.
	 */
	public ScheduledNotificationTemplateType getTemplateType() {
		return internalGetEnum(templateType, ScheduledNotificationTemplateType.NULL);
	}

	public void setTemplateType(ScheduledNotificationTemplateType templateType) {
		this.templateType = templateType;
	}

	public Long getUpdated() {
		return internalGetTimestamp(updated);
	}

	public void setUpdated(Long updated) {
		this.updated = updated;
	}

	/**
	 * The visibility getter pairs the field with Visibility.NULL for the enum helper. The setter
	 * below stores null as is, and the Parcel methods keep it as -1.
	 */
	public Visibility getVisibility() {
		return internalGetEnum(visibility, Visibility.NULL);
	}

	public void setVisibility(Visibility visibility) {
		this.visibility = visibility;
	}
}
