/*
 * Exercises the Wi-Fi route and its WifiSocket over loopback. Each instance key is bound to its
 * own free UDP port, and every port is listed as a query address, so info broadcasts reach all
 * instances. One test starts two full routes and drives discovery, connect and disconnect through
 * their listeners while ticking both. The other drives three bare sockets through a Delegate that
 * records socket callbacks as listener events. Waits use RecordingRouteListener.await with a 5 s
 * limit, and each test disables or releases what it started.
 */
package com.altazo.playfield.networkcore.support.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.PFNetwork;
import com.altazo.playfield.networkcore.PFNetworkSendMode;
import com.altazo.playfield.networkcore.PFPeer;
import com.altazo.playfield.networkcore.support.RecordingRouteListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class WifiRouteTest {

    private static InetSocketAddress freeLoopbackPort() throws Exception {
        // Binding to port 0 lets the system pick a free port; the probe is closed on return so the
        // socket under test can bind it.
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            return new InetSocketAddress(InetAddress.getLoopbackAddress(), probe.getLocalPort());
        }
    }

    private static void onLoopback(String... keys) throws Exception {
        List<InetSocketAddress> all = new ArrayList<>();
        for (String key : keys) {
            InetSocketAddress address = freeLoopbackPort();
            WifiSocket.setLocalAddress(key, address);
            all.add(address);
        }
        // Every socket queries all listed addresses, its own included.
        WifiSocket.setQueryAddresses(all);
    }

    private static WifiRoute start(String key, String name, RecordingRouteListener listener) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Routes are per key, and each key got its own loopback address above, so two routes in
        // one process stay apart.
        WifiRoute route = WifiRoute.getInstance(key);
        route.startup(context, "app", name, 5, 30, PFNetwork.PFNetworkMode.Peer, listener);
        // hold the background thread until the route counts as enabled
        CountDownLatch enabled = new CountDownLatch(1);
        // The posted task occupies the shared background handler until the latch opens, so
        // setEnabled runs while that handler is held and countDown then frees it.
        Playfield.backgroundHandler(handler -> handler.post(() -> {
            try {
                enabled.await();
            } catch (InterruptedException ignored) {
            }
        }));
        route.setEnabled(true);
        enabled.countDown();
        route.setAvailable(true);
        return route;
    }

    @Test
    public void routesFindEachOtherAndConnectOverLoopback() throws Exception {
        onLoopback("wifiA", "wifiB");
        RecordingRouteListener alice = new RecordingRouteListener();
        RecordingRouteListener bob = new RecordingRouteListener();
        WifiRoute a = start("wifiA", "Alice", alice);
        WifiRoute b = start("wifiB", "Bob", bob);
        String idA = PFNetwork.getInstance("wifiA").getSystemId();
        String idB = PFNetwork.getInstance("wifiB").getSystemId();
        // Each await below runs this between checks, ticking both routes.
        Runnable tick = () -> {
            a.tick();
            b.tick();
        };

        // Alice learns of Bob from info queries alone, and the name Bob started with becomes his
        // display name; an unknown id gives null.
        assertTrue(alice.await("available " + idB + " true", 5000, tick));
        assertEquals("Bob", a.displayNameForPeer(idB));
        assertNull(a.displayNameForPeer("nobody"));

        // One connect from Alice brings both sides to Connected after Bob's listener was asked to
        // accept her, and Alice's Connected list then holds Bob alone.
        a.connect(idB);
        assertTrue(bob.await("state " + idA + " Connected", 5000, tick));
        assertTrue(alice.await("state " + idB + " Connected", 5000, tick));
        assertTrue(bob.has("accept? " + idA));
        assertEquals(Collections.singletonList(idB), a.peersWithState(PFPeer.PFPeerState.Connected));

        // A disconnect from Alice's side is reported to Bob.
        a.disconnect(idB);
        assertTrue(bob.await("state " + idA + " Disconnected", 5000, tick));

        a.setEnabled(false);
        b.setEnabled(false);
    }

    /** Records socket callbacks in the form the route listener uses. */
    private static class Delegate implements WifiSocket.IWifiSocketDelegate {
        /**
         * Reusing RecordingRouteListener gives the same event text as the route test, with null
         * for the route.
         */
        final RecordingRouteListener events = new RecordingRouteListener();
        volatile boolean accept = true;

        @Override public void socketInitialized(boolean ready) { }
        @Override public void socketReceivedInfo(WifiSocket socket, Map<String, Object> info, String peer) {
            // Peer id and the info's name go into one string, so the event reads "available <id>
            // <name> true", with "null" when the info has no name.
            events.routePeerChangedAvailability(null, peer + " " + info.get("name"), true);
        }
        @Override public void socketConnectionAttemptFailed(WifiSocket socket, String peer, String reason) {
            events.routeConnectionAttemptFailed(null, peer, reason);
        }
        @Override public void socketPeerChangedState(WifiSocket socket, String peer, PFPeer.PFPeerState state) {
            events.routePeerChangedState(null, peer, state);
        }
        @Override public void socketDisconnectFromAllComplete(WifiSocket socket) { }
        @Override public void socketDisconnectFromPeerComplete(WifiSocket socket, String peer) { }
        @Override public void socketReceivedData(WifiSocket socket, byte[] data, String peer) {
            events.routeReceivedData(null, peer, data);
        }
        /**
         * The accept flag decides incoming connections, while info queries are always answered.
         */
        @Override public boolean socketShouldAcceptConnection(WifiSocket socket, String peer) { return accept; }
        @Override public boolean socketShouldReturnInfoQuery(WifiSocket socket, String peer) { return true; }
    }

    @Test
    public void socketsCarryDataAndAcknowledgeReliablePackets() throws Exception {
        onLoopback("sockA", "sockB", "sockC");
        Delegate da = new Delegate();
        Delegate db = new Delegate();
        Delegate dc = new Delegate();
        // C refuses connections, which the end of the test relies on.
        dc.accept = false;
        WifiSocket a = new WifiSocket("sockA", "app", da);
        WifiSocket b = new WifiSocket("sockB", "app", db);
        WifiSocket c = new WifiSocket("sockC", "app", dc);
        // Only B publishes a name, so C's info comes back without one.
        b.getInfoData().put("name", "Bob");
        String idB = PFNetwork.getInstance("sockB").getSystemId();
        String idC = PFNetwork.getInstance("sockC").getSystemId();
        String idA = PFNetwork.getInstance("sockA").getSystemId();
        try {
            // One broadcast reaches B and C because every loopback port is a query address.
            a.broadcastInfoQuery();
            assertTrue(da.events.await("available " + idB + " Bob true", 5000, null));
            assertTrue(da.events.await("available " + idC + " null true", 5000, null));

            a.connect(idB);
            assertTrue(da.events.await("state " + idB + " Connected", 5000, null));

            a.send("hello".getBytes(StandardCharsets.UTF_8), idB, PFNetworkSendMode.Reliable);
            // Sent to every connected peer; B is the only one, so B gets it.
            a.sendToAll("all".getBytes(StandardCharsets.UTF_8), PFNetworkSendMode.Unreliable);
            // B replies over the connection that A opened.
            b.send("back".getBytes(StandardCharsets.UTF_8), idA, PFNetworkSendMode.Reliable);
            assertTrue(db.events.await("data " + idA + " hello", 5000, null));
            assertTrue(db.events.await("data " + idA + " all", 5000, null));
            assertTrue(da.events.await("data " + idB + " back", 5000, null));
            // Polls until A's socket reports a packetSendCount of 0, which the test takes to mean
            // its reliable packets were acknowledged.
            long end = System.currentTimeMillis() + 5000;
            while (a.getSocket().packetSendCount > 0 && System.currentTimeMillis() < end) Thread.sleep(20);
            assertEquals(0, a.getSocket().packetSendCount);

            a.connect(idC);
            // C's delegate refuses, so the attempt is reported as failed and A stays connected
            // only to B.
            assertTrue(da.events.await("failed " + idC, 5000, null));
            assertEquals(Arrays.asList(idB), a.getConnectedPeers());
        } finally {
            // Releasing in finally runs even when an assertion fails.
            a.release();
            b.release();
            c.release();
        }
    }
}
