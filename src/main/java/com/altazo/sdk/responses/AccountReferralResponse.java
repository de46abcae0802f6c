/*
 * Carries a list of AccountShortResponse entries together with a count and a more-results flag, on
 * top of AltazoResponse state. Every copy, parcel, equality and hash path treats count,
 * hasMoreResults and items in that order after the superclass. The getters route the stored values
 * through the superclass's internalGet helpers.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

public class AccountReferralResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<AccountReferralResponse> CREATOR = new Parcelable.Creator<AccountReferralResponse>() {
        @Override
        public AccountReferralResponse createFromParcel(Parcel in) {
            return new AccountReferralResponse(in);
        }

        @Override
        public AccountReferralResponse[] newArray(int size) {
            return new AccountReferralResponse[size];
        }
    };

    protected Integer count;
    protected Boolean hasMoreResults;
    protected List<AccountShortResponse> items;

    public AccountReferralResponse() {
    }

    public AccountReferralResponse(AccountReferralResponse copy) {
        super(copy);
        count = copy.count;
        hasMoreResults = copy.hasMoreResults;
        // Only the reference is copied, so the two responses share one list.
        items = copy.items;
    }

    protected AccountReferralResponse(Parcel in) {
        super(in);
        // The field order here has to match writeToParcel exactly, or every later value is
        // misread.
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Elements are recreated with AccountShortResponse.CREATOR; a list written as null reads
        // back as null.
        items = in.createTypedArrayList(AccountShortResponse.CREATOR);
    }

    public Integer getCount() {
        return internalGetCount(count);
    }

    public Boolean hasMoreResults() {
        return internalGetBoolean(hasMoreResults);
    }

    public List<AccountShortResponse> getItems() {
        return internalGetList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(count);
        dest.writeValue(hasMoreResults);
        dest.writeTypedList(items);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        AccountReferralResponse that = (AccountReferralResponse) o;
        // A null field counts as equal only to null on the other side.
        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) return false;
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        // For example, a superclass hash of 2, count 5 and the other fields null give
        // ((31*2+5)*31+0)*31+0 = 64387.
        return result;
    }
}
