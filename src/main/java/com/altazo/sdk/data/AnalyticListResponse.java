/*
 * Wraps one page of AnalyticShortResponse items with a more-results flag and an item count, and
 * passes it through Android Parcels or Gson. itemCount is stored and set apart from items, so
 * nothing here keeps it equal to items.size(). equals and hashCode look only at these three
 * fields, not at the parent's state.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnalyticListResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 8841231975938888404L;
    /**
     * Starts as an empty list, but setItems or the copy constructor can replace it with another
     * list or with null.
     */
    protected List<AnalyticShortResponse> items = new ArrayList<AnalyticShortResponse>();
    protected boolean hasMoreResults = false;
    protected int itemCount = 0;

    public AnalyticListResponse() {}

    protected AnalyticListResponse(Parcel in) {
        super(in);
        // Reads in writeToParcel order: parent state, the typed list, one byte for the flag, then
        // the count.
        this.items = in.createTypedArrayList(AnalyticShortResponse.CREATOR);
        this.hasMoreResults = in.readByte() != 0;
        this.itemCount = in.readInt();
    }

    public AnalyticListResponse(AnalyticListResponse copy) {
        super(copy);
        // The copy shares the source's list object, so adding to one response's items changes the
        // other's as well.
        this.items = copy.items;
        this.hasMoreResults = copy.hasMoreResults;
        this.itemCount = copy.itemCount;
    }

    public static final Creator<AnalyticListResponse> CREATOR = new Creator<AnalyticListResponse>() {
        @Override
        public AnalyticListResponse createFromParcel(Parcel in) {
            return new AnalyticListResponse(in);
        }

        @Override
        public AnalyticListResponse[] newArray(int size) {
            return new AnalyticListResponse[size];
        }
    };

    public int getItemCount() {
        return this.itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public List<AnalyticShortResponse> getItems() {
        return this.items;
    }

    public void setItems(List<AnalyticShortResponse> items) {
        this.items = items;
    }

    public boolean isHasMoreResults() {
        return this.hasMoreResults;
    }

    public void setHasMoreResults(boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }

    /**
     * Returns null when altazo is null; otherwise it serializes with the Gson instance that the
     * Altazo object provides.
     */
    public static String getJsonString(Altazo altazo, AnalyticListResponse responses) {
        String response = null;
        if (altazo != null) {
            response = altazo.getGson().toJson(responses);
        }
        return response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.items);
        // The flag travels as one byte, 1 for true and 0 for false; reading treats any non-zero
        // byte as true.
        dest.writeByte(this.hasMoreResults ? (byte) 1 : (byte) 0);
        dest.writeInt(this.itemCount);
    }

    @Override
    public String toString() {
        // insert at 0 on an empty builder behaves like an append; the parent's toString comes
        // last.
        return new StringBuilder().insert(0, AltazoTypeToken.unscramble(""))
                .append(items).append(AltazoTypeToken.unscramble(""))
                .append(hasMoreResults).append(AltazoTypeToken.unscramble(""))
                .append(itemCount).append(AltazoTypeToken.unscramble(""))
                .append(super.toString())
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AnalyticListResponse that = (AnalyticListResponse) o;

        if (hasMoreResults != that.hasMoreResults) return false;
        if (itemCount != that.itemCount) return false;
        return items != null ? items.equals(that.items) : that.items == null;

    }

    @Override
    public int hashCode() {
        // Combines the list hash (0 for null), then 1 or 0 for the flag, then the count, each step
        // multiplied by 31, matching the fields equals compares.
        int result = items != null ? items.hashCode() : 0;
        result = 31 * result + (hasMoreResults ? 1 : 0);
        result = 31 * result + itemCount;
        return result;
    }
}
