/*
 * The constructor binds one UDP socket, starts a daemon thread that runs receiveLoop, and reports
 * the outcome to the delegate. After that the route drives the socket through the command methods
 * and tick, while the receive thread passes each datagram to received. State shared by both sides
 * is guarded by the instance lock: peer addresses, connected and pending peers, unacknowledged
 * packets and seen sequences. Delegate callbacks and datagram sends are made outside that lock.
 * The local peer id and the timeouts come from the WifiRoute with the same instance key.
 */
package com.altazo.playfield.networkcore.support.wifi;

import com.altazo.playfield.networkcore.PFNetworkSendMode;
import com.altazo.playfield.networkcore.PFPeer;
import com.altazo.playfield.networkcore.PlayfieldCommon;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * LAN transport of the Wi-Fi route: one UDP socket per route instance.
 *
 * Peers find each other with an info query sent to the query addresses (the LAN broadcast
 * address by default) and answer with their info map. Connections, data and acknowledgements
 * are datagrams between two sockets. Every datagram is
 * {@code u8 type | UTF appId | UTF sender peer id | body}, big-endian:
 * <ul>
 * <li>INFO_QUERY: no body</li>
 * <li>INFO: {@code u16 count | count x (UTF key, u8 tag, value)}</li>
 * <li>CONNECT: no body; CONNECT_RESPONSE: {@code u8 accepted}; DISCONNECT: no body</li>
 * <li>DATA: {@code u8 reliable | i32 sequence | i32 length | bytes}; ACK: {@code i32 sequence}</li>
 * </ul>
 * Datagrams of another app id are ignored. Reliable data is resent until acknowledged or until
 * the route's ACK timeout.
 */
public class WifiSocket extends PlayfieldCommon {

    /**
     * Used as the bind port when no local address is configured for the instance key, and as the
     * port of the default broadcast target.
     */
    public static final int DEFAULT_PORT = 41800;
    /**
     * 65507 is the largest UDP payload over IPv4 (65535 minus the 20-byte IP and 8-byte UDP
     * headers), so any datagram fits in the receive buffer.
     */
    private static final int MAX_DATAGRAM = 65507;
    /**
     * Minimum gap between resends of one packet. Resends happen only inside tick, so the real gap
     * also depends on how often tick is called.
     */
    private static final long RESEND_MILLIS = 500;

    /**
     * The first byte of every datagram; these values must match on both ends.
     */
    private static final byte TYPE_INFO_QUERY = 0;
    private static final byte TYPE_INFO = 1;
    private static final byte TYPE_CONNECT = 2;
    private static final byte TYPE_CONNECT_RESPONSE = 3;
    private static final byte TYPE_DISCONNECT = 4;
    private static final byte TYPE_DATA = 5;
    private static final byte TYPE_ACK = 6;

    /**
     * Static, so an address can be set before the socket for that key is constructed; the
     * constructor reads it once.
     */
    private static final Map<String, InetSocketAddress> sLocalAddresses = new HashMap<>();
    /**
     * null means the default broadcast target is used.
     */
    private static List<InetSocketAddress> sQueryAddresses;

    public interface IWifiSocketDelegate {
        void socketInitialized(boolean ready);

        void socketReceivedInfo(WifiSocket socket, Map<String, Object> info, String peerIdentifier);

        void socketConnectionAttemptFailed(WifiSocket socket, String peerIdentifier, String reason);

        void socketPeerChangedState(WifiSocket socket, String peerIdentifier, PFPeer.PFPeerState state);

        void socketDisconnectFromAllComplete(WifiSocket socket);

        void socketDisconnectFromPeerComplete(WifiSocket socket, String peerIdentifier);

        void socketReceivedData(WifiSocket socket, byte[] data, String peerIdentifier);

        boolean socketShouldAcceptConnection(WifiSocket socket, String peerIdentifier);

        boolean socketShouldReturnInfoQuery(WifiSocket socket, String peerIdentifier);
    }

    /** The UDP socket with the count of reliable packets not yet acknowledged. */
    public static class PacketSocket {
        /**
         * Kept equal to mUnacknowledged.size(); updated on reliable send, in tick and on each ACK.
         */
        public int packetSendCount;
        final DatagramSocket socket;

        PacketSocket(DatagramSocket socket) {
            this.socket = socket;
        }
    }

