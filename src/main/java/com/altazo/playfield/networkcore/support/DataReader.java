package com.altazo.playfield.networkcore.support;

import java.nio.ByteBuffer;

/**
 * Reads numbers from bytes in the order {@link NetworkRoute#writeInt} writes them.
 */
public class DataReader {

    private final ByteBuffer mBuffer;

    public static DataReader newInstance(byte[] bytes) {
        return new DataReader(bytes);
    }

    public DataReader(byte[] bytes) {
        mBuffer = ByteBuffer.wrap(bytes);
    }

    public int readInt() {
        return mBuffer.getInt();
    }

    public byte readByte() {
        return mBuffer.get();
    }
}
