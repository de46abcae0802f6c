/*
 * Holds one placement record on top of AltazoResponse as a Parcelable and Serializable value: an
 * id, an app key, a name, a description, a size string, height, width and refresh interval. Each
 * getter passes its field through an inherited internalGet helper of the matching type.
 * writeToParcel and the Parcel constructor list the fields in one fixed order after the base
 * fields. equals and hashCode both cover all eight fields plus the base result.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PlacementResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<PlacementResponse> CREATOR = new Parcelable.Creator<PlacementResponse>() {
        @Override
        public PlacementResponse createFromParcel(Parcel in) {
            return new PlacementResponse(in);
        }

        @Override
        public PlacementResponse[] newArray(int size) {
            return new PlacementResponse[size];
        }
    };

    /**
     * The numeric fields are boxed, so an absent value stays null through parceling and
     * comparison. writeValue and readValue carry that null, which a primitive could not.
     */
    protected Long placementId;
    protected String appKey;
    protected String name;
    protected String description;
    protected String size;
    protected Integer height;
    protected Integer width;
    protected Integer refreshInterval;

    public PlacementResponse() {
    }

    /**
     * A shallow copy is enough here: every field is a String or boxed value, so a later
     * reassignment in one object never shows in the other.
     */
    public PlacementResponse(PlacementResponse copy) {
        super(copy);
        placementId = copy.placementId;
        appKey = copy.appKey;
        name = copy.name;
        description = copy.description;
        size = copy.size;
        height = copy.height;
        width = copy.width;
        refreshInterval = copy.refreshInterval;
    }

    protected PlacementResponse(Parcel in) {
        super(in);
        // Reads must mirror writeToParcel exactly: placementId, then four strings, then height,
        // width and refreshInterval. Swapping any two would put data in the wrong field or fail
        // the cast.
        placementId = (Long) in.readValue(Long.class.getClassLoader());
        appKey = in.readString();
        name = in.readString();
        description = in.readString();
        size = in.readString();
        height = (Integer) in.readValue(Integer.class.getClassLoader());
        width = (Integer) in.readValue(Integer.class.getClassLoader());
        refreshInterval = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Long getPlacementId() {
        // Delegates to the inherited internalGetId helper. The other getters likewise route
        // strings through internalGetString and the integers through internalGetInteger.
        return internalGetId(placementId);
    }

    public String getAppKey() {
        return internalGetString(appKey);
    }

    public String getName() {
        return internalGetString(name);
    }

    public String getDescription() {
        return internalGetString(description);
    }

    public String getSize() {
        return internalGetString(size);
    }

    public Integer getHeight() {
        return internalGetInteger(height);
    }

    public Integer getWidth() {
        return internalGetInteger(width);
    }

    public Integer getRefreshInterval() {
        return internalGetInteger(refreshInterval);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(placementId);
        dest.writeString(appKey);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(size);
        dest.writeValue(height);
        dest.writeValue(width);
        dest.writeValue(refreshInterval);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        PlacementResponse that = (PlacementResponse) o;
        // Each line returns false at the first field that differs, and a null field equals only a
        // null field in the other object.
        if (placementId != null ? !placementId.equals(that.placementId) : that.placementId != null) return false;
        if (appKey != null ? !appKey.equals(that.appKey) : that.appKey != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        if (size != null ? !size.equals(that.size) : that.size != null) return false;
        if (height != null ? !height.equals(that.height) : that.height != null) return false;
        if (width != null ? !width.equals(that.width) : that.width != null) return false;
        return refreshInterval != null ? refreshInterval.equals(that.refreshInterval) : that.refreshInterval == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds each field into the running result as 31 × result + fieldHash, counting null as 0.
        // For example, a base hash of 1 with only placementId = 5 set gives 31 + 5 = 36 here. That
        // value is then multiplied by 31 seven more times, wrapping on int overflow.
        result = 31 * result + (placementId != null ? placementId.hashCode() : 0);
        result = 31 * result + (appKey != null ? appKey.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (height != null ? height.hashCode() : 0);
        result = 31 * result + (width != null ? width.hashCode() : 0);
        result = 31 * result + (refreshInterval != null ? refreshInterval.hashCode() : 0);
        return result;
    }
}