    private final String mAppId;
    private final IWifiSocketDelegate mDelegate;
    private final Map<String, Object> mInfoData = new HashMap<>();
    /**
     * The last source address seen for each peer id, refreshed by every datagram of this app. It
     * is the destination for CONNECT, data and resends.
     */
    private final Map<String, SocketAddress> mPeerAddresses = new HashMap<>();
    private final List<String> mConnectedPeers = new ArrayList<>();
    /**
     * Peer id mapped to the time its CONNECT was sent, in milliseconds; the entry is removed by a
     * response or by tick once the connect timeout passes.
     */
    private final Map<String, Long> mPendingConnects = new HashMap<>();
    /**
     * Keyed by sequence number; insertion order means tick walks and resends the oldest packets
     * first.
     */
    private final Map<Integer, Outgoing> mUnacknowledged = new LinkedHashMap<>();
    /**
     * Recent reliable sequence numbers per peer, used to drop the duplicates that resends produce.
     */
    private final Map<String, List<Integer>> mReceivedSequences = new HashMap<>();
    private PacketSocket mSocket;
    /**
     * One counter shared by all peers, starting at 1.
     */
    private int mNextSequence = 1;

    private static class Outgoing {
        final String peer;
        final byte[] datagram;
        /**
         * firstSent limits the total retry time against the ACK timeout; lastSent spaces out the
         * resends.
         */
        final long firstSent;
        long lastSent;

        Outgoing(String peer, byte[] datagram, long now) {
            this.peer = peer;
            this.datagram = datagram;
            this.firstSent = now;
            this.lastSent = now;
        }
    }

    /** Address and port the socket of the route instance {@code instanceKey} binds to. */
    public static synchronized void setLocalAddress(String instanceKey, InetSocketAddress address) {
        sLocalAddresses.put(instanceKey, address);
    }

    /** Addresses info queries are sent to (default: the LAN broadcast address on {@link #DEFAULT_PORT}). */
    public static synchronized void setQueryAddresses(List<InetSocketAddress> addresses) {
        // Copied, so later changes to the caller's list have no effect; null restores the
        // broadcast default.
        sQueryAddresses = addresses == null ? null : new ArrayList<>(addresses);
    }

    public WifiSocket(String key, String appId, IWifiSocketDelegate delegate) {
        super(key, WifiSocket.class);
        // A null app id becomes the empty string, so writeUTF in frame and equals in received do
        // not throw.
        mAppId = appId == null ? "" : appId;
        mDelegate = delegate;

        InetSocketAddress local;
        synchronized (WifiSocket.class) {
            local = sLocalAddresses.get(key);
        }
        try {
            // Created unbound so address reuse can be set before bind, which is when it takes
            // effect.
            DatagramSocket socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            socket.setBroadcast(true);
            // Without a configured address, binds the wildcard address on DEFAULT_PORT.
            socket.bind(local != null ? local : new InetSocketAddress(DEFAULT_PORT));
            mSocket = new PacketSocket(socket);
            // A daemon thread does not keep the JVM alive. The loop ends when receive throws after
            // release closes the socket.
            Thread receiver = new Thread(this::receiveLoop, "WifiSocket-" + key);
            receiver.setDaemon(true);
            receiver.start();
        } catch (IOException e) {
            logE("Wi-Fi socket could not bind", e);
        }
        // Reached on both success and bind failure. On failure mSocket stays null, and
        // sendDatagram then drops every datagram.
        mDelegate.socketInitialized(mSocket != null);
    }

    public Map<String, Object> getInfoData() {
        // Returns the live map, not a copy; infoBody takes a snapshot of it each time it answers a
        // query.
        return mInfoData;
    }

    public PacketSocket getSocket() {
        return mSocket;
    }

    public synchronized List<String> getConnectedPeers() {
        return new ArrayList<>(mConnectedPeers);
    }

    private WifiRoute route() {
        return WifiRoute.getInstance(getInstanceKey());
    }

    private String ownId() {
        return route().getSystemId();
    }

    // ------------------------------------------------------------------ commands

    public void broadcastInfoQuery() {
        // Snapshot of the static list, taken under the class lock.
        List<InetSocketAddress> targets;
        synchronized (WifiSocket.class) {
            targets = sQueryAddresses;
        }
        if (targets == null) {
            targets = new ArrayList<>();
            try {
                // A literal IP address needs no name lookup.
                targets.add(new InetSocketAddress(InetAddress.getByName("255.255.255.255"), DEFAULT_PORT));
            } catch (IOException e) {
                logE("No broadcast address", e);
            }
        }
        byte[] datagram = frame(TYPE_INFO_QUERY, null);
        for (InetSocketAddress target : targets) {
            sendDatagram(datagram, target);
        }
    }

