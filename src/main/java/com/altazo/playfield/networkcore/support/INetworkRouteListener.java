/*
 * Callbacks a route uses to report to the network. Two of them are yes/no questions: whether to
 * accept a transport connection from a device object, and whether to accept a connection from a
 * peer id. The other four are notifications about peers and data.
 */
package com.altazo.playfield.networkcore.support;

import com.altazo.playfield.networkcore.PFPeer;

/**
 * Receives the events of a {@link NetworkRoute}; implemented by the network.
 */
public interface INetworkRouteListener {

    boolean routeShouldAcceptTransportConnection(NetworkRoute route, Object device);

    boolean routeShouldAcceptConnection(NetworkRoute route, String peerId);

    void routePeerChangedAvailability(NetworkRoute route, String peerId, boolean available);

    void routePeerChangedState(NetworkRoute route, String peerId, PFPeer.PFPeerState state);

    void routeConnectionAttemptFailed(NetworkRoute route, String peerId, String reason);

    void routeReceivedData(NetworkRoute route, String peerId, byte[] data);
}
