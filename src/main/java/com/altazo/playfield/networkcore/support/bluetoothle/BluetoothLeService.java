/*
 * Tracks remote devices in two maps keyed by device address. mDevices holds the PFBTLEDevice
 * wrappers used to find a socket, and mGatts holds the client connections opened by connect.
 * connect fills both maps, addDevice fills only the first, and a GATT disconnect clears both only
 * if that connection is still the one stored. Settings are looked up on each call from the route
 * with the same instance key, so they must be set on that route before openServer or
 * updateCharacteristicValue runs. Each map is locked on itself when read or written.
 */
package com.altazo.playfield.networkcore.support.bluetoothle;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * GATT side of the BLE route. As central it writes to the characteristics of remote peripherals
 * ({@link #writeCharacteristic}); as peripheral it serves the playfield service and notifies the
 * connected centrals of new values ({@link #updateCharacteristicValue}). Values coming in go to the
 * device's socket ({@code postData}); each completed write or notification tells the socket it may
 * write again ({@code writeReady(true)}).
 */
public class BluetoothLeService {

    private final Context mContext;
    private final String mInstanceKey;
    private final Map<String, PFBTLEDevice> mDevices = new HashMap<>();
    private final Map<String, BluetoothGatt> mGatts = new HashMap<>();
    private BluetoothGattServer mServer;

    public BluetoothLeService(Context context, String instanceKey) {
        mContext = context;
        mInstanceKey = instanceKey;
    }

    private BluetoothLESettings getSettings() {
        return BluetoothLeRoute.getInstance(mInstanceKey).getSettings();
    }

    /**
     * Finds the socket through the stored wrapper. Returns null for a null device or an
     * unregistered address; otherwise returns whatever that wrapper's getSocket gives.
     */
    private PFBTLESocket socketFor(BluetoothDevice device) {
        PFBTLEDevice pfDevice;
        synchronized (mDevices) {
            pfDevice = device == null ? null : mDevices.get(device.getAddress());
        }
        return pfDevice == null ? null : pfDevice.getSocket();
    }

    /** Connects to the GATT server of a remote peripheral. */
    public BluetoothGatt connect(PFBTLEDevice device) {
        synchronized (mDevices) {
            // Registered before connectGatt, so callbacks that arrive for this address can already
            // find the device's socket.
            mDevices.put(device.getAddress(), device);
        }
        // autoConnect false asks for a direct connection; every client callback goes to the shared
        // mGattCallback.
        BluetoothGatt gatt = device.getDevice().connectGatt(mContext, false, mGattCallback);
        synchronized (mGatts) {
            // Replaces any earlier gatt stored for this address; the disconnect callback compares
            // by identity, so a late disconnect of the old connection leaves this entry in place.
            mGatts.put(device.getAddress(), gatt);
        }
        return gatt;
    }

    /** Serves the playfield service with its four characteristics; a remote central is known through {@link #addDevice}. */
    public boolean openServer() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing BluetoothManager and a failed openGattServer both leave mServer null, and the
        // method then returns false.
        mServer = manager == null ? null : manager.openGattServer(mContext, mServerCallback);
        if (mServer == null) {
            return false;
        }
        BluetoothLESettings settings = getSettings();
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(settings.getPlayfieldServiceUUID()),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // All four characteristics get the same read, write and notify properties and the same
        // read/write permissions.
        for (String id : new String[]{settings.getPeerIdCharacteristicId(), settings.getReadDataCharacteristicId(),
                settings.getWriteDataCharacteristicId(), settings.getReadReadyCharacteristicId()}) {
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(id),
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        return mServer.addService(service);
    }

    public void addDevice(PFBTLEDevice device) {
        synchronized (mDevices) {
            mDevices.put(device.getAddress(), device);
        }
    }

    /**
     * Works only for peripherals reached through connect(). Returns false if the address has no
     * gatt, or if the service or characteristic is not found, for example before service discovery
     * has finished. Only the first length bytes are sent; a length larger than data.length pads
     * with zeros, as Arrays.copyOf does.
     */
    public boolean writeCharacteristic(String address, String service, String characteristic, byte[] data, int length, boolean withResponse) {
        BluetoothGatt gatt;
        synchronized (mGatts) {
            gatt = mGatts.get(address);
        }
        if (gatt == null) {
            return false;
        }
        BluetoothGattService gattService = gatt.getService(UUID.fromString(service));
        if (gattService == null) {
            return false;
        }
        BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(UUID.fromString(characteristic));
        if (gattCharacteristic == null) {
            return false;
        }
        // The default write type waits for the peer's response; WRITE_TYPE_NO_RESPONSE does not.
        gattCharacteristic.setWriteType(withResponse ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        gattCharacteristic.setValue(Arrays.copyOf(data, length));
        return gatt.writeCharacteristic(gattCharacteristic);
    }

    /**
     * Sets the server-side value and notifies each registered central. It returns true if at least
     * one notification was accepted, so false also covers the case where no central is registered.
     */
    public boolean updateCharacteristicValue(String characteristic, byte[] value, int length) {
        if (mServer == null) {
            return false;
        }
        BluetoothGattService service = mServer.getService(UUID.fromString(getSettings().getPlayfieldServiceUUID()));
        BluetoothGattCharacteristic gattCharacteristic = service == null ? null : service.getCharacteristic(UUID.fromString(characteristic));
        if (gattCharacteristic == null) {
            return false;
        }
        gattCharacteristic.setValue(Arrays.copyOf(value, length));
        // The centrals are copied out under the lock, so the notify calls below run without
        // holding mDevices.
        List<PFBTLEDevice> centrals = new ArrayList<>();
        synchronized (mDevices) {
            for (PFBTLEDevice device : mDevices.values()) {
                if (device.isCentral()) centrals.add(device);
            }
        }
        boolean sent = false;
        for (PFBTLEDevice device : centrals) {
            // confirm=false sends notifications rather than indications; each sent notification is
            // reported back through onNotificationSent.
            sent |= mServer.notifyCharacteristicChanged(device.getDevice(), gattCharacteristic, false);
        }
        return sent;
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == android.bluetooth.BluetoothProfile.STATE_CONNECTED) {
                // Discovery must finish before writeCharacteristic can find the playfield service
                // on this gatt.
                gatt.discoverServices();
            } else if (newState == android.bluetooth.BluetoothProfile.STATE_DISCONNECTED) {
                String address = gatt.getDevice().getAddress();
                boolean current;
                synchronized (mGatts) {
                    // Identity check: only the gatt currently stored for the address clears both
                    // maps, so a late disconnect of an older connection leaves a newer one intact.
                    current = mGatts.get(address) == gatt;
                    if (current) {
                        mGatts.remove(address);
                    }
                }
                if (current) {
                    synchronized (mDevices) {
                        mDevices.remove(address);
                    }
                }
                // Closed in every disconnect case, whether or not it was the stored connection.
                gatt.close();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            PFBTLESocket socket = socketFor(gatt.getDevice());
            if (socket != null) {
                // Called whatever the status, so the socket is released for its next write even
                // after a failed write.
                socket.writeReady(true);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            PFBTLESocket socket = socketFor(gatt.getDevice());
            if (socket != null) {
                socket.postData(characteristic.getValue());
            }
        }
    };

    private final BluetoothGattServerCallback mServerCallback = new BluetoothGattServerCallback() {
        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic,
                                                 boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            if (responseNeeded) {
                // The response is sent before the data is handed on; it echoes the offset and
                // carries no value.
                mServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
            }
            PFBTLESocket socket = socketFor(device);
            if (socket != null) {
                // Writes to any of the characteristics are passed to the socket in the same way.
                socket.postData(value);
            }
        }

        @Override
        public void onNotificationSent(BluetoothDevice device, int status) {
            PFBTLESocket socket = socketFor(device);
            if (socket != null) {
                // Each completed notification releases the socket's next write, just as
                // onCharacteristicWrite does on the client side.
                socket.writeReady(true);
            }
        }
    };
}
