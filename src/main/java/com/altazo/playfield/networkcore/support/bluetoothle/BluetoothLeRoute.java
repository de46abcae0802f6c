package com.altazo.playfield.networkcore.support.bluetoothle;

import com.altazo.playfield.networkcore.PlayfieldCommon;

import java.util.HashMap;

/**
 * The BLE route of one playfield instance: its GATT settings and the service that talks to the
 * Bluetooth stack. Sockets and devices reach it through {@code PlayfieldCommon.getBluetoothLERoute()}.
 */
public class BluetoothLeRoute extends PlayfieldCommon {

    /** The role of the remote device: a central connected to our GATT server, or a peripheral we connected to. */
    public enum BLEType {
        CENTRAL,
        PERIPHERAL;

        public boolean isCentral() {
            return this == CENTRAL;
        }

        public boolean isPeripheral() {
            return this == PERIPHERAL;
        }
    }

    private static HashMap<String, BluetoothLeRoute> instances;

    private BluetoothLESettings mSettings;
    private BluetoothLeService mService;

    public static synchronized BluetoothLeRoute getInstance(String instanceKey) {
        if (instances == null) {
            instances = new HashMap<>();
        }
        BluetoothLeRoute route = instances.get(instanceKey);
        if (route == null) {
            route = new BluetoothLeRoute(instanceKey);
            instances.put(instanceKey, route);
        }
        return route;
    }

    public BluetoothLeRoute(String instanceKey) {
        super(instanceKey, BluetoothLeRoute.class);
    }

    public BluetoothLESettings getSettings() {
        return mSettings;
    }

    public void setSettings(BluetoothLESettings settings) {
        mSettings = settings;
    }

    public BluetoothLeService getService() {
        return mService;
    }

    public void setService(BluetoothLeService service) {
        mService = service;
    }

    /** Debug dump of a packet as hex. */
    public void showByteValues(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b & 0xff));
        }
        logV_dev(sb.toString().trim());
    }
}
