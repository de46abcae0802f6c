/*
 * Holds the invite data the service returns: offer and offer-location ids, a token, a URL, invite
 * and welcome texts, and album, album-contest, mission and retailer-location ids, on top of the
 * fields inherited from AltazoResponse. Instances cross Android component boundaries as a Parcel:
 * writeToParcel writes the parent's data and then these ten fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. equals,
 * hashCode and toString cover the same ten fields after delegating to the parent. Each getter
 * passes its field through an inherited internalGetId or internalGetString helper rather than
 * returning it as stored.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;

public class InviteResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Fixes the Java serialization identity of this class; if it changes, previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8957981849666261565L;

    /**
     * Android requires a public static field named CREATOR on a Parcelable type to rebuild
     * instances from a Parcel, so its name and visibility must stay as they are.
     */
    public static final Creator<InviteResponse> CREATOR = new Creator<InviteResponse>() {
        @Override
        public InviteResponse createFromParcel(Parcel source) {
            return new InviteResponse(source);
        }

        @Override
        public InviteResponse[] newArray(int size) {
            // Only allocates the array; its elements start as null and are filled by the caller.
            return new InviteResponse[size];
        }
    };

    /**
     * With Gson's Since annotation, a Gson built with setVersion below 3.04 skips this field when
     * reading and writing JSON, and a Gson built without setVersion ignores the annotation.
     */
    @Since(3.04)
    protected Long offerId;

    @Since(3.04)
    protected Long offerLocationId;

    /**
     * token and url carry no Since annotation, so Gson's version filtering never drops them.
     */
    protected String token;

    protected String url;

    /**
     * The six fields from here down are tied to 3.15, so a Gson set to a version from 3.04 up to
     * but not including 3.15 reads the two offer ids but leaves these null.
     */
    @Since(3.15)
    protected String inviteText;

    @Since(3.15)
    protected String welcomeText;

    @Since(3.15)
    protected Long albumId;

    @Since(3.15)
    protected Long albumContestId;

    @Since(3.15)
    protected Long missionId;

    @Since(3.15)
    protected Long retailerLocationId;

    /**
     * Leaves all ten fields null until setters or a deserializer assign them.
     */
    public InviteResponse() {
    }

    /**
     * Copies the parent state through super(orig) and then each field by reference; because Long
     * and String are immutable, later setter calls on either object do not affect the other.
     */
    public InviteResponse(InviteResponse orig) {
        super(orig);
        offerId = orig.offerId;
        offerLocationId = orig.offerLocationId;

        token = orig.token;
        url = orig.url;

        inviteText = orig.inviteText;
        welcomeText = orig.welcomeText;

        albumId = orig.albumId;
        albumContestId = orig.albumContestId;

        missionId = orig.missionId;
        retailerLocationId = orig.retailerLocationId;
    }

    @Override
    public String toString() {
        // Each field is appended after a label from AltazoTypeToken.unscramble; String fields also
        // get a closing quote character, and the numeric ids do not.
        final StringBuilder sb = new StringBuilder();
        sb.append(AltazoTypeToken.unscramble("")).append(offerId);
        sb.append(AltazoTypeToken.unscramble("")).append(offerLocationId);

        sb.append(AltazoTypeToken.unscramble("")).append(token).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(url).append('\'');

        sb.append(AltazoTypeToken.unscramble("")).append(inviteText).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(welcomeText).append('\'');

        sb.append(AltazoTypeToken.unscramble("")).append(albumId);
        sb.append(AltazoTypeToken.unscramble("")).append(albumContestId);

        sb.append(AltazoTypeToken.unscramble("")).append(missionId);
        sb.append(AltazoTypeToken.unscramble("")).append(retailerLocationId);

        // The parent's text comes last, so this class's fields lead the output.
        sb.append(AltazoTypeToken.unscramble("")).append(super.toString());
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means an InviteResponse never equals an
        // instance of a subclass, even with identical fields, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        // The parent's fields must match before any invite field is compared.
        if (!super.equals(o)) return false;

        InviteResponse that = (InviteResponse) o;

        // Each test treats two nulls as equal and null against non-null as unequal.
        if (offerId != null ? !offerId.equals(that.offerId) : that.offerId != null) return false;
        if (offerLocationId != null ? !offerLocationId.equals(that.offerLocationId) : that.offerLocationId != null)
            return false;

        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;

        if (inviteText != null ? !inviteText.equals(that.inviteText) : that.inviteText
                != null)
            return false;
        if (welcomeText != null ? !welcomeText.equals(that.welcomeText) : that.welcomeText
                != null)
            return false;

        if (albumId != null ? !albumId.equals(that.albumId) : that.albumId
                != null)
            return false;
        if (albumContestId != null ? !albumContestId.equals(that.albumContestId) : that.albumContestId
                != null)
            return false;

        if (missionId != null ? !missionId.equals(that.missionId) : that.missionId
                != null)
            return false;
        if (retailerLocationId != null ? !retailerLocationId.equals(that.retailerLocationId) : that.retailerLocationId
                != null)
            return false;

        // Reached only when all ten field pairs matched.
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the parent hash and folds in the ten fields in the same order as equals,
        // with null adding 0; with a parent hash of 1, offerId 5 and the rest null, the first step
        // gives 31*1+5 = 36, and each later null field multiplies by 31, wrapping silently on int
        // overflow.
        int result = super.hashCode();
        result = 31 * result + (offerId != null ? offerId.hashCode() : 0);
        result = 31 * result + (offerLocationId != null ? offerLocationId.hashCode() : 0);

        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);

        result = 31 * result + (inviteText != null ? inviteText.hashCode() : 0);
        result = 31 * result + (welcomeText != null ? welcomeText.hashCode() : 0);

        result = 31 * result + (albumId != null ? albumId.hashCode() : 0);
        result = 31 * result + (albumContestId != null ? albumContestId.hashCode() : 0);

        result = 31 * result + (missionId != null ? missionId.hashCode() : 0);
        result = 31 * result + (retailerLocationId != null ? retailerLocationId.hashCode() : 0);
        return result;
    }

    /**
     * The result comes from the inherited internalGetId, so it can differ from the stored field;
     * setOfferId stores its argument unchanged.
     */
    public Long getOfferId() {
        return internalGetId(offerId);
    }

    public void setOfferId(Long offerId) {
        this.offerId = offerId;
    }

    public Long getOfferLocationId() {
        return internalGetId(offerLocationId);
    }

    public void setOfferLocationId(Long offerLocationId) {
        this.offerLocationId = offerLocationId;
    }

    /**
     * The String getters go through the inherited internalGetString instead of returning the field
     * as stored.
     */
    public String getToken() {
        return internalGetString(token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return internalGetString(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInviteText() {
        return internalGetString(inviteText);
    }

    public void setInviteText(String inviteText) {
        this.inviteText = inviteText;
    }

    public String getWelcomeText() {
        return internalGetString(welcomeText);
    }

    public void setWelcomeText(String welcomeText) {
        this.welcomeText = welcomeText;
    }

    public Long getAlbumId() {
        return internalGetId(albumId);
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public Long getAlbumContestId() {
        return internalGetId(albumContestId);
    }

    public void setAlbumContestId(Long albumContestId) {
        this.albumContestId = albumContestId;
    }

    public Long getMissionId() {
        return internalGetId(missionId);
    }

    public void setMissionId(Long missionId) {
        this.missionId = missionId;
    }

    public Long getRetailerLocationId() {
        return internalGetId(retailerLocationId);
    }

    public void setRetailerLocationId(Long retailerLocationId) {
        this.retailerLocationId = retailerLocationId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parent writes first, matching super(in) as the first step of the Parcel constructor;
        // a Parcel is read strictly in write order, so any reordering here must be mirrored there.
        super.writeToParcel(out, flags);
        // writeValue stores a type tag with each Long, which lets null round-trip; a primitive
        // writeLong could not carry null.
        out.writeValue(this.offerId);
        out.writeValue(this.offerLocationId);

        // writeString also accepts null, so null String fields come back as null.
        out.writeString(this.token);
        out.writeString(this.url);

        out.writeString(this.inviteText);
        out.writeString(this.welcomeText);

        out.writeValue(this.albumId);
        out.writeValue(this.albumContestId);

        out.writeValue(this.missionId);
        out.writeValue(this.retailerLocationId);
    }

    protected InviteResponse(Parcel in) {
        super(in);
        // readValue returns Object; the cast relies on the matching writeValue having written a
        // Long or null, which holds only while both methods keep the same order.
        this.offerId = (Long) in.readValue(Long.class.getClassLoader());
        this.offerLocationId = (Long) in.readValue(Long.class.getClassLoader());

        this.token = in.readString();
        this.url = in.readString();

        this.inviteText = in.readString();
        this.welcomeText = in.readString();

        this.albumId = (Long) in.readValue(Long.class.getClassLoader());
        this.albumContestId = (Long) in.readValue(Long.class.getClassLoader());

        this.missionId = (Long) in.readValue(Long.class.getClassLoader());
        this.retailerLocationId = (Long) in.readValue(Long.class.getClassLoader());
    }
}
