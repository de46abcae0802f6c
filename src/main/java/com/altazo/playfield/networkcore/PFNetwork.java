/*
 * Coordinates a playfield's network routes. startup registers and starts routes with this instance
 * as their INetworkRouteListener, then a runnable reposts itself on the main handler every 50 ms
 * to tick each route while mStarted holds. Route callbacks keep a peer table that ties each peer
 * to the route it was seen or connected on, and forward every event to the registered
 * PFNetworkListeners. connect, disconnect and send go through that tied route. Routes, peers and
 * listeners each have their own lock, and loops run over copies so callbacks may change them.
 * AES-GCM helpers seal data with its IV in front.
 */
package com.altazo.playfield.networkcore;

import android.content.Context;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.support.INetworkRouteListener;
import com.altazo.playfield.networkcore.support.NetworkRoute;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The hub of a playfield: starts, enables and ticks its routes, keeps the
 * peers they report, sends through a peer's route and passes route events on
 * to its {@link PFNetworkListener}s. One instance per playfield key; the routes
 * it drives should be made with the same key.
 */
public class PFNetwork extends PlayfieldCommon implements INetworkRouteListener {

    /** Role of this device; the ordinal crosses the relay wire. */
    public enum PFNetworkMode {
        /**
         * Ordinals are 0, 1 and 2 in declaration order, so reordering these changes the values
         * sent on the wire.
         */
        Server,
        Client,
        Peer
    }

    /** A key for encrypting route traffic (AES-GCM). */
    public static class EncryptionSettings {
        private final byte[] mKey;

        /** @param key 16, 24 or 32 bytes */
        public EncryptionSettings(byte[] key) {
            // Cloned so later writes to the caller's array do not change the key; a null key
            // throws NullPointerException here.
            mKey = key.clone();
        }
    }

    /**
     * Fifty milliseconds between ticks gives at most twenty ticks per second.
     */
    private static final long TICK_INTERVAL_MILLIS = 50;
    /**
     * encryptData writes the 12-byte IV ahead of the ciphertext, and decryptData reads it back
     * from the same offset.
     */
    private static final int GCM_IV_LENGTH = 12;
    /**
     * A 128-bit tag means doFinal appends 16 bytes to every ciphertext.
     */
    private static final int GCM_TAG_BITS = 128;

    private static HashMap<String, PFNetwork> instances;

    /**
     * The same key always yields the same instance; because the constructor is private, this is
     * the only way to create one.
     */
    public static synchronized PFNetwork getInstance(String key) {
        if (instances == null) {
            instances = new HashMap<>();
        }
        if (!instances.containsKey(key)) {
            instances.put(key, new PFNetwork(key));
        }
        return instances.get(key);
    }

    /**
     * A random id per instance. matchesIdentifier compares against it and getSystemId hands it
     * out.
     */
    private final String mSystemId = UUID.randomUUID().toString();
    private final long mStartNanos = System.nanoTime();
    /**
     * LinkedHashMap keeps registration order, so listeners get events in that order; re-adding an
     * existing key replaces the listener but keeps its position.
     */
    private final Map<String, PFNetworkListener> mListeners = new LinkedHashMap<>();
    private final Map<String, PFPeer> mPeers = new HashMap<>();
    private final List<NetworkRoute> mRoutes = new ArrayList<>();
    private EncryptionSettings mEncryptionSettings;
    /**
     * Volatile so the tick runnable on the main thread sees a shutdown that ran on another thread.
     */
    private volatile boolean mStarted = false;

