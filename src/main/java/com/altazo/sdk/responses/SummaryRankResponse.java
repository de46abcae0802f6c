/*
 * Extends a rank entry with three summed totals (counts, scores and users) and carries them
 * through Parcel transfer, copying, equality and hashing on top of what RankResponse does. Parcel
 * reading and writing put the parent's data first and then sumScores, sumUsers and sumCounts in
 * that order. Each getter passes its total through the inherited internalGetCount helper.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

/**
 * This is a representation of a summary rank entry
 */
public class SummaryRankResponse extends RankResponse implements Parcelable {

    /**
     * Applies to Java serialization only if RankResponse is Serializable, because this class
     * itself declares only Parcelable.
     */
    private static final long serialVersionUID = 2082640784209261967L;

    /**
     * Gson skips this field when it is configured with GsonBuilder.setVersion below 3.15; with no
     * version set, the field is always included.
     */
    @Since(3.15)
    protected Long sumCounts;
    @Since(3.15)
    protected Long sumScores;
    @Since(3.15)
    protected Long sumUsers;

    //region Required methods
    public SummaryRankResponse() { }


    /**
     * Copies the three totals after the parent copy constructor has copied the inherited rank
     * data.
     */
    public SummaryRankResponse(SummaryRankResponse summaryRankResponse) {
        super(summaryRankResponse);
        this.sumScores = summaryRankResponse.sumScores;
        this.sumUsers = summaryRankResponse.sumUsers;
        this.sumCounts = summaryRankResponse.sumCounts;
    }

    /**
     * Reads sumScores, sumUsers, sumCounts, the same order writeToParcel uses but not the
     * declaration order. Keep both in step.
     */
    protected SummaryRankResponse(Parcel in) {
        super(in);
        sumScores = (Long) in.readValue(Long.class.getClassLoader());
        sumUsers = (Long) in.readValue(Long.class.getClassLoader());
        sumCounts = (Long) in.readValue(Long.class.getClassLoader());
    }

    //endregion

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data first, so the Parcel constructor's super(in) reads it before the three
        // totals.
        super.writeToParcel(dest, flags);
        dest.writeValue(sumScores);
        dest.writeValue(sumUsers);
        dest.writeValue(sumCounts);
    }

    public static final Parcelable.Creator<SummaryRankResponse> CREATOR = new Parcelable.Creator<SummaryRankResponse>() {
        public SummaryRankResponse createFromParcel(Parcel in) {
            return new SummaryRankResponse(in);
        }

        public SummaryRankResponse[] newArray(int size) {
            return new SummaryRankResponse[size];
        }
    };
    //endregion

    //region equals, hashCode, toString
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a plain RankResponse never equals a SummaryRankResponse even with
        // the same rank data.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SummaryRankResponse that = (SummaryRankResponse) o;

        if (sumScores != null ? !sumScores.equals(that.sumScores) : that.sumScores != null)
            return false;
        if (sumUsers != null ? !sumUsers.equals(that.sumUsers) : that.sumUsers != null)
            return false;
        return sumCounts != null ? sumCounts.equals(that.sumCounts) : that.sumCounts == null;
    }

    @Override
    public int hashCode() {
        // Example: a parent hash of 0 with sumScores = 10L, sumUsers null and sumCounts = 1L gives
        // 10, then 31*10 = 310, then 31*310+1 = 9611.
        int result = super.hashCode();
        result = 31 * result + (sumScores != null ? sumScores.hashCode() : 0);
        result = 31 * result + (sumUsers != null ? sumUsers.hashCode() : 0);
        result = 31 * result + (sumCounts != null ? sumCounts.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels from AltazoTypeToken.unscramble precede each total, and the parent's toString()
        // closes the text.
        return new StringBuilder().insert(0, AltazoTypeToken.unscramble("")).append(sumScores).append(AltazoTypeToken.unscramble("")).append(sumUsers).append(AltazoTypeToken.unscramble("")).append(sumCounts).append(AltazoTypeToken.unscramble("")).append(super.toString()).toString();
    }
    //endregion

    //region Getters/Setters
    /**
     * Gets the summed counts of the summary
     */
    public Long getSumCounts() {
        // Returns the helper's result for the stored total rather than the raw field, and the same
        // goes for the other two getters.
        return internalGetCount(sumCounts);
    }

    public void setSumCounts(Long sumCounts) {
        this.sumCounts = sumCounts;
    }

    /**
     * Gets the summed scores of the summary
     */
    public Long getSumScores() {
        return internalGetCount(sumScores);
    }

    public void setSumScores(Long sumScores) {
        this.sumScores = sumScores;
    }

    /**
     * Gets the summed users of the summary
     */
    public Long getSumUsers() {
        return internalGetCount(sumUsers);
    }

    public void setSumUsers(Long sumUsers) {
        this.sumUsers = sumUsers;
    }
    //endregion
}
