/*
 * Holds the full record of a retailer location on top of the fields inherited from
 * RetailerLocationShortResponse. It can travel between Android components as a Parcelable, through
 * Java serialization, or through Gson, where the @Since marks gate fields by version.
 * writeToParcel writes the superclass state and then each field of its own in a fixed sequence,
 * and the Parcel constructor reached through CREATOR reads them back in exactly that sequence, so
 * the two must always change together. equals and hashCode cover the same fields and both start
 * from the superclass result. Getters pass each field through inherited internalGet helpers, while
 * setters assign the field directly.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Adds location details, media, people, categories, filters and offers to the short form it
 * extends, so any field added here must also be added to the Parcel constructor, writeToParcel,
 * the copy constructor, equals, hashCode and toString.
 */
public class RetailerLocationResponse extends RetailerLocationShortResponse implements Serializable, Parcelable {

	/**
	 * A fixed serialVersionUID keeps Java serialization from deriving one from the class shape; if
	 * it is changed, streams written with the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2895439919352124151L;

	@Since(3.12)
	protected String yelpId;
	@Since(3.15)
	protected String metaData;
	@Since(3.15)
	protected String paymentProvider;
	/**
	 * Boxed Boolean so that null can mean the value was not sent, which a primitive boolean could
	 * not express; the parcel code keeps that null by using writeValue and readValue.
	 */
	@Since(3.15)
	protected Boolean publicLocation;

	@Since(3.12)
	protected String googlePlaceId;

	/**
	 * Boxed Double for the same reason as publicLocation: null stands for an absent distance and
	 * survives the parcel round trip.
	 */
	@Since(3.04)
	protected Double distance;

	@Since(3.03)
	protected String qrCodeUrl;

	@Since(3.02)
	protected String building;
	@Since(3.02)
	protected String detailsHeader;
	@Since(3.02)
	protected String detailsBody;
	@Since(3.02)
	protected String hours;
	@Since(3.02)
	protected String locationToken;
	@Since(3.02)
	protected String internalId;

	protected BillableEntityResponse billableEntity;
	protected RetailerCountResponse counts;
	protected AssetShortResponse logo;
	protected AssetShortResponse picture1;
	protected AssetShortResponse picture2;
	/**
	 * These two lists start empty only for the no-argument constructor; the Parcel constructor and
	 * the setters can replace them with null, so callers cannot rely on a non-null list.
	 */
	protected List<CategoryResponse> categories = new ArrayList<CategoryResponse>();
	protected List<FilterResponse> filters = new ArrayList<FilterResponse>();
	protected ProfileShortResponse manager;
	protected ProfileShortResponse responsible;
	protected RetailerShortResponse retailer;
	protected OfferNoRetailersShortListResponse offers;

	public RetailerLocationResponse() {
	}

