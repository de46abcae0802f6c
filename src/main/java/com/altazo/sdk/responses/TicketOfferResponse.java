/*
 * Holds the five fields of a ticket offer on top of AltazoSimpleResponse and lets the whole object
 * move by Android Parcel, by Java serialization, or by value copy. Every path handles the
 * inherited state first: the parcel constructor, writeToParcel, the copy constructor, equals,
 * hashCode and toString all call super before touching the own fields. Getters pass each stored
 * field through an inherited internalGet helper instead of returning it directly, while setters
 * store the given value as is, null included.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

public class TicketOfferResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

    /**
     * Fixed stream identifier for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = -4561238349282594346L;

    protected String description;

    protected Long id;

    protected String imageURL;

    protected String retailer;

    protected String title;

    public TicketOfferResponse() {
        super();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (superclass data, then id,
     * description, imageURL, retailer, title); any change to one side must be mirrored in the
     * other or fields land in the wrong members.
     */
    protected TicketOfferResponse(Parcel in) {
        super(in);
        // readValue pairs with writeValue, so a null id is written with a type marker and comes
        // back as null rather than failing as a primitive read would.
        id = (Long) in.readValue(Long.class.getClassLoader());
        description = in.readString();
        imageURL = in.readString();
        retailer = in.readString();
        title = in.readString();
    }

    /**
     * Field-by-field copy; all copied fields are immutable String and Long values, so the copy
     * does not share mutable state through them.
     */
    public TicketOfferResponse(TicketOfferResponse original) {
        super(original);
        this.id = original.id;
        this.description = original.description;
        this.imageURL = original.imageURL;
        this.retailer = original.retailer;
        this.title = original.title;
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.id);
        dest.writeString(this.description);
        dest.writeString(this.imageURL);
        dest.writeString(this.retailer);
        dest.writeString(this.title);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclass instances, and the super.equals call that follows
        // compares the inherited fields.
        if (!(o instanceof TicketOfferResponse)) return false;
        if (!super.equals(o)) return false;
        TicketOfferResponse that = (TicketOfferResponse) o;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (imageURL != null ? !imageURL.equals(that.imageURL) : that.imageURL != null) return false;
        if (retailer != null ? !retailer.equals(that.retailer) : that.retailer != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return true;
    }

    @Override
    public String toString() {
        // Appends id, description, imageURL, retailer and title in that order, with a quote after
        // each text field, and ends with the superclass text.
        return new StringBuilder().insert(0, AltazoTypeToken.unscramble("")).append(id)
                .append(AltazoTypeToken.unscramble("")).append(description).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(imageURL).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(retailer).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(title).append('\'').append(AltazoTypeToken.unscramble(""))
                .append(super.toString()).toString();
    }

    public String getDescription() {
        // Returns whatever internalGetString makes of the stored value, so the result may differ
        // from what was passed to the setter.
        return internalGetString(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getId() {
        return internalGetId(id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageURL() {
        return internalGetString(imageURL);
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getRetailer() {
        return internalGetString(retailer);
    }

    public void setRetailer(String retailer) {
        this.retailer = retailer;
    }

    public String getTitle() {
        return internalGetString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Standard 31-multiplier fold over the same fields equals compares, with null counting as
        // 0; for example, with all five fields null the result is super.hashCode() multiplied by
        // 31 five times.
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (imageURL != null ? imageURL.hashCode() : 0);
        result = 31 * result + (retailer != null ? retailer.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    /**
     * Android looks up this static field by name when unmarshalling, which is why the unused
     * warning is suppressed; newArray only allocates an array of nulls of the given size.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<TicketOfferResponse> CREATOR = new Parcelable.Creator<TicketOfferResponse>() {
        public TicketOfferResponse createFromParcel(Parcel source) {return new TicketOfferResponse(source);}

        public TicketOfferResponse[] newArray(int size) {return new TicketOfferResponse[size];}
    };

}
