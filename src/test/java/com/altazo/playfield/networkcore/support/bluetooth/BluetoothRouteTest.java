/*
 * Drives BluetoothRoute against Robolectric's Bluetooth shadows and a real BluetoothService that
 * is bound through the shadow application, recording every route callback in a
 * RecordingRouteListener. Setup enables the adapter, binds the service, starts the route in peer
 * mode and waits until it is ready, available and discovering. Tests feed hand-built frames into a
 * connected device's socket and tick the route while waiting, then check the listener's events and
 * the route's peer lists. Others reach the service's accept thread by reflection to trigger or
 * watch incoming connections. Service threads post to the main looper, so every wait idles it
 * again and again.
 */
package com.altazo.playfield.networkcore.support.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.altazo.playfield.networkcore.PFNetwork;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.networkcore.support.RecordingRouteListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class BluetoothRouteTest {

    private Application app;
    private BluetoothService service;
    private BluetoothRoute route;
    private IBinder binder;
    private final RecordingRouteListener listener = new RecordingRouteListener();

    /** Runs the main looper until the condition holds (background threads post to it). */
    private static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 5 s; each round runs everything queued on the main looper, checks the
        // condition, then sleeps 20 ms so background threads can move on.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return true;
            Thread.sleep(20);
        }
        // One last check after the deadline, so a condition that became true during the final
        // sleep still passes.
        return condition.call();
    }

    @Before
    public void enableAndMakeAvailable() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("02:00:00:00:00:01");
        // The route puts its three extras under one (hidden, empty) key, so the service reads the
        // instance key as both UUIDs: the key is a UUID here.
        String key = UUID.randomUUID().toString();
        Intent bind = new Intent(app, BluetoothService.class).putExtra(BluetoothService.EXTRA_INSTANCE_KEY, key);
        service = Robolectric.buildService(BluetoothService.class, bind).create().get();
        binder = service.onBind(bind);
        // A bindService call for BluetoothService from the route now gets this same binder, so the
        // route and the test share one service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothService.class), binder);

        route = BluetoothRoute.getInstance(key);
        route.setSecureUUIDString(key);
        route.setInsecureUUIDString(key);
        route.startup(app, "app", "Alice", 5, 30, PFNetwork.PFNetworkMode.Peer, listener);
        route.setEnabled(true);
        route.setAvailable(true);
        // Readiness comes only after the looper has run, so the test idles it until both flags
        // hold.
        assertTrue(idleUntil(() -> route.isReady() && route.isAvailable()));
        // Either the route's own flag or the adapter's counts as the discovery started by making
        // the route available.
        assertTrue(route.isDiscovering() || BluetoothAdapter.getDefaultAdapter().isDiscovering());
    }

    /** A frame as the service reads it: MT_DATA, no recipients, then the payload [pType, data]. */
    private static byte[] frame(int pType, byte[] data) throws IOException {
        PFPortableData payload = new PFPortableData();
        payload.addItem(pType);
        payload.addItem(data);
        byte[] bytes = payload.getBytes();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(out);
        // The header is 6 bytes: one type byte, one recipient-count byte and a 4-byte big-endian
        // length, so the reader knows how many payload bytes follow.
        dataOut.writeByte(2);
        dataOut.writeByte(0);
        dataOut.writeInt(bytes.length);
        dataOut.write(bytes);
        return out.toByteArray();
    }

    /**
     * Encodes one String or Integer as a PFPortableData payload; any other type fails the Integer
     * cast.
     */
    private static byte[] item(Object value) {
        PFPortableData data = new PFPortableData();
        if (value instanceof String) data.addItem((String) value);
        else data.addItem((Integer) value);
        return data.getBytes();
    }

    private PFBTDevice connectTransport(String address) throws Exception {
        BluetoothDevice remote = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        PFBTDevice device = new PFBTDevice(remote);
        // With auto attempts on, reporting the device as found is enough for the service to open a
        // transport connection, which the wait below observes.
        route.setAutoAttemptInternalConnections(true);
        route.actionFound(device, null, (short) -60);
        assertTrue(idleUntil(() -> service.getConnectedDevices().size() == 1));
        return service.getConnectedDevices().get(0);
    }

    @Test
    public void transportConnectsAndReceivedFramesReachTheListener() throws Exception {
        PFBTDevice device = connectTransport("00:11:22:33:44:55");
        assertEquals(BTState.STATE_CONNECTED, device.getState());

        // Bytes written to this feeder are what the service reads from the device socket, as if
        // the remote had sent them.
        OutputStream remote = shadowOf(device.getSocket()).getInputStreamFeeder();
        // Frame 5 gives the device its peer id (checked below), 4 and 0 complete the peer
        // connection, and 3 carries the payload that the listener gets as data.
        remote.write(frame(5, item("bob")));
        remote.write(frame(4, item(1)));
        remote.write(frame(0, new byte[]{0}));
        remote.write(frame(3, "hello".getBytes(StandardCharsets.UTF_8)));
        remote.flush();

        assertTrue(idleUntil(() -> {
            route.tick();
            return listener.has("data bob hello");
        }));
        // By the time the data has arrived, the listener has also seen bob become available, been
        // asked to accept him and seen him connect.
        assertTrue(listener.has("available bob true"));
        assertTrue(listener.has("accept? bob"));
        assertTrue(listener.has("state bob Connected"));
        assertEquals("bob", device.getPeerID());
        assertTrue(route.getConnectedPeers().contains("bob"));

        // A type 2 frame ends the peer connection: the listener sees Disconnected and bob leaves
        // the connected peers.
        remote.write(frame(2, item(0)));
        remote.flush();
        assertTrue(idleUntil(() -> {
            route.tick();
            return listener.has("state bob Disconnected");
        }));
        assertFalse(route.getConnectedPeers().contains("bob"));
    }

    @Test
    public void disconnectAfterTheServiceIsGoneStillDropsThePeer() throws Exception {
        PFBTDevice device = connectTransport("00:11:22:33:44:99");
        OutputStream remote = shadowOf(device.getSocket()).getInputStreamFeeder();
        remote.write(frame(5, item("dave")));
        remote.write(frame(4, item(1)));
        remote.write(frame(0, new byte[]{0}));
        remote.flush();
        assertTrue(idleUntil(() -> {
            route.tick();
            return route.getConnectedPeers().contains("dave");
        }));

        // Simulates the system dropping the service binding; disconnect must still remove the peer
        // from the route's own list with no service left to reach.
        route.mServiceConnection.onServiceDisconnected(new ComponentName(app, BluetoothService.class));
        route.disconnect("dave");
        assertFalse(route.getConnectedPeers().contains("dave"));
    }

    @Test
    public void unansweredConnectFailsAfterTheConnectTimeoutInSeconds() throws Exception {
        PFBTDevice device = connectTransport("00:11:22:33:44:66");
        OutputStream remote = shadowOf(device.getSocket()).getInputStreamFeeder();
        // Only the peer-id frame is sent, so carol is known but the remote never answers the
        // connect.
        remote.write(frame(5, item("carol")));
        remote.flush();
        assertTrue(idleUntil(() -> {
            route.tick();
            return "carol".equals(device.getPeerID());
        }));

        route.connect("carol");
        // connect marks carol ConnectPending at once, before any looper time passes.
        assertTrue(route.peersWithState(com.altazo.playfield.networkcore.PFPeer.PFPeerState.ConnectPending).contains("carol"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(listener.has("failed carol"));
        // One second in, the attempt is still pending; after six seconds, past the 5 passed to
        // startup, the listener has heard of the failure.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertTrue(listener.has("failed carol"));
    }

    @Test
    public void serviceReconnectWhileAvailableKeepsTheRouteReady() {
        // A second onServiceConnected with the same binder must not reset readiness or
        // availability.
        route.mServiceConnection.onServiceConnected(new ComponentName(app, BluetoothService.class), binder);
        assertTrue(route.isReady());
        assertTrue(route.isAvailable());
    }

    private Thread acceptThread() throws Exception {
        // The accept thread is a private field of the service, so reflection is the only way to
        // reach it.
        java.lang.reflect.Field field = BluetoothService.class.getDeclaredField("mInsecureAcceptThread");
        field.setAccessible(true);
        return (Thread) field.get(service);
    }

    private static BluetoothServerSocket serverSocket(Thread acceptThread) throws Exception {
        // Uses the thread's runtime class, so mmServerSocket is read from whatever thread class
        // the service created.
        java.lang.reflect.Field field = acceptThread.getClass().getDeclaredField("mmServerSocket");
        field.setAccessible(true);
        return (BluetoothServerSocket) field.get(acceptThread);
    }

    private BluetoothServerSocket serverSocket() throws Exception {
        return serverSocket(acceptThread());
    }

    /** A remote device connects; returns once the accept thread listens again. */
    private void incomingConnection(String address) throws Exception {
        // Compared by identity below: another socket object in the field is the sign that the
        // accept thread has handled this connection.
        BluetoothServerSocket listening = serverSocket();
        // The shadow server socket hands this device to the thread blocked in accept.
        shadowOf(listening).deviceConnected(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
        assertTrue(idleUntil(() -> serverSocket() != listening));
    }

    @Test
    public void incomingConnectionIsTakenOnlyWhenTheListenerAccepts() throws Exception {
        listener.accept = false;
        incomingConnection("00:11:22:33:44:77");
        // The event matches an acceptance question asked with an empty peer id; after the refusal
        // the service keeps no connected device.
        assertTrue(listener.has("accept? "));
        assertTrue(service.getConnectedDevices().isEmpty());

        listener.accept = true;
        incomingConnection("00:11:22:33:44:88");
        // The accepted device shows up asynchronously, so the test waits for it, then confirms it
        // is the second address and not the refused one.
        assertTrue(idleUntil(() -> service.getConnectedDevices().size() == 1));
        assertEquals("00:11:22:33:44:88", service.getConnectedDevices().get(0).getAddress());
    }

    @Test
    public void unavailableRouteStopsListening() throws Exception {
        Thread acceptThread = acceptThread();
        assertTrue(acceptThread.isAlive());

        // Becoming unavailable must stop the accept thread; the idle runs whatever the route
        // posted to the main looper for that.
        route.setAvailable(false);
        shadowOf(Looper.getMainLooper()).idle();
        acceptThread.join(5000);
        assertFalse(acceptThread.isAlive());
        try {
            // Accepting on the stopped thread's socket must fail with an IOException about a
            // closed socket, which shows the socket itself was closed and not just left behind.
            serverSocket(acceptThread).accept(10);
            org.junit.Assert.fail("still listening");
        } catch (IOException e) {
            assertTrue(e.getMessage().contains("closed"));
        }
    }
}
