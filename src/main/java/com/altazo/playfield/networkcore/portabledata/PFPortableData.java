/*
 * Holds an ordered list of values of six types and converts it to and from a tagged big-endian
 * byte layout. addItem appends, getBytes writes a count followed by a tag byte and value per item,
 * and the byte constructor reads the same layout back. Items can be read by index, or in order
 * through a cursor shared by the next* methods that starts at 0 and only moves forward.
 */
package com.altazo.playfield.networkcore.portabledata;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A list of typed items that serialises itself to bytes and back.
 * <p>
 * Format (big-endian): {@code i32 itemCount}, then per item a type byte and its
 * value: byte {@code u8}, boolean {@code u8 0/1}, int {@code i32}, long
 * {@code i64}, String {@code i32 length (-1 = null) + UTF-8 bytes}, byte[]
 * {@code i32 length (-1 = null) + bytes}. Bytes that do not decode give an
 * empty list.
 */
public class PFPortableData {

    /**
     * These tag values are written into the bytes, so changing one stops earlier output from
     * decoding.
     */
    private static final byte TYPE_BYTE = 1;
    private static final byte TYPE_BOOLEAN = 2;
    private static final byte TYPE_INT = 3;
    private static final byte TYPE_LONG = 4;
    private static final byte TYPE_STRING = 5;
    private static final byte TYPE_BYTES = 6;

    private final ArrayList<Object> mItems = new ArrayList<>();
    /**
     * The post-increment in next* runs before the get, so the cursor advances even when get throws
     * IndexOutOfBoundsException past the end.
     */
    private int mCursor = 0;

    public PFPortableData() {
    }

    /**
     * Decodes bytes made by {@link #getBytes()}.
     */
    public PFPortableData(byte[] bytes) {
        // Null input leaves the list empty.
        if (bytes == null) {
            return;
        }
        try {
            ByteBuffer in = ByteBuffer.wrap(bytes);
            // A negative count runs no iterations and gives an empty list; a count larger than the
            // data holds ends in underflow and is cleared below.
            int count = in.getInt();
            for (int i = 0; i < count; i++) {
                byte type = in.get();
                switch (type) {
                    case TYPE_BYTE:
                        mItems.add(in.get());
                        break;
                    case TYPE_BOOLEAN:
                        mItems.add(in.get() != 0);
                        break;
                    case TYPE_INT:
                        mItems.add(in.getInt());
                        break;
                    case TYPE_LONG:
                        mItems.add(in.getLong());
                        break;
                    case TYPE_STRING:
                        byte[] text = readBytes(in);
                        mItems.add(text == null ? null : new String(text, StandardCharsets.UTF_8));
                        break;
                    case TYPE_BYTES:
                        mItems.add(readBytes(in));
                        break;
                    default:
                        // An unknown tag is handled by the same catch as truncated input.
                        throw new IllegalArgumentException("unknown item type " + type);
                }
            }
        } catch (BufferUnderflowException | IllegalArgumentException e) {
            // Items decoded before the failure are dropped too. For example, a count of 2 with a
            // valid int followed by tag 9 yields an empty list.
            mItems.clear();
        }
    }

    private static byte[] readBytes(ByteBuffer in) {
        int length = in.getInt();
        // Any negative length, written as -1, stands for a null value.
        if (length < 0) {
            return null;
        }
        // Checked before allocating, so a corrupt length such as two billion fails as underflow
        // instead of allocating a huge array.
        if (length > in.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] bytes = new byte[length];
        in.get(bytes);
        return bytes;
    }

    public void addItem(byte value) {
        mItems.add(value);
    }

    public void addItem(boolean value) {
        mItems.add(value);
    }

    public void addItem(int value) {
        mItems.add(value);
    }

    public void addItem(long value) {
        mItems.add(value);
    }

    public void addItem(String value) {
        mItems.add(value);
    }

    public void addItem(byte[] value) {
        mItems.add(value);
    }

    public int size() {
        return mItems.size();
    }

    /**
     * @return the item as added: Byte, Boolean, Integer, Long, String or byte[]
     */
    public Object getItem(int index) {
        return mItems.get(index);
    }

    /**
     * @return a number item narrowed to int; a boolean as 1 or 0
     */
    public int getInt(int index) {
        // Booleans map to 1 or 0 and longs keep their low 32 bits; a String, byte[] or null item
        // throws a ClassCastException or NullPointerException.
        Object item = mItems.get(index);
        if (item instanceof Boolean) {
            return (Boolean) item ? 1 : 0;
        }
        // Example: a Long of 4294967297 narrows to 1.
        return ((Number) item).intValue();
    }

    public byte[] getByteArray(int index) {
        return (byte[]) mItems.get(index);
    }

    public Object nextItem() {
        return mItems.get(mCursor++);
    }

    public int nextInt() {
        return getInt(mCursor++);
    }

    public String nextString() {
        return (String) mItems.get(mCursor++);
    }

    public byte[] getBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            // Example: one int 7 encodes as 00 00 00 01, then 03, then 00 00 00 07, nine bytes in
            // all.
            out.writeInt(mItems.size());
            for (Object item : mItems) {
                if (item instanceof Byte) {
                    out.writeByte(TYPE_BYTE);
                    out.writeByte((Byte) item);
                } else if (item instanceof Boolean) {
                    out.writeByte(TYPE_BOOLEAN);
                    // writeBoolean writes 1 or 0, and decoding treats any nonzero byte as true.
                    out.writeBoolean((Boolean) item);
                } else if (item instanceof Integer) {
                    out.writeByte(TYPE_INT);
                    out.writeInt((Integer) item);
                } else if (item instanceof Long) {
                    out.writeByte(TYPE_LONG);
                    out.writeLong((Long) item);
                } else if (item instanceof byte[]) {
                    out.writeByte(TYPE_BYTES);
                    writeBytes(out, (byte[]) item);
                } else {
                    // Anything that is not one of the earlier types is written as a string. A null
                    // item, whether added as a String or a byte[], goes out with the string tag
                    // and length -1 and reads back as null.
                    out.writeByte(TYPE_STRING);
                    // The length counts UTF-8 bytes, not characters, so "é" is written with length
                    // 2.
                    writeBytes(out, item == null ? null : ((String) item).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            // The stream writes into memory; its checked IOException is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        if (bytes == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(bytes.length);
            out.write(bytes);
        }
    }
}
