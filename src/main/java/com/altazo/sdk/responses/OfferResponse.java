/*
 * Holds the full detail of one offer on top of the fields inherited from OfferShortResponse:
 * limits, audiences, categories, filters, locations, pricing, redemption data and retailer
 * contact. It can travel as JSON through Gson, through Java serialization, and through an Android
 * Parcel. In the Parcel path, writeToParcel writes the superclass state first and then every field
 * in a fixed order. The protected Parcel constructor, reached through CREATOR, reads the same
 * sequence back. equals and hashCode cover every field plus the superclass result, and each getter
 * sends its field through an inherited internalGet helper rather than returning it directly.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;
import com.altazo.sdk.enums.BarCodeType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implements both Serializable and Parcelable, so any field added here needs a matching write in
 * writeToParcel, a matching read at the same position in the Parcel constructor, and entries in
 * equals, hashCode, toString and the copy constructor.
 */
public class OfferResponse extends OfferShortResponse implements Serializable, Parcelable {

    /**
     * Fixed stream identifier for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = 8660437779018606949L;

    /**
     * Android finds this static field by reflection when rebuilding an OfferResponse from a
     * Parcel, so it must stay public, static and named CREATOR.
     */
    public static final Creator<OfferResponse> CREATOR = new Creator<OfferResponse>() {

        @Override
        public OfferResponse createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads fields in exactly the order
            // writeToParcel wrote them.
            return new OfferResponse(source);
        }

