package com.altazo.playfield.networkcore;

/**
 * Identifies the transport of a route.
 */
public enum PFNetworkRoute {
    Bluetooth,
    BluetoothLE,
    Internet,
    WiFi
}