	/**
	 * Rebuilds an instance from a Parcel filled by writeToParcel; each read below must match the
	 * type and position of the matching write, or every later field is read from the wrong bytes.
	 */
	protected RetailerLocationResponse(Parcel in) {
		// The superclass state comes first because writeToParcel writes it first.
		super(in);
		// Passing this class's loader lets the parcel find the concrete nested type it recorded; a
		// null nested object written with writeParcelable comes back as null.
		this.billableEntity = in.readParcelable(BillableEntityResponse.class.getClassLoader());
		this.building = in.readString();
		// createTypedArrayList returns null when writeTypedList was given a null list, and
		// otherwise a new list built with the element CREATOR.
		this.categories = in.createTypedArrayList(CategoryResponse.CREATOR);
		this.counts = in.readParcelable(RetailerCountResponse.class.getClassLoader());
		this.detailsBody = in.readString();
		this.detailsHeader = in.readString();
		// readValue gives back whatever writeValue stored, null included, so the cast to Double is
		// only sound while writeToParcel keeps using writeValue for distance.
		this.distance = (Double) in.readValue(Double.class.getClassLoader());
		this.filters = in.createTypedArrayList(FilterResponse.CREATOR);
		this.googlePlaceId = in.readString();
		this.hours = in.readString();
		this.internalId = in.readString();
		this.locationToken = in.readString();
		this.logo = in.readParcelable(AssetShortResponse.class.getClassLoader());
		this.manager = in.readParcelable(ProfileShortResponse.class.getClassLoader());
		this.offers = in.readParcelable(OfferNoRetailersShortListResponse.class.getClassLoader());
		this.picture1 = in.readParcelable(AssetShortResponse.class.getClassLoader());
		this.picture2 = in.readParcelable(AssetShortResponse.class.getClassLoader());
		this.qrCodeUrl = in.readString();
		this.responsible = in.readParcelable(ProfileShortResponse.class.getClassLoader());
		this.retailer = in.readParcelable(RetailerShortResponse.class.getClassLoader());
		this.yelpId = in.readString();
		this.metaData = in.readString();
		this.paymentProvider = in.readString();
		this.publicLocation = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	/**
	 * Copy Constructor
	 *
	 * @param copyFrom The object to copy values from
	 */
	public RetailerLocationResponse(RetailerLocationResponse copyFrom) {
		// Copies references only: the nested response objects and the categories and filters lists
		// are shared with copyFrom, so changing one of them through either instance is seen
		// through the other.
		super(copyFrom);
		this.billableEntity = copyFrom.billableEntity;
		this.building = copyFrom.building;
		this.categories = copyFrom.categories;
		this.counts = copyFrom.counts;
		this.detailsBody = copyFrom.detailsBody;
		this.detailsHeader = copyFrom.detailsHeader;
		this.distance = copyFrom.distance;
		this.filters = copyFrom.filters;
		this.googlePlaceId = copyFrom.googlePlaceId;
		this.hours = copyFrom.hours;
		this.internalId = copyFrom.internalId;
		this.locationToken = copyFrom.locationToken;
		this.logo = copyFrom.logo;
		this.manager = copyFrom.manager;
		this.offers = copyFrom.offers;
		this.picture1 = copyFrom.picture1;
		this.picture2 = copyFrom.picture2;
		this.qrCodeUrl = copyFrom.qrCodeUrl;
		this.responsible = copyFrom.responsible;
		this.retailer = copyFrom.retailer;
		this.yelpId = copyFrom.yelpId;
		this.metaData = copyFrom.metaData;
		this.paymentProvider = copyFrom.paymentProvider;
		this.publicLocation = copyFrom.publicLocation;
	}

	@Override
	public int describeContents() {
		// Zero means the parceled data carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Superclass fields are written before this class's own, which the Parcel constructor
		// relies on.
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.billableEntity, flags);
		dest.writeString(this.building);
		// writeTypedList writes a count followed by each element, or a marker for a null list,
		// which createTypedArrayList in the constructor understands.
		dest.writeTypedList(this.categories);
		dest.writeParcelable(this.counts, flags);
		dest.writeString(this.detailsBody);
		dest.writeString(this.detailsHeader);
		// writeValue tags the value with its type and can store null, unlike writeDouble, which
		// needs a primitive.
		dest.writeValue(this.distance);
		dest.writeTypedList(this.filters);
		dest.writeString(this.googlePlaceId);
		dest.writeString(this.hours);
		dest.writeString(this.internalId);
		dest.writeString(this.locationToken);
		dest.writeParcelable(this.logo, flags);
		dest.writeParcelable(this.manager, flags);
		dest.writeParcelable(this.offers, flags);
		dest.writeParcelable(this.picture1, flags);
		dest.writeParcelable(this.picture2, flags);
		dest.writeString(this.qrCodeUrl);
		dest.writeParcelable(this.responsible, flags);
		dest.writeParcelable(this.retailer, flags);
		dest.writeString(this.yelpId);
		dest.writeString(this.metaData);
		dest.writeString(this.paymentProvider);
		// This must stay the last write, matching the last read in the Parcel constructor.
		dest.writeValue(this.publicLocation);
	}

	/**
	 * The "Creator" interface generates the object of type parcelable and receives the input data from Parcel.
	 */
	public static final Parcelable.Creator<RetailerLocationResponse> CREATOR = new Parcelable.Creator<RetailerLocationResponse>() {
		@Override
		public RetailerLocationResponse createFromParcel(Parcel in) {
			// Android calls this through the static CREATOR field, which each Parcelable must
			// expose under that exact name.
			return new RetailerLocationResponse(in);
		}

		@Override
		public RetailerLocationResponse[] newArray(int size) {
			return new RetailerLocationResponse[size];
		}
	};

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing getClass rather than using instanceof means an instance of a subclass is never
		// equal to a plain RetailerLocationResponse, which keeps equals symmetric.
		if (o == null || getClass() != o.getClass()) return false;
		// The superclass fields are compared first, so two objects that differ only in inherited
		// fields are unequal.
		if (!super.equals(o)) return false;

