package com.altazo.playfield.networkcore;

import com.altazo.playfield.networkcore.support.NetworkRoute;

/**
 * A remote peer as {@link PFNetwork} knows it: its availability, its connection
 * state and the route it is reached through.
 */
public class PFPeer {

    public enum PFPeerState {
        Disconnected,
        ConnectPending,
        Connected
    }

    private final String mId;
    private volatile PFPeerState mState = PFPeerState.Disconnected;
    private volatile boolean mAvailable;
    private volatile NetworkRoute mRoute;

    public PFPeer(String id) {
        mId = id;
    }

    public String getID() {
        return mId;
    }

    public PFPeerState getState() {
        return mState;
    }

    void setState(PFPeerState state) {
        mState = state;
    }

    /**
     * @return {@code true} if the peer is available on its route
     */
    public boolean checkAvailability() {
        return mAvailable;
    }

    void setAvailable(boolean available) {
        mAvailable = available;
    }

    public boolean hasAssociatedRoute() {
        return mRoute != null;
    }

    public NetworkRoute getAssociatedNetworkRoute() {
        return mRoute;
    }

    void setAssociatedNetworkRoute(NetworkRoute route) {
        mRoute = route;
    }

    @Override
    public String toString() {
        return "PFPeer{" + mId + ", " + mState + (mAvailable ? ", available" : "") + '}';
    }
}
