/*
 * Gives the SDK's models a stateless Parcelable and Serializable root with class-only equality,
 * plus protected getters that turn absent fields into defaults. Subclasses chain super in their
 * copy and Parcel constructors, write their own fields after super.writeToParcel, and build equals
 * and hashCode on top of the class check here. Each getter takes either the raw value or an
 * AtomicReference holding it.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Root of every SDK model. Holds no state of its own: it gives the models their Parcelable and
 * Serializable base, value equality (two objects of the same class are equal here; subclasses
 * add their fields) and the null-safe getters the models read their fields through.
 */
public class AltazoDataObject implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    public AltazoDataObject() {
    }

    public AltazoDataObject(AltazoDataObject copy) {
    }

    protected AltazoDataObject(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public boolean equals(Object o) {
        // Uses getClass rather than instanceof, so a subclass instance never equals a base
        // instance and equality stays symmetric.
        return this == o || (o != null && getClass() == o.getClass());
    }

    @Override
    public int hashCode() {
        // A constant hash agrees with class-only equality because every equal pair then hashes
        // alike. Subclasses fold their own fields in starting from this 0.
        return 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    // Strings: a missing value is null or empty.

    protected String internalGetString(String value) {
        return internalGetString(value, "");
    }

    protected String internalGetString(String value, String fallback) {
        // Null and empty both give the fallback. With fallback "none", null returns "none", ""
        // returns "none", and "a" returns "a".
        return value == null || value.isEmpty() ? fallback : value;
    }

    /**
     * The AtomicReference overloads call get on the reference itself, so a null reference throws
     * NullPointerException; only the value inside may be null.
     */
    protected String internalGetString(AtomicReference<String> value) {
        return internalGetString(value.get());
    }

    protected Boolean internalGetBoolean(Boolean value) {
        return internalGetBoolean(value, Boolean.FALSE);
    }

    protected Boolean internalGetBoolean(Boolean value, Boolean fallback) {
        return value != null ? value : fallback;
    }

    protected Boolean internalGetBoolean(AtomicReference<Boolean> value) {
        return internalGetBoolean(value.get());
    }

    // Plain numbers and ids have no default of their own: null stays null.

    protected Integer internalGetInteger(Integer value) {
        return value;
    }

    protected Integer internalGetInteger(Integer value, Integer fallback) {
        return value != null ? value : fallback;
    }

    protected Integer internalGetInteger(AtomicReference<Integer> value) {
        return value.get();
    }

    protected Integer internalGetInteger(AtomicReference<Integer> value, Integer fallback) {
        return internalGetInteger(value.get(), fallback);
    }

    protected Long internalGetLong(Long value) {
        return value;
    }

    protected Long internalGetLong(AtomicReference<Long> value) {
        return value.get();
    }

    protected Long internalGetId(Long value) {
        return value;
    }

    protected Long internalGetId(AtomicReference<Long> value) {
        return value.get();
    }

    protected Long internalGetTimestamp(Long value) {
        return value;
    }

    protected Long internalGetTimestamp(AtomicReference<Long> value) {
        return value.get();
    }

    protected Double internalGetDouble(Double value) {
        return value;
    }

    protected Double internalGetDouble(Double value, Double fallback) {
        return value != null ? value : fallback;
    }

    protected Double internalGetDouble(AtomicReference<Double> value) {
        return value.get();
    }

    protected Double internalGetDouble(AtomicReference<Double> value, Double fallback) {
        return internalGetDouble(value.get(), fallback);
    }

    protected Double internalGetDistance(AtomicReference<Double> value) {
        return value.get();
    }

    protected Float internalGetFloat(Float value) {
        return value;
    }

    // Counts: a missing count is 0.

    protected Integer internalGetCount(Integer value) {
        return value != null ? value : Integer.valueOf(0);
    }

    protected Long internalGetCount(Long value) {
        return value != null ? value : Long.valueOf(0L);
    }

    protected Integer internalGetCountInt(AtomicReference<Integer> value) {
        return internalGetCount(value.get());
    }

    protected Long internalGetCountLong(AtomicReference<Long> value) {
        return internalGetCount(value.get());
    }

    // Lists: a missing list is a new empty one.

    protected <T> List<T> internalGetList(List<T> value) {
        // A missing list becomes a new ArrayList on every call, and it is not stored back. Items
        // added to it are lost, and two calls return different lists.
        return value != null ? value : new ArrayList<T>();
    }

    @SuppressWarnings("unchecked")
    protected <T> List<T> internalGetList(AtomicReference reference) {
        return internalGetList((List<T>) reference.get());
    }

    protected <E extends Enum<E>> E internalGetEnum(E value, E fallback) {
        return value != null ? value : fallback;
    }

    @SuppressWarnings("unchecked")
    protected <E> E internalGetEnum(AtomicReference reference, E fallback) {
        // Because of erasure the unchecked cast is not checked at run time, so a value of another
        // type fails only where the caller uses it as E.
        E value = (E) reference.get();
        return value != null ? value : fallback;
    }

    // Nested objects: a missing object is an empty instance of its class, so callers may chain.

    protected static <T> T internalGetCustomObj(T value, Class<T> cls) {
        if (value != null) {
            return value;
        }
        try {
            // getDeclaredConstructor finds a no-argument constructor of any visibility, and
            // setAccessible lets a protected or private one be called. As with lists, the new
            // instance is not stored back into the field.
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            // A class with no no-argument constructor, or one that cannot be instantiated, yields
            // null, so chaining on the result can still throw.
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T> T internalGetCustomObj(AtomicReference reference, Class<T> cls) {
        return internalGetCustomObj((T) reference.get(), cls);
    }
}