    public void connect(String peer) {
        SocketAddress address;
        synchronized (this) {
            // Ignored when the peer is already connected or a CONNECT is still pending, so
            // repeated calls send only one request.
            if (peer == null || mConnectedPeers.contains(peer) || mPendingConnects.containsKey(peer)) {
                return;
            }
            address = mPeerAddresses.get(peer);
            if (address != null) {
                // Only a peer whose address was learned from an earlier datagram can be connected,
                // so discovery has to come first.
                mPendingConnects.put(peer, System.currentTimeMillis());
            }
        }
        if (address == null) {
            mDelegate.socketConnectionAttemptFailed(this, peer, "Unknown peer");
            return;
        }
        sendDatagram(frame(TYPE_CONNECT, null), address);
    }

    public void disconnect(String peer) {
        SocketAddress address;
        synchronized (this) {
            // remove returns false for a peer that is not connected, so no datagram and no
            // callbacks follow.
            if (!mConnectedPeers.remove(peer)) {
                return;
            }
            address = mPeerAddresses.get(peer);
        }
        sendDatagram(frame(TYPE_DISCONNECT, null), address);
        mDelegate.socketPeerChangedState(this, peer, PFPeer.PFPeerState.Disconnected);
        mDelegate.socketDisconnectFromPeerComplete(this, peer);
    }

    public void disconnectAll() {
        for (String peer : getConnectedPeers()) {
            disconnect(peer);
        }
        // Fired even when no peer was connected.
        mDelegate.socketDisconnectFromAllComplete(this);
    }

    public void send(byte[] data, String peer, PFNetworkSendMode mode) {
        if (data == null || peer == null) {
            logW("Wi-Fi send without data or peer");
            return;
        }
        SocketAddress address;
        synchronized (this) {
            // Both reliable and unreliable sends require a connected peer.
            if (!mConnectedPeers.contains(peer)) {
                logW("Wi-Fi send to a peer that is not connected: " + peer);
                return;
            }
            address = mPeerAddresses.get(peer);
        }
        // Any mode other than Reliable is sent once, with no acknowledgement tracking.
        boolean reliable = mode == PFNetworkSendMode.Reliable;
        int sequence;
        synchronized (this) {
            // Taken under the lock, so concurrent sends never share a sequence number.
            sequence = mNextSequence++;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        try {
            out.writeByte(reliable ? 1 : 0);
            out.writeInt(sequence);
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            return;
        }
        byte[] datagram = frame(TYPE_DATA, body.toByteArray());
        if (reliable) {
            synchronized (this) {
                // Stored before the first send, so an ACK that arrives immediately finds the
                // entry.
                mUnacknowledged.put(sequence, new Outgoing(peer, datagram, System.currentTimeMillis()));
                mSocket.packetSendCount = mUnacknowledged.size();
            }
        }
        sendDatagram(datagram, address);
    }

    public void sendToAll(byte[] data, PFNetworkSendMode mode) {
        for (String peer : getConnectedPeers()) {
            send(data, peer, mode);
        }
    }

    /** Resends unacknowledged reliable data and ends connection attempts that got no answer. */
    public void tick() {
        long now = System.currentTimeMillis();
        // Route timeouts are in seconds; for example 2.5 becomes 2500 ms.
        long ackTimeout = (long) (route().getACKTimeout() * 1000);
        long connectTimeout = (long) (route().getConnectTimeout() * 1000);
        List<Outgoing> resend = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        synchronized (this) {
            Iterator<Outgoing> it = mUnacknowledged.values().iterator();
            while (it.hasNext()) {
                Outgoing o = it.next();
                // Example with a 2000 ms ACK timeout and a packet first sent at t=0: ticks at or
                // after 500, 1000 and 1500 ms resend it, and the first tick after 2000 ms drops
                // it. A packet is also dropped as soon as its peer is no longer connected.
                if (now - o.firstSent > ackTimeout || !mConnectedPeers.contains(o.peer)) {
                    logW("Wi-Fi reliable packet dropped for " + o.peer);
                    it.remove();
                } else if (now - o.lastSent >= RESEND_MILLIS) {
                    o.lastSent = now;
                    resend.add(o);
                }
            }
            if (mSocket != null) {
                mSocket.packetSendCount = mUnacknowledged.size();
            }
            Iterator<Map.Entry<String, Long>> pending = mPendingConnects.entrySet().iterator();
            while (pending.hasNext()) {
                Map.Entry<String, Long> entry = pending.next();
                // A pending connect with no reply past the timeout is reported as failed once and
                // removed, so a reply that arrives later is ignored.
                if (now - entry.getValue() > connectTimeout) {
                    failed.add(entry.getKey());
                    pending.remove();
                }
            }
        }
        // Sends and delegate callbacks run after the lock is released.
        for (Outgoing o : resend) {
            sendDatagram(o.datagram, mPeerAddresses.get(o.peer));
        }
        for (String peer : failed) {
            mDelegate.socketConnectionAttemptFailed(this, peer, "Connection timed out");
        }
    }

    public void release() {
        if (mSocket != null) {
            // Closing the socket makes the blocked receive throw, which ends receiveLoop.
            mSocket.socket.close();
        }
    }

    // ------------------------------------------------------------------ wire

    private byte[] frame(byte type, byte[] body) {
        // received reads the header in this same order: type, app id, then sender id. writeUTF
        // writes modified UTF-8 with a 2-byte length, so each string is limited to 65535 encoded
        // bytes.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeByte(type);
            out.writeUTF(mAppId);
            out.writeUTF(ownId());
            if (body != null) {
                out.write(body);
            }
        } catch (IOException e) {
            logE("Wi-Fi frame", e);
        }
        return bytes.toByteArray();
    }

