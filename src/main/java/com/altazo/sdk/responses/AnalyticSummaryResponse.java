/*
 * Carries a list of AchievementProgressResponse entries alongside the superclass response data,
 * and supports copying, Parcel round trips, equality and hashing over that list.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoTypeToken;

import java.util.List;

public class AnalyticSummaryResponse extends AltazoResponse implements Parcelable {

    private static final long serialVersionUID = -4286756090085960314L;

    /**
     * Has no initializer, so the list stays null until it is set, copied or unparcelled, unlike
     * the list fields of the album responses.
     */
    protected List<AchievementProgressResponse> triggeredAchievements;

    public AnalyticSummaryResponse() {}

    /**
     * Shares the list object with copy rather than duplicating it.
     */
    public AnalyticSummaryResponse(final AnalyticSummaryResponse copy) {
        super(copy);
        this.triggeredAchievements = copy.triggeredAchievements;
    }

    /**
     * createTypedArrayList returns null when a null list was written, so a null list survives the
     * round trip.
     */
    protected AnalyticSummaryResponse(final Parcel in) {
        super(in);
        this.triggeredAchievements =
                in.createTypedArrayList(AchievementProgressResponse.CREATOR);
    }

    public static final Creator<AnalyticSummaryResponse> CREATOR = new Creator<AnalyticSummaryResponse>() {
        @Override
        public AnalyticSummaryResponse createFromParcel(final Parcel in) {
            return new AnalyticSummaryResponse(in);
        }

        @Override
        public AnalyticSummaryResponse[] newArray(final int size) {
            return new AnalyticSummaryResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the superclass part first, then the list, in the order the Parcel constructor reads
     * them.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(triggeredAchievements);
    }

    /**
     * Equal only for the exact same class with superclass state equal and lists equal or both
     * null.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final AnalyticSummaryResponse that = (AnalyticSummaryResponse) o;

        return triggeredAchievements != null ?
                triggeredAchievements.equals(that.triggeredAchievements) :
                that.triggeredAchievements == null;

    }

    @Override
    public String toString() {
        return AltazoTypeToken.unscramble("")
               + triggeredAchievements
               + AltazoTypeToken.unscramble("")
               + super.toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (triggeredAchievements != null ? triggeredAchievements.hashCode() : 0);
        return result;
    }

    /**
     * Passes the list itself, not an AtomicReference, so this call uses a different
     * internalGetList overload from the album responses' getters.
     */
    public List<AchievementProgressResponse> getTriggeredAchievements() {
        return internalGetList(triggeredAchievements);
    }

    public void setTriggeredAchievements(final List<AchievementProgressResponse> triggeredAchievements) {
        this.triggeredAchievements = triggeredAchievements;
    }
}
