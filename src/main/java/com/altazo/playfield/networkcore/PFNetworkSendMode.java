package com.altazo.playfield.networkcore;

/**
 * How a payload is sent; the ordinal crosses the wire.
 */
public enum PFNetworkSendMode {
    Unreliable,
    Reliable
}
