/*
 * Extends LeaderboardResponse with a rankings object and adds it to the parent's Parcel data,
 * equality, hash and text form. writeToParcel appends rankings after all parent fields, and the
 * Parcel constructor reads it back in that position.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


public class LeaderboardFullResponse extends LeaderboardResponse implements Parcelable {
    private static final long serialVersionUID = -1446003442501149315L;

    public static final Creator<LeaderboardFullResponse> CREATOR = new Creator<LeaderboardFullResponse>() {
        @Override
        public LeaderboardFullResponse createFromParcel(Parcel source) {
            return new LeaderboardFullResponse(source);
        }

        @Override
        public LeaderboardFullResponse[] newArray(int size) {
            return new LeaderboardFullResponse[size];
        }
    };

    /**
     * Held by reference: the copy constructor shares this object with orig, so changes made inside
     * the rankings object show through both.
     */
    protected RankListResponse rankings;

    public LeaderboardFullResponse(LeaderboardFullResponse orig) {
        super(orig);
        rankings = orig.rankings;
    }

    public LeaderboardFullResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // writeParcelable records the object's class name with its data and writes null as a
        // marker that readParcelable turns back into null.
        out.writeParcelable(this.rankings, flags);
    }

    protected LeaderboardFullResponse(Parcel in) {
        super(in);
        this.rankings = in.readParcelable(RankListResponse.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        LeaderboardFullResponse that = (LeaderboardFullResponse) o;

        // True when both rankings are null or they are equal.
        return !(rankings != null ? !rankings.equals(that.rankings) : that.rankings != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With a parent hash of 7 and null rankings this gives 31*7+0 = 217.
        result = 31 * result + (rankings != null ? rankings.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(AltazoTypeToken.unscramble("")).append(rankings);
        sb.append(AltazoTypeToken.unscramble("")).append(super.toString());
        return sb.toString();
    }

    public RankListResponse getRankings() {
        // Unlike the parent's getters, this passes the field itself, together with the class
        // token, to the inherited internalGetCustomObj.
        return internalGetCustomObj(rankings, RankListResponse.class);
    }

    public void setRankings(RankListResponse rankings) {
        this.rankings = rankings;
    }
}
