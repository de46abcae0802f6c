/*
 * Carries a batch of samples together with a device identifier, a source time and a minimum sample
 * size. As a data object it can be compared, hashed, printed and passed through an Android Parcel.
 * The Parcel constructor reads the base part and then the four fields in the order writeToParcel
 * writes them. The sample list is rebuilt through the sample class's CREATOR.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class TrilatCacheRequest extends AltazoDataObject {
    private static final long serialVersionUID = -3474849186352800674L;

    protected String udid;
    protected Long sourceTime;
    protected Integer minimumSampleSize;

    protected List<TrilatCacheSample> samples;

    public TrilatCacheRequest() {
    }

    /**
     * The samples list itself is shared, not duplicated, so adding a sample through one request's
     * list changes the other request too.
     */
    public TrilatCacheRequest(TrilatCacheRequest that) {
        super(that);
        this.udid = that.udid;
        this.sourceTime = that.sourceTime;
        this.minimumSampleSize = that.minimumSampleSize;
        this.samples = that.samples;

    }


    @Override
    public String toString() {
        // Unlike Stop, this text ends with super.toString() rather than starting with an id, and a
        // quote character is appended after udid.
        final StringBuilder sb = new StringBuilder(AltazoTypeToken.unscramble(""))
                .append(udid).append('\'')
                .append(AltazoTypeToken.unscramble(""))
                .append(sourceTime)
                .append(AltazoTypeToken.unscramble(""))
                .append(minimumSampleSize)
                .append(AltazoTypeToken.unscramble(""))
                .append(samples)
                .append(AltazoTypeToken.unscramble(""))
                .append(super.toString());
        return sb.toString();
    }

    @Override
    public boolean equals(Object aObject) {
        if (this == aObject) return true;
        // Because this uses instanceof, a subclass instance can compare equal. Base-class state is
        // checked by super.equals before the fields here.
        if (!(aObject instanceof TrilatCacheRequest)) return false;
        if (!super.equals(aObject)) return false;

        TrilatCacheRequest that = (TrilatCacheRequest) aObject;

        if (udid != null ? !udid.equals(that.udid) : that.udid != null) return false;
        if (sourceTime != null ? !sourceTime.equals(that.sourceTime) : that.sourceTime != null)
            return false;
        if (minimumSampleSize != null ? !minimumSampleSize.equals(that.minimumSampleSize) : that.minimumSampleSize != null)
            return false;
        // List.equals compares the samples element by element and in order, using each
        // TrilatCacheSample's equals.
        return !(samples != null ? !samples.equals(that.samples) : that.samples != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (udid != null ? udid.hashCode() : 0);
        result = 31 * result + (sourceTime != null ? sourceTime.hashCode() : 0);
        result = 31 * result + (minimumSampleSize != null ? minimumSampleSize.hashCode() : 0);
        // The list hash depends on every sample's hashCode, so changing a sample after the request
        // goes into a hash-based collection changes the request's hash.
        result = 31 * result + (samples != null ? samples.hashCode() : 0);
        return result;
    }

    public String getUdid() {
        return (internalGetString(udid));
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public Long getSourceTime() {
        return (internalGetLong(sourceTime));
    }

    public void setSourceTime(Long sourceTime) {
        this.sourceTime = sourceTime;
    }

    public Integer getMinimumSampleSize() {
        return (internalGetInteger(minimumSampleSize));
    }

    public void setMinimumSampleSize(Integer minimumSampleSize) {
        this.minimumSampleSize = minimumSampleSize;
    }

    public List<TrilatCacheSample> getSamples() {
        return internalGetList(samples);
    }

    public void setSamples(List<TrilatCacheSample> samples) {
        this.samples = samples;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.udid);
        // writeValue tags each value, so a null sourceTime or minimumSampleSize reads back as
        // null.
        dest.writeValue(this.sourceTime);
        dest.writeValue(this.minimumSampleSize);
        // writeTypedList writes the count and then each sample through its own writeToParcel. A
        // null list is written as -1 and is read back as null by createTypedArrayList.
        dest.writeTypedList(samples);
    }

    protected TrilatCacheRequest(Parcel in) {
        super(in);
        this.udid = in.readString();
        this.sourceTime = (Long) in.readValue(Long.class.getClassLoader());
        this.minimumSampleSize = (Integer) in.readValue(Integer.class.getClassLoader());
        // Rebuilds each element with TrilatCacheSample.CREATOR and returns an ArrayList, whatever
        // List type was written.
        this.samples = in.createTypedArrayList(TrilatCacheSample.CREATOR);
    }

    public static final Parcelable.Creator<TrilatCacheRequest> CREATOR = new Parcelable.Creator<TrilatCacheRequest>() {
        public TrilatCacheRequest createFromParcel(Parcel source) {
            return new TrilatCacheRequest(source);
        }

        public TrilatCacheRequest[] newArray(int size) {
            return new TrilatCacheRequest[size];
        }
    };
}