    /**
     * The runnable checks mStarted before it ticks and reposts, so an already queued post ends the
     * chain once shutdown clears the flag.
     */
    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            if (mStarted) {
                tick();
                Playfield.mainHandler().postDelayed(this, TICK_INTERVAL_MILLIS);
            }
        }
    };

    private PFNetwork(String key) {
        super(key, PFNetwork.class);
    }

    /**
     * Starts each route with this network as its listener, enables it, makes
     * it available and ticks the routes on the main thread from then on.
     *
     * @return {@code true} if every route started
     */
    public boolean startup(Context context, String appId, String displayName, float connectTimeout,
                           float disconnectTimeout, PFNetworkMode mode, NetworkRoute... routes) {
        // A route already in mRoutes is not added twice, but it is still started again.
        boolean allStarted = true;
        for (NetworkRoute route : routes) {
            synchronized (mRoutes) {
                if (!mRoutes.contains(route)) {
                    mRoutes.add(route);
                }
            }
            // A route that fails to start stays in mRoutes, so tick and shutdown still reach it.
            if (route.startup(context, appId, displayName, connectTimeout, disconnectTimeout, mode, this)) {
                route.setEnabled(true);
                route.setAvailable(true);
            } else {
                logW(MessageFormat.format("route {0} did not start", route.getRouteID()));
                allStarted = false;
            }
        }
        // Only the first startup posts the runnable; later calls add routes to the running chain
        // instead of starting a second one.
        if (!mStarted) {
            mStarted = true;
            Playfield.mainHandler().post(mTickRunnable);
        }
        return allStarted;
    }

    /**
     * Tells the listeners, shuts every route down and stops ticking.
     */
    public void shutdown() {
        // Listeners are warned while routes and peers still exist; networkShutdown at the end
        // follows the clearing.
        for (PFNetworkListener listener : listeners()) {
            listener.networkWillShutdown(this);
        }
        // The flag is cleared before removeCallbacks so a tick that is already running does not
        // repost itself.
        mStarted = false;
        Playfield.mainHandler().removeCallbacks(mTickRunnable);
        for (NetworkRoute route : routes()) {
            route.shutdown();
        }
        synchronized (mRoutes) {
            mRoutes.clear();
        }
        synchronized (mPeers) {
            mPeers.clear();
        }
        for (PFNetworkListener listener : listeners()) {
            listener.networkShutdown(this);
        }
    }

    /** Lets every route handle what it has received. */
    public void tick() {
        for (NetworkRoute route : routes()) {
            route.tick();
        }
    }

    /**
     * The copy is taken under the lock so tick and other callers can iterate while startup or
     * shutdown changes the list.
     */
    public List<NetworkRoute> routes() {
        synchronized (mRoutes) {
            return new ArrayList<>(mRoutes);
        }
    }

    private List<PFNetworkListener> listeners() {
        synchronized (mListeners) {
            return new ArrayList<>(mListeners.values());
        }
    }

    public void addListener(String key, PFNetworkListener listener) {
        synchronized (mListeners) {
            mListeners.put(key, listener);
        }
    }

    public void removeListener(String key) {
        synchronized (mListeners) {
            mListeners.remove(key);
        }
    }

    /** @return the local peer id */
    public String getSystemId() {
        return mSystemId;
    }

    /** @return whether the id is this device's */
    public boolean matchesIdentifier(String peerId) {
        return mSystemId.equals(peerId);
    }

    /** @return seconds since this network was made */
    public float timestamp() {
        // For example, 1,500,000,000 ns after construction this returns 1.5.
        return (System.nanoTime() - mStartNanos) / 1e9f;
    }

    @Override
    public PFPeer getPeerForId(String peerId) {
        synchronized (mPeers) {
            return mPeers.get(peerId);
        }
    }

    /**
     * Unlike getPeerForId, an unknown id creates and stores a peer, which is how route events fill
     * the table.
     */
    private PFPeer peerFor(String peerId) {
        synchronized (mPeers) {
            PFPeer peer = mPeers.get(peerId);
            if (peer == null) {
                peer = new PFPeer(peerId);
                mPeers.put(peerId, peer);
            }
            return peer;
        }
    }

    /** Asks the route the peer is reached by to connect to it. */
    public void connect(String peerId) {
        // A peer gets a route only after a route event tied one to it; before that, connect just
        // logs.
        PFPeer peer = getPeerForId(peerId);
        if (peer != null && peer.hasAssociatedRoute()) {
            peer.getAssociatedNetworkRoute().connect(peerId);
        } else {
            logW(MessageFormat.format("no route to {0}", peerId));
        }
    }

    public void disconnect(String peerId) {
        PFPeer peer = getPeerForId(peerId);
        if (peer != null && peer.hasAssociatedRoute()) {
            peer.getAssociatedNetworkRoute().disconnect(peerId);
        }
    }

    /**
     * Sends through the route the peer is reached by.
     *
     * @return {@code true} if the route took the data
     */
    public boolean send(byte[] data, String peerId, PFNetworkSendMode sendMode) {
        // Returns false without trying other routes when the peer has no tied route.
        PFPeer peer = getPeerForId(peerId);
        if (peer == null || !peer.hasAssociatedRoute()) {
            logW(MessageFormat.format("no route to {0}", peerId));
            return false;
        }
        return peer.getAssociatedNetworkRoute().send(data, peerId, sendMode);
    }

    /** @return the number of peers the data went to, over all routes */
    public int sendToAll(byte[] data, PFNetworkSendMode sendMode) {
        // Disabled routes are skipped and the per-route peer counts are added.
        int count = 0;
        for (NetworkRoute route : routes()) {
            if (route.isEnabled()) {
                count += route.sendToAll(data, sendMode);
            }
        }
        return count;
    }

    // encryption

    public boolean isEncrypted() {
        return mEncryptionSettings != null;
    }

    public EncryptionSettings getPlayfieldEncryptionSettings() {
        return mEncryptionSettings;
    }

    /** @param settings the key for route traffic, or null to send in the clear */
    public void setPlayfieldEncryptionSettings(EncryptionSettings settings) {
        mEncryptionSettings = settings;
    }

    /**
     * @param withLength put the length of the result first as an unsigned 16-bit number
     * @return IV followed by ciphertext
     */
    public byte[] encryptData(EncryptionSettings settings, byte[] data, boolean withLength) {
        // Example: 100 bytes of data give 116 sealed bytes (16-byte tag), so length is 128; with
        // withLength the output is 130 bytes, starting 0x00 0x80. The short cast keeps only the
        // low 16 bits of the length.
        try {
            byte[] iv = new byte[GCM_IV_LENGTH];
            // Each call draws a fresh random IV, because GCM must not reuse an IV under the same
            // key.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(settings.mKey, "AES"),
                    new GCMParameterSpec(GCM_TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(data);
            int length = iv.length + sealed.length;
            ByteBuffer out = ByteBuffer.allocate(length + (withLength ? 2 : 0));
            if (withLength) {
                out.putShort((short) length);
            }
            out.put(iv).put(sealed);
            return out.array();
        } catch (GeneralSecurityException e) {
            // Checked crypto failures reach callers as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param withLength the data starts with the unsigned 16-bit length {@link #encryptData} put there
     */
    public byte[] decryptData(EncryptionSettings settings, byte[] data, boolean withLength) {
        try {
            // The length prefix is skipped, not read. The 12 bytes after it are the IV and the
            // rest is ciphertext plus tag.
            int offset = withLength ? 2 : 0;
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(settings.mKey, "AES"),
                    new GCMParameterSpec(GCM_TAG_BITS, data, offset, GCM_IV_LENGTH));
            // Example: 130 bytes with withLength give offset 2, IV in bytes 2 to 13, and 116 bytes
            // opened from index 14 into 100 bytes. A wrong key or altered bytes fail the tag check
            // and surface as IllegalStateException.
            return cipher.doFinal(data, offset + GCM_IV_LENGTH, data.length - offset - GCM_IV_LENGTH);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // route events

    public void networkRouteInitialized(NetworkRoute route, boolean wasSuccessful) {
        for (PFNetworkListener listener : listeners()) {
            listener.networkRouteInitialized(route, wasSuccessful);
        }
    }

    public void networkRouteEnabled(NetworkRoute route, boolean isEnabled) {
        for (PFNetworkListener listener : listeners()) {
            listener.networkRouteEnabled(route, isEnabled);
        }
    }

    public void networkRouteReady(NetworkRoute route, boolean isReady) {
        for (PFNetworkListener listener : listeners()) {
            listener.networkRouteReady(route, isReady);
        }
    }

    @Override
    public boolean routeShouldAcceptTransportConnection(NetworkRoute route, Object device) {
        // The connection is refused when there are no listeners, and |= does not short-circuit, so
        // every listener is asked even after one accepts.
        boolean accept = false;
        for (PFNetworkListener listener : listeners()) {
            accept |= listener.networkShouldAcceptTransportConnection(this, route, device);
        }
        return accept;
    }

    /** Accepted if any listener accepts. */
    @Override
    public boolean routeShouldAcceptConnection(NetworkRoute route, String peerId) {
        // The peer is entered in the table before the listeners are asked, so it stays there even
        // if the connection is refused.
        peerFor(peerId);
        boolean accept = false;
        for (PFNetworkListener listener : listeners()) {
            accept |= listener.networkShouldAcceptConnection(this, peerId);
        }
        return accept;
    }

    @Override
    public void routePeerChangedAvailability(NetworkRoute route, String peerId, boolean available) {
        // The first route to report the peer available becomes its route. The tie is dropped only
        // when the peer goes unavailable while disconnected on that same route, so another route's
        // report cannot clear it.
        PFPeer peer = peerFor(peerId);
        peer.setAvailable(available);
        if (available) {
            if (!peer.hasAssociatedRoute()) {
                peer.setAssociatedNetworkRoute(route);
            }
        } else if (peer.getState() == PFPeer.PFPeerState.Disconnected
                && peer.getAssociatedNetworkRoute() == route) {
            peer.setAssociatedNetworkRoute(null);
        }
        for (PFNetworkListener listener : listeners()) {
            listener.networkPeerChangedAvailability(this, peerId, available);
        }
    }

    @Override
    public void routePeerChangedState(NetworkRoute route, String peerId, PFPeer.PFPeerState state) {
        PFPeer peer = peerFor(peerId);
        peer.setState(state);
        // Any state other than Disconnected moves the peer to the reporting route, overriding one
        // set by availability. A disconnect clears the tie only when the peer is also unavailable
        // and the route matches.
        if (state != PFPeer.PFPeerState.Disconnected) {
            peer.setAssociatedNetworkRoute(route);
        } else if (!peer.checkAvailability() && peer.getAssociatedNetworkRoute() == route) {
            peer.setAssociatedNetworkRoute(null);
        }
        for (PFNetworkListener listener : listeners()) {
            listener.networkPeerChangedState(this, peerId, state);
        }
    }

    @Override
    public void routeConnectionAttemptFailed(NetworkRoute route, String peerId, String reason) {
        for (PFNetworkListener listener : listeners()) {
            listener.networkConnectionAttemptFailed(peerId, reason);
        }
    }

    @Override
    public void routeReceivedData(NetworkRoute route, String peerId, byte[] data) {
        // Data from a peer with no route ties it to this route, so send can later reach it.
        PFPeer peer = peerFor(peerId);
        if (!peer.hasAssociatedRoute()) {
            peer.setAssociatedNetworkRoute(route);
        }
        for (PFNetworkListener listener : listeners()) {
            listener.networkReceivedData(this, data, peerId);
        }
    }

    // stream events from the messenger

    public void networkStreamStarted(boolean isReceive, String msgStr, PFPeer peer,
                                     PFNetworkSendMode sendMode, int totalSize) {
        // Messenger stream progress is passed to every listener unchanged; the peer table is not
        // touched.
        for (PFNetworkListener listener : listeners()) {
            listener.networkStreamStarted(isReceive, msgStr, peer, sendMode, totalSize);
        }
    }

    public void networkStreamStopped(boolean isReceive, String msgStr, PFPeer peer,
                                     PFNetworkSendMode sendMode, int count, int totalCount,
                                     Boolean success) {
        for (PFNetworkListener listener : listeners()) {
            listener.networkStreamStopped(isReceive, msgStr, peer, sendMode, count, totalCount, success);
        }
    }

    public void networkStreamPacketUpdate(boolean isReceive, String msgStr, PFPeer peer,
                                          PFNetworkSendMode sendMode, int currentPacketSize,
                                          boolean didUpdate, boolean didResend) {
        for (PFNetworkListener listener : listeners()) {
            listener.networkStreamPacketUpdate(isReceive, msgStr, peer, sendMode, currentPacketSize,
                    didUpdate, didResend);
        }
    }
}
