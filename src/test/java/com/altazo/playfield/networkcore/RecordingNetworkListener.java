/*
 * Tests add it to a PFNetwork with addListener and then read its public lists from the test thread
 * while they wait. Subclassing it to override one callback keeps the accept-all answers, as
 * PFNetworkTest does to collect failed attempts. In PFNetworkTest a network with no listener of
 * this kind refuses connections, so adding one is what lets the peers connect.
 */
package com.altazo.playfield.networkcore;

import com.altazo.playfield.networkcore.support.NetworkRoute;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test listener: accepts every connection and records route readiness and
 * the end of streams.
 */
public class RecordingNetworkListener implements PFNetworkListener {

    /**
     * One entry per stream end, such as "in file true" or "out file false". success is a Boolean,
     * so a null value prints as "null".
     */
    public final List<String> streamsStopped = new CopyOnWriteArrayList<>();
    /**
     * Only true reports are kept; a later false report does not remove a route already listed.
     */
    public final List<NetworkRoute> readyRoutes = new CopyOnWriteArrayList<>();

    @Override
    public boolean networkShouldAcceptConnection(PFNetwork network, String peerId) {
        // Answering true lets a LinkedRoute connect go through to the Connected state on both
        // sides.
        return true;
    }

    @Override
    public boolean networkShouldAcceptTransportConnection(PFNetwork network, NetworkRoute route, Object newTransport) {
        return true;
    }

    @Override
    public void networkPeerChangedAvailability(PFNetwork network, String peerId, boolean peerIsAvailable) {
    }

    @Override
    public void networkPeerChangedState(PFNetwork network, String peerId, PFPeer.PFPeerState newState) {
    }

    @Override
    public void networkRouteInitialized(NetworkRoute route, boolean wasSuccessful) {
    }

    @Override
    public void networkRouteReady(NetworkRoute route, boolean isReady) {
        if (isReady) {
            readyRoutes.add(route);
        }
    }

    @Override
    public void networkRouteError(NetworkRoute route, int errorId, String errorMessage) {
    }

    @Override
    public void networkRouteEnabled(NetworkRoute route, boolean isEnabled) {
    }

    @Override
    public void networkConnectionAttemptFailed(String playfieldId, String error) {
    }

    @Override
    public void networkReconnectFailed(String playfieldId) {
    }

    @Override
    public void networkShutdown(PFNetwork sender) {
    }

    @Override
    public void networkWillShutdown(PFNetwork sender) {
    }

    @Override
    public void networkStreamStarted(boolean isReceive, String msgStr, PFPeer peer, PFNetworkSendMode sendMode, int totalSize) {
    }

    @Override
    public void networkStreamStopped(boolean isReceive, String msgStr, PFPeer peer, PFNetworkSendMode sendMode,
                                     int count, int totalCount, Boolean success) {
        // The direction word comes first, then the message name, then the success value, which
        // gives strings like "out file true" that the stream tests compare directly.
        streamsStopped.add((isReceive ? "in " : "out ") + msgStr + " " + success);
    }

    @Override
    public void networkStreamPacketUpdate(boolean isReceive, String msgStr, PFPeer peer, PFNetworkSendMode sendMode,
                                          int currentPacketSize, boolean didUpdate, boolean didResend) {
    }

    @Override
    public void networkReceivedData(PFNetwork sender, byte[] message, String peerId) {
    }
}
