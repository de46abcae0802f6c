/*
 * Carries chart data as a response object: two untyped item lists, two Long values and many String
 * settings. Values enter through setters, the copy constructor or a Parcel, and leave through
 * getters that pass each field through the superclass helpers internalGetList, internalGetString
 * and internalGetLong. A Parcel stores values by position, not by name, so writeToParcel and the
 * Parcel constructor walk the fields in one shared alphabetical order. A new field has to be added
 * to both, and also to equals, hashCode, toString and the copy constructor, or copies, comparisons
 * and parceled round trips lose it.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.responses.AltazoResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data structure for the ChartData object.
 */
public class ChartData extends AltazoResponse implements Serializable, Parcelable {
	/**
	 * Fixed stream version for java.io.Serializable; changing it makes streams written with the
	 * old value fail to deserialize.
	 */
	private static final long serialVersionUID = -4572894645988767490L;

	public ChartData () {
		super();
	}

	/**
	 * Each list is copied into a new ArrayList, so adding or removing items on the copy leaves the
	 * source list untouched, while the element objects are still shared; a null list stays null.
	 * Strings and Longs are immutable, so sharing their references is enough.
	 */
	public ChartData (ChartData source) {
		super(source);
		this.aggregatedItems = source.aggregatedItems == null ? null : new ArrayList<>(source.aggregatedItems);
		this.alternateHGridAlpha = source.alternateHGridAlpha;
		this.alternateHGridColor = source.alternateHGridColor;
		this.anchorAlpha = source.anchorAlpha;
		this.caption = source.caption;
		this.decimalPrecision = source.decimalPrecision;
		this.divLineAlpha = source.divLineAlpha;
		this.divLineColor = source.divLineColor;
		this.formatNumberScale = source.formatNumberScale;
		this.idAttribute = source.idAttribute;
		this.identifier = source.identifier;
		this.items = source.items == null ? null : new ArrayList<>(source.items);
		this.label = source.label;
		this.maxValue = source.maxValue;
		this.numberPrefix = source.numberPrefix;
		this.rotateNames = source.rotateNames;
		this.showAlternateHGridColor = source.showAlternateHGridColor;
		this.showAnchor = source.showAnchor;
		this.showNames = source.showNames;
		this.showValues = source.showValues;
		this.totalCount = source.totalCount;
		this.xAxisName = source.xAxisName;
		this.yAxisMinValue = source.yAxisMinValue;
		this.yAxisName = source.yAxisName;
	}

	/**
	 * Android finds this static field by name to rebuild a ChartData from a Parcel; newArray only
	 * allocates an empty array of the requested size.
	 */
	public static final Parcelable.Creator<ChartData> CREATOR = new Parcelable.Creator<ChartData>() {
		public ChartData createFromParcel(Parcel in) {
			return new ChartData(in);
		}
		public ChartData[] newArray(int size) {
			return new ChartData[size];
		}
	};

	/**
	 * super(in) consumes the superclass part first, then fields are read in the same order
	 * writeToParcel wrote them; reading one value out of place shifts every later value onto the
	 * wrong field.
	 */
	protected ChartData(Parcel in) {
		super(in);
		// The list is created empty here, and readList appends the stored elements, resolving
		// their classes through Object's class loader.
		this.aggregatedItems = new ArrayList<>();
		in.readList(this.aggregatedItems, Object.class.getClassLoader());	
		this.alternateHGridAlpha = in.readString();
		this.alternateHGridColor = in.readString();
		this.anchorAlpha = in.readString();
		this.caption = in.readString();
		this.decimalPrecision = in.readString();
		this.divLineAlpha = in.readString();
		this.divLineColor = in.readString();
		this.formatNumberScale = in.readString();
		this.idAttribute = in.readString();
		this.identifier = in.readString();
		this.items = new ArrayList<>();
		in.readList(this.items, Object.class.getClassLoader());	
		this.label = in.readString();
		// readValue pairs with writeValue, so a null Long survives the round trip; the cast relies
		// on a Long or null having been written at this position.
		this.maxValue = (Long) in.readValue(Long.class.getClassLoader());	
		this.numberPrefix = in.readString();
		this.rotateNames = in.readString();
		this.showAlternateHGridColor = in.readString();
		this.showAnchor = in.readString();
		this.showNames = in.readString();
		this.showValues = in.readString();
		// Same Long pairing as maxValue, at the position writeToParcel gives totalCount.
		this.totalCount = (Long) in.readValue(Long.class.getClassLoader());
		this.xAxisName = in.readString();
		this.yAxisMinValue = in.readString();
		this.yAxisName = in.readString();
	}	
			
