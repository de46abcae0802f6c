/*
 * A NetworkRoute whose only peer is the other LinkedRoute joined by link. connect asks the
 * partner's listener whether to accept, and send copies the bytes and posts their delivery to the
 * partner's listener on the main handler. Availability changes reach both listeners once both
 * sides are available. Its own mConnected list is the only peer state it keeps. link must run
 * before connect, send, setAvailable or displayNameForPeer, all of which read mOther.
 */
package com.altazo.playfield.networkcore;

import android.content.Context;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.support.INetworkRouteListener;
import com.altazo.playfield.networkcore.support.NetworkRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * Test route: two instances joined in memory, each delivering what the other
 * sends on the main thread, as the real routes do.
 */
class LinkedRoute extends NetworkRoute {

    /**
     * Peer ids this side treats as connected; connect and the partner's connect add to it,
     * disconnect and disconnectAll remove from it.
     */
    private LinkedRoute mOther;
    private final List<String> mConnected = new ArrayList<>();

    LinkedRoute(String key) {
        super(key, LinkedRoute.class, 1500);
    }

    static void link(LinkedRoute a, LinkedRoute b) {
        a.mOther = b;
        b.mOther = a;
    }

    @Override
    public PFNetworkRoute getRouteID() {
        return PFNetworkRoute.Internet;
    }

    @Override
    public float getReconnectTimeout() {
        return 10;
    }

    @Override
    public boolean startup(Context context, String appId, String displayName, float connectTimeout,
                           float disconnectTimeout, PFNetwork.PFNetworkMode mode,
                           INetworkRouteListener listener) {
        mNetworkRouteListener = listener;
        mAppId = appId;
        mDisplayName = displayName;
        mMode = mode;
        // Stores the settings in the inherited fields and reports initialization as successful
        // straight away; nothing is set up beyond that.
        sendInitializedUpdate(true);
        return true;
    }

    @Override
    public void shutdown() {
        // Disabling first sends the enabled and ready updates as false before initialization is
        // reported as false.
        setEnabled(false);
        sendInitializedUpdate(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        sendEnabledUpdate(enabled);
        sendReadyUpdate(enabled);
    }

    @Override
    public void setAvailable(boolean isAvailable) {
        available = isAvailable;
        // Nothing is reported until the partner is available too. The first side that becomes
        // available stays silent, and the second side's call tells both listeners.
        if (mOther.isAvailable()) {
            mNetworkRouteListener.routePeerChangedAvailability(this, mOther.getSystemId(), isAvailable);
            mOther.mNetworkRouteListener.routePeerChangedAvailability(mOther, getSystemId(), isAvailable);
        }
    }

    @Override
    public void tick() {
    }

    @Override
    public void connect(String peerId) {
        // When the partner's listener accepts, both lists record each other and both listeners
        // hear Connected, the partner first. All of this happens before connect returns.
        if (mOther.mNetworkRouteListener.routeShouldAcceptConnection(mOther, getSystemId())) {
            mConnected.add(peerId);
            mOther.mConnected.add(getSystemId());
            mOther.mNetworkRouteListener.routePeerChangedState(mOther, getSystemId(), PFPeer.PFPeerState.Connected);
            mNetworkRouteListener.routePeerChangedState(this, peerId, PFPeer.PFPeerState.Connected);
        } else {
            // Only this side learns of a refusal; the partner's list and listener are left as they
            // were.
            mNetworkRouteListener.routeConnectionAttemptFailed(this, peerId, "refused");
        }
    }

    @Override
    public void disconnect(String peerId) {
        // Only this side's list changes, and no listener is told of any state change.
        mConnected.remove(peerId);
    }

    @Override
    public void disconnectAll() {
        mConnected.clear();
    }

    @Override
    public String displayNameForPeer(String peerId) {
        // Ignores peerId and returns the partner's name, since the partner is the only possible
        // peer.
        return mOther.mDisplayName;
    }

    @Override
    public List<String> peersWithState(PFPeer.PFPeerState state) {
        // Returns the live list for Connected, so callers see later changes. Every other state
        // gets a new empty list.
        return state == PFPeer.PFPeerState.Connected ? mConnected : new ArrayList<>();
    }

    @Override
    public boolean send(byte[] data, String peerId, PFNetworkSendMode sendMode) {
        if (!mConnected.contains(peerId)) {
            return false;
        }
        final String from = getSystemId();
        // The copy is taken before posting, so changes the sender makes to its buffer after send
        // returns do not reach the receiver.
        final byte[] copy = data.clone();
        // Delivery is deferred to the main handler, so tests must run the main looper before the
        // receiver sees anything.
        Playfield.mainHandler().post(() -> mOther.mNetworkRouteListener.routeReceivedData(mOther, from, copy));
        return true;
    }

    @Override
    public int sendToAll(byte[] data, PFNetworkSendMode sendMode) {
        int count = 0;
        // Iterates over a copy, so the loop does not walk mConnected itself while sending.
        for (String peer : new ArrayList<>(mConnected)) {
            // send fails only for a peer missing from mConnected, so with this copy every
            // connected peer counts and the total equals the list size.
            count += send(data, peer, sendMode) ? 1 : 0;
        }
        return count;
    }
}
