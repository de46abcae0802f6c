package com.altazo.playfield.networkcore.support.bluetoothle;

/**
 * State of a BLE device seen by the BLE route.
 */
public enum BTLEState {
    /** Seen in a scan and not followed up. */
    SCANNED_IGNORED
}
