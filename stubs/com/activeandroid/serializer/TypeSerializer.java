// Stand-in for ActiveAndroid (not served by any registry): only the members this project uses.
package com.activeandroid.serializer;

/**
 * Turns a field type SQLite can't store into one it can (getSerializedType) and back. Registered
 * through Configuration.Builder.addTypeSerializer and looked up by the exact field type.
 */
public abstract class TypeSerializer {
    public abstract Class<?> getDeserializedType();

    public abstract Class<?> getSerializedType();

    public abstract Object serialize(Object data);

    public abstract Object deserialize(Object data);
}