    private void sendDatagram(byte[] datagram, SocketAddress address) {
        // Drops the datagram silently when the socket never bound or the peer's address is
        // unknown.
        if (mSocket == null || address == null) {
            return;
        }
        try {
            mSocket.socket.send(new DatagramPacket(datagram, datagram.length, address));
        } catch (IOException e) {
            logW("Wi-Fi send failed: " + e);
        }
    }

    private byte[] infoBody() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Copied first, so the count and the entries written come from one snapshot.
        Map<String, Object> info = new HashMap<>(mInfoData);
        // writeShort keeps 16 bits and readInfo reads them unsigned, so up to 65535 entries
        // round-trip.
        out.writeShort(info.size());
        for (Map.Entry<String, Object> entry : info.entrySet()) {
            out.writeUTF(entry.getKey() == null ? "" : entry.getKey());
            Object value = entry.getValue();
            // The order of the checks matters. Integer, Long and Boolean come before the Number
            // catch-all, so any other number (Float, Short and so on) is sent as a double and read
            // back as a Double. Any other non-null value is sent as its toString() and read back
            // as a String.
            if (value instanceof Integer) {
                out.writeByte('I');
                out.writeInt((Integer) value);
            } else if (value instanceof Long) {
                out.writeByte('J');
                out.writeLong((Long) value);
            } else if (value instanceof Boolean) {
                out.writeByte('Z');
                out.writeBoolean((Boolean) value);
            } else if (value instanceof Number) {
                out.writeByte('D');
                out.writeDouble(((Number) value).doubleValue());
            } else if (value == null) {
                out.writeByte('N');
            } else {
                out.writeByte('S');
                out.writeUTF(value.toString());
            }
        }
        return bytes.toByteArray();
    }

    private static Map<String, Object> readInfo(DataInputStream in) throws IOException {
        Map<String, Object> info = new HashMap<>();
        int count = in.readUnsignedShort();
        for (int i = 0; i < count; i++) {
            String key = in.readUTF();
            // Any tag other than I, J, Z, D or N is read as a string, which matches the S tag.
            switch (in.readByte()) {
                case 'I': info.put(key, in.readInt()); break;
                case 'J': info.put(key, in.readLong()); break;
                case 'Z': info.put(key, in.readBoolean()); break;
                case 'D': info.put(key, in.readDouble()); break;
                case 'N': info.put(key, null); break;
                default: info.put(key, in.readUTF()); break;
            }
        }
        return info;
    }

    private void receiveLoop() {
        byte[] buffer = new byte[MAX_DATAGRAM];
        // mSocket is non-null here, because the thread is started only after it is assigned.
        while (!mSocket.socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                mSocket.socket.receive(packet);
            } catch (IOException e) {
                break;
            }
            try {
                // Errors from a truncated or malformed datagram are caught for that packet alone,
                // so the loop keeps running. The buffer is reused, but parsing copies out
                // everything it keeps.
                received(new DataInputStream(new ByteArrayInputStream(packet.getData(), 0, packet.getLength())),
                        packet.getSocketAddress());
            } catch (Exception e) {
                logW("Wi-Fi datagram dropped: " + e);
            }
        }
    }

    private void received(DataInputStream in, SocketAddress from) throws IOException {
        byte type = in.readByte();
        // A foreign app id stops parsing before the sender is read or its address recorded.
        if (!mAppId.equals(in.readUTF())) {
            return;
        }
        String peer = in.readUTF();
        // This socket's own broadcasts come back to it; dropping them by id keeps the device from
        // treating itself as a peer.
        if (peer.equals(ownId())) {
            return;
        }
        synchronized (this) {
            // Recorded for every message type, so an info query or reply is enough to make a later
            // connect(peer) possible; the latest source address wins.
            mPeerAddresses.put(peer, from);
        }

        switch (type) {
            case TYPE_INFO_QUERY:
                if (mDelegate.socketShouldReturnInfoQuery(this, peer)) {
                    sendDatagram(frame(TYPE_INFO, infoBody()), from);
                }
                break;
            case TYPE_INFO:
                mDelegate.socketReceivedInfo(this, readInfo(in), peer);
                break;
            case TYPE_CONNECT: {
                boolean accept;
                synchronized (this) {
                    // A peer that is already connected is accepted again without asking the
                    // delegate, so a CONNECT resent after a lost response still gets a positive
                    // reply.
                    accept = mConnectedPeers.contains(peer);
                }
                if (!accept) {
                    accept = mDelegate.socketShouldAcceptConnection(this, peer);
                    if (accept) {
                        synchronized (this) {
                            mConnectedPeers.add(peer);
                        }
                        mDelegate.socketPeerChangedState(this, peer, PFPeer.PFPeerState.Connected);
                    }
                }
                // A response is sent whether the connection was accepted or refused.
                sendDatagram(frame(TYPE_CONNECT_RESPONSE, new byte[]{(byte) (accept ? 1 : 0)}), from);
                break;
            }
            case TYPE_CONNECT_RESPONSE: {
                boolean accepted = in.readByte() == 1;
                synchronized (this) {
                    // A response with no matching pending connect is ignored, whether it is a
                    // duplicate or arrived after tick's timeout.
                    if (mPendingConnects.remove(peer) == null) {
                        return;
                    }
                    if (accepted && !mConnectedPeers.contains(peer)) {
                        mConnectedPeers.add(peer);
                    }
                }
                if (accepted) {
                    mDelegate.socketPeerChangedState(this, peer, PFPeer.PFPeerState.Connected);
                } else {
                    mDelegate.socketConnectionAttemptFailed(this, peer, "Connection refused");
                }
                break;
            }
            case TYPE_DISCONNECT: {
                boolean was;
                synchronized (this) {
                    was = mConnectedPeers.remove(peer);
                }
                if (was) {
                    mDelegate.socketPeerChangedState(this, peer, PFPeer.PFPeerState.Disconnected);
                }
                break;
            }
            case TYPE_DATA: {
                boolean reliable = in.readByte() == 1;
                int sequence = in.readInt();
                // The length comes from the datagram. If the datagram is shorter, readFully throws
                // EOFException; a negative length throws when the array is created. receiveLoop
                // catches both.
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                boolean connected;
                boolean deliver;
                synchronized (this) {
                    connected = mConnectedPeers.contains(peer);
                    deliver = connected;
                    // Only reliable packets from connected peers are checked for duplicates;
                    // unreliable packets are delivered every time they arrive.
                    if (deliver && reliable) {
                        List<Integer> seen = mReceivedSequences.get(peer);
                        if (seen == null) {
                            seen = new ArrayList<>();
                            mReceivedSequences.put(peer, seen);
                        }
                        if (seen.contains(sequence)) {
                            deliver = false;
                        } else {
                            seen.add(sequence);
                            // Keeps the 256 most recent sequence numbers per peer, evicting the
                            // oldest first.
                            if (seen.size() > 256) {
                                seen.remove(0);
                            }
                        }
                    }
                }
                // An ACK is sent even for a duplicate, because a resend means the sender has not
                // yet seen an ACK for that sequence.
                if (reliable && connected) {
                    ByteArrayOutputStream ack = new ByteArrayOutputStream();
                    new DataOutputStream(ack).writeInt(sequence);
                    sendDatagram(frame(TYPE_ACK, ack.toByteArray()), from);
                }
                if (deliver) {
                    mDelegate.socketReceivedData(this, data, peer);
                }
                break;
            }
            case TYPE_ACK: {
                int sequence = in.readInt();
                synchronized (this) {
                    // Removes by sequence number alone; an unknown or repeated ACK changes
                    // nothing.
                    mUnacknowledged.remove(sequence);
                    mSocket.packetSendCount = mUnacknowledged.size();
                }
                break;
            }
            default:
                break;
        }
    }
}
