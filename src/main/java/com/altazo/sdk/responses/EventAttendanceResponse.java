/*
 * Describes one event attendee (an account summary, affiliated categories and a friend flag) on
 * top of AltazoSimpleResponse state, and moves it through Android parcels. Writing and reading
 * share one order: superclass data, categories, attendee, friend flag. The categories list has no
 * initial value, so it stays null until parsed, unparcelled or set.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.util.List;

public class EventAttendanceResponse extends AltazoSimpleResponse {

    private static final long serialVersionUID = -547204744856677278L;

    /**
     * Used by the Android runtime to rebuild instances; it delegates to the protected parcel
     * constructor.
     */
    public static final Parcelable.Creator<EventAttendanceResponse> CREATOR = new Parcelable.Creator<EventAttendanceResponse>() {
        @Override
        public EventAttendanceResponse createFromParcel(Parcel in) {
            return new EventAttendanceResponse(in);
        }

        @Override
        public EventAttendanceResponse[] newArray(int size) {
            return new EventAttendanceResponse[size];
        }
    };

    protected Boolean isFriend;

    protected List<CategoryResponse> affiliatedCategories;

    protected AccountShortResponse attendee;

    public EventAttendanceResponse() {
        super();
    }

    /**
     * Field order here differs from declaration order but matches writeToParcel, which is the
     * order that counts.
     */
    protected EventAttendanceResponse(Parcel in) {
        super(in);
        // createTypedArrayList returns null when writeTypedList was given a null list.
        this.affiliatedCategories = in.createTypedArrayList(CategoryResponse.CREATOR);
        // readParcelable uses this class loader to find AccountShortResponse's CREATOR; a null
        // attendee comes back as null.
        this.attendee = in.readParcelable(AccountShortResponse.class.getClassLoader());
        this.isFriend = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Copies references, so the categories list and attendee object are shared with source.
     */
    public EventAttendanceResponse(EventAttendanceResponse source) {
        super(source);
        this.affiliatedCategories = source.affiliatedCategories;
        this.attendee = source.attendee;
        this.isFriend = source.isFriend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this order must be mirrored in the parcel constructor, since the parcel
     * carries no field names.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeTypedList(affiliatedCategories);
        out.writeParcelable(attendee, flags);
        out.writeValue(isFriend);
    }

    /**
     * Compares the same three fields hashCode folds in, plus superclass state, treating two nulls
     * as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        EventAttendanceResponse that = (EventAttendanceResponse) o;

        if (affiliatedCategories != null ? !affiliatedCategories.equals(that.affiliatedCategories) : that.affiliatedCategories != null)
            return false;
        if (attendee != null ? !attendee.equals(that.attendee) : that.attendee != null)
            return false;
        return isFriend != null ? isFriend.equals(that.isFriend) : that.isFriend == null;
    }

    @Override
    public String toString() {
        return AltazoTypeToken.unscramble("") +
                affiliatedCategories +
                AltazoTypeToken.unscramble("") +
                attendee +
                AltazoTypeToken.unscramble("") +
                isFriend +
                AltazoTypeToken.unscramble("") +
                super.toString();
    }

    /**
     * Seeded with the superclass hash; each step multiplies by 31 and adds the field hash, or 0
     * for null.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (affiliatedCategories != null ? affiliatedCategories.hashCode() : 0);
        result = 31 * result + (attendee != null ? attendee.hashCode() : 0);
        result = 31 * result + (isFriend != null ? isFriend.hashCode() : 0);
        return result;
    }

    public List<CategoryResponse> getAffiliatedCategories() {return this.internalGetList(affiliatedCategories);}
    public void setAffiliatedCategories(List<CategoryResponse> affiliatedCategories) {this.affiliatedCategories = affiliatedCategories;}

    /**
     * Routes through internalGetCustomObj with the AccountShortResponse class; the list and flag
     * use the list and boolean helpers.
     */
    public AccountShortResponse getAttendee() {return this.internalGetCustomObj(attendee, AccountShortResponse.class);}
    public void setAttendee(AccountShortResponse attendee) {this.attendee = attendee;}

    public Boolean isFriend() {return this.internalGetBoolean(isFriend);}
    /**
     * The setter name drops the is prefix while the field keeps it.
     */
    public void setFriend(Boolean friend) {isFriend = friend;}
}
