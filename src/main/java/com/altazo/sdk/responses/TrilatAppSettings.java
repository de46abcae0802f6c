/*
 * Holds trilateration settings for an app: a processing type, a sample size limit, a minimum RSSI,
 * three feature flags and two rolling-average values. The no-argument constructor gives every
 * field a default, the copy constructor takes each field from another instance, and the Parcel
 * constructor reads the fields back after the superclass data in the same order writeToParcel
 * writes them. equals and hashCode cover these eight fields on top of the superclass result, so
 * instances compare by value. Getters pass each field through the superclass internalGet helpers
 * instead of returning it directly.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;
import com.altazo.sdk.enums.TrilatProcessingType;

public class TrilatAppSettings extends AltazoDataObject {

	private static final long serialVersionUID = -6235756520173695242L;

	/**
	 * Travels through a Parcel as its ordinal rather than through writeValue, so parcelled values
	 * depend on the declaration order of TrilatProcessingType constants.
	 */
	protected TrilatProcessingType processingType;

	protected Integer maxSampleSize;
	protected Double minRSSI;
	protected Boolean enableOutsideAdjustments;
	protected Boolean enableQuadrantDetection;
	protected Boolean enableCustomRegionMatching;
	protected Integer rollingAverageInterval;
	protected Integer rollingAverageMinimumLocationOccurences;

	public TrilatAppSettings() {
		super();

		// Every field starts non-null here, unlike the copy and Parcel constructors, which keep
		// whatever nulls the source holds.
		this.enableCustomRegionMatching = false;
		this.enableOutsideAdjustments = true;
		this.enableQuadrantDetection = false;
		this.maxSampleSize = 60;
		this.minRSSI = - 255D;
		this.processingType = TrilatProcessingType.FINGERPRINT;
		this.rollingAverageInterval = 0;
		this.rollingAverageMinimumLocationOccurences = 0;

	}

	/**
	 * Every copied field is an immutable wrapper or an enum constant, so sharing references still
	 * leaves this instance independent of modelObj for these fields; a null modelObj fails inside
	 * super(modelObj) or at the first field access.
	 */
	public TrilatAppSettings(TrilatAppSettings modelObj) {
		super(modelObj);

		this.processingType = modelObj.processingType;

		this.maxSampleSize = modelObj.maxSampleSize;
		this.minRSSI = modelObj.minRSSI;
		this.enableOutsideAdjustments = modelObj.enableOutsideAdjustments;
		this.enableQuadrantDetection = modelObj.enableQuadrantDetection;
		this.enableCustomRegionMatching = modelObj.enableCustomRegionMatching;
		this.rollingAverageInterval = modelObj.rollingAverageInterval;
		this.rollingAverageMinimumLocationOccurences = modelObj.rollingAverageMinimumLocationOccurences;

	}

	/**
	 * super(in) must run first because writeToParcel writes the superclass data before these
	 * fields, and each read below must keep the exact order of the matching write or every later
	 * value is read from the wrong slot.
	 */
	protected TrilatAppSettings(Parcel in) {
		super(in);

		this.enableCustomRegionMatching = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.enableOutsideAdjustments = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.enableQuadrantDetection = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.maxSampleSize = (Integer)in.readValue(Integer.class.getClassLoader());
		this.minRSSI = (Double)in.readValue(Double.class.getClassLoader());
		// -1 marks a null processing type
		int processingTypeOrdinal = in.readInt();
		// The stored int indexes values(), so a written 0 becomes values()[0] and a written -1
		// becomes null; adding or reordering enum constants changes what an ordinal decodes to.
		this.processingType = processingTypeOrdinal == -1 ? null
				:TrilatProcessingType.values()[processingTypeOrdinal];
		this.rollingAverageInterval = (Integer)in.readValue(Integer.class.getClassLoader());
		this.rollingAverageMinimumLocationOccurences = (Integer)in.readValue(Integer.class.getClassLoader());

	}

	/**
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		// Zero tells Android this object contains no special objects such as file descriptors.
		return 0;
	}

	/**
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		// This order differs from the field declaration order and must match the Parcel
		// constructor exactly; writeValue records null wrappers as well, so they read back as
		// null.
		dest.writeValue(this.enableCustomRegionMatching);
		dest.writeValue(this.enableOutsideAdjustments);
		dest.writeValue(this.enableQuadrantDetection);
		dest.writeValue(this.maxSampleSize);
		dest.writeValue(this.minRSSI);
		// Ordinals are never negative, so -1 is free to stand for a null type; the Parcel
		// constructor checks for it before indexing values().
		dest.writeInt(this.processingType == null ? -1 : this.processingType.ordinal());
		dest.writeValue(this.rollingAverageInterval);
		dest.writeValue(this.rollingAverageMinimumLocationOccurences);

	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Starts from the superclass hash and folds in each field with the usual 31 multiplier,
		// using 0 for null, so a default instance and a copy of it hash the same.
		int result = super.hashCode();
		result = 31 * result + (this.enableCustomRegionMatching != null ? this.enableCustomRegionMatching.hashCode() :0);
		result = 31 * result + (this.enableOutsideAdjustments != null ? this.enableOutsideAdjustments.hashCode() :0);
		result = 31 * result + (this.enableQuadrantDetection != null ? this.enableQuadrantDetection.hashCode() :0);
		result = 31 * result + (this.maxSampleSize != null ? this.maxSampleSize.hashCode() :0);
		result = 31 * result + (this.minRSSI != null ? this.minRSSI.hashCode() :0);
		result = 31 * result + (this.processingType != null ? this.processingType.hashCode() :0);
		result = 31 * result + (this.rollingAverageInterval != null ? this.rollingAverageInterval.hashCode() :0);
		result = 31 * result + (this.rollingAverageMinimumLocationOccurences != null ? this.rollingAverageMinimumLocationOccurences.hashCode() :0);
		return result;
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Comparing getClass() rather than using instanceof means a subclass instance never equals
		// a TrilatAppSettings, which keeps equals symmetric.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}

		TrilatAppSettings that = (TrilatAppSettings) obj;

		// Each wrapper is compared null-safely, so two nulls match; processingType uses == because
		// each enum constant exists only once.
		return  (this.enableCustomRegionMatching != null ? this.enableCustomRegionMatching.equals(that.enableCustomRegionMatching) :that.enableCustomRegionMatching == null) &&
				(this.enableOutsideAdjustments != null ? this.enableOutsideAdjustments.equals(that.enableOutsideAdjustments) :that.enableOutsideAdjustments == null) &&
				(this.enableQuadrantDetection != null ? this.enableQuadrantDetection.equals(that.enableQuadrantDetection) :that.enableQuadrantDetection == null) &&
				(this.maxSampleSize != null ? this.maxSampleSize.equals(that.maxSampleSize) :that.maxSampleSize == null) &&
				(this.minRSSI != null ? this.minRSSI.equals(that.minRSSI) :that.minRSSI == null) &&
				this.processingType == that.processingType &&
				(this.rollingAverageInterval != null ? this.rollingAverageInterval.equals(that.rollingAverageInterval) :that.rollingAverageInterval == null) &&
				(this.rollingAverageMinimumLocationOccurences != null ? this.rollingAverageMinimumLocationOccurences.equals(that.rollingAverageMinimumLocationOccurences) :that.rollingAverageMinimumLocationOccurences == null);

	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Appends each field's string form, separated by values from AltazoTypeToken.unscramble,
		// and ends with the superclass toString; a null field prints as "null".
		return AltazoTypeToken.unscramble("") + this.enableCustomRegionMatching +
		AltazoTypeToken.unscramble("") + this.enableOutsideAdjustments +
		AltazoTypeToken.unscramble("") + this.enableQuadrantDetection +
		AltazoTypeToken.unscramble("") + this.maxSampleSize +
		AltazoTypeToken.unscramble("") + this.minRSSI +
		AltazoTypeToken.unscramble("") + this.processingType +
		AltazoTypeToken.unscramble("") + this.rollingAverageInterval +
		AltazoTypeToken.unscramble("") + this.rollingAverageMinimumLocationOccurences +
		AltazoTypeToken.unscramble("") + super.toString();

	}

	public Boolean getEnableCustomRegionMatching() {
		return internalGetBoolean(this.enableCustomRegionMatching);
	}
	public void setEnableCustomRegionMatching(Boolean enableCustomRegionMatching) {
		this.enableCustomRegionMatching = enableCustomRegionMatching;
	}

	public Boolean getEnableOutsideAdjustments() {
		return internalGetBoolean(this.enableOutsideAdjustments);
	}
	public void setEnableOutsideAdjustments(Boolean enableOutsideAdjustments) {
		this.enableOutsideAdjustments = enableOutsideAdjustments;
	}

	public Boolean getEnableQuadrantDetection() {
		return internalGetBoolean(this.enableQuadrantDetection);
	}
	public void setEnableQuadrantDetection(Boolean enableQuadrantDetection) {
		this.enableQuadrantDetection = enableQuadrantDetection;
	}

	public Integer getMaxSampleSize() {
		return internalGetInteger(this.maxSampleSize);
	}
	public void setMaxSampleSize(Integer maxSampleSize) {
		this.maxSampleSize = maxSampleSize;
	}

	public Double getMinRSSI() {
		return internalGetDouble(this.minRSSI);
	}
	public void setMinRSSI(Double minRSSI) {
		this.minRSSI = minRSSI;
	}

	public TrilatProcessingType getProcessingType() {
		// FINGERPRINT is passed here, the same value the no-argument constructor assigns.
		return internalGetEnum(this.processingType, TrilatProcessingType.FINGERPRINT);
	}
	public void setProcessingType(TrilatProcessingType processingType) {
		this.processingType = processingType;
	}

	public Integer getRollingAverageInterval() {
		return internalGetInteger( this.rollingAverageInterval);
	}
	public void setRollingAverageInterval( Integer rollingAverageInterval) {
		this.rollingAverageInterval = rollingAverageInterval;
	}

	public Integer getRollingAverageMinimumLocationOccurences() {
		return internalGetInteger( this.rollingAverageMinimumLocationOccurences);
	}
	public void setRollingAverageMinimumLocationOccurences( Integer rollingAverageMinimumLocationOccurences) {
		this.rollingAverageMinimumLocationOccurences = rollingAverageMinimumLocationOccurences;
	}

	/**
	 * Android looks up this public static CREATOR field to rebuild instances; createFromParcel
	 * delegates to the protected Parcel constructor.
	 */
	public static final Parcelable.Creator<TrilatAppSettings> CREATOR = new Parcelable.Creator<TrilatAppSettings>() {
		@Override
		public TrilatAppSettings createFromParcel(Parcel in) {
			return new TrilatAppSettings(in);
		}

		@Override
		public TrilatAppSettings[] newArray(int size) {
			return new TrilatAppSettings[size];
		}
	};
}
