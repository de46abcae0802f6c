/*
 * Describes one region within a cohort, together with a dwell time in seconds and an order index,
 * and round-trips through Android Parcel. The parcel constructor reads region, dwellSecs and
 * orderIndex in exactly the order writeToParcel writes them, after the superclass state. equals
 * and hashCode cover the same three fields on top of the superclass result.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.responsesJackson.RegionResponse;

public class CohortRegionResponse extends AltazoSimpleResponse {

    /**
     * This creator generates storage on the calling class and constructs our parcelable class.
     * Important: this class is needed in order for the class to be parcelable.
     */
    public static final Creator<CohortRegionResponse> CREATOR = new Creator<CohortRegionResponse>() {

        @Override
        public CohortRegionResponse createFromParcel(Parcel source) {
            return new CohortRegionResponse(source);
        }

        @Override
        public CohortRegionResponse[] newArray(int size) {
            return new CohortRegionResponse[size];
        }
    };
    /**
     * The universal ID of the serializable object
     */
    private static final long serialVersionUID = -4195797657067896531L; //do not change!!
    @Since(3.16)
    protected Integer dwellSecs;
    @Since(3.16)
    protected Integer orderIndex;
    @Since(3.16)
    protected RegionResponse region;

    public CohortRegionResponse(CohortRegionResponse origin) {
        // After the inherited state is copied, region is shared by reference with origin rather
        // than duplicated.
        super(origin);
        region = origin.region;
        dwellSecs = origin.dwellSecs;
        orderIndex = origin.orderIndex;
    }

    public CohortRegionResponse() {
        //default constructor.
    }

    /**
     * The parcel constructor for this response.
     *
     * @param in The parcel source, containing our object that we're re-creating.
     */
    protected CohortRegionResponse(Parcel in) {
        // The superclass state comes first, and this order must match writeToParcel; reordering
        // either side shifts every value.
        super(in);
        // readParcelable returns null when null was written and otherwise builds the object from
        // the class name written by writeParcelable, loaded through RegionResponse's class loader.
        region = in.readParcelable(RegionResponse.class.getClassLoader());
        dwellSecs = (Integer) in.readValue(Integer.class.getClassLoader());
        orderIndex = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Passes the same flags down to region's own writeToParcel.
        dest.writeParcelable(region, flags);
        dest.writeValue(dwellSecs);
        dest.writeValue(orderIndex);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Objects of different runtime classes, subclasses included, never compare equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }

        CohortRegionResponse that = (CohortRegionResponse) obj;

        if (region != null ? !region.equals(that.region) : that.region != null) {
            return false;
        }
        if (dwellSecs != null ? !dwellSecs.equals(that.dwellSecs) : that.dwellSecs != null) {
            return false;
        }
        return orderIndex != null ? orderIndex.equals(that.orderIndex) : that.orderIndex == null;

    }

    @Override
    public String toString() {
        // Appends each field value behind a label from AltazoTypeToken.unscramble, and the
        // superclass text last.
        StringBuilder sb = new StringBuilder();
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(region);
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(dwellSecs);
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(orderIndex);
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(super.toString());
        return sb.toString();
    }

    public Integer getDwellSecs() {
        return internalGetInteger(dwellSecs);
    }

    public void setDwellSecs(Integer dwellSecs) {
        this.dwellSecs = dwellSecs;
    }

    public Integer getOrderIndex() {
        // Unlike getDwellSecs, this calls internalGetInteger with a second argument of -1.
        return internalGetInteger(orderIndex, -1);
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    public RegionResponse getRegion() {
        // The region is read through internalGetCustomObj, which is also given
        // RegionResponse.class.
        return internalGetCustomObj(region, RegionResponse.class);
    }

    public void setRegion(RegionResponse region) {
        this.region = region;
    }

    @Override
    public int hashCode() {
        // For example, with a superclass hash of 0, region null, dwellSecs 10 and orderIndex null,
        // the steps give 0, then 10, then 310.
        int result = super.hashCode();
        result = 31 * result + (region != null ? region.hashCode() : 0);
        result = 31 * result + (dwellSecs != null ? dwellSecs.hashCode() : 0);
        result = 31 * result + (orderIndex != null ? orderIndex.hashCode() : 0);
        return result;
    }
}
