/*
 * Carries one product's fields (codes, brand, dimensions, price, dates, type and condition enums,
 * a size group) on top of the base response, and moves them through Android Parcels and Java
 * serialization. writeToParcel and the Parcel constructor each handle the base class's part first
 * and then these fields in one fixed order, and CREATOR links that constructor to the platform.
 * equals and hashCode cover every field plus the base state, so they stay consistent with each
 * other. Getters route each raw field through an inherited helper, while setters store the value
 * exactly as given.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.enums.ConditionType;
import com.altazo.sdk.enums.ProductType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{
    /**
     * Pinned so Java-serialized instances stay readable across builds; changing it makes older
     * serialized data fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 3490495740230597590L;

    protected String asin;
    protected Long availabilityDate;
    protected String brand;
    protected List<String> catalogNumbers;
    protected ConditionType condition;
    protected String department;
    protected Double depth;
    protected List<String> features;
    protected Double height;
    protected String isbn;
    protected Double minimumPrice;
    protected String parentalRating;
    protected ProductType productType;
    protected Long publishDate;
    protected SizeGroupResponse size;
    protected String studio;
    protected String unit;
    protected Double weight;
    protected Double width;

    /**
     * Starts both lists as empty ArrayLists rather than null, so a freshly built object can be
     * filled without null checks; every other field starts as null.
     */
    public ProductResponse() {
        super();

        catalogNumbers = new ArrayList<String>();
        features = new ArrayList<String>();
    }

    /**
     * Must read in exactly the order writeToParcel writes, beginning with the superclass part, or
     * every later field reads the wrong bytes. Boxed numbers use readValue, so a null written by
     * writeValue comes back as null rather than zero.
     */
    protected ProductResponse(final Parcel in) {
        super(in);

        asin = in.readString();
        availabilityDate = (Long) in.readValue(Long.class.getClassLoader());
        brand = in.readString();
        // Per the Android Parcel contract, a list written as null comes back null here, unlike the
        // empty list the no-argument constructor creates.
        catalogNumbers = in.createStringArrayList();
        int tmpCondition = in.readInt();
        // The enum travels as its ordinal, with -1 meaning null. If ConditionType constants are
        // reordered or inserted, parcels written earlier decode to a different constant; for
        // example, ordinal 2 picks whatever constant is now third.
        condition = tmpCondition == -1 ? null : ConditionType.values()[tmpCondition];
        department = in.readString();
        depth = (Double) in.readValue(Double.class.getClassLoader());
        features = in.createStringArrayList();
        height = (Double) in.readValue(Double.class.getClassLoader());
        isbn = in.readString();
        minimumPrice = (Double) in.readValue(Double.class.getClassLoader());
        parentalRating = in.readString();
        int tmpProductType = in.readInt();
        // Same ordinal scheme as condition: -1 restores null, and any other value indexes
        // ProductType.values(), so the constant order must stay stable.
        productType = tmpProductType == -1 ? null : ProductType.values()[tmpProductType];
        publishDate = (Long) in.readValue(Long.class.getClassLoader());
        // Reads the nested size group through its own Parcelable support, using that class's
        // loader so it can be found.
        size = in.readParcelable(SizeGroupResponse.class.getClassLoader());
        studio = in.readString();
        unit = in.readString();
        weight = (Double) in.readValue(Double.class.getClassLoader());
        width = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Shallow copy: the two lists and the size object are shared references, so changing
     * catalogNumbers, features or size through one instance is visible through the other.
     */
    public ProductResponse(ProductResponse productResponse) {
        super(productResponse);

        asin = productResponse.asin;
        availabilityDate = productResponse.availabilityDate;
        brand = productResponse.brand;
        catalogNumbers = productResponse.catalogNumbers;
        condition = productResponse.condition;
        department = productResponse.department;
        depth = productResponse.depth;
        features = productResponse.features;
        height = productResponse.height;
        isbn = productResponse.isbn;
        minimumPrice = productResponse.minimumPrice;
        parentalRating = productResponse.parentalRating;
        productType = productResponse.productType;
        publishDate = productResponse.publishDate;
        size = productResponse.size;
        studio = productResponse.studio;
        unit = productResponse.unit;
        weight = productResponse.weight;
        width = productResponse.width;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the superclass part first, then each field in the order the Parcel constructor
     * expects. A new field has to be added at the same position in both methods.
     */
    public void writeToParcel(final Parcel dest, final int flags)
    {
        super.writeToParcel(dest, flags);

        dest.writeString(asin);
        dest.writeValue(availabilityDate);
        dest.writeString(brand);
        dest.writeStringList(catalogNumbers);
        // Stores the ordinal, or -1 for null, since writeInt cannot carry null; the constructor
        // reverses this mapping.
        dest.writeInt(condition == null ? -1 : condition.ordinal());
        dest.writeString(department);
        dest.writeValue(depth);
        dest.writeStringList(features);
        dest.writeValue(height);
        dest.writeString(isbn);
        dest.writeValue(minimumPrice);
        dest.writeString(parentalRating);
        dest.writeInt(productType == null ? -1 : productType.ordinal());
        dest.writeValue(publishDate);
        // Passes the same flags down so the nested size group is written under the same conditions
        // as this object.
        dest.writeParcelable(size, flags);
        dest.writeString(studio);
        dest.writeString(unit);
        dest.writeValue(weight);
        dest.writeValue(width);
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to size typed arrays;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<ProductResponse> CREATOR = new Creator<ProductResponse>() {
        public ProductResponse createFromParcel(final Parcel source) {
            return new ProductResponse(source);
        }

        public ProductResponse[] newArray(final int size) {
            return new ProductResponse[size];
        }
    };

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
            return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // ProductResponse even when all shared fields match.
        if (o == null || getClass() != o.getClass())
            return false;
        // The base fields are checked first, so two products with identical fields here still
        // differ if their inherited state differs.
        if (!super.equals(o))
            return false;

        ProductResponse that = (ProductResponse) o;

        if (asin != null ? !asin.equals(that.asin) : that.asin != null)
            return false;
        if (availabilityDate != null ? !availabilityDate.equals(that.availabilityDate) : that.availabilityDate != null)
            return false;
        if (brand != null ? !brand.equals(that.brand) : that.brand != null)
            return false;
        if (catalogNumbers != null ? !catalogNumbers.equals(that.catalogNumbers) : that.catalogNumbers != null)
            return false;
        // Enum constants are singletons, so reference comparison is enough and also treats two
        // nulls as equal.
        if (condition != that.condition)
            return false;
        if (department != null ? !department.equals(that.department) : that.department != null)
            return false;
        // Double.equals compares bit patterns, so NaN equals NaN, but 0.0 and -0.0 are not equal;
        // the same holds for the other Double fields.
        if (depth != null ? !depth.equals(that.depth) : that.depth != null)
            return false;
        if (features != null ? !features.equals(that.features) : that.features != null)
            return false;
        if (height != null ? !height.equals(that.height) : that.height != null)
            return false;
        if (isbn != null ? !isbn.equals(that.isbn) : that.isbn != null)
            return false;
        if (minimumPrice != null ? !minimumPrice.equals(that.minimumPrice) : that.minimumPrice != null)
            return false;
        if (parentalRating != null ? !parentalRating.equals(that.parentalRating) : that.parentalRating != null)
            return false;
        if (productType != that.productType)
            return false;
        if (publishDate != null ? !publishDate.equals(that.publishDate) : that.publishDate != null)
            return false;
        if (size != null ? !size.equals(that.size) : that.size != null)
            return false;
        if (studio != null ? !studio.equals(that.studio) : that.studio != null)
            return false;
        if (unit != null ? !unit.equals(that.unit) : that.unit != null)
            return false;
        if (weight != null ? !weight.equals(that.weight) : that.weight != null)
            return false;
        // The last field is returned directly instead of through a further if, and a null here
        // matches only a null in the other object.
        return width != null ? width.equals(that.width) : that.width == null;
    }

    @Override
    public int hashCode() {
        // Starts from the inherited hash and folds in each field as 31 * result + fieldHash, with
        // null counting as 0. For example, if the base hash is 1 and asin is null, result becomes
        // 31 * 1 + 0 = 31 before availabilityDate is folded in.
        int result = super.hashCode();
        result = 31 * result + (asin != null ? asin.hashCode() : 0);
        result = 31 * result + (availabilityDate != null ? availabilityDate.hashCode() : 0);
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        result = 31 * result + (catalogNumbers != null ? catalogNumbers.hashCode() : 0);
        // An enum's hashCode is identity based, so this value can differ between runs; it must not
        // be stored or compared across processes.
        result = 31 * result + (condition != null ? condition.hashCode() : 0);
        result = 31 * result + (department != null ? department.hashCode() : 0);
        result = 31 * result + (depth != null ? depth.hashCode() : 0);
        result = 31 * result + (features != null ? features.hashCode() : 0);
        result = 31 * result + (height != null ? height.hashCode() : 0);
        result = 31 * result + (isbn != null ? isbn.hashCode() : 0);
        result = 31 * result + (minimumPrice != null ? minimumPrice.hashCode() : 0);
        result = 31 * result + (parentalRating != null ? parentalRating.hashCode() : 0);
        result = 31 * result + (productType != null ? productType.hashCode() : 0);
        result = 31 * result + (publishDate != null ? publishDate.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (studio != null ? studio.hashCode() : 0);
        result = 31 * result + (unit != null ? unit.hashCode() : 0);
        result = 31 * result + (weight != null ? weight.hashCode() : 0);
        result = 31 * result + (width != null ? width.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Builds the text with each field in declaration order, with pieces from AltazoTypeToken
        // placed between them and a quote character after each string-valued field. The
        // superclass's own toString output comes last.
        return new StringBuilder().insert(0, AltazoTypeToken.unscramble("")).append(asin)
                    .append('\'').append(AltazoTypeToken.unscramble(""))
                    .append(availabilityDate).append(AltazoTypeToken.unscramble("")).append(brand)
                    .append('\'').append(AltazoTypeToken.unscramble(""))
                    .append(catalogNumbers).append(AltazoTypeToken.unscramble("")).append(condition)
                    .append(AltazoTypeToken.unscramble("")).append(department).append('\'')
                    .append(AltazoTypeToken.unscramble("")).append(depth).append(AltazoTypeToken.unscramble(""))
                    .append(features).append(AltazoTypeToken.unscramble("")).append(height)
                    .append(AltazoTypeToken.unscramble("")).append(isbn).append('\'')
                    .append(AltazoTypeToken.unscramble("")).append(minimumPrice)
                    .append(AltazoTypeToken.unscramble("")).append(parentalRating).append('\'')
                    .append(AltazoTypeToken.unscramble("")).append(productType).append(AltazoTypeToken.unscramble(""))
                    .append(publishDate).append(AltazoTypeToken.unscramble("")).append(size)
                    .append(AltazoTypeToken.unscramble("")).append(studio).append('\'')
                    .append(AltazoTypeToken.unscramble("")).append(unit).append('\'')
                    .append(AltazoTypeToken.unscramble("")).append(weight)
                    .append(AltazoTypeToken.unscramble("")).append(width).append(AltazoTypeToken.unscramble(""))
                    .append(super.toString()).toString();
    }

    public String getAsin() {
        // Every getter goes through an inherited helper instead of returning the raw field, so any
        // change in how missing values are reported should be made in those helpers.
        return internalGetString(asin);
    }

    public void setAsin(final String value) {
        asin = value;
    }

    public Long getAvailabilityDate() {
        return internalGetTimestamp(availabilityDate);
    }

    public void setAvailabilityDate(Long availabilityDate) {
        this.availabilityDate = availabilityDate;
    }

    public String getBrand() {
        return internalGetString(brand);
    }

    public void setBrand(String value) {
        brand = value;
    }

    public List<String> getCatalogNumbers() {
        // Passes the stored list to the inherited list helper; the list may be null after
        // unparceling or after a setter call with null.
        return internalGetList(catalogNumbers);
    }

    public void setCatalogNumbers(final List<String> catalogNumbers) {
        this.catalogNumbers = catalogNumbers;
    }

    public ConditionType getCondition() {
        // Passes ConditionType.NULL alongside the stored value, so the helper receives an enum
        // constant to use as well as a possibly null field.
        return internalGetEnum(condition, ConditionType.NULL);
    }

    public void setCondition(ConditionType condition) {
        this.condition = condition;
    }

    public String getDepartment() {
        return internalGetString(department);
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public Double getDepth() {
        // Passes 0.0 with the stored value; the other dimension, weight and price getters pass the
        // same 0.0.
        return internalGetDouble(depth, 0.0);
    }

    public void setDepth(Double depth) {
        this.depth = depth;
    }

    public List<String> getFeatures() {
        return internalGetList(features);
    }

    public void setFeatures(final List<String> features) {
        this.features = features;
    }

    public Double getHeight() {
        return internalGetDouble(height, 0.0);
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public String getIsbn() {
        return internalGetString(isbn);
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public Double getMinimumPrice() {
        return internalGetDouble(minimumPrice, 0.0);
    }

    public void setMinimumPrice(Double minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public String getParentalRating() {
        return internalGetString(parentalRating);
    }

    public void setParentalRating(String parentalRating) {
        this.parentalRating = parentalRating;
    }

    public ProductType getProductType() {
        return internalGetEnum(productType, ProductType.NULL);
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public Long getPublishDate() {
        return internalGetTimestamp(publishDate);
    }

    public void setPublishDate(Long publishDate) {
        this.publishDate = publishDate;
    }

    public SizeGroupResponse getSize() {
        // The size field is passed to the helper together with its class, since that helper works
        // with custom object types rather than one fixed type.
        return internalGetCustomObj(size, SizeGroupResponse.class);
    }

    public void setSize(SizeGroupResponse size) {
        this.size = size;
    }

    public String getStudio() {
        return internalGetString(studio);
    }

    public void setStudio(String studio) {
        this.studio = studio;
    }

    public String getUnit() {
        return internalGetString(unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Double getWeight() {
        return internalGetDouble(weight, 0.0);
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getWidth() {
        return internalGetDouble(width, 0.0);
    }

    public void setWidth(Double width) {
        // Like every setter here, stores the value without validation, so null is accepted.
        this.width = width;
    }
}
