/*
 * Holds an account id, a match index and a distance value as boxed numbers, each of which may be
 * null, on top of the base response state, and carries them through Parcel and Java serialization.
 * Each getter passes its field through a base-class helper chosen by kind before callers see it.
 * The Parcel constructor mirrors writeToParcel field by field: base fields, then accountId,
 * matchIndex and distanceFromMe.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class UserLocationResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<UserLocationResponse> CREATOR = new Parcelable.Creator<UserLocationResponse>() {
        @Override
        public UserLocationResponse createFromParcel(Parcel in) {
            return new UserLocationResponse(in);
        }

        @Override
        public UserLocationResponse[] newArray(int size) {
            return new UserLocationResponse[size];
        }
    };

    /**
     * Boxed types let an absent value stay null; writeValue and readValue keep that null through a
     * parcel, which writeLong or writeInt could not do with a null.
     */
    protected Long accountId;
    protected Integer matchIndex;
    protected Double distanceFromMe;

    public UserLocationResponse() {
    }

    public UserLocationResponse(UserLocationResponse copy) {
        super(copy);
        accountId = copy.accountId;
        matchIndex = copy.matchIndex;
        distanceFromMe = copy.distanceFromMe;
    }

    protected UserLocationResponse(Parcel in) {
        super(in);
        // Each cast matches the type writeToParcel wrote in this slot; reordering either side
        // leads to a ClassCastException or to values landing in the wrong field.
        accountId = (Long) in.readValue(Long.class.getClassLoader());
        matchIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        distanceFromMe = (Double) in.readValue(Double.class.getClassLoader());
    }

    public Long getAccountId() {
        return internalGetId(accountId);
    }

    public Integer getMatchIndex() {
        return internalGetInteger(matchIndex);
    }

    public Double getDistanceFromMe() {
        return internalGetDouble(distanceFromMe);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(accountId);
        dest.writeValue(matchIndex);
        dest.writeValue(distanceFromMe);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        UserLocationResponse that = (UserLocationResponse) o;
        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null) return false;
        if (matchIndex != null ? !matchIndex.equals(that.matchIndex) : that.matchIndex != null) return false;
        // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal and NaN equals NaN,
        // unlike the == operator on primitives.
        return distanceFromMe != null ? distanceFromMe.equals(that.distanceFromMe) : that.distanceFromMe == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (matchIndex != null ? matchIndex.hashCode() : 0);
        result = 31 * result + (distanceFromMe != null ? distanceFromMe.hashCode() : 0);
        return result;
    }
}
