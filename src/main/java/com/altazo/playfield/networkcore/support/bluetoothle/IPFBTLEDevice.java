package com.altazo.playfield.networkcore.support.bluetoothle;

/**
 * The device a {@link PFBTLESocket} reads from and writes to.
 */
public interface IPFBTLEDevice {
    String getAddress();

    String getPeerID();

    PFBTLESocket getSocket();

    boolean isCentral();

    boolean isPeripheral();

    void updateTimestamp();

    int getMTU();
}
