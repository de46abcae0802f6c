/*
 * Holds one face image and a list of fingerprint images on top of the state kept by
 * AltazoDataObject, and carries them across Android components in a Parcel. The Parcel constructor
 * must read values in the same order writeToParcel writes them: superclass state, then face, then
 * fingerprints.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.List;

/**
 * Data structure for the BiometricRequest object.
 */
public class BiometricRequest extends AltazoDataObject {
	private static final long serialVersionUID = -6797725341464631939L;

	public BiometricRequest () {
		super();
	}

	/**
	 * Copies the references, not the contents, so the copy and the source share one face object
	 * and one fingerprint list; editing that list changes both.
	 */
	public BiometricRequest (BiometricRequest source) {
		super(source);
		this.face = source.face;
		this.fingerprints = source.fingerprints;
	}

	public static final Parcelable.Creator<BiometricRequest> CREATOR = new Parcelable.Creator<BiometricRequest>() {
		public BiometricRequest createFromParcel(Parcel in) {
			return new BiometricRequest(in);
		}

		public BiometricRequest[] newArray(int size) {
			return new BiometricRequest[size];
		}
	};

	protected BiometricRequest(Parcel in) {
		super(in);
		this.face = in.readParcelable(BiometricImage.class.getClassLoader());
		// Rebuilt through FingerprintBiometricImage.CREATOR, the counterpart of writeTypedList in
		// writeToParcel.
		this.fingerprints = in.createTypedArrayList(FingerprintBiometricImage.CREATOR);
	}	
			
	protected BiometricImage face;
	public BiometricImage getFace () {
		return internalGetCustomObj(face, BiometricImage.class);
	}
			public void setFace (BiometricImage face) {
		this.face = face;
	}
			
	public List<FingerprintBiometricImage> getFingerprints () {
		return internalGetList(fingerprints);
	}
			public void setFingerprints (List<FingerprintBiometricImage> fingerprints) {
		this.fingerprints = fingerprints;
	}
			protected List<FingerprintBiometricImage> fingerprints;
		
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// An instanceof test, so a subclass instance with equal fields also passes.
		if (!(o instanceof BiometricRequest)) return false;
		if (!super.equals(o)) return false;

		BiometricRequest that = (BiometricRequest) o;

		if (face != null ? !face.equals(that.face) : that.face != null) return false;
		return fingerprints != null ? fingerprints.equals(that.fingerprints) : that.fingerprints == null;

	}

	@Override
	public int hashCode() {
		// With both fields null, each step adds 0, leaving 31 × 31 = 961 times the superclass
		// hash.
		int result = super.hashCode();
		result = 31 * result + (face != null ? face.hashCode() : 0);
		result = 31 * result + (fingerprints != null ? fingerprints.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return AltazoTypeToken.unscramble("") + face + AltazoTypeToken.unscramble("") + fingerprints + AltazoTypeToken.unscramble("") + super.toString();
	}
		
	@Override
	public int describeContents() {
		return 0;
	}
			
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(face, flags);
		dest.writeTypedList(fingerprints);
	}

}
