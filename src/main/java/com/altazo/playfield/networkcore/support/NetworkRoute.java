/*
 * Base class for the network's transports. Subclasses implement the abstract lifecycle, connection
 * and send operations, while the shared flags and wire helpers live here. A subclass reports
 * progress through the three send*Update methods, each of which records the flag read back by
 * isInitialized, isEnabled or isReady and then forwards it to getNetwork(). Encryption and
 * local-id queries go to that same network. The static helpers build a packet in an
 * ArrayList<Byte> and turn it into an array with unwrapBytes; DataReader reads the ints back in
 * the same order.
 */
package com.altazo.playfield.networkcore.support;

import android.content.Context;

import com.altazo.playfield.networkcore.PFNetwork;
import com.altazo.playfield.networkcore.PFNetworkRoute;
import com.altazo.playfield.networkcore.PFNetworkSendMode;
import com.altazo.playfield.networkcore.PFPeer;
import com.altazo.playfield.networkcore.PlayfieldCommon;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * A transport between peers (Bluetooth, BLE, Internet relay, Wi-Fi). A route
 * is started, enabled and made available by {@link PFNetwork}, ticked by it,
 * and reports to it through its {@link INetworkRouteListener}.
 */
public abstract class NetworkRoute extends PlayfieldCommon {

    protected INetworkRouteListener mNetworkRouteListener;
    /**
     * Read by isAvailable; only subclasses write it.
     */
    protected boolean available = false;
    /** availability asked for while the route could not apply it yet */
    protected Boolean availableToDo = null;
    protected String mAppId;
    protected String mDisplayName;
    protected PFNetwork.PFNetworkMode mMode;
    /**
     * Largest packet in bytes, fixed at construction and returned by getPacketMaxSize.
     */
    protected int mMaxPacketByteSize;

    /**
     * The three flags are volatile, so a value set through a send*Update call on one thread is
     * seen by an is* reader on another.
     */
    private volatile boolean mInitialized = false;
    private volatile boolean mEnabled = false;
    private volatile boolean mReady = false;

    public NetworkRoute(String key, Class<?> owner, int maxPacketSize) {
        super(key, owner);
        mMaxPacketByteSize = maxPacketSize;
    }

    public abstract PFNetworkRoute getRouteID();

    public abstract float getReconnectTimeout();

    public abstract boolean startup(Context context, String appId, String displayName,
                                    float connectTimeout, float disconnectTimeout,
                                    PFNetwork.PFNetworkMode mode,
                                    INetworkRouteListener networkRouteListener);

    public abstract void shutdown();

    public abstract void setEnabled(boolean enabled);

    public abstract void setAvailable(boolean available);

    public abstract void tick();

    public abstract void connect(String peerId);

    public abstract void disconnect(String peerId);

    public abstract void disconnectAll();

    public abstract String displayNameForPeer(String peerId);

    public abstract List<String> peersWithState(PFPeer.PFPeerState state);

    public abstract boolean send(byte[] data, String peerId, PFNetworkSendMode sendMode);

    public abstract int sendToAll(byte[] data, PFNetworkSendMode sendMode);

    /**
     * @return whether the device is on a Wi-Fi network; only routes that use
     * Wi-Fi find out
     */
    public boolean isConnectedToWiFi() {
        // Default answer for routes that do not override it.
        return false;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isReady() {
        return mReady;
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * The flag is stored before the network is told, so a listener that calls isInitialized() from
     * inside networkRouteInitialized already sees the new value; the same order holds in the two
     * methods below.
     */
    protected void sendInitializedUpdate(boolean initialized) {
        mInitialized = initialized;
        getNetwork().networkRouteInitialized(this, initialized);
    }

    protected void sendEnabledUpdate(boolean enabled) {
        mEnabled = enabled;
        getNetwork().networkRouteEnabled(this, enabled);
    }

    protected void sendReadyUpdate(boolean ready) {
        mReady = ready;
        getNetwork().networkRouteReady(this, ready);
    }

    public int getPacketMaxSize() {
        return mMaxPacketByteSize;
    }

    public boolean isEncrypted() {
        return getNetwork().isEncrypted();
    }

    public PFNetwork.EncryptionSettings getPlayfieldEncryptionSettings() {
        return getNetwork().getPlayfieldEncryptionSettings();
    }

    /**
     * @return the local peer id
     */
    public String getSystemId() {
        return getNetwork().getSystemId();
    }

    /** Appends {@code value} big-endian. */
    public static void writeInt(int value, ArrayList<Byte> out) {
        // Most significant byte first; the byte cast keeps only the low 8 bits of each shift.
        // Example: 0x01020304 appends 01 02 03 04, and -1 appends FF FF FF FF.
        out.add((byte) (value >>> 24));
        out.add((byte) (value >>> 16));
        out.add((byte) (value >>> 8));
        out.add((byte) value);
    }

    public static void writeByte(byte value, ArrayList<Byte> out) {
        out.add(value);
    }

    public static void write(byte[] bytes, ArrayList<Byte> out) {
        for (byte b : bytes) {
            out.add(b);
        }
    }

    /**
     * Copies element by element, auto-unboxing each Byte, so a null element in the list throws
     * NullPointerException; an empty list gives an empty array.
     */
    public static byte[] unwrapBytes(ArrayList<Byte> bytes) {
        byte[] result = new byte[bytes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = bytes.get(i);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] unwrapList(List<T> list, Class<T> type) {
        // Passing an array already sized to the list makes toArray fill it and return it, so the
        // result has the runtime component type given by type rather than Object[].
        return list.toArray((T[]) Array.newInstance(type, list.size()));
    }
}