		RetailerLocationResponse that = (RetailerLocationResponse) o;

		// Each check treats two nulls as equal and a null against a non-null as unequal; the list
		// fields compare element by element through List.equals.
		if (billableEntity != null ? !billableEntity.equals(that.billableEntity) : that.billableEntity != null)
			return false;
		if (building != null ? !building.equals(that.building) : that.building != null) return false;
		if (categories != null ? !categories.equals(that.categories) : that.categories != null)
			return false;
		if (counts != null ? !counts.equals(that.counts) : that.counts != null) return false;
		if (detailsBody != null ? !detailsBody.equals(that.detailsBody) : that.detailsBody != null)
			return false;
		if (detailsHeader != null ? !detailsHeader.equals(that.detailsHeader) : that.detailsHeader != null)
			return false;
		if (distance != null ? !distance.equals(that.distance) : that.distance != null)
			return false;
		if (filters != null ? !filters.equals(that.filters) : that.filters != null) return false;
		if (googlePlaceId != null ? !googlePlaceId.equals(that.googlePlaceId) : that.googlePlaceId != null)
			return false;
		if (hours != null ? !hours.equals(that.hours) : that.hours != null) return false;
		if (internalId != null ? !internalId.equals(that.internalId) : that.internalId != null)
			return false;
		if (locationToken != null ? !locationToken.equals(that.locationToken) : that.locationToken != null)
			return false;
		if (logo != null ? !logo.equals(that.logo) : that.logo != null) return false;
		if (manager != null ? !manager.equals(that.manager) : that.manager != null) return false;
		if (offers != null ? !offers.equals(that.offers) : that.offers != null) return false;
		if (picture1 != null ? !picture1.equals(that.picture1) : that.picture1 != null)
			return false;
		if (picture2 != null ? !picture2.equals(that.picture2) : that.picture2 != null)
			return false;
		if (qrCodeUrl != null ? !qrCodeUrl.equals(that.qrCodeUrl) : that.qrCodeUrl != null)
			return false;
		if (responsible != null ? !responsible.equals(that.responsible) : that.responsible != null)
			return false;
		if (retailer != null ? !retailer.equals(that.retailer) : that.retailer != null) return false;
		if (yelpId != null ? !yelpId.equals(that.yelpId) : that.yelpId != null) return false;
		if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null)
			return false;
		if (paymentProvider != null ? !paymentProvider.equals(that.paymentProvider) : that.paymentProvider != null)
			return false;
		// The last field's comparison is the return value, so reaching it means every earlier
		// field matched.
		return publicLocation != null ? publicLocation.equals(that.publicLocation) : that.publicLocation == null;
	}

	@Override
	public String toString() {
		// Builds the text from this class's fields in a fixed sequence and ends with
		// super.toString(); each String field is followed by a single quote character.
		return AltazoTypeToken.unscramble("") +
				billableEntity +
				AltazoTypeToken.unscramble("") + building + '\'' +
				AltazoTypeToken.unscramble("") + categories +
				AltazoTypeToken.unscramble("") + counts +
				AltazoTypeToken.unscramble("") + detailsBody + '\'' +
				AltazoTypeToken.unscramble("") + detailsHeader + '\'' +
				AltazoTypeToken.unscramble("") + distance +
				AltazoTypeToken.unscramble("") + filters +
				AltazoTypeToken.unscramble("") + googlePlaceId + '\'' +
				AltazoTypeToken.unscramble("") + hours + '\'' +
				AltazoTypeToken.unscramble("") + internalId + '\'' +
				AltazoTypeToken.unscramble("") + locationToken + '\'' +
				AltazoTypeToken.unscramble("") + logo +
				AltazoTypeToken.unscramble("") + manager +
				AltazoTypeToken.unscramble("") + offers +
				AltazoTypeToken.unscramble("") + picture1 +
				AltazoTypeToken.unscramble("") + picture2 +
				AltazoTypeToken.unscramble("") + qrCodeUrl + '\'' +
				AltazoTypeToken.unscramble("") + responsible +
				AltazoTypeToken.unscramble("") + retailer +
				AltazoTypeToken.unscramble("") + yelpId + '\'' +
				AltazoTypeToken.unscramble("") + metaData + '\'' +
				AltazoTypeToken.unscramble("") + paymentProvider + '\'' +
				AltazoTypeToken.unscramble("") + publicLocation +
				AltazoTypeToken.unscramble("") + super.toString();
	}

	@Override
	public int hashCode() {
		// Starts from the superclass hash and then folds in the same fields equals checks, so
		// equal objects get equal hashes. With a superclass hash of 7, a null billableEntity and
		// building "a" (hash 97), the result goes 7, then 31 * 7 + 0 = 217, then 31 * 217 + 97 =
		// 6824.
		int result = super.hashCode();
		// A null field adds 0, matching equals, which treats two nulls as equal.
		result = 31 * result + (billableEntity != null ? billableEntity.hashCode() : 0);
		result = 31 * result + (building != null ? building.hashCode() : 0);
		result = 31 * result + (categories != null ? categories.hashCode() : 0);
		result = 31 * result + (counts != null ? counts.hashCode() : 0);
		result = 31 * result + (detailsBody != null ? detailsBody.hashCode() : 0);
		result = 31 * result + (detailsHeader != null ? detailsHeader.hashCode() : 0);
		result = 31 * result + (distance != null ? distance.hashCode() : 0);
		result = 31 * result + (filters != null ? filters.hashCode() : 0);
		result = 31 * result + (googlePlaceId != null ? googlePlaceId.hashCode() : 0);
		result = 31 * result + (hours != null ? hours.hashCode() : 0);
		result = 31 * result + (internalId != null ? internalId.hashCode() : 0);
		result = 31 * result + (locationToken != null ? locationToken.hashCode() : 0);
		result = 31 * result + (logo != null ? logo.hashCode() : 0);
		result = 31 * result + (manager != null ? manager.hashCode() : 0);
		result = 31 * result + (offers != null ? offers.hashCode() : 0);
		result = 31 * result + (picture1 != null ? picture1.hashCode() : 0);
		result = 31 * result + (picture2 != null ? picture2.hashCode() : 0);
		result = 31 * result + (qrCodeUrl != null ? qrCodeUrl.hashCode() : 0);
		result = 31 * result + (responsible != null ? responsible.hashCode() : 0);
		result = 31 * result + (retailer != null ? retailer.hashCode() : 0);
		result = 31 * result + (yelpId != null ? yelpId.hashCode() : 0);
		result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
		result = 31 * result + (paymentProvider != null ? paymentProvider.hashCode() : 0);
		// int arithmetic here may overflow and wrap, which is harmless for a hash.
		result = 31 * result + (publicLocation != null ? publicLocation.hashCode() : 0);
		return result;
	}

	public BillableEntityResponse getBillableEntity() {
		// Each object getter wraps the current field value in a fresh AtomicReference and hands
		// it, with the class token, to the inherited internalGetCustomObj, which supplies the
		// returned value.
		return internalGetCustomObj(new AtomicReference<BillableEntityResponse>(this.billableEntity), BillableEntityResponse.class);
	}

	public void setBillableEntity(BillableEntityResponse billableEntity) {
		// Setters store the given reference as is, without going through the internalGet helpers
		// the getters use.
		this.billableEntity = billableEntity;
	}

	public String getBuilding() {
		return internalGetString(new AtomicReference<String>(this.building));
	}

	public void setBuilding(String building) {
		this.building = building;
	}

	public List<CategoryResponse> getCategories() {
		// List getters go through internalGetList in the same way, with no class token, so the
		// element type comes only from the generic declaration.
		return this.internalGetList(new AtomicReference<List<CategoryResponse>>(this.categories));
	}

	public void setCategories(List<CategoryResponse> categories) {
		// The list passed in is kept by reference, so later changes the caller makes to it show up
		// in this object.
		this.categories = categories;
	}

	public RetailerCountResponse getCounts() {
		return internalGetCustomObj(new AtomicReference<RetailerCountResponse>(this.counts), RetailerCountResponse.class);
	}

	public void setCounts(RetailerCountResponse counts) {
		this.counts = counts;
	}

	public String getDetailsBody() {
		return internalGetString(new AtomicReference<String>(this.detailsBody));
	}

	public void setDetailsBody(String detailsBody) {
		this.detailsBody = detailsBody;
	}

	public String getDetailsHeader() {
		return internalGetString(new AtomicReference<String>(this.detailsHeader));
	}

	public void setDetailsHeader(String detailsHeader) {
		this.detailsHeader = detailsHeader;
	}

	public Double getDistance() {
		// Boxed number getters use internalGetDouble, the Double counterpart of the String and
		// Boolean helpers.
		return this.internalGetDouble(new AtomicReference<Double>(this.distance));
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public List<FilterResponse> getFilters() {
		return internalGetList(new AtomicReference<List<FilterResponse>>(this.filters));
	}

	public void setFilters(List<FilterResponse> filters) {
		this.filters = filters;
	}

	public String getGooglePlaceId() {
		return internalGetString(new AtomicReference<String>(this.googlePlaceId));
	}

	public void setGooglePlaceId(String googlePlaceId) {
		this.googlePlaceId = googlePlaceId;
	}

	public String getHours() {
		return internalGetString(new AtomicReference<String>(this.hours));
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public String getInternalId() {
		return internalGetString(new AtomicReference<String>(this.internalId));
	}

	public void setInternalId(String internalId) {
		this.internalId = internalId;
	}

	public String getLocationToken() {
		return internalGetString(new AtomicReference<String>(this.locationToken));
	}

	public void setLocationToken(String locationToken) {
		this.locationToken = locationToken;
	}

	public AssetShortResponse getLogo() {
		return internalGetCustomObj(new AtomicReference<AssetShortResponse>(this.logo), AssetShortResponse.class);
	}

	public void setLogo(AssetShortResponse logo) {
		this.logo = logo;
	}

	public ProfileShortResponse getManager() {
		return internalGetCustomObj(new AtomicReference<ProfileShortResponse>(this.manager), ProfileShortResponse.class);
	}

	public void setManager(ProfileShortResponse manager) {
		this.manager = manager;
	}

	public String getMetaData() {
		return internalGetString(new AtomicReference<String>(this.metaData));
	}

	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}

	public OfferNoRetailersShortListResponse getOffers() {
		return internalGetCustomObj(new AtomicReference<OfferNoRetailersShortListResponse>(this.offers), OfferNoRetailersShortListResponse.class);
	}

	public void setOffers(OfferNoRetailersShortListResponse offers) {
		this.offers = offers;
	}

	public String getPaymentProvider() {
		return internalGetString(new AtomicReference<String>(this.paymentProvider));
	}

	public void setPaymentProvider(String paymentProvider) {
		this.paymentProvider = paymentProvider;
	}

	public AssetShortResponse getPicture1() {
		return internalGetCustomObj(new AtomicReference<AssetShortResponse>(this.picture1), AssetShortResponse.class);
	}

	public void setPicture1(AssetShortResponse picture1) {
		this.picture1 = picture1;
	}

	public AssetShortResponse getPicture2() {
		return internalGetCustomObj(new AtomicReference<AssetShortResponse>(this.picture2), AssetShortResponse.class);
	}

	public void setPicture2(AssetShortResponse picture2) {
		this.picture2 = picture2;
	}

	public Boolean getPublicLocation() {
		// The Boolean field is returned through internalGetBoolean rather than read directly.
		return internalGetBoolean(new AtomicReference<Boolean>(this.publicLocation));
	}

	public void setPublicLocation(Boolean publicLocation) {
		this.publicLocation = publicLocation;
	}

	public String getQrCodeUrl() {
		return internalGetString(new AtomicReference<String>(this.qrCodeUrl));
	}

	public void setQrCodeUrl(String qrCodeUrl) {
		this.qrCodeUrl = qrCodeUrl;
	}

	public ProfileShortResponse getResponsible() {
		return internalGetCustomObj(new AtomicReference<ProfileShortResponse>(this.responsible), ProfileShortResponse.class);
	}

	public void setResponsible(ProfileShortResponse responsible) {
		this.responsible = responsible;
	}

	public RetailerShortResponse getRetailer() {
		return internalGetCustomObj(new AtomicReference<RetailerShortResponse>(this.retailer), RetailerShortResponse.class);
	}

	public void setRetailer(RetailerShortResponse retailer) {
		this.retailer = retailer;
	}

	public String getYelpId() {
		// Like the other String getters, this returns whatever internalGetString produces from the
		// wrapped field.
		return internalGetString(new AtomicReference<String>(this.yelpId));
	}

	public void setYelpId(String yelpId) {
		this.yelpId = yelpId;
	}
}
