package com.altazo.playfield.networkcore;

import java.io.InputStream;

/**
 * The source of a message stream: an {@link InputStream} and, when known, its
 * length in bytes.
 */
public class PFMessageInputStream {

    private final InputStream mInputStream;
    private final long mTotalByteLength;

    /**
     * @param totalByteLength the number of bytes the stream holds, or -1 if unknown
     */
    public PFMessageInputStream(InputStream inputStream, long totalByteLength) {
        mInputStream = inputStream;
        mTotalByteLength = totalByteLength;
    }

    public boolean isValid() {
        return mInputStream != null;
    }

    public boolean isSizeKnown() {
        return mTotalByteLength >= 0;
    }

    public long getTotalByteLength() {
        return mTotalByteLength;
    }

    public InputStream getInputStream() {
        return mInputStream;
    }
}
