/*
 * Connects this device to a relay server over a TCP socket and trades peer availability,
 * connection handshakes and application data with other peers through it. A background
 * RelayServerThread opens the socket and sends an identification record. It then reads relay
 * messages in a loop, decrypting each length-prefixed packet when encryption is on, and passes
 * every state change to the main thread through Playfield.mainHandler(). Incoming payloads wait in
 * mQueuedEvents until tick() handles them, and outgoing messages are framed by sendRelayMessage
 * and written by the thread. startup must supply the app id, name, mode and listener before
 * setEnabled(true) starts the thread, and routes are kept one per local system id in a static map.
 */
package com.altazo.playfield.networkcore.support.internet;

import com.altazo.sdk.data.AltazoTypeToken;
import android.content.Context;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.PFEvent;
import com.altazo.playfield.networkcore.PFNetwork;
import com.altazo.playfield.networkcore.PFNetworkRoute;
import com.altazo.playfield.networkcore.PFNetworkSendMode;
import com.altazo.playfield.networkcore.PFPeer;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.networkcore.support.INetworkRouteListener;
import com.altazo.playfield.networkcore.support.NetworkRoute;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class InternetRoute extends NetworkRoute {
    // types for payloads between relay client and relay server
    private static final byte PT_CONNECT = 0;
    private static final byte PT_CONNECTRESPONSE = 1;
    private static final byte PT_DISC = 2;
    private static final byte PT_DATA = 3;

    // types of messages between relay client and relay server
    private static final byte MT_AVAIL = 0;
    private static final byte MT_DISC = 1;
    private static final byte MT_DATA = 2;
    private static final byte MT_CHNGAVAIL = 3;

    /**
     * Map from local system id to its route, created lazily and filled by getInstance.
     */
    private static HashMap<String, InternetRoute> instances;
    private static final String PEER_INFO_DISPLAY_NAME_KEY = ""; // key to get info about the peer
    private List<String> mAvailablePeers = new LinkedList<>();
    private Context mContext;

    /**
     * Timeouts in seconds; connect multiplies mConnectTimeout by 1000 for its delay, so 2.5
     * becomes 2500 ms.
     */
    public float mConnectTimeout;
    public float mDisconnectTimeout;
    /**
     * Only returned by getReconnectTimeout; the server thread's retry delay in this class does not
     * read it.
     */
    public float mReconnectTimeout = 10;

    /**
     * The peer lists start as LinkedList, but startup replaces them with ArrayList. They are read
     * and changed on the main thread, which is why the reader thread posts its updates instead of
     * changing them directly.
     */
    private List<String> mConnectedPeers = new LinkedList<>();
    /**
     * Display names keyed by peer id, filled from MT_AVAIL and MT_DATA messages and read by
     * displayNameForPeer.
     */
    private Map<String, String> mPeerInfo = new TreeMap<>();
    private List<String> mPendingConnections = new LinkedList<>();
    /**
     * Filled by receivedPayload and drained by processEvents; both lock on this list object
     * itself.
     */
    private LinkedList<PFEvent> mQueuedEvents = new LinkedList<>();
    private RelayServerThread mServerThread;
    /**
     * Host and port are read only when a new server thread opens its socket, so changing them does
     * not affect a thread that is already connected.
     */
    private String mServerHost = "";
    private int mServerPort = 9001;

    /**
     * Owns the socket to the relay server. run() retries the connection until it succeeds or
     * cancel() is called, then reads frames until the stream fails, and finally posts a cleanup to
     * the main thread that may start a fresh thread.
     */
    private class RelayServerThread extends Thread {
        private DataInputStream mmInput;
        private DataOutputStream mmOutput;
        private Socket mmSocket; // the socket to the relay server
        private static final int MAX_SERVER_CONNECT_RETRIES = -1;
        private int mConnectionRetries = 0;
        /**
         * Set only after the identification record has been written; write() drops data while this
         * is false.
         */
        private boolean mmConnected = false;
        private boolean mmShouldExit = false;

        public RelayServerThread() {
            setName(AltazoTypeToken.unscramble(""));
        }

        /**
         * Setting mmShouldExit first stops the retry and read loops, and closing the socket
         * unblocks a pending read so run() can leave its loop. The ready update goes out only if
         * this is still the route's current thread, so a replaced thread never reports the new one
         * as down.
         */
        public void cancel() {
            mmShouldExit = true;
            mmConnected = false;
            try {
                if (mmSocket != null)
                    mmSocket.close();
            } catch (Exception e) {
            } finally {
                if (mServerThread == this) sendReadyUpdate(false);
            }
        }

        public boolean isConnected() {
            return mmConnected;
        }

        /**
         * Called from runnables posted to the main thread, but it still locks mQueuedEvents
         * because processEvents takes the same lock.
         */
        private void receivedPayload(byte[] bytes, String from) {
            synchronized (mQueuedEvents) {
                mQueuedEvents.addLast(new PFEvent(from, new PFPortableData(bytes)));
            }
        }

        /**
         * Reads one relay message: a type byte, then a body whose layout depends on that type.
         * Fields are read here on the reader thread, and every change to shared state is posted to
         * the main thread. Unknown types read nothing more.
         */
        private void receivedRelayMessage(DataInputStream in) throws IOException {
            byte messageType = in.readByte();
            logD(AltazoTypeToken.unscramble("") + messageType);

            boolean peerAvailable;
            List<String> peers;
            String peer;
            byte[] peerBytes;
            byte[] encryptedPayload;

            switch (messageType) {
                case MT_AVAIL:
                    // MT_AVAIL layout: one skipped byte, an unsigned 16-bit count, then for each
                    // peer a length-prefixed id, a length-prefixed display name and an
                    // availability byte, where any positive value means available.
                    in.readByte();
                    int count = in.readUnsignedShort();
                    for (int i = 0; i < count; i++) {
                        peerBytes = new byte[in.readUnsignedByte()];
                        in.readFully(peerBytes);
                        peer = new String(peerBytes, "");

                        byte[] temp = new byte[in.readUnsignedByte()];
                        in.readFully(temp);
                        String displayName = new String(temp, "");

                        peerAvailable = (in.readByte() > 0);
                        // the peer lists and the listener belong to the main thread
                        final String availablePeer = peer;
                        final boolean nowAvailable = peerAvailable;
                        // One runnable is posted per peer. A peer already listed as available is
                        // not added twice and gets no second listener call, and its display name
                        // is stored only when it is newly added.
                        Playfield.mainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (nowAvailable) {
                                    if (!mAvailablePeers.contains(availablePeer)) {
                                        mAvailablePeers.add(availablePeer);
                                        mPeerInfo.put(availablePeer, displayName);
                                        if (mNetworkRouteListener != null)
                                            mNetworkRouteListener.routePeerChangedAvailability(InternetRoute.this,
                                                    availablePeer, true);
                                    }
                                } else {
                                    if (mAvailablePeers.contains(availablePeer)) {
                                        mAvailablePeers.remove(availablePeer);
                                        if (mNetworkRouteListener != null)
                                            mNetworkRouteListener.routePeerChangedAvailability(InternetRoute.this,
                                                    availablePeer, false);
                                    }
                                }
                            }
                        });
                    }
                    break;
                // MT_DATA layout: when encrypted, a count and a list of recipient ids come first
                // and are read only to advance the stream. Then come the sender id, the sender's
                // display name, a 16-bit payload length (at most 65535 bytes) and the payload.
                case MT_DATA:
                    peers = new ArrayList<>();
                    if (isEncrypted()) {
                        int numPeers = in.readUnsignedByte();
                        for (int i = 0; i < numPeers; i++) {
                            peerBytes = new byte[in.readUnsignedByte()];
                            in.readFully(peerBytes);
                            peers.add(new String(peerBytes, ""));
                        }
                    }

                    peerBytes = new byte[in.readUnsignedByte()];
                    in.readFully(peerBytes);
                    peer = new String(peerBytes, "");
                    byte[] temp = new byte[in.readUnsignedByte()];
                    in.readFully(temp);
                    String displayName = new String(temp, "");

                    int payloadLength = in.readUnsignedShort();
                    encryptedPayload = new byte[payloadLength];
                    in.readFully(encryptedPayload);

                    final String finalPeer = peer;
                    final byte[] finalBytes = encryptedPayload;
                    // The payload is only queued here; processEvents interprets it later during
                    // tick().
                    Playfield.mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mPeerInfo.put(finalPeer, displayName);
                            receivedPayload(finalBytes, finalPeer);
                        }
                    });
                    break;
                // MT_DISC carries one peer id. That peer is dropped from both the connected and
                // the available lists, and each removal calls the listener only if the peer was
                // present.
                case MT_DISC:
                    peerBytes = new byte[in.readUnsignedByte()];
                    in.readFully(peerBytes);
                    final String leftPeer = new String(peerBytes, "");
                    Playfield.mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (mConnectedPeers.remove(leftPeer)) {
                                if (mNetworkRouteListener != null)
                                    mNetworkRouteListener.routePeerChangedState(InternetRoute.this, leftPeer, PFPeer.PFPeerState.Disconnected);
                            }
                            if (mAvailablePeers.remove(leftPeer)) {
                                if (mNetworkRouteListener != null)
                                    mNetworkRouteListener.routePeerChangedAvailability(InternetRoute.this,
                                            leftPeer, false);
                            }
                        }
                    });
                    break;
            }
        }

        @Override
        public void run() {
            logD(AltazoTypeToken.unscramble(""));
            // Retries until a socket opens or an exit is requested. The first ten failures
            // (retries 0 to 9) wait 500 ms each and later ones wait 10 s, with no upper limit on
            // attempts. Interrupting the sleep ends the loop.
            while (mmSocket == null && !this.mmShouldExit) {
                try {
                    mmSocket = new Socket(mServerHost, mServerPort);

                    mmInput = new DataInputStream(new BufferedInputStream(mmSocket.getInputStream()));
                    mmOutput = new DataOutputStream(mmSocket.getOutputStream());
                    // Identification is written before mmConnected is set, so no other write
                    // through write() can come before it on the stream.
                    sendIdentification();
                    mmConnected = true;
                } catch (IOException e) {
                    logW(MessageFormat.format(AltazoTypeToken.unscramble("") + e.toString() + AltazoTypeToken.unscramble(""), mConnectionRetries + 1));
                    if (mServerThread == this) sendReadyUpdate(false);
                    long delay = mConnectionRetries < 10 ? 500L : 10000L;
                    try {
                        sleep(delay);
                    } catch (InterruptedException e1) {
                        this.mmShouldExit = true;
                    }
                    mConnectionRetries++;
                }
            }

            // Still false here if the loop ended on an exit request before any socket was opened.
            if (mmConnected) {
                logD(MessageFormat.format(AltazoTypeToken.unscramble(""), isEncrypted()));
                sendReadyUpdate(true);
            }

            try {
                while (!this.mmShouldExit) {
                    // With encryption, each frame is an unsigned 16-bit length followed by that
                    // many encrypted bytes, which are decrypted and parsed from their own stream.
                    // Without it, messages are parsed straight from the socket stream with no
                    // outer length.
                    if (isEncrypted()) {
                        int packetLength = mmInput.readUnsignedShort();
                        byte[] encryptedBytes = new byte[packetLength];
                        mmInput.readFully(encryptedBytes);
                        byte[] decrypted = getNetwork().decryptData(getPlayfieldEncryptionSettings(), encryptedBytes, false);
                        ByteArrayInputStream bis = new ByteArrayInputStream(decrypted);
                        receivedRelayMessage(new DataInputStream(bis));
                    } else {
                        receivedRelayMessage(mmInput);
                    }
                }
            } catch (EOFException e) {
                mmConnected = false;
                logE(AltazoTypeToken.unscramble(""), e);
                if (mServerThread == this) sendReadyUpdate(false);
            } catch (Exception e) {
                mmConnected = false;
                logE(AltazoTypeToken.unscramble(""), e);
                if (mServerThread == this) sendReadyUpdate(false);
            }

            // Reconnect only when the loop ended without cancel() having been called, for example
            // after the server closed the stream.
            final boolean reconnect = !this.mmShouldExit;
            // Cleanup runs on the main thread because it changes the peer lists and calls the
            // listener. The mServerThread check keeps a newer thread that was installed meanwhile
            // from being cleared.
            Playfield.mainHandler().post(new Runnable() {

                @Override
                public void run() {
                    //send updates about disconnects
                    disconnectAll();
                    if (mNetworkRouteListener != null) {
                        Iterator<String> i = mAvailablePeers.iterator();
                        while (i.hasNext()) {
                            String peer = i.next();
                            mNetworkRouteListener.routePeerChangedAvailability(InternetRoute.this, peer, false);
                        }
                    }
                    mAvailablePeers.clear();

                    if (mServerThread == RelayServerThread.this) {
                        mServerThread = null;
                    }

                    if (reconnect) {
                        connectToServer();
                    }
                }
            });
            // Closes the socket and marks this thread as exited; ready-false is sent again only if
            // this is still the current thread.
            cancel();
        }

        /**
         * Identification record: system id, app id and display name, each preceded by a one-byte
         * length, then the mode ordinal and the availability flag. The size 5 counts three length
         * bytes plus the two trailing bytes, so ids of 8, 4 and 6 bytes give 23. The encrypted
         * form is written as returned by encryptData, with no length prefix added here. Failures
         * are only logged.
         */
        private void sendIdentification() {
            try {
                byte[] peerIdentifier = getSystemId().getBytes("");
                byte[] appId = mAppId.getBytes("");
                byte[] displayName = mDisplayName.getBytes("");
                if (isEncrypted()) {
                    ByteBuffer buf = ByteBuffer.allocate(5 + peerIdentifier.length + appId.length + displayName.length);
                    buf.put((byte) peerIdentifier.length);
                    buf.put(peerIdentifier, 0, peerIdentifier.length);
                    buf.put((byte) appId.length);
                    buf.put(appId, 0, appId.length);
                    buf.put((byte) displayName.length);
                    buf.put(displayName, 0, displayName.length);
                    buf.put((byte) mMode.ordinal());
                    buf.put((byte) (isAvailable() ? 1 : 0));
                    byte[] encrypted = getNetwork().encryptData(getPlayfieldEncryptionSettings(), buf.array(), true);
                    mmOutput.write(encrypted);
                } else {
                    mmOutput.writeByte(peerIdentifier.length);
                    mmOutput.write(peerIdentifier);
                    mmOutput.writeByte(appId.length);
                    mmOutput.write(appId);
                    mmOutput.writeByte(displayName.length);
                    mmOutput.write(displayName);
                    mmOutput.writeByte(mMode.ordinal());
                    mmOutput.writeByte(isAvailable() ? 1 : 0);
                }
            } catch (Exception e) {
                logE(AltazoTypeToken.unscramble(""), e);
            }
        }

        /**
         * Drops the buffer silently while not connected. Exceptions are logged, not rethrown, so
         * callers cannot tell that a write failed.
         */
        public void write(byte[] buffer) {
            if (!mmConnected) return;
            try {
                if (isEncrypted()) {
                    byte[] encrypted = getNetwork().encryptData(getPlayfieldEncryptionSettings(), buffer, true);
                    mmOutput.write(encrypted);
                } else {
                    mmOutput.write(buffer);
                }
            } catch (Exception e) {
                logE(AltazoTypeToken.unscramble(""), e);
            }
        }

    }

    public static InternetRoute getInstance() {
        return getInstance(AltazoTypeToken.unscramble(""));
    }

    /**
     * Returns the route for this system id, creating and caching one on first request; later calls
     * with the same id return the same object.
     */
    public static InternetRoute getInstance(String localSystemId) {
        if (instances == null)
            instances = new HashMap<>();

        if (!instances.containsKey(localSystemId)) {
            InternetRoute _selfRef = new InternetRoute(localSystemId);
            instances.put(localSystemId, _selfRef);
        }

        InternetRoute instance = instances.get(localSystemId);

        if (instance == null) {
            instance = new InternetRoute(localSystemId);
            instances.put(localSystemId, instance);
        }

        return instance;
    }

    /**
     * Run by connect's delayed timer. If the peer is still pending, meaning no PT_CONNECTRESPONSE
     * has removed it, the attempt is reported as failed; a response that came first makes this a
     * no-op.
     */
    public void checkPendingConnection(String peerIdentifier) {
        logD(MessageFormat.format(AltazoTypeToken.unscramble(""), peerIdentifier));
        if (mPendingConnections.contains(peerIdentifier)) {
            logD(MessageFormat.format(AltazoTypeToken.unscramble(""), peerIdentifier));
            mPendingConnections.remove(peerIdentifier);
            String reason = AltazoTypeToken.unscramble("");
            if (mNetworkRouteListener != null)
                mNetworkRouteListener.routeConnectionAttemptFailed(this, peerIdentifier, reason);
        }
    }

    /**
     * Starts a handshake: marks the peer pending, schedules the timeout check, then sends
     * PT_CONNECT through the relay. A second call while pending returns early without resending.
     * If the server link is down, sendRelayMessage only logs, and the timeout later reports the
     * failure.
     */
    @Override
    public void connect(final String peerIdentifier) {
        if (mPendingConnections.contains(peerIdentifier)) {
            logW(MessageFormat.format(AltazoTypeToken.unscramble(""), peerIdentifier));
            return;
        } else {
            mPendingConnections.add(peerIdentifier);

            Playfield.mainHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    checkPendingConnection(peerIdentifier);
                }
            }, (long) (mConnectTimeout * 1000));
        }

        logD(MessageFormat.format(AltazoTypeToken.unscramble(""), peerIdentifier));
        PFPortableData payload = new PFPortableData();
        payload.addItem(PT_CONNECT);
        sendRelayMessage(MT_DATA, peerIdentifier, payload.getBytes());
    }

    /**
     * Acts only on connected peers: tells the peer with PT_DISC, removes it locally and notifies
     * the listener. Unknown ids are ignored.
     */
    @Override
    public void disconnect(String peerIdentifier) {
        if (mConnectedPeers.contains(peerIdentifier)) {
            logD(MessageFormat.format(AltazoTypeToken.unscramble(""), peerIdentifier));
            PFPortableData payload = new PFPortableData();
            payload.addItem(PT_DISC);
            sendRelayMessage(MT_DATA, peerIdentifier, payload.getBytes());

            mConnectedPeers.remove(peerIdentifier);

            if (mNetworkRouteListener != null)
                mNetworkRouteListener.routePeerChangedState(InternetRoute.this, peerIdentifier, PFPeer.PFPeerState.Disconnected);
        }

    }

    /**
     * When the server link is up, sends one PT_DISC frame addressed to all connected peers. It
     * then notifies the listener for each peer and clears the list, so local state is cleared even
     * when nothing could be sent.
     */
    @Override
    public void disconnectAll() {
        logD(AltazoTypeToken.unscramble(""));

        if (mServerThread != null && mServerThread.isConnected()) {
            PFPortableData payload = new PFPortableData();
            payload.addItem(PT_DISC);
            sendRelayMessage(MT_DATA, mConnectedPeers, payload.getBytes());
        }

        if (mNetworkRouteListener != null) {
            for (String peerIdentifier : mConnectedPeers) {
                mNetworkRouteListener.routePeerChangedState(InternetRoute.this, peerIdentifier, PFPeer.PFPeerState.Disconnected);
            }
        }
        mConnectedPeers.clear();

    }

    @Override
    public String displayNameForPeer(String peerIdentifier) {
        String displayName = mPeerInfo.get(peerIdentifier);

        return displayName;
    }

    @Override
    public PFNetworkRoute getRouteID() {
        return PFNetworkRoute.Internet;
    }

    /**
     * Only Connected and ConnectPending are tracked. The live lists are returned, not copies; any
     * other state logs and returns null.
     */
    @Override
    public List<String> peersWithState(PFPeer.PFPeerState peerState) {

        switch (peerState) {
            case Connected:
                return mConnectedPeers;
            case ConnectPending:
                return mPendingConnections;
        }

        logW(AltazoTypeToken.unscramble(""));

        return null;
    }

    /**
     * Returns true once the frame is handed to the relay. The send mode is not used, and write
     * errors are not reflected in the result.
     */
    @Override
    public boolean send(byte[] data, String toPeer, PFNetworkSendMode sendMode) {

        if (!mConnectedPeers.contains(toPeer)) {
            logW(MessageFormat.format(AltazoTypeToken.unscramble(""), toPeer));
            return false;
        }

        if (mServerThread != null && mServerThread.isConnected()) {
            PFPortableData payload = new PFPortableData();
            payload.addItem(PT_DATA);
            payload.addItem(data);
            sendRelayMessage(MT_DATA, toPeer, payload.getBytes());
            return true;
        }
        return false;

    }

    /**
     * Returns the number of peers the single multi-recipient frame was addressed to, so three
     * connected peers give 3, even if sendRelayMessage drops the frame because the link is down.
     */
    @Override
    public int sendToAll(byte[] data, PFNetworkSendMode sendMode) {

        int result = 0;

        if (mConnectedPeers.size() > 0) {
            logI(MessageFormat.format(AltazoTypeToken.unscramble(""), mConnectedPeers));
            PFPortableData payload = new PFPortableData();
            payload.addItem(PT_DATA);
            payload.addItem(data);
            sendRelayMessage(MT_DATA, mConnectedPeers, payload.getBytes());
            result = mConnectedPeers.size();
        }

        return result;

    }

    /**
     * setAvailable and setEnabled run before the lists are cleared, so their listener calls still
     * see the peers. The listener is dropped last, after the initialized update.
     */
    @Override
    public void shutdown() {

        if (isInitialized()) {

            setAvailable(false);
            setEnabled(false);
            mPeerInfo.clear();
            mAvailablePeers.clear();
            mConnectedPeers.clear();
            mPendingConnections.clear();
            logD(AltazoTypeToken.unscramble(""));
            
        }

        sendInitializedUpdate(false);
        mNetworkRouteListener = null;

    }

    /**
     * Configuration and fresh peer collections are applied only on the first call; later calls
     * keep the earlier values but still send the initialized update. Nothing connects to the
     * server here, since setEnabled(true) does that.
     */
    @Override
    public boolean startup(Context context, String appId, String displayName, float connectTimeout, float disconnectTimeout, PFNetwork.PFNetworkMode mode, INetworkRouteListener networkRouteListener) {

        if (!isInitialized()) {
            logD(AltazoTypeToken.unscramble(""));
            this.mAppId = appId;
            this.mDisplayName = displayName;
            this.mMode = mode;
            this.mConnectTimeout = connectTimeout;
            this.mDisconnectTimeout = disconnectTimeout;
            mPeerInfo = new TreeMap<>();
            mAvailablePeers = new ArrayList<>();
            mConnectedPeers = new ArrayList<>();
            mPendingConnections = new ArrayList<>();
            mNetworkRouteListener = networkRouteListener;
            mContext = context;
        }

        sendInitializedUpdate(true);
        return isInitialized();

    }

    /**
     * Queued relay payloads are acted on only here, so tick must be called regularly on the main
     * thread.
     */
    @Override
    public void tick() {
        processEvents();
    }

    /**
     * Cancels any existing thread before starting a new one, so only the newest thread is
     * mServerThread, and the cancelled thread's cleanup leaves it in place.
     */
    private void connectToServer() {
        if (mServerThread != null) {
            mServerThread.cancel();
        }
        mServerThread = new RelayServerThread();
        mServerThread.start();
    }

    private void disconnectFromServer() {
        if (mServerThread != null) {
            mServerThread.cancel();
        }
        mServerThread = null;
    }

    public List<String> getConnectedPeers() {
        return mConnectedPeers;
    }

    public String getServerHost() {
        return mServerHost;
    }

    public void setServerHost(String serverHost) {
        this.mServerHost = serverHost;
    }

    public int getServerPort() {
        return mServerPort;
    }

    public void setServerPort(int serverPort) {
        this.mServerPort = serverPort;
    }

    /**
     * Handles each queued event by its leading PT_* code while holding the queue lock, then clears
     * the whole queue. The reader side's queueing waits until this finishes.
     */
    void processEvents() {
        LinkedList<PFEvent> localLinkedList;
        synchronized (mQueuedEvents) {
            localLinkedList = mQueuedEvents;

            for (PFEvent pfEv : localLinkedList) {

                int payloadCode;
                String from = pfEv.from;
                PFPortableData payload = pfEv.payload;
                payloadCode = payload.nextInt();
                logD(AltazoTypeToken.unscramble("") + payloadCode);

                byte[] payload2;
                boolean accepted;
                switch (payloadCode) {
                    // An already connected peer is accepted again without asking the listener.
                    // Otherwise the listener decides, and with no listener the connection is
                    // refused. In every case a PT_CONNECTRESPONSE carrying the decision goes back.
                    case PT_CONNECT:
                        accepted = false;
                        if (mConnectedPeers.contains(from)) {
                            accepted = true;
                        } else {
                            // Ask the application to accept the incoming connection
                            if (mNetworkRouteListener != null)
                                accepted = mNetworkRouteListener.routeShouldAcceptConnection(this, from);

                            if (accepted) {

                                if (!mConnectedPeers.contains(from)) {
                                    mConnectedPeers.add(from);
                                }

                                if (mNetworkRouteListener != null)
                                    mNetworkRouteListener.routePeerChangedState(InternetRoute.this, from, PFPeer.PFPeerState.Connected);
                            }
                        }
                        logD(AltazoTypeToken.unscramble("") + from + AltazoTypeToken.unscramble("") + accepted);

                        // Reply back to the peer to connection
                        PFPortableData responsePayload = new PFPortableData();
                        responsePayload.addItem(PT_CONNECTRESPONSE);
                        responsePayload.addItem(accepted);
                        sendRelayMessage(MT_DATA, from, responsePayload.getBytes());
                        break;

                    // Responses from peers not in the pending list are ignored, including one that
                    // arrives after the timeout has already reported failure.
                    case PT_CONNECTRESPONSE:
                        if (mPendingConnections.remove(from)) {
                            // Any positive second item counts as accepted.
                            accepted = (payload.nextInt() > 0);
                            logD(AltazoTypeToken.unscramble("") + accepted + AltazoTypeToken.unscramble("") + from);

                            if (accepted) {
                                if (!mConnectedPeers.contains(from)) {
                                    mConnectedPeers.add(from);
                                }

                                if (mNetworkRouteListener != null)
                                    mNetworkRouteListener.routePeerChangedState(InternetRoute.this, from, PFPeer.PFPeerState.Connected);
                            } else {
                                if (mNetworkRouteListener != null)
                                    mNetworkRouteListener.routeConnectionAttemptFailed(InternetRoute.this, from, AltazoTypeToken.unscramble(""));
                            }
                        }
                        break;

                    case PT_DISC:
                        logD(AltazoTypeToken.unscramble("") + from);
                        if (mConnectedPeers.remove(from)) {
                            if (mNetworkRouteListener != null)
                                mNetworkRouteListener.routePeerChangedState(InternetRoute.this, from, PFPeer.PFPeerState.Disconnected);
                        }
                        break;

                    case PT_DATA:
                        payload2 = (byte[]) payload.nextItem();
                        if (mNetworkRouteListener != null) {
                            mNetworkRouteListener.routeReceivedData(this, from, payload2);
                        }
                        break;
                    default:
                        logW(MessageFormat.format(AltazoTypeToken.unscramble(""), payloadCode));
                        break;
                }
            }
            mQueuedEvents.clear();
        }

    }

    /**
     * Frames one relay message and hands it to the server thread, doing nothing when no thread is
     * connected. to may be a single peer id or a list of ids; disconnectAll and sendToAll pass
     * mConnectedPeers.
     */
    private void sendRelayMessage(byte messageType, Object to, byte[] payloadBytes) {
        if (mServerThread == null || !mServerThread.isConnected()) {
            logW(AltazoTypeToken.unscramble(""));
            return;
        }
        // Only a buffer size hint; a null payload, as with MT_CHNGAVAIL, starts at 100 bytes.
        int payloadLength = payloadBytes == null ? 100 : payloadBytes.length;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(payloadLength);
        DataOutputStream out = new DataOutputStream(byteArrayOutputStream);
        List<String> peers;

        if (to instanceof String) {
            peers = new LinkedList<>();
            peers.add((String) to);
        } else {
            peers = (List<String>) to;
        }

        try {
            logD(AltazoTypeToken.unscramble("") + messageType);
            switch (messageType) {
                case MT_DATA:
                    // MT_DATA frame: type, a one-byte recipient count and length-prefixed
                    // recipient ids, then with encryption the sender id and display name, then a
                    // 16-bit payload length and the payload. This matches the layout the reader
                    // expects for MT_DATA.
                    out.writeByte(MT_DATA);
                    out.writeByte(peers.size());
                    for (String peer : peers) {
                        byte[] peerIdBytes = peer.getBytes("");
                        out.writeByte(peerIdBytes.length);
                        out.write(peerIdBytes);
                    }
                    if (isEncrypted()) {
                        byte[] peerIdentifier = getSystemId().getBytes("");
                        byte[] displayName = mDisplayName.getBytes("");
                        out.writeByte(peerIdentifier.length);
                        out.write(peerIdentifier);
                        out.writeByte(displayName.length);
                        out.write(displayName);
                    }
                    out.writeShort(payloadBytes.length);
                    out.write(payloadBytes);
                    break;
                case MT_CHNGAVAIL:
                    // MT_CHNGAVAIL carries only the current availability flag.
                    out.writeByte(MT_CHNGAVAIL);
                    out.writeByte(isAvailable() ? 1 : 0);
                    break;
                default:
                    logW(AltazoTypeToken.unscramble("") + messageType);
                    break;
            }

            mServerThread.write(byteArrayOutputStream.toByteArray());

        } catch (Exception e) {
            logE(AltazoTypeToken.unscramble(""), e);
        }

    }

    /**
     * Ignored while the route is disabled, and a call with the current value does nothing. Going
     * unavailable reports every known available peer as gone and forgets them all. The server is
     * told of the change only when connected.
     */
    public void setAvailable(boolean available) {

        if (!isEnabled()) {
            return;
        }

        if (available != isAvailable()) {
            this.available = available;

            if (this.available) {
                logD(AltazoTypeToken.unscramble(""));
            } else {
                logD(AltazoTypeToken.unscramble(""));
                Iterator<String> i = mAvailablePeers.iterator();
                while (i.hasNext()) {
                    String peer = i.next();
                    if (mNetworkRouteListener != null)
                        mNetworkRouteListener.routePeerChangedAvailability(InternetRoute.this, peer, false);
                }
                mAvailablePeers.clear();
            }

            if (mServerThread != null && mServerThread.isConnected()) {
                sendRelayMessage(MT_CHNGAVAIL, null, null);
            }
        }

    }

    void setDelegate(INetworkRouteListener delegate) {
        this.mNetworkRouteListener = delegate;
    }

    /**
     * Enabling only starts the server thread. Disabling first disconnects peers and turns
     * availability off while the link is still up, and only then cancels the thread. The enabled
     * update is sent after either branch.
     */
    public void setEnabled(boolean enabled) {

        if (enabled != isEnabled()) {

            if (enabled) {
                logD(AltazoTypeToken.unscramble(""));
                connectToServer();
            } else {
                logD(AltazoTypeToken.unscramble(""));
                disconnectAll();
                setAvailable(false);
                disconnectFromServer();
            }

            sendEnabledUpdate(enabled);
        }

    }

    public float getConnectTimeout() {
        return mConnectTimeout;
    }

    public void setConnectTimeout(float connectTimeout) {
        this.mConnectTimeout = connectTimeout;
    }

    public float getDisconnectTimeout() {
        return mDisconnectTimeout;
    }

    public void setDisconnectTimeout(float disconnectTimeout) {
        this.mDisconnectTimeout = disconnectTimeout;
    }

    @Override
    public float getReconnectTimeout() {
        return mReconnectTimeout;
    }

    public void setReconnectTimeout(float reconnectTimeout) {
        this.mReconnectTimeout = reconnectTimeout;
    }

    /**
     * The route starts unavailable until setAvailable(true) is called while it is enabled.
     */
    public InternetRoute(String localSystemId) {
        super(localSystemId, InternetRoute.class, 0xFFFF);
        available = false;
    }
}