	/**
	 * Zero declares no special objects, such as file descriptors, in the parceled data.
	 */
	@Override
	public int describeContents() {
		return 0;
	}		

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Superclass data must come first because the Parcel constructor calls super(in) before
		// reading any field of this class.
		super.writeToParcel(dest, flags);
		// writeList writes each element through the Parcel's generic value writer, so every
		// element must be a type the Parcel can write.
		dest.writeList(aggregatedItems);
		dest.writeString(alternateHGridAlpha);
		dest.writeString(alternateHGridColor);
		dest.writeString(anchorAlpha);
		dest.writeString(caption);
		dest.writeString(decimalPrecision);
		dest.writeString(divLineAlpha);
		dest.writeString(divLineColor);
		dest.writeString(formatNumberScale);
		dest.writeString(idAttribute);
		dest.writeString(identifier);
		dest.writeList(items);
		dest.writeString(label);
		// writeValue tags the value with its type, which lets a null Long be written and restored
		// as null; writeString handles null Strings the same way.
		dest.writeValue(maxValue);
		dest.writeString(numberPrefix);
		dest.writeString(rotateNames);
		dest.writeString(showAlternateHGridColor);
		dest.writeString(showAnchor);
		dest.writeString(showNames);
		dest.writeString(showValues);
		dest.writeValue(totalCount);
		dest.writeString(xAxisName);
		dest.writeString(yAxisMinValue);
		dest.writeString(yAxisName);
	}

	@Override
	public String toString() {
		// Builds one line that puts a label from AltazoTypeToken.unscramble before each field in
		// the shared field order. String fields get a trailing apostrophe; lists and Longs are
		// appended bare. The superclass text comes last.
		return AltazoTypeToken.unscramble("") + aggregatedItems +
				AltazoTypeToken.unscramble("") + alternateHGridAlpha + '\'' +
				AltazoTypeToken.unscramble("") + alternateHGridColor + '\'' +
				AltazoTypeToken.unscramble("") + anchorAlpha + '\'' +
				AltazoTypeToken.unscramble("") + caption + '\'' +
				AltazoTypeToken.unscramble("") + decimalPrecision + '\'' +
				AltazoTypeToken.unscramble("") + divLineAlpha + '\'' +
				AltazoTypeToken.unscramble("") + divLineColor + '\'' +
				AltazoTypeToken.unscramble("") + formatNumberScale + '\'' +
				AltazoTypeToken.unscramble("") + idAttribute + '\'' +
				AltazoTypeToken.unscramble("") + identifier + '\'' +
				AltazoTypeToken.unscramble("") + items +
				AltazoTypeToken.unscramble("") + label + '\'' +
				AltazoTypeToken.unscramble("") + maxValue +
				AltazoTypeToken.unscramble("") + numberPrefix + '\'' +
				AltazoTypeToken.unscramble("") + rotateNames + '\'' +
				AltazoTypeToken.unscramble("") + showAlternateHGridColor + '\'' +
				AltazoTypeToken.unscramble("") + showAnchor + '\'' +
				AltazoTypeToken.unscramble("") + showNames + '\'' +
				AltazoTypeToken.unscramble("") + showValues + '\'' +
				AltazoTypeToken.unscramble("") + totalCount +
				AltazoTypeToken.unscramble("") + xAxisName + '\'' +
				AltazoTypeToken.unscramble("") + yAxisMinValue + '\'' +
				AltazoTypeToken.unscramble("") + yAxisName + '\'' +
				AltazoTypeToken.unscramble("") + super.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Compares exact classes, so a subclass instance never equals a plain ChartData, even with
		// identical field values.
		if (o == null || getClass() != o.getClass()) return false;
		// Superclass state is checked before any field here, so a mismatch there returns false
		// without looking at the chart fields.
		if (!super.equals(o)) return false;

		ChartData chartData = (ChartData) o;

		// Each check treats two nulls as equal and a null against a non-null as different; lists
		// compare element by element in order.
		if (aggregatedItems != null ? !aggregatedItems.equals(chartData.aggregatedItems) : chartData.aggregatedItems != null)
			return false;
		if (alternateHGridAlpha != null ? !alternateHGridAlpha.equals(chartData.alternateHGridAlpha) : chartData.alternateHGridAlpha != null)
			return false;
		if (alternateHGridColor != null ? !alternateHGridColor.equals(chartData.alternateHGridColor) : chartData.alternateHGridColor != null)
			return false;
		if (anchorAlpha != null ? !anchorAlpha.equals(chartData.anchorAlpha) : chartData.anchorAlpha != null)
			return false;
		if (caption != null ? !caption.equals(chartData.caption) : chartData.caption != null) return false;
		if (decimalPrecision != null ? !decimalPrecision.equals(chartData.decimalPrecision) : chartData.decimalPrecision != null)
			return false;
		if (divLineAlpha != null ? !divLineAlpha.equals(chartData.divLineAlpha) : chartData.divLineAlpha != null)
			return false;
		if (divLineColor != null ? !divLineColor.equals(chartData.divLineColor) : chartData.divLineColor != null)
			return false;
		if (formatNumberScale != null ? !formatNumberScale.equals(chartData.formatNumberScale) : chartData.formatNumberScale != null)
			return false;
		if (idAttribute != null ? !idAttribute.equals(chartData.idAttribute) : chartData.idAttribute != null)
			return false;
		if (identifier != null ? !identifier.equals(chartData.identifier) : chartData.identifier != null)
			return false;
		if (items != null ? !items.equals(chartData.items) : chartData.items != null) return false;
		if (label != null ? !label.equals(chartData.label) : chartData.label != null) return false;
		if (maxValue != null ? !maxValue.equals(chartData.maxValue) : chartData.maxValue != null)
			return false;
		if (numberPrefix != null ? !numberPrefix.equals(chartData.numberPrefix) : chartData.numberPrefix != null)
			return false;
		if (rotateNames != null ? !rotateNames.equals(chartData.rotateNames) : chartData.rotateNames != null)
			return false;
		if (showAlternateHGridColor != null ? !showAlternateHGridColor.equals(chartData.showAlternateHGridColor) : chartData.showAlternateHGridColor != null)
			return false;
		if (showAnchor != null ? !showAnchor.equals(chartData.showAnchor) : chartData.showAnchor != null)
			return false;
		if (showNames != null ? !showNames.equals(chartData.showNames) : chartData.showNames != null)
			return false;
		if (showValues != null ? !showValues.equals(chartData.showValues) : chartData.showValues != null)
			return false;
		if (totalCount != null ? !totalCount.equals(chartData.totalCount) : chartData.totalCount != null)
			return false;
		if (xAxisName != null ? !xAxisName.equals(chartData.xAxisName) : chartData.xAxisName != null)
			return false;
		if (yAxisMinValue != null ? !yAxisMinValue.equals(chartData.yAxisMinValue) : chartData.yAxisMinValue != null)
			return false;
		// The last field's comparison is returned directly, so the method is true only when every
		// earlier check has passed.
		return yAxisName != null ? yAxisName.equals(chartData.yAxisName) : chartData.yAxisName == null;
	}

	@Override
	public int hashCode() {
		// Every field that equals compares also feeds the hash, so equal objects get equal hashes.
		// For example, with a superclass hash of 2 and only aggregatedItems set, with hash 5, the
		// first step gives 31 × 2 + 5 = 67. Each of the 23 null fields after it then multiplies by
		// 31 and adds 0, and int arithmetic wraps on overflow.
		int result = super.hashCode();
		result = 31 * result + (aggregatedItems != null ? aggregatedItems.hashCode() : 0);
		result = 31 * result + (alternateHGridAlpha != null ? alternateHGridAlpha.hashCode() : 0);
		result = 31 * result + (alternateHGridColor != null ? alternateHGridColor.hashCode() : 0);
		result = 31 * result + (anchorAlpha != null ? anchorAlpha.hashCode() : 0);
		result = 31 * result + (caption != null ? caption.hashCode() : 0);
		result = 31 * result + (decimalPrecision != null ? decimalPrecision.hashCode() : 0);
		result = 31 * result + (divLineAlpha != null ? divLineAlpha.hashCode() : 0);
		result = 31 * result + (divLineColor != null ? divLineColor.hashCode() : 0);
		result = 31 * result + (formatNumberScale != null ? formatNumberScale.hashCode() : 0);
		result = 31 * result + (idAttribute != null ? idAttribute.hashCode() : 0);
		result = 31 * result + (identifier != null ? identifier.hashCode() : 0);
		result = 31 * result + (items != null ? items.hashCode() : 0);
		result = 31 * result + (label != null ? label.hashCode() : 0);
		result = 31 * result + (maxValue != null ? maxValue.hashCode() : 0);
		result = 31 * result + (numberPrefix != null ? numberPrefix.hashCode() : 0);
		result = 31 * result + (rotateNames != null ? rotateNames.hashCode() : 0);
		result = 31 * result + (showAlternateHGridColor != null ? showAlternateHGridColor.hashCode() : 0);
		result = 31 * result + (showAnchor != null ? showAnchor.hashCode() : 0);
		result = 31 * result + (showNames != null ? showNames.hashCode() : 0);
		result = 31 * result + (showValues != null ? showValues.hashCode() : 0);
		result = 31 * result + (totalCount != null ? totalCount.hashCode() : 0);
		result = 31 * result + (xAxisName != null ? xAxisName.hashCode() : 0);
		result = 31 * result + (yAxisMinValue != null ? yAxisMinValue.hashCode() : 0);
		result = 31 * result + (yAxisName != null ? yAxisName.hashCode() : 0);
		return result;
	}

	/**
	 * Returns the field through internalGetList instead of directly; every getter below follows
	 * the same pattern with its own type helper.
	 */
	public List<Object> getAggregatedItems () {
		return internalGetList(aggregatedItems);
	}
	/**
	 * Stores the caller's list itself, not a copy, so later changes the caller makes to it show up
	 * in this object.
	 */
	public void setAggregatedItems (List<Object> aggregatedItems) {
		this.aggregatedItems = aggregatedItems;
	}
	/**
	 * Elements are untyped; after a Parcel round trip each one is whatever the Parcel's generic
	 * reader rebuilds for the written type.
	 */
	protected List<Object> aggregatedItems;

	public String getAlternateHGridAlpha () {
		return internalGetString(alternateHGridAlpha);
	}
	public void setAlternateHGridAlpha (String alternateHGridAlpha) {
		this.alternateHGridAlpha = alternateHGridAlpha;
	}
	protected String alternateHGridAlpha;

	public String getAlternateHGridColor () {
		return internalGetString(alternateHGridColor);
	}
	public void setAlternateHGridColor (String alternateHGridColor) {
		this.alternateHGridColor = alternateHGridColor;
	}
	protected String alternateHGridColor;

	public String getAnchorAlpha () {
		return internalGetString(anchorAlpha);
	}
	public void setAnchorAlpha (String anchorAlpha) {
		this.anchorAlpha = anchorAlpha;
	}
	protected String anchorAlpha;

	public String getCaption () {
		return internalGetString(caption);
	}
	public void setCaption (String caption) {
		this.caption = caption;
	}
	protected String caption;

	public String getDecimalPrecision () {
		return internalGetString(decimalPrecision);
	}
	public void setDecimalPrecision (String decimalPrecision) {
		this.decimalPrecision = decimalPrecision;
	}
	protected String decimalPrecision;

	public String getDivLineAlpha () {
		return internalGetString(divLineAlpha);
	}
	public void setDivLineAlpha (String divLineAlpha) {
		this.divLineAlpha = divLineAlpha;
	}
	protected String divLineAlpha;

	public String getDivLineColor () {
		return internalGetString(divLineColor);
	}
	public void setDivLineColor (String divLineColor) {
		this.divLineColor = divLineColor;
	}
	protected String divLineColor;

	public String getFormatNumberScale () {
		return internalGetString(formatNumberScale);
	}
	public void setFormatNumberScale (String formatNumberScale) {
		this.formatNumberScale = formatNumberScale;
	}
	protected String formatNumberScale;

	public String getIdAttribute () {
		return internalGetString(idAttribute);
	}
	public void setIdAttribute (String idAttribute) {
		this.idAttribute = idAttribute;
	}
	protected String idAttribute;

	public String getIdentifier () {
		return internalGetString(identifier);
	}
	public void setIdentifier (String identifier) {
		this.identifier = identifier;
	}
	protected String identifier;

	/**
	 * Read through internalGetList, like aggregatedItems.
	 */
	public List<Object> getItems () {
		return internalGetList(items);
	}
	/**
	 * Keeps the caller's list reference, as setAggregatedItems does.
	 */
	public void setItems (List<Object> items) {
		this.items = items;
	}
	protected List<Object> items;

	public String getLabel () {
		return internalGetString(label);
	}
	public void setLabel (String label) {
		this.label = label;
	}
	protected String label;

	/**
	 * Boxed Long, so an absent value can be null; the field passes through internalGetLong before
	 * it is returned.
	 */
	public Long getMaxValue () {
		return internalGetLong(maxValue);
	}
	public void setMaxValue (Long maxValue) {
		this.maxValue = maxValue;
	}
	/**
	 * Parceled with writeValue and readValue rather than a primitive write, so null is kept.
	 */
	protected Long maxValue;

	public String getNumberPrefix () {
		return internalGetString(numberPrefix);
	}
	public void setNumberPrefix (String numberPrefix) {
		this.numberPrefix = numberPrefix;
	}
	protected String numberPrefix;

	public String getRotateNames () {
		return internalGetString(rotateNames);
	}
	public void setRotateNames (String rotateNames) {
		this.rotateNames = rotateNames;
	}
	protected String rotateNames;

	public String getShowAlternateHGridColor () {
		return internalGetString(showAlternateHGridColor);
	}
	public void setShowAlternateHGridColor (String showAlternateHGridColor) {
		this.showAlternateHGridColor = showAlternateHGridColor;
	}
	protected String showAlternateHGridColor;

	public String getShowAnchor () {
		return internalGetString(showAnchor);
	}
	public void setShowAnchor (String showAnchor) {
		this.showAnchor = showAnchor;
	}
	protected String showAnchor;

	public String getShowNames () {
		return internalGetString(showNames);
	}
	public void setShowNames (String showNames) {
		this.showNames = showNames;
	}
	protected String showNames;

	public String getShowValues () {
		return internalGetString(showValues);
	}
	public void setShowValues (String showValues) {
		this.showValues = showValues;
	}
	protected String showValues;

	/**
	 * Same boxed handling as getMaxValue through internalGetLong.
	 */
	public Long getTotalCount () {
		return internalGetLong(totalCount);
	}
	public void setTotalCount (Long totalCount) {
		this.totalCount = totalCount;
	}
	/**
	 * Placed between showValues and xAxisName in the Parcel order; moving it in one Parcel method
	 * but not the other misreads every later field.
	 */
	protected Long totalCount;

	/**
	 * Accessor names keep the field's lowercase x directly after get and set.
	 */
	public String getxAxisName () {
		return internalGetString(xAxisName);
	}
	public void setxAxisName (String xAxisName) {
		this.xAxisName = xAxisName;
	}
	protected String xAxisName;

	public String getyAxisMinValue () {
		return internalGetString(yAxisMinValue);
	}
	public void setyAxisMinValue (String yAxisMinValue) {
		this.yAxisMinValue = yAxisMinValue;
	}
	protected String yAxisMinValue;

	/**
	 * Same lowercase-y accessor naming as the other y fields.
	 */
	public String getyAxisName () {
		return internalGetString(yAxisName);
	}
	public void setyAxisName (String yAxisName) {
		this.yAxisName = yAxisName;
	}
	/**
	 * The last value in the Parcel order, written and read after every other field, so a field
	 * appended to the order goes after it in both Parcel methods.
	 */
	protected String yAxisName;
}
