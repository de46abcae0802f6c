/*
 * Tests a local RelayServer over raw sockets and then through the InternetRoute. WireClient speaks
 * the relay's byte protocol directly. It first sends a handshake of length-prefixed peer id, app
 * id and name, then the mode and one more byte. After that, messages start with a type byte; these
 * tests use 0 for availability, 1 for a peer leaving and 2 for data. The first test connects two
 * clients, checks that each sees the other, and relays a packed chat message, which is then
 * dispatched through PFNetwork to a registered handler. The second starts PFNetwork over an
 * InternetRoute aimed at the relay, then checks readiness, a quick off and on, and that the
 * connection threads end once the route is disabled.
 */
package relay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.altazo.playfield.networkcore.PFMessenger;
import com.altazo.playfield.networkcore.PFNetwork;
import com.altazo.playfield.networkcore.RecordingNetworkListener;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.networkcore.support.internet.InternetRoute;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The relay stand-in, spoken to as the Internet route speaks to it.
 */
@RunWith(RobolectricTestRunner.class)
public class RelayServerTest {

    /** One end of the relay protocol, as the route's client side writes and reads it. */
    static class WireClient implements AutoCloseable {
        final Socket socket;
        final DataInputStream in;
        final DataOutputStream out;

        WireClient(RelayServer relay, String peerId, String appId, String name,
                   PFNetwork.PFNetworkMode mode) throws IOException {
            socket = new Socket("127.0.0.1", relay.getPort());
            // The five-second read timeout makes a missing reply fail the test with an exception
            // instead of hanging it.
            socket.setSoTimeout(5000);
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            writeText(peerId);
            writeText(appId);
            writeText(name);
            // The mode travels as its enum ordinal, so the wire value follows the declaration
            // order of PFNetworkMode.
            out.writeByte(mode.ordinal());
            out.writeByte(1);
        }

        /**
         * Text is framed as one length byte followed by the UTF-8 bytes, so a text must stay
         * within 255 bytes.
         */
        private void writeText(String text) throws IOException {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            out.writeByte(bytes.length);
            out.write(bytes);
        }

        private String readText() throws IOException {
            // The length is read back unsigned, as 0 to 255, to match the single byte that
            // writeText sends.
            byte[] bytes = new byte[in.readUnsignedByte()];
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }

        /**
         * A data message is type byte 2, a byte 1, the recipient's id, a two-byte length, then the
         * payload. The payload length must fit in 16 bits.
         */
        void sendData(String to, byte[] payload) throws IOException {
            out.writeByte(2);
            out.writeByte(1);
            writeText(to);
            out.writeShort(payload.length);
            out.write(payload);
        }

        /** @return the available peer ids of an availability message */
        List<String> readAvailable() throws IOException {
            // The message must start with type 0. Next come a byte that is skipped and a two-byte
            // entry count. Each entry is a peer id, a second text that is discarded, and a flag;
            // only entries whose flag reads positive are returned. For example, entries (alice,
            // Alice, 1) and (carol, Carol, 0) give [alice]. readByte is signed, so flags from 128
            // to 255 read negative and are left out.
            assertEquals(0, in.readByte());
            in.readByte();
            List<String> peers = new ArrayList<>();
            for (int count = in.readUnsignedShort(); count > 0; count--) {
                String peer = readText();
                readText();
                if (in.readByte() > 0) {
                    peers.add(peer);
                }
            }
            return peers;
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    private RelayServer mRelay;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, which the clients read back through getPort.
        // start returns the server itself.
        mRelay = new RelayServer("127.0.0.1", 0).start();
    }

    @After
    public void tearDown() {
        mRelay.close();
    }

    /**
     * Records each chat message as its first string plus the sender's id. It is registered with
     * PFMessenger under the name chat.
     */
    public static class Inbox {
        final List<String> received = new ArrayList<>();

        public void chat(PFPortableData data, String peerId) {
            received.add(data.nextString() + " from " + peerId);
        }
    }

