/*
 * Test listener that turns each route callback into a text event in one shared list, and answers
 * both acceptance questions from a single flag. Callbacks may come from other threads, so add and
 * has lock the instance and add wakes any waiter. await checks the list under that lock, waits in
 * 50 ms slices and runs the caller's tick between checks until its deadline.
 */
package com.altazo.playfield.networkcore.support;

import com.altazo.playfield.networkcore.PFPeer;

import java.util.ArrayList;
import java.util.List;

/** Records route events as text ("state peer Connected", "data peer <bytes>", ...) and accepts connections. */
public class RecordingRouteListener implements INetworkRouteListener {
    public final List<String> events = new ArrayList<>();
    /**
     * Volatile so a change the test makes is seen by whichever thread calls the accept methods.
     */
    public volatile boolean accept = true;

    private synchronized void add(String event) {
        events.add(event);
        notifyAll();
    }

    public synchronized boolean has(String event) {
        return events.contains(event);
    }

    /** Waits up to {@code millis} for the event; {@code whileWaiting} runs between checks (e.g. ticks). */
    public boolean await(String event, long millis, Runnable whileWaiting) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            synchronized (this) {
                if (events.contains(event)) return true;
                // wait releases the monitor, so add on another thread can record the event, and
                // its notifyAll ends the wait early.
                wait(50);
            }
            // Runs outside the lock, so a slow tick does not hold up other threads delivering
            // events.
            if (whileWaiting != null) whileWaiting.run();
        }
        return has(event);
    }

    @Override
    public boolean routeShouldAcceptTransportConnection(NetworkRoute route, Object device) {
        add("transport " + device);
        return accept;
    }

    @Override
    public boolean routeShouldAcceptConnection(NetworkRoute route, String peerId) {
        add("accept? " + peerId);
        return accept;
    }

    @Override
    public void routePeerChangedAvailability(NetworkRoute route, String peerId, boolean available) {
        add("available " + peerId + " " + available);
    }

    @Override
    public void routePeerChangedState(NetworkRoute route, String peerId, PFPeer.PFPeerState state) {
        add("state " + peerId + " " + state);
    }

    @Override
    public void routeConnectionAttemptFailed(NetworkRoute route, String peerId, String reason) {
        add("failed " + peerId);
    }

    @Override
    public void routeReceivedData(NetworkRoute route, String peerId, byte[] data) {
        // The payload is decoded as UTF-8 so tests can match the text that was sent.
        add("data " + peerId + " " + new String(data, java.nio.charset.StandardCharsets.UTF_8));
    }
}
