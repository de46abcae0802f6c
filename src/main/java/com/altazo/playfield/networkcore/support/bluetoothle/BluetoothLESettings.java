/*
 * Immutable value object, built once and read through getters. The constructor runs each of the
 * five UUID strings through upper(), so they are stored in one case. The heartbeat period and
 * write delay are kept exactly as given, in milliseconds.
 */
package com.altazo.playfield.networkcore.support.bluetoothle;

import java.util.Locale;

/**
 * GATT layout and timing of the BLE route: the playfield service and its four characteristics
 * (ids kept upper-case), the heartbeat period and the pause between packet writes.
 */
public class BluetoothLESettings {
    private final String mPlayfieldServiceUUID;
    private final String mPeerIdCharacteristicId;
    private final String mReadDataCharacteristicId;
    private final String mWriteDataCharacteristicId;
    private final String mReadReadyCharacteristicId;
    private final long mHeartbeatFrequencyMillis;
    private final long mWriteDelayMillis;

    public BluetoothLESettings(String playfieldServiceUUID, String peerIdCharacteristicId, String readDataCharacteristicId,
                               String writeDataCharacteristicId, String readReadyCharacteristicId,
                               long heartbeatFrequencyMillis, long writeDelayMillis) {
        // BluetoothLeService parses these with UUID.fromString when it builds the server and when
        // it looks up characteristics.
        mPlayfieldServiceUUID = upper(playfieldServiceUUID);
        mPeerIdCharacteristicId = upper(peerIdCharacteristicId);
        mReadDataCharacteristicId = upper(readDataCharacteristicId);
        mWriteDataCharacteristicId = upper(writeDataCharacteristicId);
        mReadReadyCharacteristicId = upper(readReadyCharacteristicId);
        mHeartbeatFrequencyMillis = heartbeatFrequencyMillis;
        mWriteDelayMillis = writeDelayMillis;
    }

    /**
     * Locale.US keeps the case mapping independent of the device's default locale. A null id stays
     * null instead of throwing.
     */
    private static String upper(String id) {
        return id == null ? null : id.toUpperCase(Locale.US);
    }

    public String getPlayfieldServiceUUID() {
        return mPlayfieldServiceUUID;
    }

    public String getPeerIdCharacteristicId() {
        return mPeerIdCharacteristicId;
    }

    public String getReadDataCharacteristicId() {
        return mReadDataCharacteristicId;
    }

    public String getWriteDataCharacteristicId() {
        return mWriteDataCharacteristicId;
    }

    public String getReadReadyCharacteristicId() {
        return mReadReadyCharacteristicId;
    }

    public long getHeartbeatFrequencyMillis() {
        return mHeartbeatFrequencyMillis;
    }

    public long getWriteDelayMillis() {
        return mWriteDelayMillis;
    }
}
