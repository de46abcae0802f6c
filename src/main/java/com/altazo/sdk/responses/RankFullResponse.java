/*
 * Wraps a list of ranking lists returned by the service and carries it across processes through
 * Android Parcel or Java serialization. The Parcel constructor reads the inherited fields and then
 * the typed list, mirroring writeToParcel. equals, hashCode and toString add the list to the
 * inherited state.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankFullResponse extends AltazoResponse implements Serializable, Parcelable {

  private static final long serialVersionUID = -8542646451532513444L;
  /**
   * Starts as an empty list, but the Parcel constructor and setRankings can replace it with null.
   */
  protected List<RankListResponse> rankings = new ArrayList<RankListResponse>();

  public static final Creator<RankFullResponse> CREATOR = new Creator<RankFullResponse>() {
    @Override
    public RankFullResponse createFromParcel(Parcel in) {
      return new RankFullResponse(in);
    }

    @Override
    public RankFullResponse[] newArray(int size) {
      return new RankFullResponse[size];
    }
  };

  protected RankFullResponse(Parcel in) {
    super(in);
    rankings = in.createTypedArrayList(RankListResponse.CREATOR);
  }

  public RankFullResponse() {

  }

  /**
   * Shares the same list instance with rsp rather than copying it.
   */
  public RankFullResponse(RankFullResponse rsp) {
    super(rsp);
    this.rankings = rsp.rankings;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeTypedList(rankings);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    // instanceof also accepts subclass instances, unlike the getClass test in QuestionResponse.
    if (!(o instanceof RankFullResponse))
      return false;
    if (!super.equals(o))
      return false;

    RankFullResponse that = (RankFullResponse) o;

    // Double negation reduces to: lists equal, or both null.
    return !(rankings != null ? !rankings.equals(that.rankings) : that.rankings != null);

  }

  @Override
  public String toString() {
    return AltazoTypeToken.unscramble("") +
            rankings + AltazoTypeToken.unscramble("") + super.toString();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (rankings != null ? rankings.hashCode() : 0);
    return result;
  }

  public List<RankListResponse> getRankings() {
    // Unlike QuestionResponse, the list goes to internalGetList directly without an
    // AtomicReference wrapper.
    return internalGetList(rankings);
  }

  public void setRankings(List<RankListResponse> rankings) {
    this.rankings = rankings;
  }

  
}
