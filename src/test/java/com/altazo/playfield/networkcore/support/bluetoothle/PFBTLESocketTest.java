/*
 * Runs one message through two BluetoothLeService instances in the same Robolectric process: a
 * peripheral that opens a GATT server, and a central that connects to it. The test links the
 * client to the server itself by swapping in a callback. That callback copies each characteristic
 * write into the server as a write request and posts the original completion to the main looper.
 * Polling the peripheral's socket while idling that looper then shows whether the central's socket
 * split the message into packets and the peripheral's socket put them back together.
 */
package com.altazo.playfield.networkcore.support.bluetoothle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class PFBTLESocketTest {

    /**
     * Both sides get the same five UUIDs, so the central looks up exactly the service and
     * characteristics that the peripheral serves.
     */
    private static final String SERVICE = UUID.randomUUID().toString();
    private static final String PEER_ID = UUID.randomUUID().toString();
    private static final String READ_DATA = UUID.randomUUID().toString();
    private static final String WRITE_DATA = UUID.randomUUID().toString().toUpperCase();
    private static final String READ_READY = UUID.randomUUID().toString();

    private static BluetoothLeService side(String key, Application app) {
        // Routes are fetched per key, so the two sides keep separate settings and services.
        BluetoothLeRoute route = BluetoothLeRoute.getInstance(key);
        route.setSettings(new BluetoothLESettings(SERVICE, PEER_ID, READ_DATA, WRITE_DATA, READ_READY, 60000, 5));
        route.setService(new BluetoothLeService(app, key));
        return route.getService();
    }

    @Test
    public void centralWritesAMessageInPacketsAndThePeripheralReassemblesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice peripheralRadio = adapter.getRemoteDevice("00:00:00:00:00:0B");
        BluetoothDevice centralRadio = adapter.getRemoteDevice("00:00:00:00:00:0A");

        // Peripheral: serves the playfield service; knows the central that writes to it.
        BluetoothLeService peripheral = side("blePeripheral", app);
        assertTrue(peripheral.openServer());
        // The peripheral must already hold the central as a device with a socket, since incoming
        // writes are read back through central.getSocket().
        PFBTLEDevice central = new PFBTLEDevice("blePeripheral", centralRadio, "central", centralRadio.getAddress(), -40,
                null, BTLEState.SCANNED_IGNORED, BluetoothLeRoute.BLEType.CENTRAL, null);
        central.createSocketWithCharacteristic(WRITE_DATA, true);
        peripheral.addDevice(central);
        // The GATT server is private; reflection gets it so its service can be offered to the
        // central and writes can be fed into it.
        Field serverField = BluetoothLeService.class.getDeclaredField("mServer");
        serverField.setAccessible(true);
        BluetoothGattServer server = (BluetoothGattServer) serverField.get(peripheral);

        // Central: connects to the peripheral's GATT server and finds its service.
        BluetoothLeService centralSide = side("bleCentral", app);
        PFBTLEDevice remotePeripheral = new PFBTLEDevice("bleCentral", peripheralRadio, "peripheral", peripheralRadio.getAddress(), -40,
                null, BTLEState.SCANNED_IGNORED, BluetoothLeRoute.BLEType.PERIPHERAL, null);
        remotePeripheral.createSocketWithCharacteristic(WRITE_DATA, false);
        BluetoothGatt gatt = centralSide.connect(remotePeripheral);
        // The server's own service object is offered for discovery, so the central finds the
        // characteristics that the peripheral serves.
        shadowOf(gatt).addDiscoverableService(server.getService(UUID.fromString(SERVICE)));
        gatt.discoverServices();

        // The radio: each write reaches the peripheral's server; its completion comes back later.
        BluetoothGattCallback stack = shadowOf(gatt).getGattCallback();
        Handler radio = new Handler(Looper.getMainLooper());
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // Request id 1, not a prepared write, response needed, offset 0, and the bytes
                // just written.
                shadowOf(server).notifyOnCharacteristicWriteRequest(centralRadio, 1, c, false, true, 0, c.getValue());
                // Posting rather than calling runs the central's write completion later on the
                // main looper, after the server has already seen the packet.
                radio.post(() -> stack.onCharacteristicWrite(g, c, status));
            }
        });

        byte[] message = "a message longer than one sixteen-byte BLE packet".getBytes(StandardCharsets.UTF_8);
        // Nothing has arrived yet, so read returns null rather than blocking.
        assertNull(central.getSocket().read());
        remotePeripheral.getSocket().write(WRITE_DATA, message);

        byte[] received = null;
        long end = System.currentTimeMillis() + 10000;
        // Each round runs the posted completions and any further writes they start; the loop ends
        // once read returns the message or after 10 s.
        while (received == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            received = central.getSocket().read();
        }
        assertNotNull(received);
        assertArrayEquals(message, received);

        remotePeripheral.shutdownSocket();
        central.shutdownSocket();
    }
}
