/*
 * Wraps the OutputStream a received message stream is written into; isValid reports whether one
 * was supplied, since null is accepted.
 */
package com.altazo.playfield.networkcore;

import java.io.OutputStream;

/**
 * The sink of a received message stream.
 */
public class PFMessageOutputStream {

    private final OutputStream mOutputStream;

    public PFMessageOutputStream(OutputStream outputStream) {
        mOutputStream = outputStream;
    }

    public boolean isValid() {
        return mOutputStream != null;
    }

    public OutputStream getOutputStream() {
        return mOutputStream;
    }
}
