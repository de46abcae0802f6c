/*
 * Holds one page of profile search results together with the paging values that describe it:
 * count, total, start, limit and whether more results follow. Each getter passes its field through
 * a helper inherited from AltazoResponse, while each setter stores the value as given. Between
 * Android components the object travels through writeToParcel and the Parcel constructor, which
 * must handle fields in exactly the same order. The copy constructor lets the base class copy its
 * own state first, then copies each field here.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.util.ArrayList;
import java.util.List;

public class ProfileSearchResponse extends AltazoResponse {
    private static final long serialVersionUID = 9193511117085518751L;
    protected Integer count;
    /**
     * Gson leaves this field out when it is set to a version below 3.03; limit and start carry the
     * same threshold.
     */
    @Since(3.03)
    protected Long countTotal;
    /**
     * Starts as an empty list, so a freshly built response holds a list rather than null, but the
     * setter and the Parcel constructor can still replace it with null.
     */
    protected List<ProfileResponse> items = new ArrayList<ProfileResponse>();
    @Since(3.03)
    protected Long limit;
    @Since(3.03)
    protected Long start;
    protected Boolean hasMoreResults;

    public Integer getCount() {
        return internalGetCount(count);
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getCountTotal() {
        return internalGetCount(countTotal);
    }

    public void setCountTotal(Long countTotal) {
        this.countTotal = countTotal;
    }

    public List<ProfileResponse> getItems() {
        return internalGetList(items);
    }

    public void setItems(List<ProfileResponse> items) {
        this.items = items;
    }

    public Long getLimit() {
        return internalGetCount(limit);
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public Long getStart() {
        return internalGetCount(start);
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public Boolean hasMoreResults() {
        return internalGetBoolean(hasMoreResults);
    }

    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }

    public ProfileSearchResponse() {
    }

    /**
     * Reads in the same order writeToParcel writes: base state, count, items, countTotal,
     * hasMoreResults, limit, start. This is not the declaration order, so moving a line in only
     * one of the two methods puts values into the wrong fields.
     */
    protected ProfileSearchResponse(Parcel in) {
        super(in);
        // readValue restores a null that writeValue wrote, so a missing count stays null instead
        // of becoming zero.
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        items = in.createTypedArrayList(ProfileResponse.CREATOR);
        countTotal = (Long) in.readValue(Long.class.getClassLoader());
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        limit = (Long) in.readValue(Long.class.getClassLoader());
        start = (Long) in.readValue(Long.class.getClassLoader());
    }

    public ProfileSearchResponse(ProfileSearchResponse source) {
        super(source);

        this.count = source.count;
        // Assigns the same list object, so both responses share it and a change made through
        // either one shows in the other.
        this.items = source.items;
        this.countTotal = source.countTotal;
        this.hasMoreResults = source.hasMoreResults;
        this.limit = source.limit;
        this.start = source.start;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field here holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(count);
        dest.writeTypedList(items);
        dest.writeValue(countTotal);
        dest.writeValue(hasMoreResults);
        dest.writeValue(limit);
        dest.writeValue(start);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Comparing exact classes means a subclass instance never equals a ProfileSearchResponse,
        // even when every field matches.
        if (getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ProfileSearchResponse that = (ProfileSearchResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (items != null ? !items.equals(that.items) : that.items != null) return false;
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
            return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
        if (start != null ? !start.equals(that.start) : that.start != null) return false;
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each field value is preceded by a label from AltazoTypeToken.unscramble, and the base
        // class text is appended at the end.
        sb.append(AltazoTypeToken.unscramble("")).append(count);
        sb.append(AltazoTypeToken.unscramble("")).append(items);
        sb.append(AltazoTypeToken.unscramble("")).append(countTotal);
        sb.append(AltazoTypeToken.unscramble("")).append(hasMoreResults);
        sb.append(AltazoTypeToken.unscramble("")).append(limit);
        sb.append(AltazoTypeToken.unscramble("")).append(start);
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(super.toString());

        return sb.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Seeds with the base hash, which matches equals because equals also checks super.equals.
        // Each step multiplies by 31 and adds the field hash, and a null field adds 0. For
        // example, a base hash of 1 with all six fields null gives 31^6 = 887503681.
        int result = super.hashCode();
        result = prime * result + ((count == null) ? 0 : count.hashCode());
        result = prime * result + ((items == null) ? 0 : items.hashCode());
        result = prime * result + ((countTotal == null) ? 0 : countTotal.hashCode());
        result = prime * result + ((hasMoreResults == null) ? 0 : hasMoreResults.hashCode());
        result = prime * result + ((limit == null) ? 0 : limit.hashCode());
        result = prime * result + ((start == null) ? 0 : start.hashCode());
        return result;
    }

    /**
     * Android reads this static CREATOR to rebuild instances from a Parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Parcelable.Creator<ProfileSearchResponse> CREATOR =
            new Parcelable.Creator<ProfileSearchResponse>() {
                @Override
                public ProfileSearchResponse createFromParcel(Parcel source) {
                    return new ProfileSearchResponse(source);
                }

                @Override
                public ProfileSearchResponse[] newArray(int size) {
                    return new ProfileSearchResponse[size];
                }
            };
}
