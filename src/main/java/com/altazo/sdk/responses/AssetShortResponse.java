/*
 * Holds a compact asset record (identifier, caption, media type, several image URLs, version data
 * and a flag count) that can move between Android components as a Parcel, through Java
 * serialization, or through Gson with version-gated fields. The Parcel constructor and
 * writeToParcel must handle the fields in the same order, after the superclass's own data. Getters
 * pass each raw field through inherited internalGet helpers, and the OrBigger and OrSmaller
 * getters chain several URL fields into one call. equals and hashCode cover the same twelve fields
 * plus the superclass state, so the two stay consistent.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;
import com.altazo.sdk.enums.MediaType;

import java.io.Serializable;

/**
 * Extends AltazoResponse, which supplies the internalGet helpers, the Parcel base data and the
 * base equality used below.
 */
public class AssetShortResponse extends AltazoResponse implements Serializable, Parcelable {

    /**
     * Android finds this public static CREATOR field by name when it rebuilds objects from a
     * Parcel, so it must keep its name and type.
     */
    public static final Parcelable.Creator<AssetShortResponse> CREATOR = new Parcelable.Creator<AssetShortResponse>() {
        @Override
        public AssetShortResponse createFromParcel(Parcel source) {
            return new AssetShortResponse(source);
        }

        @Override
        public AssetShortResponse[] newArray(int size) {
            return new AssetShortResponse[size];
        }
    };
    /**
     * A fixed serialVersionUID keeps already-serialized instances readable after the class
     * changes, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -6788077668329976733L;
    protected Long assetId;
    /**
     * Gson includes this field only when its configured version is at least 3.13 and below 3.15: a
     * version of 3.14 keeps it, while 3.15 drops it and starts including flagCount instead.
     */
    @Since(3.13)
    @Until(3.15)
    protected String assetVersion;
    protected String caption;
    protected String coverURL;
    @Since(3.12)
    protected String fileName;
    protected String fullURL;
    @Since(3.02)
    protected String griplyURL;
    protected MediaType mediaType;
    protected String thumbnailURL;
    @Since(3.13)
    protected Integer versionCode;
    @Since(3.13)
    protected String versionName;
    @Since(3.15)
    protected Long flagCount;



    public AssetShortResponse() {}

