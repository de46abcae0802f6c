package com.altazo.playfield.networkcore.support.bluetooth;

/**
 * Connection state of a Bluetooth device known to the {@link BluetoothService}.
 */
public enum BTState {
    STATE_CONNECTED,
    STATE_CONNECTING,
    STATE_DISCONNECTING,
    STATE_DISCONNECTED
}
