/*
 * Describes one purchasable item on top of the short item form it extends: price, purchase limit,
 * quantity, app name, game type, purchase code and type, and a service action. It carries the item
 * through an Android Parcel. The Parcel constructor reads fields in the same order writeToParcel
 * writes them, with the enum stored as its ordinal. equals, hashCode and toString chain to the
 * superclass first and then cover these eight fields. The list and search responses rebuild their
 * elements through this class's CREATOR.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.enums.ServiceAction;

import java.io.Serializable;

public class PurchaseItemResponse extends PurchaseItemShortResponse
    implements Serializable, Parcelable
{

    private static final long serialVersionUID = -2857617361451180886L;
    @Since(2D)
    protected ServiceAction serviceAction;
    @Since(3.04D)
    protected String appName;
    protected Float price;
    protected Integer purchaseLimit;
    protected Integer quantity;
    protected String gameType;
    protected String purchaseCode;
    protected String purchaseType;

    public PurchaseItemResponse()
    {
    }

    protected PurchaseItemResponse(Parcel parcel)
    {
        super(parcel);
        // These reads must follow writeToParcel's order after the superclass fields. Swapping two
        // lines silently swaps values or fails on a cast.
        price = (Float)parcel.readValue(Float.class.getClassLoader());
        purchaseLimit = (Integer)parcel.readValue(Integer.class.getClassLoader());
        quantity = (Integer)parcel.readValue(Integer.class.getClassLoader());
        // readString returns null for a string written as null, so the four string fields keep
        // their null state.
        appName = parcel.readString();
        gameType = parcel.readString();
        purchaseCode = parcel.readString();
        purchaseType = parcel.readString();
        // -1 marks a null service action
        int i = parcel.readInt();
        ServiceAction serviceaction;
        if(i == -1)
            serviceaction = null;
        else
            serviceaction = ServiceAction.values()[i];
        serviceAction = serviceaction;
    }

    /**
     * The copied String, boxed and enum values are immutable, so changing the copy through setters
     * never alters the source.
     */
    public PurchaseItemResponse(PurchaseItemResponse purchaseitemresponse)
    {
        super(purchaseitemresponse);
        price = purchaseitemresponse.price;
        purchaseLimit = purchaseitemresponse.purchaseLimit;
        quantity = purchaseitemresponse.quantity;
        appName = purchaseitemresponse.appName;
        gameType = purchaseitemresponse.gameType;
        purchaseCode = purchaseitemresponse.purchaseCode;
        purchaseType = purchaseitemresponse.purchaseType;
        serviceAction = purchaseitemresponse.serviceAction;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
        parcel.writeValue(price);
        parcel.writeValue(purchaseLimit);
        parcel.writeValue(quantity);
        parcel.writeString(appName);
        parcel.writeString(gameType);
        parcel.writeString(purchaseCode);
        parcel.writeString(purchaseType);
        // A constant at position 3 is written as 3 and read back as values()[3]. If the enum is
        // reordered between writer and reader, a different constant comes back.
        int j;
        if(serviceAction == null)
            j = -1;
        else
            j = serviceAction.ordinal();
        parcel.writeInt(j);
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof PurchaseItemResponse))
            return false;
        if(!super.equals(obj))
            return false;
        PurchaseItemResponse purchaseitemresponse = (PurchaseItemResponse)obj;
        if(appName == null ? purchaseitemresponse.appName != null : !appName.equals(purchaseitemresponse.appName))
            return false;
        if(gameType == null ? purchaseitemresponse.gameType != null : !gameType.equals(purchaseitemresponse.gameType))
            return false;
        // Float.equals compares bit patterns, so two NaN prices count as equal while 0.0f and
        // -0.0f do not.
        if(price == null ? purchaseitemresponse.price != null : !price.equals(purchaseitemresponse.price))
            return false;
        if(purchaseCode == null ? purchaseitemresponse.purchaseCode != null : !purchaseCode.equals(purchaseitemresponse.purchaseCode))
            return false;
        if(purchaseLimit == null ? purchaseitemresponse.purchaseLimit != null : !purchaseLimit.equals(purchaseitemresponse.purchaseLimit))
            return false;
        if(purchaseType == null ? purchaseitemresponse.purchaseType != null : !purchaseType.equals(purchaseitemresponse.purchaseType))
            return false;
        if(quantity == null ? purchaseitemresponse.quantity != null : !quantity.equals(purchaseitemresponse.quantity))
            return false;
        // Enum constants are single instances, so == is enough here and also treats two nulls as
        // equal.
        return serviceAction == purchaseitemresponse.serviceAction;
    }

    public String toString()
    {
        // Each string field is followed by a single quote character, while numeric and enum values
        // are not. The superclass text comes last.
        return (new StringBuilder()).insert(0, AltazoTypeToken.unscramble("")).append(price).append(AltazoTypeToken.unscramble("")).append(purchaseLimit).append(AltazoTypeToken.unscramble("")).append(quantity).append(AltazoTypeToken.unscramble("")).append(appName).append('\'').append(AltazoTypeToken.unscramble("")).append(gameType).append('\'').append(AltazoTypeToken.unscramble("")).append(purchaseCode).append('\'').append(AltazoTypeToken.unscramble("")).append(purchaseType).append('\'').append(AltazoTypeToken.unscramble("")).append(serviceAction).append(AltazoTypeToken.unscramble("")).append(super.toString()).toString();
    }

    public int hashCode()
    {
        // Starts from super.hashCode(). Then, for appName, gameType, price, purchaseCode,
        // purchaseLimit, purchaseType, quantity and serviceAction in turn, it multiplies by 31 and
        // adds that field's hash, or 0 for null.
        int i = super.hashCode();
        int j = i * 31;
        int k;
        if(appName != null)
            k = appName.hashCode();
        else
            k = 0;
        i = (j + k) * 31;
        int l;
        if(gameType != null)
            l = gameType.hashCode();
        else
            l = 0;
        i = (i + l) * 31;
        int i1;
        if(price != null)
            i1 = price.hashCode();
        else
            i1 = 0;
        i = (i + i1) * 31;
        int j1;
        if(purchaseCode != null)
            j1 = purchaseCode.hashCode();
        else
            j1 = 0;
        i = (i + j1) * 31;
        int k1;
        if(purchaseLimit != null)
            k1 = purchaseLimit.hashCode();
        else
            k1 = 0;
        i = (i + k1) * 31;
        int l1;
        if(purchaseType != null)
            l1 = purchaseType.hashCode();
        else
            l1 = 0;
        i = (i + l1) * 31;
        int i2;
        if(quantity != null)
            i2 = quantity.hashCode();
        else
            i2 = 0;
        i = (i + i2) * 31;
        int j2;
        // Enum hashCode is identity-based, so this part of the result can differ from one process
        // run to the next.
        if(serviceAction != null)
            j2 = serviceAction.hashCode();
        else
            j2 = 0;
        return i + j2;
    }

    public String getAppName()
    {
        return internalGetString(appName);
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public String getGameType()
    {
        return internalGetString(gameType);
    }

    public void setGameType(String gameType)
    {
        this.gameType = gameType;
    }

    public Float getPrice()
    {
        // Any value callers see for a null price comes from internalGetFloat, not from this class.
        return internalGetFloat(price);
    }

    public void setPrice(float f)
    {
        price = Float.valueOf(f);
    }

    public String getPurchaseCode()
    {
        return internalGetString(purchaseCode);
    }

    public void setPurchaseCode(String purchaseCode)
    {
        this.purchaseCode = purchaseCode;
    }

    public Integer getPurchaseLimit()
    {
        // Unlike quantity, which goes through internalGetInteger, the limit goes through
        // internalGetCount.
        return internalGetCount(purchaseLimit);
    }

    /**
     * Takes a primitive, so purchaseLimit cannot be reset to null here. setPrice and setQuantity
     * behave the same way.
     */
    public void setPurchaseLimit(int i)
    {
        purchaseLimit = Integer.valueOf(i);
    }

    public String getPurchaseType()
    {
        return internalGetString(purchaseType);
    }

    public void setPurchaseType(String purchaseType)
    {
        this.purchaseType = purchaseType;
    }

    public Integer getQuantity()
    {
        return internalGetInteger(quantity);
    }

    public void setQuantity(int i)
    {
        quantity = Integer.valueOf(i);
    }

    public ServiceAction getServiceAction()
    {
        // ServiceAction.NULL is passed to internalGetEnum along with the field, and that helper
        // decides what callers get for an unset action.
        return internalGetEnum(serviceAction, ServiceAction.NULL);
    }

    public void setServiceAction(ServiceAction serviceAction)
    {
        this.serviceAction = serviceAction;
    }


    /**
     * Used for single items and by Parcel.createTypedArrayList in the list and search responses.
     */
    public static final android.os.Parcelable.Creator<PurchaseItemResponse> CREATOR = new android.os.Parcelable.Creator<PurchaseItemResponse>() {

        public PurchaseItemResponse createFromParcel(Parcel parcel)
        {
            return new PurchaseItemResponse(parcel);
        }

        public PurchaseItemResponse[] newArray(int i)
        {
            return new PurchaseItemResponse[i];
        }

    }
;

}
