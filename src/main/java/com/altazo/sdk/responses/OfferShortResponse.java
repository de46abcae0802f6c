/*
 * Holds an offer's barcode text and barcode type on top of AltazoResponse, and both fields can be
 * changed through setters. The type crosses a Parcel as its enum ordinal, with -1 marking null, so
 * reading it back depends on BarCodeType listing its constants in the same order on both sides.
 * The getter for the type passes the stored value and BarCodeType.NULL to the base helper.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import com.altazo.sdk.enums.BarCodeType;
import java.io.Serializable;

public class OfferShortResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<OfferShortResponse> CREATOR = new Parcelable.Creator<OfferShortResponse>() {
        @Override
        public OfferShortResponse createFromParcel(Parcel in) {
            return new OfferShortResponse(in);
        }

        @Override
        public OfferShortResponse[] newArray(int size) {
            return new OfferShortResponse[size];
        }
    };

    protected String barcodeEntry;
    protected BarCodeType barcodeType;

    public OfferShortResponse() {
    }

    public OfferShortResponse(OfferShortResponse copy) {
        super(copy);
        barcodeEntry = copy.barcodeEntry;
        barcodeType = copy.barcodeType;
    }

    protected OfferShortResponse(Parcel in) {
        super(in);
        barcodeEntry = in.readString();
        // Read as an int to match writeInt. An ordinal of 2 makes values()[2] restore the third
        // constant, while an ordinal beyond the number of constants throws
        // ArrayIndexOutOfBoundsException.
        int barcodeTypeOrdinal = in.readInt();
        barcodeType = barcodeTypeOrdinal == -1 ? null : BarCodeType.values()[barcodeTypeOrdinal];
    }

    public String getBarcodeEntry() {
        return internalGetString(barcodeEntry);
    }

    public void setBarcodeEntry(String barcodeEntry) {
        this.barcodeEntry = barcodeEntry;
    }

    public BarCodeType getBarcodeType() {
        return internalGetEnum(barcodeType, BarCodeType.NULL);
    }

    public void setBarcodeType(BarCodeType barcodeType) {
        this.barcodeType = barcodeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(barcodeEntry);
        // -1 cannot clash with a real ordinal, because ordinals start at 0.
        dest.writeInt(barcodeType == null ? -1 : barcodeType.ordinal());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        OfferShortResponse that = (OfferShortResponse) o;
        if (barcodeEntry != null ? !barcodeEntry.equals(that.barcodeEntry) : that.barcodeEntry != null) return false;
        // Enum constants are singletons, so equals here amounts to an identity comparison.
        return barcodeType != null ? barcodeType.equals(that.barcodeType) : that.barcodeType == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (barcodeEntry != null ? barcodeEntry.hashCode() : 0);
        result = 31 * result + (barcodeType != null ? barcodeType.hashCode() : 0);
        return result;
    }
}
