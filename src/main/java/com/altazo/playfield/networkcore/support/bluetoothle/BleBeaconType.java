package com.altazo.playfield.networkcore.support.bluetoothle;

/**
 * Kind of advertisement record a {@link BleBeacon} was parsed from.
 */
public enum BleBeaconType {
    IBEACON,
    EDDYSTONE_UID,
    EDDYSTONE_URL,
    EDDYSTONE_TLM,
    EDDYSTONE_EID,
    WILIOT_V1,
    WILIOT_V2
}