    /**
     * Copies the base state and then every field by reference; String, Long, Integer and enum
     * values are immutable, so the copy shares nothing that can change.
     */
    public AssetShortResponse(AssetShortResponse response) {
        super(response);

        assetId = response.assetId;
        assetVersion = response.assetVersion;
        caption = response.caption;
        coverURL = response.coverURL;
        fileName = response.fileName;
        fullURL = response.fullURL;
        griplyURL = response.griplyURL;
        mediaType = response.mediaType;
        thumbnailURL = response.thumbnailURL;
        versionCode = response.versionCode;
        versionName = response.versionName;
        flagCount = response.flagCount;
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding, removing or reordering a field on
     * only one side shifts every later read onto the wrong value.
     */
    protected AssetShortResponse(Parcel source) {
        super(source);
        // readValue keeps a null Long as null, which a primitive readLong could not do.
        assetId = (Long) source.readValue(Long.class.getClassLoader());
        assetVersion = source.readString();
        caption = source.readString();
        coverURL = source.readString();
        fileName = source.readString();
        fullURL = source.readString();
        griplyURL = source.readString();
        int tmpMediaType = source.readInt();
        // -1 marks a null enum; any other value is used as an ordinal, so reordering the MediaType
        // constants changes what older parcels decode to.
        mediaType = tmpMediaType == -1 ? null : MediaType.values()[tmpMediaType];
        thumbnailURL = source.readString();
        versionCode = (Integer) source.readValue(Integer.class.getClassLoader());
        versionName = source.readString();
        flagCount = (Long) source.readValue(Long.class.getClassLoader());
    }


    public Long getAssetId() {
        return internalGetId(assetId);
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    public String getAssetVersion() {
        return internalGetString(assetVersion);
    }

    public void setAssetVersion(String assetVersion) {
        this.assetVersion = assetVersion;
    }

    public String getCaption() {
        return internalGetString(caption);
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCoverURL() {
        return internalGetString(coverURL);
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    /**
     * Hands the helper coverURL first, then fullURL, then either a literal empty string
     * (acceptNull true) or thumbnailURL; each two-argument call receives the next candidate in
     * that order as its second argument.
     */
    public String getCoverURLOrBigger(boolean acceptNull) {
        String defaultValue = acceptNull ? "" : internalGetString(thumbnailURL);
        return internalGetString(coverURL, internalGetString(fullURL, defaultValue));
    }

    /**
     * Same chain as getCoverURLOrBigger but running from cover to thumbnail, then to the empty
     * string or fullURL depending on acceptNull.
     */
    public String getCoverURLOrSmaller(boolean acceptNull) {
        String defaultValue = acceptNull ? "" : internalGetString(fullURL);
        return internalGetString(coverURL, internalGetString(thumbnailURL, defaultValue));
    }

    /**
     * Returns the raw field without going through internalGetString, unlike the other String
     * getters.
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFullURL() {
        return internalGetString(fullURL);
    }

    public void setFullURL(String fullURL) {
        this.fullURL = fullURL;
    }

    /**
     * Three-level chain from largest to smallest: fullURL, then coverURL, then thumbnailURL, with
     * no acceptNull choice.
     */
    public String getFullURLOrSmaller() {
        return internalGetString(fullURL, internalGetString(coverURL, internalGetString(thumbnailURL)));
    }

    public String getGriplyURL() {
        return internalGetString(griplyURL);
    }

    public void setGriplyURL(String griplyURL) {
        this.griplyURL = griplyURL;
    }

    /**
     * The helper receives MediaType.NULL alongside the field.
     */
    public MediaType getMediaType() {
        return internalGetEnum(mediaType, MediaType.NULL);
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public String getThumbnailURL() {
        return internalGetString(thumbnailURL);
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    /**
     * Mirror of getFullURLOrSmaller: thumbnailURL first, then coverURL, then fullURL.
     */
    public String getThumbnailURLOrBigger() {
        return internalGetString(thumbnailURL, internalGetString(coverURL, internalGetString(fullURL)));
    }

    public Integer getVersionCode() {
        return internalGetInteger(versionCode);
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return internalGetString(versionName);
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Long getFlagCount() {
        return internalGetCount(flagCount);
    }

    public void setFlagCount() {
        this.flagCount = flagCount;
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first because the Parcel constructor calls super(source) before it
        // reads any of these fields.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.assetId);
        dest.writeString(this.assetVersion);
        dest.writeString(this.caption);
        dest.writeString(this.coverURL);
        dest.writeString(this.fileName);
        dest.writeString(this.fullURL);
        dest.writeString(this.griplyURL);
        // Writes the ordinal, or -1 for null, matching the decoding in the Parcel constructor.
        dest.writeInt(this.mediaType == null ? -1 : this.mediaType.ordinal());
        dest.writeString(this.thumbnailURL);
        dest.writeValue(this.versionCode);
        dest.writeString(this.versionName);
        dest.writeValue(this.flagCount);
    }

    /**
     * Compares the raw fields rather than the getters, so two objects whose getters return the
     * same values can still differ here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The getClass check makes an instance of a subclass never equal to a plain
        // AssetShortResponse, even when their fields match.
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;

        AssetShortResponse that = (AssetShortResponse)o;

        if (assetId != null ? !assetId.equals(that.assetId) : that.assetId != null)
            return false;
        if (assetVersion != null ? !assetVersion.equals(that.assetVersion) : that.assetVersion != null)
            return false;
        if (caption != null ? !caption.equals(that.caption) : that.caption != null)
            return false;
        if (coverURL != null ? !coverURL.equals(that.coverURL) : that.coverURL != null)
            return false;
        if (fileName != null ? !fileName.equals(that.fileName) : that.fileName != null)
            return false;
        if (fullURL != null ? !fullURL.equals(that.fullURL) : that.fullURL != null)
            return false;
        if (griplyURL != null ? !griplyURL.equals(that.griplyURL) : that.griplyURL != null)
            return false;
        // Enum constants are singletons, so comparing references with != is enough and also
        // handles null.
        if (mediaType != that.mediaType)
            return false;
        if (thumbnailURL != null ? !thumbnailURL.equals(that.thumbnailURL) : that.thumbnailURL != null)
            return false;
        if (versionCode != null ? !versionCode.equals(that.versionCode) : that.versionCode != null)
            return false;
        if (versionName != null ? !versionName.equals(that.versionName) : that.versionName != null)
            return false;
        return flagCount != null ? flagCount.equals(that.flagCount) : that.flagCount == null;
    }

    @Override
    public String toString() {
        return new StringBuilder(AltazoTypeToken.unscramble("")).append(assetId).append(AltazoTypeToken.unscramble("")).append(assetVersion).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(caption).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(coverURL).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(fileName).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(fullURL).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(griplyURL).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(mediaType)
                .append(AltazoTypeToken.unscramble("")).append(thumbnailURL).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(versionCode)
                .append(AltazoTypeToken.unscramble("")).append(versionName).append('\'')
                .append(AltazoTypeToken.unscramble("")).append(flagCount).append(AltazoTypeToken.unscramble(""))
                .append(super.toString()).toString();
    }

    /**
     * Folds in the same fields as equals, starting from the superclass hash; each step multiplies
     * by 31 and adds the field's hash, or 0 for null, so equal objects always hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (assetId != null ? assetId.hashCode() : 0);
        result = 31 * result + (assetVersion != null ? assetVersion.hashCode() : 0);
        result = 31 * result + (caption != null ? caption.hashCode() : 0);
        result = 31 * result + (coverURL != null ? coverURL.hashCode() : 0);
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        result = 31 * result + (fullURL != null ? fullURL.hashCode() : 0);
        result = 31 * result + (griplyURL != null ? griplyURL.hashCode() : 0);
        result = 31 * result + (mediaType != null ? mediaType.hashCode() : 0);
        result = 31 * result + (thumbnailURL != null ? thumbnailURL.hashCode() : 0);
        result = 31 * result + (versionCode != null ? versionCode.hashCode() : 0);
        result = 31 * result + (versionName != null ? versionName.hashCode() : 0);
        result = 31 * result + (flagCount != null ? flagCount.hashCode() : 0);
        return result;
    }
}
