/*
 * Before each test, builds a fresh pair of networks and messengers under random ids, links their
 * routes, attaches recording listeners, enables both messengers, starts both networks and connects
 * Alice to Bob; tearDown shuts both networks down. Each test acts from Alice's side and then runs
 * the main looper through pumpUntil until Bob's handler, Bob's delegate or the stream listeners
 * show the outcome.
 */
package com.altazo.playfield.networkcore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.altazo.playfield.networkcore.portabledata.PFPortableData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Two messengers on two networks, joined by a {@link LinkedRoute}: named
 * messages and streams go through PFMessenger, PFNetwork and PFPortableData.
 */
@RunWith(RobolectricTestRunner.class)
public class PFMessengerTest {

    /** Handler target: the method is found by the message name. */
    public static class Greeter {
        final List<String> received = new CopyOnWriteArrayList<>();

        public void greet(PFPortableData data, String peerId) {
            // Reads the items in the order they were added, a string then an int, so the message
            // built below gives "hello 42 from " plus Alice's id.
            received.add(data.nextString() + " " + data.nextInt() + " from " + peerId);
        }
    }

    private PFNetwork mAliceNet;
    private PFNetwork mBobNet;
    private PFMessenger mAlice;
    private PFMessenger mBob;
    private RecordingNetworkListener mAliceEvents;
    private RecordingNetworkListener mBobEvents;

    @Before
    public void setUp() {
        // Random suffixes give each test its own keys for the getInstance calls, so instances from
        // an earlier test are not reused.
        String alice = "alice-" + UUID.randomUUID();
        String bob = "bob-" + UUID.randomUUID();
        LinkedRoute aliceRoute = new LinkedRoute(alice);
        LinkedRoute bobRoute = new LinkedRoute(bob);
        LinkedRoute.link(aliceRoute, bobRoute);
        mAliceNet = PFNetwork.getInstance(alice);
        mBobNet = PFNetwork.getInstance(bob);
        mAliceEvents = new RecordingNetworkListener();
        mBobEvents = new RecordingNetworkListener();
        // These listeners accept connections. PFNetworkTest shows a connect being refused when the
        // receiving network has no such listener.
        mAliceNet.addListener("events", mAliceEvents);
        mBobNet.addListener("events", mBobEvents);
        mAlice = PFMessenger.getInstance(alice);
        mBob = PFMessenger.getInstance(bob);
        mAlice.setEnabled(true);
        mBob.setEnabled(true);

        mAliceNet.startup(null, "app", "Alice", 5, 5, PFNetwork.PFNetworkMode.Peer, aliceRoute);
        mBobNet.startup(null, "app", "Bob", 5, 5, PFNetwork.PFNetworkMode.Peer, bobRoute);
        // LinkedRoute.connect completes synchronously, so both peers are already connected when
        // setUp returns.
        mAliceNet.connect(mBobNet.getSystemId());
    }

    @After
    public void tearDown() {
        mAliceNet.shutdown();
        mBobNet.shutdown();
    }

    private static void pumpUntil(BooleanSupplier done) throws InterruptedException {
        // A 20-second deadline. Each round moves the main looper 20 ms of emulated time, which
        // runs posted deliveries, then sleeps 5 ms of real time so the stream threads can run.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        // Checks the condition once more, so a test that hits the deadline fails here with "timed
        // out".
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void namedMessageReachesTheHandlerMethodOfTheOtherPeer() throws Exception {
        Greeter greeter = new Greeter();
        mBob.registerMessage("greet", greeter);

        PFPortableData data = new PFPortableData();
        data.addItem("hello");
        data.addItem(42);
        // Sent only to Bob's system id, where "greet" is registered with the Greeter.
        mAlice.sendReliableMessage("greet", data, mBobNet.getSystemId());

        pumpUntil(() -> !greeter.received.isEmpty());
        assertEquals("hello 42 from " + mAliceNet.getSystemId(), greeter.received.get(0));
    }

    @Test
    public void unregisteredMessageGoesToTheDelegateAndHandlerWithoutMethodIsRefused() throws Exception {
        List<String> unhandled = new CopyOnWriteArrayList<>();
        // Records the message name, plus " with data" only when data is not null.
        mBob.setDelegate((msgStr, data, peerId) -> unhandled.add(msgStr + (data == null ? "" : " with data")));

        // Bob registered no handler for "ping" and the data is null, so the delegate should record
        // exactly "ping".
        mAlice.sendMessageToAll("ping", null);

        pumpUntil(() -> !unhandled.isEmpty());
        assertEquals("ping", unhandled.get(0));
        try {
            // A target without a method of the given name must be refused at registration, with
            // NoSuchMethodException as the cause.
            mBob.registerMessage("noSuchMethod", new Greeter());
            throw new AssertionError("registered a target without the method");
        } catch (RuntimeException expected) {
            assertTrue(expected.getCause() instanceof NoSuchMethodException);
        }
    }

    @Test
    public void reliableStreamArrivesWholeAndEndsWithSuccessOnBothSides() throws Exception {
        // Fills 2000 bytes with i * 7 cut to a byte, for example i = 40 gives 280, stored as 24.
        // Any lost, repeated or reordered bytes make the final array comparison fail.
        byte[] source = new byte[2000];
        for (int i = 0; i < source.length; i++) {
            source[i] = (byte) (i * 7);
        }
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        // Bob's stream named "file" writes everything it receives into sink.
        mBob.registerMessageStream("file", new PFMessageOutputStream(sink));
        mBob.setStreamThreadSleepMillis(5);
        mAlice.setStreamThreadSleepMillis(5);

        assertTrue(mAlice.startMessageStreamReliable("file",
                new PFMessageInputStream(new ByteArrayInputStream(source), source.length),
                mBobNet.getSystemId()));

        // Waits for both ends, because each side reports its own stop; the entries use the
        // "in"/"out" format built by RecordingNetworkListener.
        pumpUntil(() -> mBobEvents.streamsStopped.size() == 1 && mAliceEvents.streamsStopped.size() == 1);
        assertEquals("in file true", mBobEvents.streamsStopped.get(0));
        assertEquals("out file true", mAliceEvents.streamsStopped.get(0));
        assertArrayEquals(source, sink.toByteArray());
    }

    @Test
    public void reliableStreamToAPeerThatNeverAnswersEndsInFailureAfterTheTotalTimeout() throws Exception {
        // The stream thread sleeps 5 ms, a resend comes after 50 ms and the stream gives up after
        // 500 ms in total.
        mAlice.setStreamThreadSleepMillis(5);
        mAlice.setStreamResentTimeout(50);
        mAlice.setStreamTotalTimeout(500);

        // Bob registers no stream in this test; only the start call and Alice's failed stop are
        // checked.
        assertTrue(mAlice.startMessageStreamReliable("file",
                new PFMessageInputStream(new ByteArrayInputStream(new byte[100]), 100),
                mBobNet.getSystemId()));

        pumpUntil(() -> mAliceEvents.streamsStopped.size() == 1);
        assertEquals("out file false", mAliceEvents.streamsStopped.get(0));
    }

    @Test
    public void streamToAPeerWithoutRouteIsNotStarted() {
        // No peer exists for "nobody", so the stream does not start and a plain network send to
        // that id also returns false.
        assertNull(mAliceNet.getPeerForId("nobody"));
        assertEquals(false, mAlice.startMessageStream("file",
                new PFMessageInputStream(new ByteArrayInputStream(new byte[10]), 10), "nobody"));
        assertEquals(false, mAliceNet.send(new byte[1], "nobody", PFNetworkSendMode.Reliable));
    }
}
