/*
 * Extends TrilatSample with a time, a network name, a randomized flag, a device signature, an
 * alternate id and a type. It keeps the same equality, hashing, printing and Parcel round trip as
 * its parent, and each of those steps calls the parent first. Four fields carry Gson's
 * @Since(3.15): a Gson instance built with a version below 3.15 skips them when serializing and
 * deserializing, while a Gson with no version set includes them. The Parcel constructor must read
 * the fields in the order writeToParcel writes them.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

@SuppressWarnings("UnusedDeclaration")
public class TrilatCacheSample extends TrilatSample {
    private static final long serialVersionUID = 4042446403406018944L;

    protected Long time;
    protected String networkName;
    @Since(3.15)
    protected Boolean randomized;
    @Since(3.15)
    protected String deviceSignature;
    @Since(3.15)
    protected String alternateId;
    @Since(3.15)
    protected String type;

    public TrilatCacheSample() {
    }

    /**
     * After the parent copy, this copies references. Long, Boolean and String values are
     * immutable, so the copy and the source cannot change each other through these fields.
     */
    public TrilatCacheSample(TrilatCacheSample that) {
        super(that);
        this.time = that.time;
        this.networkName = that.networkName;
        this.randomized = that.randomized;
        this.deviceSignature = that.deviceSignature;
        this.alternateId = that.alternateId;
        this.type = that.type;
    }

    public Long getTime() {
        return (internalGetLong(time));
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getNetworkName() {
        return (internalGetString(networkName));
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public Boolean getRandomized() {
        return (internalGetBoolean(randomized));
    }

    public void setRandomized(Boolean randomized) {
        this.randomized = randomized;
    }

    public String getDeviceSignature() {
        return (internalGetString(deviceSignature));
    }

    public void setDeviceSignature(String deviceSignature) {
        this.deviceSignature = deviceSignature;
    }

    public String getAlternateId() {
        return (internalGetString(alternateId));
    }

    public void setAlternateId(String alternateId) {
        this.alternateId = alternateId;
    }

    public String getType() {
        return (internalGetString(type));
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object aObject) {
        if (this == aObject) return true;
        // Because this uses instanceof, a subclass instance can compare equal. Parent state is
        // checked by super.equals before the fields here.
        if (!(aObject instanceof TrilatCacheSample)) return false;
        if (!super.equals(aObject)) return false;

        TrilatCacheSample that = (TrilatCacheSample) aObject;

        // Each field is compared null-safely: both null matches, exactly one null does not.
        if (time != null ? !time.equals(that.time) : that.time != null) return false;
        if (networkName != null ? !networkName.equals(that.networkName) : that.networkName != null)
            return false;
        if (randomized != null ? !randomized.equals(that.randomized) : that.randomized != null)
            return false;
        if (deviceSignature != null ? !deviceSignature.equals(that.deviceSignature) : that.deviceSignature != null)
            return false;
        if (alternateId != null ? !alternateId.equals(that.alternateId) : that.alternateId != null)
            return false;
        return !(type != null ? !type.equals(that.type) : that.type != null);

    }

    @Override
    public int hashCode() {
        // Multiplies by 31 before adding each field's hash. For example, if the parent hash were 0
        // and only time were set, to 5L, the result would step 5, 155, 4805, 148955, 4617605,
        // 143145755.
        int result = super.hashCode();
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + (networkName != null ? networkName.hashCode() : 0);
        result = 31 * result + (randomized != null ? randomized.hashCode() : 0);
        result = 31 * result + (deviceSignature != null ? deviceSignature.hashCode() : 0);
        result = 31 * result + (alternateId != null ? alternateId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Starts with time, puts a quote after each string field, and ends with the parent's
        // toString.
        final StringBuilder sb = new StringBuilder(AltazoTypeToken.unscramble(""))
                .append(time).append(AltazoTypeToken.unscramble(""))
                .append(networkName).append('\'')
                .append(AltazoTypeToken.unscramble(""))
                .append(randomized)
                .append(AltazoTypeToken.unscramble(""))
                .append(deviceSignature).append('\'')
                .append(AltazoTypeToken.unscramble(""))
                .append(alternateId).append('\'')
                .append(AltazoTypeToken.unscramble(""))
                .append(type).append('\'')
                .append(AltazoTypeToken.unscramble(""))
                .append(super.toString());
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue keeps null for time and randomized, and writeString likewise carries null
        // strings.
        dest.writeValue(this.time);
        dest.writeString(this.networkName);
        dest.writeValue(this.randomized);
        dest.writeString(this.deviceSignature);
        dest.writeString(this.alternateId);
        dest.writeString(this.type);
    }

    protected TrilatCacheSample(Parcel in) {
        super(in);
        // Reads in the same order as writeToParcel, after the parent part has been read by
        // super(in).
        this.time = (Long) in.readValue(Long.class.getClassLoader());
        this.networkName = in.readString();
        this.randomized = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.deviceSignature = in.readString();
        this.alternateId = in.readString();
        this.type = in.readString();
    }

    /**
     * TrilatCacheRequest passes this CREATOR to createTypedArrayList to rebuild each sample from
     * its parcel.
     */
    public static final Parcelable.Creator<TrilatCacheSample> CREATOR = new Parcelable.Creator<TrilatCacheSample>() {
        public TrilatCacheSample createFromParcel(Parcel source) {
            return new TrilatCacheSample(source);
        }

        public TrilatCacheSample[] newArray(int size) {
            return new TrilatCacheSample[size];
        }
    };
}