        @Override
        public OfferResponse[] newArray(int size) {
            // Returns an array of nulls sized as requested; the framework fills the slots itself.
            return new OfferResponse[size];
        }

    };

    /**
     * Has no version annotation, so Gson includes it whatever version a Gson instance is built
     * with.
     */
    protected String address;

    /**
     * Gson honours this only when built with a version: the field is read and written only if that
     * version is at least 3.03, and it is always included when no version is set.
     */
    @Since(3.03)
    protected Integer audienceCount;

    @Since(3.03)
    protected List<AudienceResponse> audiences = new ArrayList<AudienceResponse>();

    @Since(3.04)
    protected Integer availableLimit;

    @Since(3.04)
    protected Integer availableLimitPerUser;

    @Since(3.03)
    protected List<CategoryResponse> categories = new ArrayList<CategoryResponse>();

    protected String details;

    protected Double discountPercentage;

    @Since(3.03)
    protected List<FilterResponse> filters = new ArrayList<FilterResponse>();

    protected String finePrint;

    /**
     * Requires Gson version 3.15 or above, so with a Gson set to version 3.1 this list is skipped
     * while audiences (3.03) is kept.
     */
    @Since(3.15)
    protected List<AudienceResponse> offerAudiences = new ArrayList<AudienceResponse>();

    @Since(3.04)
    protected List<OfferShortResponse> offerLocations = new ArrayList<OfferShortResponse>();

    @Since(3.04)
    protected Double paymentFees;

    /**
     * The paired annotations mean a Gson built with version 3.2 or higher skips this field, while
     * version 3.1 still includes it. With no version set, both the field and its newer
     * replacements are processed.
     */
    @Deprecated
    @Until(3.2)
    protected Integer purchaseLimit;

    @Deprecated
    @Until(3.2)
    protected Integer purchaseLimitPerUser;

    @Deprecated
    @Until(3.2)
    protected Integer purchasesRemaining;

    @Since(3.03)
    protected String qrCodeUrl;

    protected String redemptionCode;

    @Deprecated
    @Until(3.2)
    protected Integer redemptionLimit;

    protected Integer redemptionStatus;

    @Deprecated
    @Until(3.2)
    protected Integer redemptionsRemaining;

    @Since(3.04)
    protected String retailerName;

    @Since(3.03)
    protected String retailerPhoneNumber;

    @Since(3.03)
    protected Boolean showRedeemed;

    @Since(3.03)
    protected Boolean showRemaining;

    /**
     * Held as a Long, unlike the Double used for paymentFees, discountPercentage and voucherPrice.
     */
    @Since(3.04)
    protected Long ticketPrice;

    @Since(3.15)
    protected String ticketPriceType;

    @Since(3.15)
    protected List<AudienceResponse> transactionAudiences = new ArrayList<AudienceResponse>();

    @Deprecated
    @Until(3.2)
    protected Integer userRedemptionLimit;

    @Since(3.04)
    protected Integer usesRemaining;

    @Deprecated
    @Until(3.2)
    protected Double voucherPrice;

    @Since(3.03)
    protected Integer walletCount;

    /**
     * Leaves every scalar field null and every list empty; Gson and callers fill them afterwards.
     */
    public OfferResponse() {
    }

    /**
     * Read order must mirror writeToParcel exactly: a Parcel has no field names, so reading one
     * entry early or late shifts every later value onto the wrong field or throws a
     * ClassCastException.
     */
    protected OfferResponse(Parcel in) {
        // Consumes the superclass block first, because writeToParcel writes super's data before
        // any field of this class.
        super(in);
        // readString returns null when null was written, so a missing address stays null.
        address = in.readString();
        // readValue reproduces null when writeValue stored null, so an absent count stays null
        // instead of becoming 0. The cast relies on the matching writeValue having stored an
        // Integer.
        audienceCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given null, so a null list
        // round-trips as null rather than as an empty list.
        audiences = in.createTypedArrayList(AudienceResponse.CREATOR);
        availableLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        availableLimitPerUser = (Integer) in.readValue(Integer.class.getClassLoader());
        categories = in.createTypedArrayList(CategoryResponse.CREATOR);
        details = in.readString();
        discountPercentage = (Double) in.readValue(Double.class.getClassLoader());
        filters = in.createTypedArrayList(FilterResponse.CREATOR);
        finePrint = in.readString();
        // Parcel order differs from declaration order: offerLocations comes before paymentFees
        // here, while offerAudiences is read much later, after transactionAudiences.
        offerLocations = in.createTypedArrayList(OfferShortResponse.CREATOR);
        paymentFees = (Double) in.readValue(Double.class.getClassLoader());
        purchaseLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        purchaseLimitPerUser = (Integer) in.readValue(Integer.class.getClassLoader());
        purchasesRemaining = (Integer) in.readValue(Integer.class.getClassLoader());
        qrCodeUrl = in.readString();
        redemptionCode = in.readString();
        redemptionLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        redemptionStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        redemptionsRemaining = (Integer) in.readValue(Integer.class.getClassLoader());
        retailerName = in.readString();
        retailerPhoneNumber = in.readString();
        showRedeemed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        showRemaining = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The cast to Long matches writeValue(ticketPrice) on a Long field; an Integer or Double
        // here would fail at runtime.
        ticketPrice = (Long) in.readValue(Long.class.getClassLoader());
        ticketPriceType = in.readString();
        transactionAudiences = in.createTypedArrayList(AudienceResponse.CREATOR);
        // offerAudiences sits after transactionAudiences in both the write and read sequences, not
        // next to audiences as in the field list; keep both sides in step if either moves.
        offerAudiences = in.createTypedArrayList(AudienceResponse.CREATOR);
        userRedemptionLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        usesRemaining = (Integer) in.readValue(Integer.class.getClassLoader());
        voucherPrice = (Double) in.readValue(Double.class.getClassLoader());
        walletCount = (Integer) in.readValue(Integer.class.getClassLoader());

    }

    /**
     * Shallow copy: scalars and strings are immutable, but every list field is assigned by
     * reference, so the copy and obj share the same list objects and adding to one shows in the
     * other.
     */
    public OfferResponse(OfferResponse obj) {
        // Copies superclass state, including the barcode fields read by the overridden getters
        // below.
        super(obj);
        this.address = obj.address;
        this.audienceCount = obj.audienceCount;
        // Same list instance as obj.audiences, not a new ArrayList.
        this.audiences = obj.audiences;
        this.availableLimit = obj.availableLimit;
        this.availableLimitPerUser = obj.availableLimitPerUser;
        this.categories = obj.categories;
        this.details = obj.details;
        this.discountPercentage = obj.discountPercentage;
        this.filters = obj.filters;
        this.finePrint = obj.finePrint;
        this.offerLocations = obj.offerLocations;
        this.paymentFees = obj.paymentFees;
        this.purchaseLimit = obj.purchaseLimit;
        this.purchaseLimitPerUser = obj.purchaseLimitPerUser;
        this.purchasesRemaining = obj.purchasesRemaining;
        this.qrCodeUrl = obj.qrCodeUrl;
        this.redemptionCode = obj.redemptionCode;
        this.redemptionLimit = obj.redemptionLimit;
        this.redemptionStatus = obj.redemptionStatus;
        this.redemptionsRemaining = obj.redemptionsRemaining;
        this.retailerName = obj.retailerName;
        this.retailerPhoneNumber = obj.retailerPhoneNumber;
        this.showRedeemed = obj.showRedeemed;
        this.showRemaining = obj.showRemaining;
        this.ticketPrice = obj.ticketPrice;
        this.ticketPriceType = obj.ticketPriceType;
        this.transactionAudiences = obj.transactionAudiences;
        this.offerAudiences = obj.offerAudiences;
        this.userRedemptionLimit = obj.userRedemptionLimit;
        this.usesRemaining = obj.usesRemaining;
        this.voucherPrice = obj.voucherPrice;
        this.walletCount = obj.walletCount;
    }

    /**
     * Returning 0 reports that the flattened data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first so the Parcel constructor can hand the same Parcel to
        // super(in) before reading this class's fields.
        super.writeToParcel(dest, flags);
        dest.writeString(address);
        // writeValue tags the boxed type and handles null, which is why every nullable number and
        // Boolean uses it rather than writeInt or writeDouble.
        dest.writeValue(audienceCount);
        // writeTypedList writes a length followed by each element's own writeToParcel output, or a
        // null marker when the list is null.
        dest.writeTypedList(audiences);
        dest.writeValue(availableLimit);
        dest.writeValue(availableLimitPerUser);
        dest.writeTypedList(categories);
        dest.writeString(details);
        dest.writeValue(discountPercentage);
        dest.writeTypedList(filters);
        dest.writeString(finePrint);
        dest.writeTypedList(offerLocations);
        dest.writeValue(paymentFees);
        dest.writeValue(purchaseLimit);
        dest.writeValue(purchaseLimitPerUser);
        dest.writeValue(purchasesRemaining);
        dest.writeString(qrCodeUrl);
        dest.writeString(redemptionCode);
        dest.writeValue(redemptionLimit);
        dest.writeValue(redemptionStatus);
        dest.writeValue(redemptionsRemaining);
        dest.writeString(retailerName);
        dest.writeString(retailerPhoneNumber);
        dest.writeValue(showRedeemed);
        dest.writeValue(showRemaining);
        dest.writeValue(ticketPrice);
        dest.writeString(ticketPriceType);
        dest.writeTypedList(transactionAudiences);
        // Mirrors the read at the same position in the Parcel constructor; the two sequences must
        // stay identical.
        dest.writeTypedList(offerAudiences);
        dest.writeValue(userRedemptionLimit);
        dest.writeValue(usesRemaining);
        dest.writeValue(voucherPrice);
        dest.writeValue(walletCount);
    }

    /**
     * Compares every field of this class after the superclass check, matching the field set used
     * by hashCode so equal objects always hash alike.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Uses getClass rather than instanceof, so an OfferResponse never equals a subclass
        // instance or a plain OfferShortResponse, even with identical data.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // Any difference in the inherited fields ends the comparison before this class's fields
        // are examined.
        if (!super.equals(o)) {
            return false;
        }

        OfferResponse that = (OfferResponse) o;

        // Null-safe comparison: two null addresses match, while null against "x" fails in either
        // direction because the other side is then non-null.
        if (address != null ? !address.equals(that.address) : that.address != null) {
            return false;
        }
        if (audienceCount != null ? !audienceCount.equals(that.audienceCount) : that.audienceCount != null) {
            return false;
        }
        // List.equals compares size and elements in order, so the same audiences in a different
        // order make the objects unequal.
        if (audiences != null ? !audiences.equals(that.audiences) : that.audiences != null) {
            return false;
        }
        if (availableLimit != null ? !availableLimit.equals(that.availableLimit) : that.availableLimit != null) {
            return false;
        }
        if (availableLimitPerUser != null ? !availableLimitPerUser.equals(that.availableLimitPerUser) : that.availableLimitPerUser != null) {
            return false;
        }
        if (categories != null ? !categories.equals(that.categories) : that.categories != null) {
            return false;
        }
        if (details != null ? !details.equals(that.details) : that.details != null) {
            return false;
        }
        if (discountPercentage != null ? !discountPercentage.equals(that.discountPercentage) : that.discountPercentage != null) {
            return false;
        }
        if (filters != null ? !filters.equals(that.filters) : that.filters != null) {
            return false;
        }
        if (finePrint != null ? !finePrint.equals(that.finePrint) : that.finePrint != null) {
            return false;
        }
        if (offerLocations != null ? !offerLocations.equals(that.offerLocations) : that.offerLocations != null) {
            return false;
        }
        if (paymentFees != null ? !paymentFees.equals(that.paymentFees) : that.paymentFees != null) {
            return false;
        }
        if (purchaseLimit != null ? !purchaseLimit.equals(that.purchaseLimit) : that.purchaseLimit != null) {
            return false;
        }
        if (purchaseLimitPerUser != null ? !purchaseLimitPerUser.equals(that.purchaseLimitPerUser) : that.purchaseLimitPerUser != null) {
            return false;
        }
        if (purchasesRemaining != null ? !purchasesRemaining.equals(that.purchasesRemaining) : that.purchasesRemaining != null) {
            return false;
        }
        if (qrCodeUrl != null ? !qrCodeUrl.equals(that.qrCodeUrl) : that.qrCodeUrl != null) {
            return false;
        }
        if (redemptionCode != null ? !redemptionCode.equals(that.redemptionCode) : that.redemptionCode != null) {
            return false;
        }
        if (redemptionLimit != null ? !redemptionLimit.equals(that.redemptionLimit) : that.redemptionLimit != null) {
            return false;
        }
        if (redemptionStatus != null ? !redemptionStatus.equals(that.redemptionStatus) : that.redemptionStatus != null) {
            return false;
        }
        if (redemptionsRemaining != null ? !redemptionsRemaining.equals(that.redemptionsRemaining) : that.redemptionsRemaining != null) {
            return false;
        }
        if (retailerName != null ? !retailerName.equals(that.retailerName) : that.retailerName != null) {
            return false;
        }
        if (retailerPhoneNumber != null ? !retailerPhoneNumber.equals(that.retailerPhoneNumber) : that.retailerPhoneNumber != null) {
            return false;
        }
        if (showRedeemed != null ? !showRedeemed.equals(that.showRedeemed) : that.showRedeemed != null) {
            return false;
        }
        if (showRemaining != null ? !showRemaining.equals(that.showRemaining) : that.showRemaining != null) {
            return false;
        }
        // Long.equals also compares the type, but both sides are declared Long, so only the
        // numeric value decides.
        if (ticketPrice != null ? !ticketPrice.equals(that.ticketPrice) : that.ticketPrice != null) {
            return false;
        }
        if (ticketPriceType != null ? !ticketPriceType.equals(that.ticketPriceType) : that.ticketPriceType != null) {
            return false;
        }
        if (transactionAudiences != null ? !transactionAudiences.equals(that.transactionAudiences) : that.transactionAudiences != null) {
            return false;
        }
        if (userRedemptionLimit != null ? !userRedemptionLimit.equals(that.userRedemptionLimit) : that.userRedemptionLimit != null) {
            return false;
        }
        if (usesRemaining != null ? !usesRemaining.equals(that.usesRemaining) : that.usesRemaining != null) {
            return false;
        }
        if (voucherPrice != null ? !voucherPrice.equals(that.voucherPrice) : that.voucherPrice != null) {
            return false;
        }
        if (walletCount != null ? !walletCount.equals(that.walletCount) : that.walletCount != null) {
            return false;
        }
        // offerAudiences is checked last here and in hashCode, even though it is declared earlier;
        // the position does not change the result.
        if (offerAudiences != null ? !offerAudiences.equals(that.offerAudiences) : that.offerAudiences != null) {
            return false;
        }
        return true;
    }

    /**
     * Builds text from each field preceded by a label taken from AltazoTypeToken.unscramble.
     * String fields get a closing single quote, and super.toString() is appended at the end.
     */
    @Override
    public String toString() {
        // The first label is inserted at position 0 of an empty builder, which puts it at the
        // start just as append would. Null fields are appended as the text null.
        return new StringBuilder()
                .insert(0, AltazoTypeToken.unscramble(""))
                .append(address).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(audienceCount)
                .append(AltazoTypeToken.unscramble("")).append(audiences)
                .append(AltazoTypeToken.unscramble("")).append(availableLimit)
                .append(AltazoTypeToken.unscramble("")).append(availableLimitPerUser)
                .append(AltazoTypeToken.unscramble("")).append(categories)
                .append(AltazoTypeToken.unscramble("")).append(details).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(discountPercentage)
                .append(AltazoTypeToken.unscramble("")).append(filters)
                .append(AltazoTypeToken.unscramble("")).append(finePrint).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(offerLocations)
                .append(AltazoTypeToken.unscramble("")).append(paymentFees)
                .append(AltazoTypeToken.unscramble("")).append(purchaseLimit)
                .append(AltazoTypeToken.unscramble("")).append(purchaseLimitPerUser)
                .append(AltazoTypeToken.unscramble("")).append(purchasesRemaining)
                .append(AltazoTypeToken.unscramble("")).append(qrCodeUrl).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(redemptionCode).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(redemptionLimit)
                .append(AltazoTypeToken.unscramble("")).append(redemptionStatus)
                .append(AltazoTypeToken.unscramble("")).append(redemptionsRemaining)
                .append(AltazoTypeToken.unscramble("")).append(retailerName).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(retailerPhoneNumber).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(showRedeemed)
                .append(AltazoTypeToken.unscramble("")).append(showRemaining)
                .append(AltazoTypeToken.unscramble("")).append(ticketPrice)
                .append(AltazoTypeToken.unscramble("")).append(ticketPriceType).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(transactionAudiences)
                .append(AltazoTypeToken.unscramble("")).append(userRedemptionLimit)
                .append(AltazoTypeToken.unscramble("")).append(usesRemaining)
                .append(AltazoTypeToken.unscramble("")).append(voucherPrice)
                .append(AltazoTypeToken.unscramble("")).append(walletCount)
                .append(AltazoTypeToken.unscramble("")).append(offerAudiences)
                .append(AltazoTypeToken.unscramble("")).append(super.toString())
                .toString();
    }

    /**
     * Standard 31-multiplier fold over the same fields that equals checks, starting from the
     * superclass hash. A null field adds 0, so null fields and absent ones hash alike.
     */
    @Override
    public int hashCode() {
        // Starting from super.hashCode() keeps inherited fields in the hash, matching the
        // super.equals check in equals.
        int result = super.hashCode();
        // Worked trace: with a superclass hash of 1 and a null address, result becomes 31*1+0 =
        // 31. If audienceCount is 5, the next line gives 31*31+5 = 966. Integer overflow simply
        // wraps, which is harmless for hashing.
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (audienceCount != null ? audienceCount.hashCode() : 0);
        result = 31 * result + (audiences != null ? audiences.hashCode() : 0);
        result = 31 * result + (availableLimit != null ? availableLimit.hashCode() : 0);
        result = 31 * result + (availableLimitPerUser != null ? availableLimitPerUser.hashCode() : 0);
        result = 31 * result + (categories != null ? categories.hashCode() : 0);
        result = 31 * result + (details != null ? details.hashCode() : 0);
        result = 31 * result + (discountPercentage != null ? discountPercentage.hashCode() : 0);
        result = 31 * result + (filters != null ? filters.hashCode() : 0);
        result = 31 * result + (finePrint != null ? finePrint.hashCode() : 0);
        result = 31 * result + (offerLocations != null ? offerLocations.hashCode() : 0);
        result = 31 * result + (paymentFees != null ? paymentFees.hashCode() : 0);
        result = 31 * result + (purchaseLimit != null ? purchaseLimit.hashCode() : 0);
        result = 31 * result + (purchaseLimitPerUser != null ? purchaseLimitPerUser.hashCode() : 0);
        result = 31 * result + (purchasesRemaining != null ? purchasesRemaining.hashCode() : 0);
        result = 31 * result + (qrCodeUrl != null ? qrCodeUrl.hashCode() : 0);
        result = 31 * result + (redemptionCode != null ? redemptionCode.hashCode() : 0);
        result = 31 * result + (redemptionLimit != null ? redemptionLimit.hashCode() : 0);
        result = 31 * result + (redemptionStatus != null ? redemptionStatus.hashCode() : 0);
        result = 31 * result + (redemptionsRemaining != null ? redemptionsRemaining.hashCode() : 0);
        result = 31 * result + (retailerName != null ? retailerName.hashCode() : 0);
        result = 31 * result + (retailerPhoneNumber != null ? retailerPhoneNumber.hashCode() : 0);
        result = 31 * result + (showRedeemed != null ? showRedeemed.hashCode() : 0);
        result = 31 * result + (showRemaining != null ? showRemaining.hashCode() : 0);
        result = 31 * result + (ticketPrice != null ? ticketPrice.hashCode() : 0);
        result = 31 * result + (ticketPriceType != null ? ticketPriceType.hashCode() : 0);
        result = 31 * result + (transactionAudiences != null ? transactionAudiences.hashCode() : 0);
        result = 31 * result + (userRedemptionLimit != null ? userRedemptionLimit.hashCode() : 0);
        result = 31 * result + (usesRemaining != null ? usesRemaining.hashCode() : 0);
        result = 31 * result + (voucherPrice != null ? voucherPrice.hashCode() : 0);
        result = 31 * result + (walletCount != null ? walletCount.hashCode() : 0);
        // Adding or removing a field here without updating equals breaks the rule that equal
        // objects must have equal hashes.
        result = 31 * result + (offerAudiences != null ? offerAudiences.hashCode() : 0);
        return result;
    }


    //////////////////////////////////////////// Control methods ///////////////////////////////////////


    @Override
    public String getBarcodeEntry() {
        // Each getter reads its field once at call time, wraps it in a new AtomicReference and
        // passes that to an inherited helper; the reference is not kept, so every call starts
        // fresh from the current field.
        return internalGetString(new AtomicReference<String>(barcodeEntry));
    }


    @Override
    public void setBarcodeEntry(String barcodeEntry) {
        this.barcodeEntry = barcodeEntry;
    }


    @Override
    public BarCodeType getBarcodeType() {
        // Passes BarCodeType.NULL as a second argument to the inherited enum helper. The raw
        // AtomicReference means the compiler does not check the enum type here.
        return internalGetEnum(new AtomicReference(barcodeType), BarCodeType.NULL);
    }


    @Override
    public void setBarcodeType(BarCodeType barcodeType) {
        this.barcodeType = barcodeType;
    }


    public String getAddress() {
        return internalGetString(new AtomicReference<String>(address));
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getAudienceCount() {
        // Counts and limits use internalGetCountInt, while availableLimitPerUser,
        // purchaseLimitPerUser and redemptionStatus go through internalGetInteger instead.
        return internalGetCountInt(new AtomicReference<>(audienceCount));
    }

    public void setAudienceCount(Integer audienceCount) {
        this.audienceCount = audienceCount;
    }

    public List<AudienceResponse> getAudiences() {
        // Raw AtomicReference, so the element type of the returned list is not checked at compile
        // time; the helper's result is returned as the declared List type.
        return internalGetList(new AtomicReference(audiences));
    }

    public void setAudiences(List<AudienceResponse> audiences) {
        this.audiences = audiences;
    }

    public Integer getAvailableLimit() {
        return internalGetCountInt(new AtomicReference<>(availableLimit));
    }

    public void setAvailableLimit(Integer availableLimit) {
        this.availableLimit = availableLimit;
    }

    public Integer getAvailableLimitPerUser() {
        // Unlike getAvailableLimit, this uses internalGetInteger with an explicit Integer 0
        // argument, so the two limit getters may treat a null field differently.
        return internalGetInteger(new AtomicReference<Integer>(availableLimitPerUser), Integer.valueOf(0));
    }

    public void setAvailableLimitPerUser(Integer availableLimitPerUser) {
        this.availableLimitPerUser = availableLimitPerUser;
    }

    public List<CategoryResponse> getCategories() {
        return internalGetList(new AtomicReference(categories));
    }

    public void setCategories(List<CategoryResponse> categories) {
        this.categories = categories;
    }

    public String getDetails() {
        return internalGetString(new AtomicReference<String>(details));
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public Double getDiscountPercentage() {
        return internalGetDouble(new AtomicReference<Double>(discountPercentage));
    }

    public void setDiscountPercentage(Double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public List<FilterResponse> getFilters() {
        return internalGetList(new AtomicReference(filters));
    }

    public void setFilters(List<FilterResponse> filters) {
        this.filters = filters;
    }

    public String getFinePrint() {
        return internalGetString(new AtomicReference<String>(finePrint));
    }

    public void setFinePrint(String finePrint) {
        this.finePrint = finePrint;
    }

    public List<AudienceResponse> getOfferAudiences() {
        return internalGetList(new AtomicReference(offerAudiences));
    }

    public void setOfferAudiences(List<AudienceResponse> offerAudiences) {
        this.offerAudiences = offerAudiences;
    }

    public List<OfferShortResponse> getOfferLocations() {
        return internalGetList(new AtomicReference(offerLocations));
    }

    public void setOfferLocations(List<OfferShortResponse> offerLocations) {
        this.offerLocations = offerLocations;
    }

    public Double getPaymentFees() {
        return internalGetDouble(new AtomicReference<Double>(paymentFees));
    }

    public void setPaymentFees(Double paymentFees) {
        this.paymentFees = paymentFees;
    }

    @Deprecated
    public Integer getPurchaseLimit() {
        return internalGetCountInt(new AtomicReference<>(purchaseLimit));
    }

    @Deprecated
    public void setPurchaseLimit(Integer purchaseLimit) {
        this.purchaseLimit = purchaseLimit;
    }

    @Deprecated
    public Integer getPurchaseLimitPerUser() {
        // Same helper as getAvailableLimitPerUser but without the 0 argument, so the one-argument
        // overload applies.
        return internalGetInteger(new AtomicReference<Integer>(purchaseLimitPerUser));
    }

    @Deprecated
    public void setPurchaseLimitPerUser(Integer purchaseLimitPerUser) {
        this.purchaseLimitPerUser = purchaseLimitPerUser;
    }

    @Deprecated
    public Integer getPurchasesRemaining() {
        return internalGetCountInt(new AtomicReference<>(purchasesRemaining));
    }

    @Deprecated
    public void setPurchasesRemaining(Integer purchasesRemaining) {
        this.purchasesRemaining = purchasesRemaining;
    }

    public String getQrCodeUrl() {
        return internalGetString(new AtomicReference<String>(qrCodeUrl));
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getRedemptionCode() {
        return internalGetString(new AtomicReference<String>(redemptionCode));
    }

    public void setRedemptionCode(String redemptionCode) {
        this.redemptionCode = redemptionCode;
    }

    @Deprecated
    public Integer getRedemptionLimit() {
        return internalGetCountInt(new AtomicReference<>(redemptionLimit));
    }

    @Deprecated
    public void setRedemptionLimit(Integer redemptionLimit) {
        this.redemptionLimit = redemptionLimit;
    }

    public Integer getRedemptionStatus() {
        // redemptionStatus is exposed as a raw Integer; no mapping to named states happens here.
        return internalGetInteger(new AtomicReference<Integer>(redemptionStatus));
    }

    public void setRedemptionStatus(Integer redemptionStatus) {
        this.redemptionStatus = redemptionStatus;
    }

    @Deprecated
    public Integer getRedemptionsRemaining() {
        return internalGetCountInt(new AtomicReference<>(redemptionsRemaining));
    }

    @Deprecated
    public void setRedemptionsRemaining(Integer redemptionsRemaining) {
        this.redemptionsRemaining = redemptionsRemaining;
    }

    public String getRetailerName() {
        return internalGetString(new AtomicReference<String>(retailerName));
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public String getRetailerPhoneNumber() {
        return internalGetString(new AtomicReference<String>(retailerPhoneNumber));
    }

    public void setRetailerPhoneNumber(String retailerPhoneNumber) {
        this.retailerPhoneNumber = retailerPhoneNumber;
    }

    public Long getTicketPrice() {
        // Only getter using internalGetLong, matching ticketPrice being the only Long field.
        return internalGetLong(new AtomicReference<Long>(ticketPrice));
    }

    public void setTicketPrice(Long ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getTicketPriceType() {
        return internalGetString(new AtomicReference<String>(ticketPriceType));
    }

    public void setTicketPriceType(String ticketPriceType) {
        this.ticketPriceType = ticketPriceType;
    }

    public List<AudienceResponse> getTransactionAudiences() {
        return internalGetList(new AtomicReference(transactionAudiences));
    }

    public void setTransactionAudiences(List<AudienceResponse> transactionAudiences) {
        this.transactionAudiences = transactionAudiences;
    }

    @Deprecated
    public Integer getUserRedemptionLimit() {
        return internalGetCountInt(new AtomicReference<>(userRedemptionLimit));
    }

    @Deprecated
    public void setUserRedemptionLimit(Integer userRedemptionLimit) {
        this.userRedemptionLimit = userRedemptionLimit;
    }

    public Integer getUsesRemaining() {
        return internalGetCountInt(new AtomicReference<>(usesRemaining));
    }

    public void setUsesRemaining(Integer usesRemaining) {
        this.usesRemaining = usesRemaining;
    }

    @Deprecated
    public Double getVoucherPrice() {
        // Only Double getter given an explicit 0.0 argument; getDiscountPercentage and
        // getPaymentFees use the one-argument helper.
        return internalGetDouble(new AtomicReference<Double>(voucherPrice), Double.valueOf(0.0));
    }

    @Deprecated
    public void setVoucherPrice(Double voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public Integer getWalletCount() {
        return internalGetCountInt(new AtomicReference<>(walletCount));
    }

    public void setWalletCount(Integer walletCount) {
        this.walletCount = walletCount;
    }

    /**
     * Setters store the value as given, null included, and apply no validation or copying; a list
     * passed to a list setter is kept by reference.
     */
    public void setShowRedeemed(Boolean showRedeemed) {
        this.showRedeemed = showRedeemed;
    }

    public void setShowRemaining(Boolean showRemaining) {
        this.showRemaining = showRemaining;
    }

    /**
     * Named after the field with no get prefix, so bean-style tools looking for getShowRedeemed or
     * isShowRedeemed will not find a getter for this property.
     */
    public Boolean showRedeemed() {
        return internalGetBoolean(new AtomicReference<Boolean>(showRedeemed));
    }

    public Boolean showRemaining() {
        return internalGetBoolean(new AtomicReference<Boolean>(showRemaining));
    }

}
