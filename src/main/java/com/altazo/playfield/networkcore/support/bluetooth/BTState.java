package com.altazo.playfield.networkcore.support.bluetooth;

/**
 * Connection state of a Bluetooth device.
 */
public enum BTState {
    STATE_CONNECTED,
    STATE_CONNECTING,
    STATE_DISCONNECTING,
    STATE_DISCONNECTED
}
