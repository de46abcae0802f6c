/*
 * Adds a single string key to the superclass data. Every operation first delegates to the
 * superclass and then handles the key: copying, parcelling, equality, hashing and the string form.
 * The Parcel constructor reads the key right after super(in), mirroring the order in
 * writeToParcel.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;
import com.altazo.sdk.data.AltazoTypeToken;

public class TrilaterationTypeResponse extends AltazoDataObject {

	private static final long serialVersionUID = 4586410920350083708L;

	protected String key;

	public TrilaterationTypeResponse() {
		super();

	}

	public TrilaterationTypeResponse(TrilaterationTypeResponse modelObj) {
		super(modelObj);

		this.key = modelObj.key;

	}

	protected TrilaterationTypeResponse(Parcel in) {
		super(in);

		// readString pairs with writeString in writeToParcel, so a null key returns as null.
		this.key = in.readString();

	}

	/**
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeString(this.key);

	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		// A null key adds 0, matching equals, which treats two null keys as equal.
		result = 31 * result + (this.key != null ? this.key.hashCode() :0);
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
		// The exact class check means a subclass instance never equals this type, even with the
		// same key.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}

		TrilaterationTypeResponse that = (TrilaterationTypeResponse) obj;

		return  (this.key != null ? this.key.equals(that.key) :that.key == null);

	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// The key is followed by a literal quote character, then another unscrambled separator and
		// the superclass toString.
		return AltazoTypeToken.unscramble("") + this.key + '\'' + AltazoTypeToken.unscramble("") +
		super.toString();

	}

	public String getKey() {
		// Returns the key through internalGetString instead of returning the field directly.
		return internalGetString(this.key);
	}
	public void setKey(String key) {
		this.key = key;
	}

	public static final Parcelable.Creator<TrilaterationTypeResponse> CREATOR = new Parcelable.Creator<TrilaterationTypeResponse>() {
		@Override
		public TrilaterationTypeResponse createFromParcel(Parcel in) {
			return new TrilaterationTypeResponse(in);
		}

		@Override
		public TrilaterationTypeResponse[] newArray(int size) {
			return new TrilaterationTypeResponse[size];
		}
	};
}
