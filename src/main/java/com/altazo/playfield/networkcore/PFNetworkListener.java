/*
 * Callbacks PFNetwork fans out to every listener in registration order. They cover connection
 * acceptance queries, peer availability and state changes, route lifecycle, shutdown before and
 * after, stream progress and received data.
 */
package com.altazo.playfield.networkcore;

import com.altazo.playfield.networkcore.support.NetworkRoute;

/**
 * Receives the events of a {@link PFNetwork}.
 */
public interface PFNetworkListener {

    /**
     * PFNetwork ORs the answers from all listeners, so one true is enough to accept.
     */
    boolean networkShouldAcceptConnection(PFNetwork network, String peerId);

    boolean networkShouldAcceptTransportConnection(PFNetwork network, NetworkRoute route,
                                                   Object newTransport);

    void networkPeerChangedAvailability(PFNetwork network, String peerId, boolean peerIsAvailable);

    void networkPeerChangedState(PFNetwork network, String peerId, PFPeer.PFPeerState newState);

    void networkRouteInitialized(NetworkRoute route, boolean wasSuccessful);

    void networkRouteReady(NetworkRoute route, boolean isReady);

    void networkRouteError(NetworkRoute route, int errorId, String errorMessage);

    void networkRouteEnabled(NetworkRoute route, boolean isEnabled);

    /**
     * PFNetwork passes the failing peer's id as playfieldId.
     */
    void networkConnectionAttemptFailed(String playfieldId, String error);

    void networkReconnectFailed(String playfieldId);

    /**
     * Called after every route is shut down and the route and peer tables are cleared.
     */
    void networkShutdown(PFNetwork sender);

    /**
     * Called while routes and peers still exist, before any teardown.
     */
    void networkWillShutdown(PFNetwork sender);

    void networkStreamStarted(boolean isReceive, String msgStr, PFPeer peer,
                              PFNetworkSendMode sendMode, int totalSize);

    void networkStreamStopped(boolean isReceive, String msgStr, PFPeer peer,
                              PFNetworkSendMode sendMode, int count, int totalCount, Boolean success);

    void networkStreamPacketUpdate(boolean isReceive, String msgStr, PFPeer peer,
                                   PFNetworkSendMode sendMode, int currentPacketSize,
                                   boolean didUpdate, boolean didResend);

    /**
     * The bytes arrive as the route delivered them; PFNetwork does not decrypt them before this
     * call.
     */
    void networkReceivedData(PFNetwork sender, byte[] message, String peerId);
}