    @Test
    public void namedMessageCrossesTheRelayAndIsDispatchedToTheHandler() throws Exception {
        try (WireClient alice = new WireClient(mRelay, "alice", "app", "Alice", PFNetwork.PFNetworkMode.Peer)) {
            // Alice joins first, so her first availability message lists no one.
            assertEquals(List.of(), alice.readAvailable());
            try (WireClient bob = new WireClient(mRelay, "bob", "app", "Bob", PFNetwork.PFNetworkMode.Peer)) {
                // Bob's join brings two lists: Bob gets one naming alice, and alice gets a new one
                // naming bob.
                assertEquals(List.of("alice"), bob.readAvailable());
                assertEquals(List.of("bob"), alice.readAvailable());

                // the message as PFMessenger packs it, in the route's data payload
                PFPortableData inner = new PFPortableData();
                inner.addItem("hi Bob");
                PFPortableData packet = new PFPortableData();
                packet.addItem("chat");
                packet.addItem(inner.getBytes());
                PFPortableData payload = new PFPortableData();
                payload.addItem((byte) 3);
                payload.addItem(packet.getBytes());
                alice.sendData("bob", payload.getBytes());

                // Bob gets a type 2 message holding the sender's id, then the sender's name, then
                // the payload with a two-byte length.
                assertEquals(2, bob.in.readByte());
                String from = bob.readText();
                assertEquals("Alice", bob.readText());
                byte[] received = new byte[bob.in.readUnsignedShort()];
                bob.in.readFully(received);

                PFPortableData arrived = new PFPortableData(received);
                // nextInt reads back the item that was added as (byte) 3, and the next item is the
                // packet's bytes.
                assertEquals(3, arrived.nextInt());
                // getInstance is keyed, so a random key gives this test its own messenger and
                // network, kept apart from other tests.
                String key = "bob-" + UUID.randomUUID();
                Inbox inbox = new Inbox();
                PFMessenger.getInstance(key).registerMessage("chat", inbox);
                PFMessenger.getInstance(key).setEnabled(true);
                // Hands the packet bytes to PFNetwork as if the route had received them from
                // alice. The enabled messenger delivers the chat message to the inbox.
                PFNetwork.getInstance(key).routeReceivedData(InternetRoute.getInstance(key), from,
                        (byte[]) arrived.nextItem());
                assertEquals(List.of("hi Bob from alice"), inbox.received);
            }
            // bob left
            assertEquals(1, alice.in.readByte());
            // Bob's socket closed when his try block ended, and the relay told alice with the type
            // 1 read above, followed by bob's id.
            assertEquals("bob", alice.readText());
        }
    }

    @Test
    public void internetRouteConnectsToTheRelayAtTheSetHostAndPort() throws Exception {
        // A random key gives this test its own InternetRoute and PFNetwork instances.
        String key = "net-" + UUID.randomUUID();
        InternetRoute route = InternetRoute.getInstance(key);
        route.setServerHost("127.0.0.1");
        route.setServerPort(mRelay.getPort());
        PFNetwork network = PFNetwork.getInstance(key);
        RecordingNetworkListener events = new RecordingNetworkListener();
        network.addListener("test", events);
        // Readiness is reported through the listener registered above, which the loop below polls.
        network.startup(null, "app", "Alice", 5, 5, PFNetwork.PFNetworkMode.Peer, route);
        try {
            // Polls for up to five seconds and idles the main looper on each pass, so listener
            // callbacks posted there can run.
            long end = System.currentTimeMillis() + 5000;
            while (!events.readyRoutes.contains(route) && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(events.readyRoutes.contains(route));
            assertTrue(route.isEnabled());

            // turned off and on at once: the old connection's end must leave the new one to be closed
            route.setEnabled(false);
            route.setEnabled(true);
            end = System.currentTimeMillis() + 5000;
            // Waits for a second ready event, which comes from the connection opened after
            // re-enabling.
            while (events.readyRoutes.size() < 2 && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The pause and extra idle let the first connection finish ending before the checks
            // below run.
            Thread.sleep(200);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            List<Thread> connections = new ArrayList<>();
            // Connection threads are found by the end of their class name, which matches the
            // nested InternetRoute$RelayServerThread whatever its package.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getClass().getName().endsWith("InternetRoute$RelayServerThread")) {
                    connections.add(thread);
                }
            }
            assertFalse(connections.isEmpty());
            // Still ready after the quick toggle, so the first connection's end left the new
            // connection open.
            assertTrue(route.isReady());
            route.setEnabled(false);
            // join gives up after two seconds even if the thread still runs, so isAlive is what
            // checks that disabling ended each connection.
            for (Thread connection : connections) {
                connection.join(2000);
                assertFalse(connection.isAlive());
            }
        } finally {
            // Shutting down in finally stops the network even when an assertion fails.
            network.shutdown();
        }
    }
}
