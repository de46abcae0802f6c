/*
 * Keeps one messenger per playfield tag that, once enabled, listens on the shared network and
 * exchanges named messages with peers. prepMessage wraps each outgoing message in a packet: item 0
 * is the message string and the optional item 1 is the serialized payload. networkReceivedData
 * unwraps each packet and offers it, in order, to a running stream task, a registered
 * PFMessageListener, a handler method found by reflection, and finally the delegate. Large
 * payloads travel as numbered chunks: SendStreamASyncTask reads an input stream and sends the
 * chunks, while ReceiveStreamASyncTask writes them to an output stream or stream listener and
 * answers each with a confirm or resend reply. Each messenger runs at most one outgoing and one
 * incoming stream, each on a thread-pool thread, and the network thread hands packets to them
 * through single slots guarded by locks.
 */
package com.altazo.playfield.networkcore;

import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.networkcore.support.NetworkRoute;
import com.altazo.utils.AsyncRunner;
import com.altazo.utils.CancelableCallable;
import com.altazo.utils.ThreadPooler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Convenience class built on top of the {@link PFNetwork} class that provides
 * access to the sending and receiving of messages between peers in a Playfield.
 * Each playfield tag has its own instance of this class.<br>
 * <br>
 * Once a message is registered via {@link #registerMessage} or
 * {@link #registerMessageStream}, received messages with that message string
 * are delivered to the registered handler, listener or stream. Messages that
 * are not handled are passed to the {@link IDelegate}, if one is set.<br>
 * <br>
 * 
 * @see PFMessenger#getInstance()
 * @see PFMessenger#getInstance(String)
 * @see PFMessageInputStream
 * @see PFNetworkSendMode
 */
public class PFMessenger extends PlayfieldCommon implements PFNetworkListener {

    /**
     * @name static variables
     */
    /**
     * @{
     */
    /**
     * @brief key-singleton pairs for fetching instances of {@code PFMessenger}
     */
    private static HashMap<String, PFMessenger> instances;
    /**@}*/

    /**
     * @name static methods
     */
    /**
     * @{
     */
    /**
     * @brief singleton getter for fetching {@code PFMessenger} instances
     * @return an instance of {@code PFMessenger}
     */
    static public PFMessenger getInstance() {
        // Passes one fixed tag to the tagged getter, so every call to this overload returns the
        // same shared instance.
        return getInstance(AltazoTypeToken.unscramble(""));
    }

    /**
     * @brief singleton getter for fetching {@code PFMessenger} instances that
     * are as associated with a specific playfield and a particular tag
     * @param playfieldTag {@code String} identifier for {@code PFMessenger}
     * instance
     * @return an instance of {@code PFMessenger}
     */
    static public PFMessenger getInstance(String playfieldTag) {
        // The map is created on the first call. After that, each tag gets its messenger on its
        // first request, and every later request with the same tag returns that same object.
        if (instances == null) {
            instances = new HashMap<String, PFMessenger>();
        }
        if (!instances.containsKey(playfieldTag)) {
            instances.put(playfieldTag, new PFMessenger(playfieldTag));
        }
        return instances.get(playfieldTag);
    }

    // Multiple handler variables
    private boolean mMultiHandleMessages = false;

    // Streaming Variables
    private int mStreamMaxRetryCount = 10;
    /**
     * Milliseconds a stream task waits after its last send before repeating an unconfirmed packet
     * or reply. Both stream tasks copy it when they are created.
     */
    private long mStreamResendTimeout = 750l;
    /**
     * Upper bound on the payload bytes per stream chunk. SendStreamASyncTask uses the smaller of
     * this and the room left on the peer's route.
     */
    private int mStreamMaxPacketSize = 512;
    /**
     * Milliseconds of silence a stream tolerates. The receiver measures from the last incoming
     * packet, and the sender from the first send of the packet it is waiting on.
     */
    private long mStreamTotalTimeout = 30000l;
    /**
     * Pause between loop passes of both stream tasks, so they poll their input slots instead of
     * spinning.
     */
    private long mStreamThreadSleepMillis = 50l;
    /**
     * The single outgoing stream task. It stays in place after it finishes, so callers use
     * isRunning, not a null check, to tell if a stream is active.
     */
    private SendStreamASyncTask mSendStreamASyncTask;
    /**
     * The single incoming stream task; like the sending task, it is replaced only when a new
     * stream starts.
     */
    private ReceiveStreamASyncTask mReceiveStreamASyncTask;

    // Message Handling Variables
    private final TreeMap<String, ObjectAndMethod> mMessageHandlers = new TreeMap<String, PFMessenger.ObjectAndMethod>();
    /**
     * Listener interfaces, kept apart from the handler map so that one message string can have
     * both a listener and a handler.
     */
    private final TreeMap<String, PFMessageListener> mMessageListeners = new TreeMap<String, PFMessageListener>();
    /**
     * Stream listeners that receive each incoming chunk as a byte array.
     */
    private final TreeMap<String, PFMessageStreamListener> mMessageStreamListeners = new TreeMap<String, PFMessageStreamListener>();
    /**
     * Output streams that incoming chunks are written to. startStreamingIn prefers these over
     * stream listeners when both are registered for a message.
     */
    private final TreeMap<String, PFMessageOutputStream> mMessageOutputStreams = new TreeMap<String, PFMessageOutputStream>();
    /**
     * Receives every message that no stream task, listener or handler consumed. It may be null,
     * and then such messages are only logged.
     */
    private IDelegate mDelegate;

    // Booleans
    private boolean enabled = false;

    /**@}*/

    /**
     * @name nested classes
     */
    /**
     * @{
     */
    private class ObjectAndMethod {
        /**
         * The object the reflected method is invoked on. unregisterAllHandlers compares it by
         * identity.
         */
        public Object target;
        public Method method;

        public ObjectAndMethod(Object target, Method method) {
            this.target = target;
            this.method = method;
        }
    }
    /**@}*/

    /**
     * @name instantiation
     */
    /**
     * @{
     */
    /**
     * Instantiator for the {@code PFMessenger}.
     * 
     * @param playfieldTag the String identifying the Playfield for this
     * messenger.
     */
    public PFMessenger(String playfieldTag) {
        // Construction does not attach to the network; setEnabled(true) must be called before any
        // packet reaches networkReceivedData.
        super(playfieldTag, PFMessenger.class);
    }
    /**@}*/

    /**
     * @brief determine if the messenger is able to receive messages from the
     * network
     * @return {@code true} if the messenger is registered as a network listener
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @brief enable the messenger to receive messages from the network; if the
     * messenger is not enabled, then messages will be unable to be received
     * @param enabled {@code true} to enable the messenger;{@code false} to
     * discard messages
     */
    public void setEnabled(boolean enabled) {
        // Returning early when the state is unchanged keeps the messenger from being added twice
        // to, or removed twice from, the network's listener set.
        if (enabled == this.enabled) {
            return;
        }
        if (enabled) {
            logD(AltazoTypeToken.unscramble(""));
            // Registers under this messenger's tag. From then on, received packets for the tag
            // arrive in networkReceivedData.
            this.getNetwork().addListener(this.getTag(), this);
        } else {
            logD(AltazoTypeToken.unscramble(""));
            this.getNetwork().removeListener(this.getTag());
        }
        // The flag changes only after the network call, so if that call throws, the flag keeps
        // reporting the old state.
        this.enabled = enabled;
    }

    /**
     * @brief does a stream listener or output stream exist for the given
     * message
     * @param msg {@code String} identifier for the message type
     * @return {@code true} if a handler exists for the message
     */
    public boolean isMessageStreamRegistered(String msg) {
        // Looks only at stream registrations; isMessageRegistered covers listeners and handlers.
        return this.mMessageStreamListeners.containsKey(msg)
                || this.mMessageOutputStreams.containsKey(msg);
    }

    /**
     * @brief does a handler exists to handle the given message
     * @param msg {@code String} identifier that specifies the type of message
     * @return {@code true} if a handler exists for the message
     */
    public boolean isMessageRegistered(String msg) {
        // Ignores stream listeners and output streams, so a message registered only for streaming
        // reports false here.
        return this.mMessageHandlers.containsKey(msg)
                || this.mMessageListeners.containsKey(msg);
    }

    /**
     * @brief is the given object registered to handle the given message
     * @param msg {@code String} identifier that specifies the type of message
     * @param listener handler object or {@link PFMessageListener} matched to
     * the given message
     * @return {@code true} if the object is registered for the message
     */
    public boolean isMessageRegisteredFor(String msg, Object listener) {
        // Both checks compare by identity (==), and the result is true if the object is either the
        // handler target or the listener for this string.
        boolean isRegisteredFor = false;
        if (this.mMessageHandlers.containsKey(msg)
                && this.mMessageHandlers.get(msg).target == listener) {
            isRegisteredFor = true;
        }
        if (listener instanceof PFMessageListener
                && this.mMessageListeners.containsKey(msg)) {
            PFMessageListener messageListener = this.mMessageListeners.get(msg);
            if (messageListener == listener) {
                isRegisteredFor = true;
            }
        }
        return isRegisteredFor;
    }

    /**
     * @name PFNetworkListener
     */
    /**
     * @{
     */
    @Override
    public boolean networkShouldAcceptConnection(PFNetwork network, String peerId) {
        // N/A
        return false;
    }

    /**
     * Like networkShouldAcceptConnection, this answers false, because the messenger only consumes
     * data and leaves connection decisions to other listeners.
     */
    @Override
    public boolean networkShouldAcceptTransportConnection(PFNetwork network,
            NetworkRoute route, Object newTransport) {
        // N/A
        return false;
    }

    /**
     * The availability, state, route, connection and shutdown callbacks here have empty bodies,
     * since the messenger reacts only to data, stream progress and networkWillShutdown.
     */
    @Override
    public void networkPeerChangedAvailability(PFNetwork network, String peerId,
            boolean peerIsAvailable) {
    }

    @Override
    public void networkPeerChangedState(PFNetwork network, String peerId,
            PFPeer.PFPeerState newState) {
    }

    @Override
    public void networkRouteInitialized(NetworkRoute route,
            boolean wasSuccessful) {
    }

    @Override
    public void networkRouteReady(NetworkRoute route, boolean isReady) {
    }

    @Override
    public void networkRouteError(NetworkRoute route, int errorId,
            String errorMessage) {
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

    /**
     * sendMode may be null here, because ReceiveStreamASyncTask reports its start before parsing
     * its first packet, which is where it learns the mode. peer must be non-null because its ID is
     * read.
     */
    @Override
    public void networkStreamStarted(boolean isReceive, String msgStr,
            PFPeer peer, PFNetworkSendMode sendMode, int totalSize) {
        logD(MessageFormat
                .format(AltazoTypeToken.unscramble(""),
                        isReceive ? AltazoTypeToken.unscramble("") : AltazoTypeToken.unscramble(""), msgStr, peer
                                .getID(), sendMode != null ? sendMode
                                .toString() : "", totalSize));
    }

    /**
     * For an outgoing stream, totalCount is a packet count; for an incoming stream, the receive
     * callback passes the total byte count in the same position.
     */
    @Override
    public void networkStreamStopped(boolean isReceive, String msgStr,
            PFPeer peer, PFNetworkSendMode sendMode, int count, int totalCount,
            Boolean success) {
        logD(MessageFormat
                .format(AltazoTypeToken.unscramble(""),
                        isReceive ? AltazoTypeToken.unscramble("") : AltazoTypeToken.unscramble(""), msgStr, peer
                                .getID(), sendMode != null ? sendMode
                                .toString() : AltazoTypeToken.unscramble(""), count, totalCount, success));
    }

    /**
     * Logs one chunk event. didUpdate marks a confirmed chunk and didResend a repeated one,
     * matching the flag pairs the two stream tasks pass.
     */
    @Override
    public void networkStreamPacketUpdate(boolean isReceive, String msgStr,
            PFPeer peer, PFNetworkSendMode sendMode,
            int currentPacketSize, boolean didUpdate, boolean didResend) {
        logD(MessageFormat
                .format(AltazoTypeToken.unscramble(""),
                        isReceive ? AltazoTypeToken.unscramble("") : AltazoTypeToken.unscramble(""), currentPacketSize,
                        msgStr,
                        peer.getID(), sendMode != null ? sendMode
                                .toString() : "",
                        didUpdate ? AltazoTypeToken.unscramble("") : AltazoTypeToken.unscramble(""),
                        didResend ? AltazoTypeToken.unscramble("")
                                : ""));

    }

    /**
     * Routes a received packet to the stream tasks, listeners and handlers
     * registered for its message string. If none of them handles the message,
     * the {@code delegate} is called.
     */
    @Override
    public void networkReceivedData(PFNetwork sender, byte[] message,
            String peerId) {

        // Retrieve Network Packet
        PFPortableData packet = new PFPortableData(message);
        // messageHandled records whether any stage has consumed the packet. The listener and
        // handler stages consult it, and the delegate runs only while it is still false.
        String msgStr = null;
        PFPortableData unpackedData = null;
        boolean messageHandled = false;

        // A packet with no items has no message string, so it is dropped after a log line and the
        // delegate is not called.
        if (packet.size() == 0) {
            this.logV(MessageFormat.format(
                    AltazoTypeToken.unscramble(""),
                    peerId));
            return;
        }

        // Item 0 is the message string that prepMessage put first. The optional item 1 holds the
        // serialized payload, which is rebuilt into its own PFPortableData.
        msgStr = (String) packet.getItem(0);
        this.logD(MessageFormat.format(AltazoTypeToken.unscramble(""),
                msgStr, peerId));

        // Grab Data payload, if available
        unpackedData = packet.size() > 1 ? new PFPortableData((byte[]) packet
                .getItem(1))
                : null;

        // process message events if the messageStr is registered for streaming
        if (unpackedData != null
                && (this.mMessageOutputStreams.containsKey(msgStr)
                || this.mMessageStreamListeners.containsKey(msgStr)
                || this.isCurrentlyStreamingOutSelector(msgStr))) {
            // Check for expected 'isStream' flag at index 0 of unpackedData
            boolean isContinuation = unpackedData
                    .getInt(0) == 1 ? true : false;
            // Stream data packets built by SendStreamASyncTask start with 1, and replies built by
            // parsePacket start with 0. So 1 goes to the receive side and 0 to the send side.
            if (isContinuation) {
                // Is Message Stream
                // make sure that a stream transfer is not already in progress
                // if so, make sure that it's for the same messageStr
                if (this.isCurrentlyStreamingIn()) {
                    // receive streaming is already in progress, check that
                    // this continuation belongs to it
                    if (this.isCurrentlyStreamingInSelector(msgStr)) {
                        // A continuation must match both the running receive's message string and
                        // its peer; otherwise it is only logged and stays unhandled for the later
                        // stages.
                        if (this.isCurrentlyStreamingInWPeerId(peerId)) {
                            // queuePacket refuses a packet while the previous one has not been
                            // parsed yet. The refused packet is dropped, and in reliable mode the
                            // sender's resend timer sends it again.
                            if (this.mReceiveStreamASyncTask
                                    .queuePacket(unpackedData)) {
                                this.logV(MessageFormat
                                        .format(AltazoTypeToken.unscramble(""),
                                                msgStr,
                                                peerId));
                                messageHandled = true;
                            } else {
                                this.logW(MessageFormat
                                        .format(AltazoTypeToken.unscramble(""),
                                                msgStr,
                                                peerId));
                            }
                        } else {
                            // A second peer streaming the same message while a receive is active
                            // is turned away, because only one incoming stream exists per
                            // messenger.
                            String otherId = this.mReceiveStreamASyncTask
                                    .getPeer().getID();
                            this.logW(MessageFormat
                                    .format(AltazoTypeToken.unscramble(""),
                                            msgStr,
                                            peerId,
                                            otherId));
                        }
                    } else {
                        // Reached when a different message string is already streaming in.
                        String otherMsg = this.mReceiveStreamASyncTask
                                .getMessageStr();
                        this.logW(MessageFormat
                                .format(AltazoTypeToken.unscramble(""),
                                        msgStr,
                                        peerId,
                                        otherMsg));
                    }
                } else {
                    // currently not streaming in, set up a receive stream
                    // with the registered output stream or listener
                    if (this.startStreamingIn(msgStr,
                            peerId,
                            unpackedData,
                            this.mMessageOutputStreams.get(msgStr),
                            this.mMessageStreamListeners.get(msgStr))) {
                        // startStreamingIn hands this first data packet to the new task, which
                        // parses it on its first loop pass.
                        messageHandled = true;
                    } else {
                        this.logE(MessageFormat
                                .format(AltazoTypeToken.unscramble(""),
                                        msgStr,
                                        peerId));
                    }
                }
            } else {
                // Is Response to a streaming-out packet
                if (this.isCurrentlyStreamingOut()) {
                    // same as Stream in
                    if (this.isCurrentlyStreamingOutSelector(msgStr)) {
                        // Replies are accepted only from the peer the current outgoing stream
                        // targets.
                        if (this.isCurrentlyStreamingOutWPeerId(peerId)) {
                            // queueResponse always returns true and keeps only the newest reply,
                            // so the warning branch below is not reached by the task shown here.
                            if (this.mSendStreamASyncTask
                                    .queueResponse(unpackedData)) {
                                this.logV(MessageFormat
                                        .format(AltazoTypeToken.unscramble(""),
                                                msgStr,
                                                peerId));
                                messageHandled = true;
                            } else {
                                this.logW(MessageFormat
                                        .format(AltazoTypeToken.unscramble(""),
                                                msgStr,
                                                peerId));
                            }
                        } else {
                            String otherId = this.mSendStreamASyncTask.getPeer()
                                    .getID();
                            this.logW(MessageFormat
                                    .format(AltazoTypeToken.unscramble(""),
                                            msgStr,
                                            peerId,
                                            otherId));
                        }
                    } else {
                        String otherMsg = this.mSendStreamASyncTask
                                .getMessageStr();
                        this.logW(MessageFormat
                                .format(AltazoTypeToken.unscramble(""),
                                        msgStr,
                                        peerId,
                                        otherMsg));
                    }
                } else {
                    // Reached when a reply-style packet arrives for a stream-registered message
                    // while nothing is streaming out. It is logged and left for the later stages.
                    this.logE(MessageFormat
                            .format(AltazoTypeToken.unscramble(""),
                                    msgStr,
                                    peerId));
                }
            }
        }

        //
        // Process message events if a msg listener is registered for the
        // message string event
        //
        if (this.mMessageListeners.containsKey(msgStr)) {
            // Handle the listener if one is bound to the message ID and the
            // message ID is not currently being handled
            if (messageHandled && !this.mMultiHandleMessages) {
                // With multi-handling off, one consumer is enough. For example, a chunk already
                // queued to a stream task is not also passed to a listener registered under the
                // same string.
                this.logI(MessageFormat.format(
                        AltazoTypeToken.unscramble(""), msgStr));
            } else {
                // The payload argument is null when the packet carried only a message string.
                PFMessageListener msgListener = this.mMessageListeners
                        .get(msgStr);
                if (msgListener != null) {
                    // Exceptions thrown by the listener are not caught here, so they leave
                    // networkReceivedData and skip the handler and delegate stages.
                    msgListener.OnMessageReceived(msgStr, unpackedData, peerId);
                    messageHandled = true;
                } else {
                    this.logW(MessageFormat.format(
                            AltazoTypeToken.unscramble(""),
                            msgStr));
                }
            }
        }

        //
        // Process message events that register
        //
        if (this.mMessageHandlers.containsKey(msgStr)) {
            // Handle the std handler if a useable handler is bound to the
            // msgStr and the msgStr is not currently being handled
            if (messageHandled && !this.mMultiHandleMessages) {
                this.logI(MessageFormat.format(
                        AltazoTypeToken.unscramble(""),
                        msgStr));
            } else {
                // Runs only if no earlier stage consumed the message, or if multi-handling is on.
                ObjectAndMethod targetObjMethod = this.mMessageHandlers
                        .get(msgStr);
                if (targetObjMethod != null) {
                    try {
                        // Invokes the public method found in registerMessage, with the payload
                        // (possibly null) and the sender's peer id as its two arguments.
                        targetObjMethod.method.invoke(targetObjMethod.target,
                                unpackedData, peerId);
                        messageHandled = true;
                    } catch (InvocationTargetException ex) {
                        // getTargetException returns the exception the handler itself threw,
                        // rather than the reflection wrapper.
                        Throwable t = ex.getTargetException();

                        this.logE(AltazoTypeToken.unscramble(""), t);
                    } catch (Exception e) {
                        // Catches reflective failures such as IllegalAccessException. In every
                        // failure branch messageHandled stays false, so the delegate still
                        // receives the message.
                        this.logE(AltazoTypeToken.unscramble(""), e);
                    }
                } else {
                    this.logW(MessageFormat.format(
                            AltazoTypeToken.unscramble(""),
                            msgStr));
                }
            }
        }

        //
        // Handle msg event that failed to be handled by std and ext handlers
        //
        if (!messageHandled) {
            // The delegate sees a message only after every earlier stage skipped or failed it.
            if (this.mDelegate != null) {
                this.mDelegate.pfUnhandledMessage(msgStr, unpackedData,
                        peerId);
            } else {
                this.logW(MessageFormat.format(
                        AltazoTypeToken.unscramble(""), msgStr));
            }
        }

    }

    /**
     * Stops receiving, but keeps every registration, so re-enabling later restores the same
     * routing.
     */
    @Override
    public void networkWillShutdown(PFNetwork sender) {
        // disable the messenger and provide helpful message about unremoved
        // handlers
        this.setEnabled(false);

        // Only handlers and listeners are checked; remaining stream registrations produce no
        // warning.
        if (this.mMessageHandlers.size() > 0) {
            this.logW(AltazoTypeToken.unscramble(""));
        }
        if (this.mMessageListeners.size() > 0) {
            this.logW(AltazoTypeToken.unscramble(""));
        }
    }
    /**@}*/

    /**
     * Offer the mMessenger a place to register a message handler for the
     * network. The target must have a public method named after the message
     * string taking a {@link PFPortableData} and a {@code String} peer id.
     * 
     * @param msgStr {@code String} that identifies the message.
     * @param target an {@code Object} that has a proper method to handle the
     * message
     */
    public void registerMessage(String msgStr, Object target) {
        // Holds the handler map's own lock; each registration method locks only the map it
        // changes.
        synchronized (this.mMessageHandlers) {
            try {
                // getMethod finds only public methods, including inherited ones, whose name equals
                // msgStr exactly and whose parameters are exactly (PFPortableData, String). For
                // example, "scoreUpdate" needs public void scoreUpdate(PFPortableData d, String
                // peerId); the return type is ignored.
                Method m = target.getClass().getMethod(msgStr,
                        PFPortableData.class, String.class);
                // Replaces any earlier handler for this string, even one on another target object.
                this.mMessageHandlers.put(msgStr, new ObjectAndMethod(target, m));
                this.logD(MessageFormat.format(
                        AltazoTypeToken.unscramble(""),
                        target.toString(), msgStr));
            } catch (NoSuchMethodException ex) {
                this.logE(MessageFormat.format(
                        AltazoTypeToken.unscramble(""),
                        target.toString(), msgStr));
                // A failed lookup also removes the previous handler for this string. The
                // NoSuchMethodException is then rethrown wrapped in an unchecked RuntimeException,
                // so the caller must catch it or fail.
                this.mMessageHandlers.remove(msgStr);
                throw new RuntimeException(ex);
            }
        }
    }

    /**
     * Offer the mMessenger a place to register a message listener for the
     * network.
     * 
     * @param msgStr {@code String} that identifies the message.
     * @param listener a listener that should be able to handle messages of the
     * given message type.
     */
    public void registerMessage(String msgStr, PFMessageListener listener) {
        synchronized (this.mMessageListeners) {
            // Replaces any previous listener for this string; the handler map is left alone.
            this.mMessageListeners.put(msgStr, listener);
        }
        this.logD(MessageFormat.format(AltazoTypeToken.unscramble(""), msgStr));
    }

    public void registerMessageStream(String msgStr,
            PFMessageStreamListener listener) {
        synchronized (this.mMessageStreamListeners) {
            // If an output stream is also registered under this string, incoming streams go to the
            // output stream and this listener is not used.
            this.mMessageStreamListeners.put(msgStr, listener);
        }
        this.logD(MessageFormat
                .format(AltazoTypeToken.unscramble(""),
                        msgStr));
    }

    public void registerMessageStream(String msgStr,
            PFMessageOutputStream outputStream) {
        synchronized (this.mMessageOutputStreams) {
            // Wins over a stream listener registered under the same string when startStreamingIn
            // builds a receive task.
            this.mMessageOutputStreams.put(msgStr, outputStream);
        }
        this.logD(MessageFormat
                .format(AltazoTypeToken.unscramble(""),
                        msgStr));
    }

    /**
     * Builds the wire format that networkReceivedData unpacks: item 0 is msgStr, and item 1 holds
     * the payload's bytes only when data is non-null, so a null payload produces a one-item
     * packet.
     */
    private static PFPortableData prepMessage(String msgStr, PFPortableData data) {
        PFPortableData packet = new PFPortableData();
        packet.addItem(msgStr);
        if (data != null) {
            packet.addItem(data.getBytes());
        }
        return packet;
    }

    /**
     * Send a message to a single peer using the unreliable send mode.
     * 
     * @param msgStr {@code String} identifier for a message
     * @param data data to send to the peer
     * @param peerId {@code String} containing the id of the peer to send the
     * message to
     */
    public void sendMessage(String msgStr, PFPortableData data, String peerId) {
        // All failures are caught and logged. The method returns nothing, so callers cannot tell
        // whether the peer was reached.
        try {
            this.logD(MessageFormat.format(AltazoTypeToken.unscramble(""),
                    msgStr, peerId));

            PFPortableData packet = prepMessage(msgStr, data);

            byte[] bytes = packet.getBytes();
            // Unreliable mode. The boolean from send only chooses between the debug and warning
            // log lines.
            if (this.getNetwork().send(bytes, peerId,
                    PFNetworkSendMode.Unreliable)) {
                this.logD(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr,
                                peerId,
                                packet.size(),
                                bytes.length));
            } else {
                this.logW(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr,
                                peerId,
                                packet.size(),
                                bytes.length));
            }
        } catch (Exception e) {
            this.logE(MessageFormat
                    .format(AltazoTypeToken.unscramble(""),
                            msgStr, peerId), e);
        }
    }

    /**
     * Broadcasts one unreliable packet. Failures are logged, never thrown.
     */
    public void sendMessageToAll(String msgStr, PFPortableData networkData) {
        try {
            this.logD(MessageFormat
                    .format(AltazoTypeToken.unscramble(""),
                            msgStr));

            PFPortableData packet = prepMessage(msgStr, networkData);

            byte[] bytes = packet.getBytes();
            // sendToAll returns the number of peers the packet went to. A count of zero is logged
            // at debug level, not as a warning.
            int peerCount = this.getNetwork().sendToAll(bytes,
                    PFNetworkSendMode.Unreliable);
            if (peerCount > 0) {
                this.logD(MessageFormat.format(
                        AltazoTypeToken.unscramble(""),
                        msgStr, packet.size(), bytes.length,
                        peerCount));
            } else {
                this.logD(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr, packet.size(), bytes.length));
            }
        } catch (Exception e) {
            this.logE(MessageFormat
                    .format(AltazoTypeToken.unscramble(""),
                            msgStr), e);
        }
    }

    /**
     * Send a message to a single peer using the reliable send mode.
     * 
     * @param msgStr {@code String} identifier for a message
     * @param data data to send to the peer
     * @param peerId {@code String} containing the id of the peer to send the
     * message to
     */
    public void sendReliableMessage(String msgStr, PFPortableData data,
            String peerId) {
        // Same flow as sendMessage, but in Reliable mode. The stream tasks use it for reliable
        // chunks and replies.
        try {
            this.logD(MessageFormat.format(
                    AltazoTypeToken.unscramble(""), msgStr,
                    peerId));

            PFPortableData packet = prepMessage(msgStr, data);

            byte[] bytes = packet.getBytes();
            if (this.getNetwork().send(bytes, peerId,
                    PFNetworkSendMode.Reliable)) {
                this.logD(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr, peerId,
                                packet.size(),
                                bytes.length));
            } else {
                this.logW(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr, peerId,
                                packet.size(),
                                bytes.length));

            }
        } catch (Exception e) {
            this.logE(MessageFormat.format(
                    AltazoTypeToken.unscramble(""),
                    msgStr, peerId), e);
        }
    }

    /**
     * Reliable counterpart of sendMessageToAll.
     */
    public void sendReliableMessageToAll(String msgStr, PFPortableData data) {
        try {
            this.logD(MessageFormat.format(
                    AltazoTypeToken.unscramble(""), msgStr));

            PFPortableData packet = prepMessage(msgStr, data);

            byte[] bytes = packet.getBytes();
            int peerCount = this.getNetwork().sendToAll(bytes,
                    PFNetworkSendMode.Reliable);
            if (peerCount > 0) {
                this.logD(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr, packet.size(), bytes.length,
                                peerCount));
            } else {
                this.logD(MessageFormat.format(
                        AltazoTypeToken.unscramble(""),
                        msgStr, packet.size(), bytes.length));
            }
        } catch (Exception e) {
            this.logE(MessageFormat
                    .format(AltazoTypeToken.unscramble(""),
                            msgStr), e);
        }
    }

    /**
     * @see #startMessageStreamReliable(String, PFMessageInputStream, String)
     */
    public boolean startMessageStream(String msgStr,
            PFMessageInputStream inputStream,
            String peerId) {
        // Returns false without sending anything if an outgoing stream is already running, the
        // peer is unknown, the peer has no route, or the runner refuses the task.
        return this.startStreaming(msgStr, inputStream, peerId,
                PFNetworkSendMode.Unreliable);
    }

    /**
     * Reliable streams wait for each chunk to be confirmed before reading the next one; unreliable
     * streams send chunk after chunk without waiting.
     */
    public boolean startMessageStreamReliable(String msgStr,
            PFMessageInputStream inputStream,
            String peerId) {
        return this.startStreaming(msgStr, inputStream, peerId,
                PFNetworkSendMode.Reliable);
    }

    /**
     * A finished or stopped task remains stored, so this also checks its running flag.
     */
    public boolean isCurrentlyStreamingOut() {
        return this.mSendStreamASyncTask != null
                && this.mSendStreamASyncTask.isRunning();
    }

    /**
     * Matches on message string only; the peer is checked separately by
     * isCurrentlyStreamingOutWPeerId.
     */
    private boolean isCurrentlyStreamingOutSelector(String msgStr) {
        return this.mSendStreamASyncTask != null
                && this.mSendStreamASyncTask.isRunning()
                && this.mSendStreamASyncTask.getMessageStr().equals(msgStr);
    }

    /**
     * Compares peer ids with equals, so a null peerId gives false.
     */
    private boolean isCurrentlyStreamingOutWPeerId(String peerId) {
        return this.mSendStreamASyncTask != null
                && this.mSendStreamASyncTask.isRunning()
                && this.mSendStreamASyncTask.getPeer().getID().equals(peerId);
    }

    /**
     * Same check for the receive side; at most one incoming stream exists at a time.
     */
    public boolean isCurrentlyStreamingIn() {
        return this.mReceiveStreamASyncTask != null
                && this.mReceiveStreamASyncTask.isRunning();
    }

    private boolean isCurrentlyStreamingInSelector(String msgStr) {
        return this.mReceiveStreamASyncTask != null
                && this.mReceiveStreamASyncTask.isRunning()
                && this.mReceiveStreamASyncTask.getMessageStr().equals(msgStr);
    }

    private boolean isCurrentlyStreamingInWPeerId(String peerId) {
        return this.mReceiveStreamASyncTask != null
                && this.mReceiveStreamASyncTask.isRunning()
                && this.mReceiveStreamASyncTask.getPeer().getID().equals(peerId);
    }

    /**
     * Shared by both public start methods; sendMode is the only difference between them.
     */
    private boolean startStreaming(String msgStr,
            PFMessageInputStream inputStream,
            String peerId,
            PFNetworkSendMode sendMode) {
        try {
            // attempt to start streaming to a given peer
            // first check to make sure that we are already not streaming
            if (this.isCurrentlyStreamingOut()) {
                // another stream is in progress, report what it is doing
                String otherMsgStr = AltazoTypeToken.unscramble("");
                // These placeholders are logged only if the task field were null, which the
                // isCurrentlyStreamingOut check above rules out.
                String otherPeerId = AltazoTypeToken.unscramble("");
                String otherSendMode = AltazoTypeToken.unscramble("");

                if (this.mSendStreamASyncTask != null) {
                    otherMsgStr = this.mSendStreamASyncTask.getMessageStr();
                    otherPeerId = this.mSendStreamASyncTask.getPeer().getID();
                    otherSendMode = this.mSendStreamASyncTask.getSendMode()
                            .toString();
                }
                this.logW(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr, peerId, sendMode, otherMsgStr,
                                otherPeerId,
                                otherSendMode));
                return false;
            }

            // getPeerForId comes from the base class and yields null for an unknown id, which is
            // reported as failure.
            PFPeer namedPeer = this.getPeerForId(peerId);
            if (namedPeer == null) {
                this.logW(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr, peerId, sendMode));
                return false;
            } else if (namedPeer.hasAssociatedRoute()) {
                // The settings are copied when the stream starts, so setters called later affect
                // only the next stream.
                long resendTimeout = this.mStreamResendTimeout;
                long timeout = this.mStreamTotalTimeout;
                int packetSize = this.mStreamMaxPacketSize;
                long threadSleepMillis = this.mStreamThreadSleepMillis;
                PFPeer peer = namedPeer;

                // The task is stored before it runs, so isCurrentlyStreamingOut and
                // networkReceivedData can route replies to it as soon as the first chunk goes out.
                this.mSendStreamASyncTask = new SendStreamASyncTask(msgStr,
                        inputStream, namedPeer, sendMode, resendTimeout,
                        timeout, threadSleepMillis, packetSize);

                // The callback runs after call() returns, with its Boolean result. It logs the
                // outcome and reports networkStreamStopped(false, …) with the packet counts read
                // from the task field at that moment.
                boolean success = AsyncRunner
                        .execute(
                                this.mSendStreamASyncTask,
                                succeeded -> {
                                    PFMessenger.this
                                            .logD(MessageFormat
                                                    .format(AltazoTypeToken.unscramble(""),
                                                            msgStr,
                                                            peer.getID(),
                                                            sendMode,
                                                            succeeded,
                                                            PFMessenger.this.mSendStreamASyncTask
                                                                    .currentPacket(),
                                                            PFMessenger.this.mSendStreamASyncTask
                                                                    .totalPacketCount()));
                                    // For an outgoing stream, both counts passed here are packet
                                    // counts, the current index and the total.
                                    PFMessenger.this
                                            .getNetwork()
                                            .networkStreamStopped(
                                                    false,
                                                    msgStr,
                                                    peer,
                                                    sendMode,
                                                    PFMessenger.this.mSendStreamASyncTask
                                                            .currentPacket(),
                                                    PFMessenger.this.mSendStreamASyncTask
                                                            .totalPacketCount(),
                                                    succeeded);
                                },
                                ThreadPooler.getInstance()
                                        .getThreadPoolExecutor());
                // A false result from the runner means the task was not accepted and is reported
                // as failure to the caller.
                if (success) {
                    this.logD(MessageFormat
                            .format(AltazoTypeToken.unscramble(""),
                                    msgStr, peerId, sendMode));
                } else {
                    this.logE(MessageFormat
                            .format(AltazoTypeToken.unscramble(""),
                                    msgStr, peerId, sendMode));
                    return false;
                }
            } else {
                this.logW(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr, peerId, sendMode));
                return false;
            }
        } catch (Exception e) {
            this.logE(MessageFormat
                    .format(AltazoTypeToken.unscramble(""),
                            msgStr, peerId, sendMode));
            return false;
        }
        // true means only that the task was handed to the runner, not that any chunk was
        // delivered.
        return true;
    }

    /**
     * Returns true when nothing is streaming out or the running stream matches msgStr, and false
     * only when a different message is streaming.
     */
    public boolean stopStreamingOut(String msgStr) {
        if (this.isCurrentlyStreamingOut()) {
            // check that the running stream is the one for this message
            if (this.isCurrentlyStreamingOutSelector(msgStr)) {
                // Clearing the flag makes call() leave its loop on its next check, and that path
                // returns true, so the completion callback reports a stopped stream as successful.
                this.mSendStreamASyncTask.setRunning(false);
                this.logD(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr));
                return true;
            } else {
                // A mismatched message string leaves the running stream untouched.
                String otherMsgStr = this.mSendStreamASyncTask.getMessageStr();
                this.logW(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr, otherMsgStr));
                return false;
            }
        } else {
            this.logV(MessageFormat.format(
                    AltazoTypeToken.unscramble(""),
                    msgStr));
            return true;
        }
    }

    /**
     * Called from networkReceivedData with the first data packet, which becomes the new task's
     * first input.
     */
    private boolean startStreamingIn(String msgStr, final String peerId,
            PFPortableData unpackedData,
            PFMessageOutputStream outputStream,
            PFMessageStreamListener streamListener) {
        try {
            // Is stream in
            // test for existing receive buffer stream
            boolean success = false;

            // Checked again here, so this method also refuses to replace a running receive.
            if (!this.isCurrentlyStreamingIn()) {
                // grab the peer so we can determine how to parse the packet
                // stream
                final PFPeer peer = this.getPeerForId(peerId);

                if (peer == null) {
                    this.logW(MessageFormat
                            .format(AltazoTypeToken.unscramble(""),
                                    msgStr, peerId));
                    return false;
                } else if (peer.hasAssociatedRoute()) {
                    // The output stream is chosen first; the stream listener is used only when no
                    // output stream is registered for msgStr.
                    if (outputStream != null) {
                        // The settings are copied now; later setter calls affect only the next
                        // incoming stream.
                        final int maxRetryCount = this.mStreamMaxRetryCount;
                        long resendTimeout = this.mStreamResendTimeout;
                        final long timeout = this.mStreamTotalTimeout;
                        long threadSleepMillis = this.mStreamThreadSleepMillis;
                        this.mReceiveStreamASyncTask = new ReceiveStreamASyncTask(
                                msgStr, outputStream, peer, unpackedData,
                                maxRetryCount,
                                resendTimeout, timeout, threadSleepMillis);
                        this.logD(MessageFormat
                                .format(AltazoTypeToken.unscramble(""),
                                        msgStr, peerId));
                    } else if (streamListener != null) {
                        final int maxRetryCount = this.mStreamMaxRetryCount;
                        long resendTimeout = this.mStreamResendTimeout;
                        final long timeout = this.mStreamTotalTimeout;
                        final long threadSleepMillis = this.mStreamThreadSleepMillis;
                        this.mReceiveStreamASyncTask = new ReceiveStreamASyncTask(
                                msgStr, streamListener, peer, unpackedData,
                                maxRetryCount,
                                resendTimeout, timeout, threadSleepMillis);
                        this.logD(MessageFormat
                                .format(AltazoTypeToken.unscramble(""),
                                        msgStr, peerId));
                    } else {
                        // With neither target registered there is nowhere to put the bytes, so no
                        // task is created.
                        this.logW(MessageFormat
                                .format(AltazoTypeToken.unscramble(""),
                                        msgStr, peerId));
                        return false;
                    }

                } else {
                    this.logW(MessageFormat
                            .format(AltazoTypeToken.unscramble(""),
                                    msgStr, peerId));
                    return false;
                }

                final String finalMsgStr = msgStr;
                // The completion callback reports networkStreamStopped(true, …). It passes
                // totalByteCount where the send side passes a packet count, and the send mode read
                // from the task field.
                success = AsyncRunner
                        .execute(
                                this.mReceiveStreamASyncTask,
                                succeeded -> {
                                    PFMessenger.this
                                            .logD(MessageFormat
                                                    .format(AltazoTypeToken.unscramble(""),
                                                            finalMsgStr,
                                                            peer.getID(),
                                                            PFMessenger.this.mReceiveStreamASyncTask
                                                                    .getSendMode(),

                                                            succeeded,
                                                            PFMessenger.this.mReceiveStreamASyncTask
                                                                    .currentPacket(),
                                                            PFMessenger.this.mReceiveStreamASyncTask
                                                                    .totalPacketCount(),
                                                            PFMessenger.this.mReceiveStreamASyncTask
                                                                    .totalByteCount()));
                                    PFMessenger.this
                                            .getNetwork()
                                            .networkStreamStopped(
                                                    true,
                                                    finalMsgStr,
                                                    peer,
                                                    PFMessenger.this.mReceiveStreamASyncTask
                                                            .getSendMode(),
                                                    PFMessenger.this.mReceiveStreamASyncTask
                                                            .currentPacket(),
                                                    PFMessenger.this.mReceiveStreamASyncTask
                                                            .totalByteCount(),
                                                    succeeded);
                                },
                                ThreadPooler.getInstance()
                                        .getThreadPoolExecutor());

                // The result of the runner becomes this method's return value, so a refused task
                // makes networkReceivedData log an error.
                if (success) {
                    this.logD(MessageFormat
                            .format(AltazoTypeToken.unscramble(""),
                                    msgStr, peerId,
                                    this.mReceiveStreamASyncTask.getSendMode()));
                } else {
                    this.logE(MessageFormat
                            .format(AltazoTypeToken.unscramble(""),
                                    msgStr, peerId,
                                    this.mReceiveStreamASyncTask.getSendMode()));
                }
            } else {
                // leave fast
                String otherMsgStr = AltazoTypeToken.unscramble("");
                String otherPeerId = AltazoTypeToken.unscramble("");
                String otherSendMode = AltazoTypeToken.unscramble("");
                if (this.mReceiveStreamASyncTask != null) {
                    otherMsgStr = this.mReceiveStreamASyncTask.getMessageStr();
                    otherPeerId = this.mReceiveStreamASyncTask.getPeer()
                            .getID();
                    otherSendMode = this.mReceiveStreamASyncTask.getSendMode()
                            .toString();
                }
                this.logW(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr, peerId, otherMsgStr, otherPeerId,
                                otherSendMode));
            }

            // Stays false when a receive was already running or the runner refused the task.
            return success;
        } catch (Exception e) {
            this.logE(
                    MessageFormat
                            .format(AltazoTypeToken.unscramble(""),
                                    msgStr, peerId));
            return false;
        }
    }

    /**
     * Works like stopStreamingOut, but on the receive task; a stopped receive also ends with a
     * true result.
     */
    public boolean stopStreamingIn(String msgStr) {
        if (this.isCurrentlyStreamingIn()) {
            // check that the running stream is the one for this message
            if (this.isCurrentlyStreamingInSelector(msgStr)) {
                // The task leaves its loop on its next check of the flag and sends no further
                // replies.
                this.mReceiveStreamASyncTask.setRunning(false);
                this.logD(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr));
                return true;
            } else {
                String otherMsgStr = this.mReceiveStreamASyncTask
                        .getMessageStr();
                this.logW(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr, otherMsgStr));
                return false;
            }
        } else {
            this.logV(MessageFormat.format(AltazoTypeToken.unscramble(""), msgStr));
            return true;
        }
    }

    /**
     * @brief Prints extra debug messages if enabled
     * @param mode
     */
    public void setDebug(boolean mode) {
        // Debug mode lowers the class log level to Android's DEBUG; otherwise it is INFO, which
        // hides the many debug and verbose lines above.
        if (mode) {
            this.setClassLogLevel(android.util.Log.DEBUG);
        } else {
            this.setClassLogLevel(android.util.Log.INFO);
        }
    }

    /**
     * Replaces any previous delegate; null makes unhandled messages only be logged.
     */
    public void setDelegate(IDelegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * Collects the matches first and removes them afterwards, so the map is never changed while it
     * is being iterated.
     */
    private void unregisterAllHandlers(Object target) {
        synchronized (this.mMessageHandlers) {
            LinkedList<ObjectAndMethod> handlers = new LinkedList<PFMessenger.ObjectAndMethod>();
            for (ObjectAndMethod handler : this.mMessageHandlers.values()) {
                if (handler.target == target) {
                    handlers.add(handler);
                }
            }
            // ObjectAndMethod does not override equals, so removeAll removes exactly the collected
            // entries, matched by identity.
            this.mMessageHandlers.values().removeAll(handlers);
        }
        this.logD(MessageFormat
                .format(AltazoTypeToken.unscramble(""),
                        target.toString()));
    }

    /**
     * Clears handlers only; listeners and stream registrations stay.
     */
    private void unregisterAllHandlers() {
        synchronized (this.mMessageHandlers) {
            this.mMessageHandlers.clear();
        }
        this.logD(AltazoTypeToken.unscramble(""));
    }

    /**
     * Removes every message string whose listener is this exact object, so one listener registered
     * under several strings is removed from all of them.
     */
    private void unregisterAllListeners(PFMessageListener target) {
        LinkedList<PFMessageListener> listeners = new LinkedList<PFMessageListener>();
        synchronized (this.mMessageListeners) {
            for (PFMessageListener listener : this.mMessageListeners.values()) {
                if (listener == target) {
                    listeners.add(listener);
                }
            }
            this.mMessageListeners.values().removeAll(listeners);
        }
        this.logD(MessageFormat
                .format(AltazoTypeToken.unscramble(""),
                        target.toString()));
    }

    private void unregisterAllListeners() {
        synchronized (this.mMessageListeners) {
            this.mMessageListeners.clear();
        }
        this.logD(AltazoTypeToken.unscramble(""));
    }

    /**
     * Stream listeners and output streams are not touched; unregisterMessageStream removes those
     * one string at a time.
     */
    public void unregisterAllMessages() {
        this.unregisterAllListeners();
        this.unregisterAllHandlers();
    }

    /**
     * Handler targets can be any object, so that removal always runs; listener removal applies
     * only when the object implements PFMessageListener.
     */
    public void unregisterAllMessagesFor(Object target) {
        if (target instanceof PFMessageListener) {
            this.unregisterAllListeners((PFMessageListener) target);
        }

        this.unregisterAllHandlers(target);
    }

    /**
     * Logs a warning when nothing was registered, which makes unregisterMessage warn for strings
     * that had only a listener.
     */
    private void unregisterHandler(String msgStr) {
        synchronized (this.mMessageHandlers) {
            ObjectAndMethod registeredTarget = null;
            if (this.mMessageHandlers.containsKey(msgStr)) {
                registeredTarget = this.mMessageHandlers.remove(msgStr);
            }

            if (registeredTarget != null) {
                this.logD(MessageFormat.format(AltazoTypeToken.unscramble(""),
                        registeredTarget.toString(), msgStr));

            } else {
                this.logW(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr));
            }
        }
    }

    /**
     * Logs at debug level whether or not a listener existed.
     */
    private void unregisterListener(String msgStr) {
        synchronized (this.mMessageListeners) {
            PFMessageListener registeredTarget = null;
            if (this.mMessageListeners.containsKey(msgStr)) {
                registeredTarget = this.mMessageListeners.remove(msgStr);
            }

            if (registeredTarget != null) {
                this.logD(MessageFormat.format(AltazoTypeToken.unscramble(""),
                        msgStr));
            } else {
                this.logD(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr));
            }
        }
    }

    /**
     * Removes both the handler and the listener for msgStr; stream registrations remain.
     */
    public void unregisterMessage(String msgStr) {
        this.unregisterHandler(msgStr);
        this.unregisterListener(msgStr);
    }

    /**
     * Removing a registration does not stop a receive task that is already running for the same
     * string.
     */
    private void unregisterMessageStreamListener(String msgStr) {
        synchronized (this.mMessageStreamListeners) {
            PFMessageStreamListener registeredTarget = null;
            if (this.mMessageStreamListeners.containsKey(msgStr)) {
                registeredTarget = this.mMessageStreamListeners.remove(msgStr);
            }

            if (registeredTarget != null) {
                this.logD(MessageFormat.format(
                        AltazoTypeToken.unscramble(""),
                        msgStr));
            } else {
                this.logD(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr));
            }
        }
    }

    /**
     * A running receive task keeps its own reference to the output stream, so removing it here
     * affects only future streams.
     */
    private void unregisterMessageStreamOutput(String msgStr) {
        synchronized (this.mMessageOutputStreams) {
            PFMessageOutputStream registeredTarget = null;
            if (this.mMessageOutputStreams.containsKey(msgStr)) {
                registeredTarget = this.mMessageOutputStreams.remove(msgStr);
            }

            if (registeredTarget != null) {
                this.logD(MessageFormat.format(
                        AltazoTypeToken.unscramble(""),
                        msgStr));
            } else {
                this.logD(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                msgStr));
            }
        }
    }

    /**
     * Removes both kinds of stream registration for msgStr.
     */
    public void unregisterMessageStream(String msgStr) {
        this.unregisterMessageStreamListener(msgStr);
        this.unregisterMessageStreamOutput(msgStr);
    }

    public boolean isMultiHandleMessages() {
        return mMultiHandleMessages;
    }

    /**
     * When true, one packet can reach a stream task, a listener and a handler in the same
     * networkReceivedData call, instead of stopping at the first.
     */
    public void setMultiHandleMessages(boolean multiHandleMessages) {
        this.mMultiHandleMessages = multiHandleMessages;
    }

    public int getStreamMaxRetryCount() {
        return this.mStreamMaxRetryCount;
    }

    /**
     * Read only when a receive stream starts; see the retry limit in parsePacket.
     */
    public void setStreamMaxRetryCount(int maxRetryCount) {
        this.mStreamMaxRetryCount = maxRetryCount;
    }

    public long getStreamResentTimeout() {
        return this.mStreamResendTimeout;
    }

    /**
     * Used by both tasks, for repeating chunks on the send side and replies on the receive side.
     */
    public void setStreamResentTimeout(long timeout) {
        this.mStreamResendTimeout = timeout;
    }

    public long getStreamTotalTimeout() {
        return this.mStreamTotalTimeout;
    }

    public int getStreamMaxPacketSize() {
        return this.mStreamMaxPacketSize;
    }

    /**
     * Acts only as a cap; the actual chunk size can be smaller when the route leaves less room.
     */
    public void setStreamMaxPacketSize(int size) {
        this.mStreamMaxPacketSize = size;
    }

    /**
     * Applies to streams started after the call.
     */
    public void setStreamTotalTimeout(long timeout) {
        this.mStreamTotalTimeout = timeout;
    }

    public long getStreamThreadSleepMillis() {
        return this.mStreamThreadSleepMillis;
    }

    /**
     * Larger values slow both stream loops; smaller ones make them poll more often.
     */
    public void setStreamThreadSleepMillis(long sleepMillis) {
        this.mStreamThreadSleepMillis = sleepMillis;
    }

    /**
     * Receives one incoming stream. networkReceivedData drops each data packet into a single slot,
     * and call() parses it, writes or forwards the bytes, and sends back a confirm or resend
     * reply.
     */
    private class ReceiveStreamASyncTask extends CancelableCallable<Boolean> {

        private static final String REPLY_SELECTOR_MODIFIER = "";

        private String mMessageStr;
        private PFPeer mPeer;

        public String getMessageStr() {
            return mMessageStr;
        }

        public PFPeer getPeer() {
            return mPeer;
        }

        private PFNetworkSendMode mSendMode = null;

        public PFNetworkSendMode getSendMode() {
            return mSendMode;
        }

        /**
         * Index of the chunk expected next. It is reset to 0 by the header chunk and raised after
         * each confirmation.
         */
        private int mCurrentPacket = 0;

        public int currentPacket() {
            return mCurrentPacket;
        }

        // Data for knowing when to stop receiving a stream
        private int mTotalByteCount = -1;

        public int totalByteCount() {
            return mTotalByteCount;
        }

        /**
         * The chunk total from the header. -1 until chunk 0 has been parsed.
         */
        private int mTotalPacketCount = -1;
        private PFMessageOutputStream mOutputStream;

        public int totalPacketCount() {
            return mTotalPacketCount;
        }

        private PFMessageStreamListener mStreamListener = null;

        /**
         * True when bytes go to the listener, which holds only when no output stream was given.
         */
        public boolean isUsingStreamListener() {
            return mStreamListener != null && mOutputStream == null;
        }

        /**
         * Resend requests sent for the current chunk. It is reset on the header, on confirmation,
         * and when the limit is hit.
         */
        private int mRetryCountForPacket = -1;
        /**
         * Single-slot handoff. queuePacket fills it on the network thread and call() empties it on
         * the task thread, both under mLock.
         */
        private PFPortableData mCurrentInput = null;
        /**
         * The most recent reply, sent again when no packet arrives within the resend timeout.
         */
        private PFPortableData mLastReply;
        private PFPortableData mCurrentReply = null;
        private int mCurrentPacketByteCount;
        /**
         * These defaults are overwritten by both constructors with the messenger's settings.
         */
        private long mTimeout = 30000;
        private int mMaxRetryCount = 5;
        private long mResendTimeout = 750;
        private long mThreadSleepMillis = 50;
        /**
         * Basis for the total timeout in call(). A fresh packet in queuePacket moves it forward.
         */
        private long mLastPacketReceivedTime = -1;
        /**
         * Starts at construction, so the first resend of a reply is measured from task creation.
         */
        private long mLastSendTimestamp = System.currentTimeMillis();
        private Lock mLock = new ReentrantLock(false);
        /**
         * Set true by the constructors. stopStreamingIn, or call() itself, clears it to end the
         * loop.
         */
        private boolean mRunning;

        public boolean isRunning() {
            return mRunning;
        }

        public void setRunning(boolean running) {
            this.mRunning = running;
        }

        public boolean isUsingOutputStream() {
            return mOutputStream != null && mStreamListener == null;
        }

        /**
         * Valid when exactly one target is set, as each constructor does.
         */
        public boolean isValid() {
            return isUsingOutputStream() || isUsingStreamListener();
        }

        /**
         * Output-stream variant; the listener is cleared so only the stream receives bytes.
         */
        public ReceiveStreamASyncTask(String msgStr,
                PFMessageOutputStream outputStream,
                PFPeer peer,
                PFPortableData packet,
                int maxRetryCount,
                long resendTimeout,
                long timeout,
                long threadSleepMillis) {
            this.mStreamListener = null;
            this.mMessageStr = msgStr;
            this.mOutputStream = outputStream;
            this.mPeer = peer;
            this.mCurrentInput = packet;
            // With a first packet, the timeout counts from now. With a null packet, the value -1
            // makes the first loop pass see an elapsed time far above any realistic timeout and
            // end the task.
            this.mLastPacketReceivedTime = packet != null ? System
                    .currentTimeMillis() : -1;
            this.mTimeout = timeout;
            this.mResendTimeout = resendTimeout;
            this.mMaxRetryCount = maxRetryCount;
            this.mThreadSleepMillis = threadSleepMillis;
            this.mRunning = true;
        }

        /**
         * Listener variant; chunks are delivered through OnMessageStreamReceived instead of a
         * stream write.
         */
        public ReceiveStreamASyncTask(String msgStr,
                PFMessageStreamListener streamListener,
                PFPeer peer,
                PFPortableData packet,
                int maxRetryCount,
                long resendTimeout,
                long timeout,
                long threadSleepMillis) {
            this.mOutputStream = null;
            this.mMessageStr = msgStr;
            this.mStreamListener = streamListener;
            this.mPeer = peer;
            this.mCurrentInput = packet;
            this.mLastPacketReceivedTime = packet != null ? System
                    .currentTimeMillis() : -1;
            this.mTimeout = timeout;
            this.mResendTimeout = resendTimeout;
            this.mMaxRetryCount = maxRetryCount;
            this.mThreadSleepMillis = threadSleepMillis;
            this.mRunning = true;
        }

        /**
         * Reads chunk layout [1, index, (mode ordinal, total bytes, total packets when index is
         * 0), byte count, bytes] and returns the reply to send, or null for none. Replies are [0,
         * 1, index] to confirm and [0, 0, index] to ask for a resend.
         */
        private PFPortableData parsePacket(PFPortableData packet) {
            PFPortableData reply = null;
            boolean resendReply = false;
            // Before the header is known, or in Reliable mode, a faulty chunk leads to a resend
            // request; once an unreliable header is parsed, the flag starts false.
            if (this.mSendMode == null
                    || this.mSendMode.equals(PFNetworkSendMode.Reliable)) {
                resendReply = true;
            }

            if (packet == null) {
                PFMessenger.this
                        .logE(MessageFormat
                                .format(AltazoTypeToken.unscramble(""),
                                        this.mMessageStr, this.mPeer.getID(),
                                        this.mSendMode));
            } else {
                // index walks the items in the order SendStreamASyncTask added them, so both sides
                // must keep the same order.
                int index = 0;
                // Check for isContinuation
                boolean isContinuation = packet
                        .getInt(index) == 1 ? true : false;

                if (isContinuation) {
                    // Get the current stream count
                    int currentStreamCount = packet.getInt(++index);
                    // Chunk 0 carries the header; later chunks skip straight to the byte count.
                    if (currentStreamCount == 0) {
                        // the first packet carries sendMode, streamSize and
                        // packetCount
                        int sendModeIndex = packet.getInt(++index);
                        PFNetworkSendMode[] sendModes = PFNetworkSendMode
                                .values();
                        // An ordinal outside the enum produces no reply at all, so the sender
                        // hears nothing for this chunk.
                        if (sendModeIndex < 0
                                || sendModeIndex >= sendModes.length) {
                            PFMessenger.this
                                    .logE(MessageFormat
                                            .format(AltazoTypeToken.unscramble(""),
                                                    this.mMessageStr, this.mPeer.getID(),
                                                    this.mSendMode));
                            return null;
                        }
                        // The mode now decides whether faults ask for a resend and which send call
                        // the reply uses.
                        this.mSendMode = sendModes[sendModeIndex];
                        resendReply = this.mSendMode
                                .equals(PFNetworkSendMode.Reliable) ? true
                                : false;
                        // A total of -1 means the sender did not know the length, and isSizeKnown
                        // stays false.
                        this.mTotalByteCount = packet.getInt(++index);
                        this.mTotalPacketCount = packet.getInt(++index);
                        this.mCurrentPacket = 0;
                        this.mRetryCountForPacket = 0;
                        PFMessenger.this
                                .logD(MessageFormat
                                        .format(AltazoTypeToken.unscramble(""),
                                                this.mMessageStr,
                                                this.mPeer.getID(),
                                                this.mSendMode,
                                                this.mTotalPacketCount,
                                                this.mTotalByteCount));
                    }
                    // pull packet size
                    this.mCurrentPacketByteCount = packet
                            .getInt(++index);

                    byte[] bytes = null;
                    // A missing or unreadable byte item leaves bytes null, which leads to the
                    // resend branch below in Reliable mode.
                    try {
                        bytes = packet.getByteArray(++index);
                    } catch (Exception e) {
                        PFMessenger.this.logE(MessageFormat.format(
                                AltazoTypeToken.unscramble(""),
                                this.mMessageStr, this.mPeer.getID(),
                                this.mSendMode), e);
                    }

                    if (bytes == null) {
                        // error
                        PFMessenger.this.logW(MessageFormat.format(
                                AltazoTypeToken.unscramble(""),
                                mMessageStr, mPeer.getID(), mSendMode));
                    } else if (currentStreamCount != this.mCurrentPacket) {

                        // A repeated older chunk means the sender may have missed its
                        // confirmation, so it is confirmed again, at most once per resend timeout.
                        // For example, with mCurrentPacket at 5, chunk 3 arriving 200 ms after a
                        // reply (timeout 750) gets no reply.
                        if (currentStreamCount < this.mCurrentPacket) {
                            // we already received the packet
                            if ((System.currentTimeMillis() - mLastSendTimestamp) > mResendTimeout) {
                                PFMessenger.this
                                        .logD(MessageFormat
                                                .format(AltazoTypeToken.unscramble(""),
                                                        mMessageStr,
                                                        mPeer.getID(),
                                                        mSendMode));
                                reply = new PFPortableData();
                                reply.addItem(0);
                                reply.addItem(1);
                                reply.addItem(currentStreamCount);
                                return reply;
                            } else {
                                PFMessenger.this
                                        .logD(MessageFormat
                                                .format(AltazoTypeToken.unscramble(""),
                                                        mMessageStr,
                                                        mPeer.getID(),
                                                        mSendMode));
                                return null;
                            }

                        } else {
                            // A chunk ahead of the expected index is not stored; the code then
                            // asks for the expected chunk again.
                            PFMessenger.this
                                    .logE(MessageFormat
                                            .format(AltazoTypeToken.unscramble(""),
                                                    mMessageStr,
                                                    mPeer.getID(),
                                                    mSendMode,
                                                    mCurrentPacket,
                                                    currentStreamCount));
                        }
                    } else if (mCurrentPacketByteCount != bytes.length) {
                        // error
                        PFMessenger.this.logE(MessageFormat.format(
                                AltazoTypeToken.unscramble(""),
                                mMessageStr,
                                mPeer.getID(),
                                mSendMode,
                                mCurrentPacketByteCount,
                                bytes.length));
                    } else {
                        // pass the bytes to the output stream, advance count
                        PFMessenger.this.logD(MessageFormat.format(
                                AltazoTypeToken.unscramble(""),
                                mMessageStr, mPeer.getID(), mSendMode,
                                mCurrentPacket, mCurrentPacketByteCount,
                                mTotalByteCount));
                        // A write or delivery failure returns no reply, so the reliable sender
                        // times out on this chunk.
                        if (!this.passBytes(bytes, 0, mCurrentPacketByteCount)) {
                            PFMessenger.this.logE(MessageFormat.format(
                                    AltazoTypeToken.unscramble(""),
                                    mMessageStr, mPeer.getID(), mSendMode));

                            return null;
                        }
                        PFMessenger.this.logV(MessageFormat
                                .format(AltazoTypeToken.unscramble(""),
                                        mMessageStr, mPeer.getID(), mSendMode));

                        // Only a chunk that was actually delivered takes the confirm path in
                        // Reliable mode.
                        resendReply = false;
                    }

                    // send back a packet
                    if (resendReply) {
                        // see if we have sent too many
                        if (this.mRetryCountForPacket >= this.mMaxRetryCount) {
                            // Example with a limit of 10: after ten resend requests for chunk 4,
                            // the next fault resets the counter to 0 and sends nothing, so
                            // counting starts over on the following fault.
                            PFMessenger.this
                                    .logE(MessageFormat
                                            .format(AltazoTypeToken.unscramble(""),
                                                    mMessageStr,
                                                    mPeer.getID(),
                                                    mSendMode,
                                                    mCurrentPacket,
                                                    mRetryCountForPacket));
                            this.mRetryCountForPacket = 0;
                            return null;
                        }

                        this.mRetryCountForPacket++;
                        PFMessenger.this.getNetwork()
                                .networkStreamPacketUpdate(true, mMessageStr,
                                        mPeer, mSendMode, mCurrentPacket,
                                        false, true);
                        PFMessenger.this
                                .logW(MessageFormat
                                        .format(AltazoTypeToken.unscramble(""),
                                                mMessageStr, mPeer.getID(),
                                                mSendMode, mCurrentPacket,
                                                mRetryCountForPacket));
                        // request a resend of the current packet
                        reply = new PFPortableData();
                        // Second item 0 marks a resend request; the third names the chunk index
                        // the receiver still expects.
                        reply.addItem(0);
                        reply.addItem(0);
                        reply.addItem(mCurrentPacket);
                    } else {
                        PFMessenger.this.logV(MessageFormat
                                .format(AltazoTypeToken.unscramble(""),
                                        mMessageStr, mCurrentPacket,
                                        mPeer.getID(), mCurrentPacket,
                                        mCurrentPacket + 1));
                        PFMessenger.this.getNetwork()
                                .networkStreamPacketUpdate(true, mMessageStr,
                                        mPeer, mSendMode, mCurrentPacket, true,
                                        false);
                        // confirm the current packet and advance
                        this.mRetryCountForPacket = 0;
                        reply = new PFPortableData();
                        // Second item 1 confirms the chunk at this index. mCurrentPacket then
                        // moves on, so the next chunk must carry the following index.
                        reply.addItem(0);
                        reply.addItem(1);
                        reply.addItem(mCurrentPacket);
                        this.mCurrentPacket++;
                    }
                } else {
                    // A packet whose first item is not 1 is not chunk data; it is logged and gets
                    // no reply.
                    PFMessenger.this.logW(MessageFormat
                            .format(AltazoTypeToken.unscramble(""),
                                    mMessageStr, mPeer.getID(), mSendMode));
                }
            }
            return reply;
        }

        /**
         * Returns true only when the bytes reached the output stream or the listener. The output
         * stream wins if both are set.
         */
        private boolean passBytes(byte[] bytes, int start, int count) {

            if (this.mOutputStream != null) {
                // The output stream's validity is checked on every chunk, so one closed in the
                // middle of a stream fails that chunk.
                if (this.mOutputStream.isValid()) {
                    try {
                        this.mOutputStream.getOutputStream().write(bytes, start,
                                count);
                        return true;
                    } catch (Exception e) {
                        PFMessenger.this.logE(MessageFormat.format(AltazoTypeToken.unscramble(""),
                                mMessageStr, mPeer.getID(), mSendMode,
                                mCurrentPacket,
                                mCurrentPacketByteCount), e);
                        return false;
                    }
                } else {
                    PFMessenger.this.logE(MessageFormat
                            .format(AltazoTypeToken.unscramble(""),
                                    mMessageStr, mPeer.getID(), mSendMode));
                    return false;
                }
            } else if (this.mStreamListener != null) {
                // The listener receives the whole array together with the chunk index and the
                // total byte count, which is -1 when unknown. Its own exceptions propagate out of
                // parsePacket.
                this.mStreamListener.OnMessageStreamReceived(mMessageStr,
                        mCurrentPacket, mTotalByteCount, bytes, mPeer.getID());
                return true;
            } else {
                PFMessenger.this.logE(MessageFormat
                        .format(AltazoTypeToken.unscramble(""),
                                mMessageStr, mPeer.getID(), mSendMode));
                return false;
            }
        }

        /**
         * The sender writes -1 when its input length is unknown; without a known size, the loop
         * below cannot detect the end and runs until stopped or timed out.
         */
        private boolean isSizeKnown() {
            return mTotalByteCount != -1;
        }

        /**
         * Loop: parse a queued packet or, while idle, check the timeouts; then send any reply in
         * the stream's mode and end once every chunk is confirmed.
         */
        @Override
        public Boolean call() {

            // Reported before the first packet is parsed, so the mode is still null and the total
            // is -1 here.
            PFMessenger.this.getNetwork().networkStreamStarted(true,
                    mMessageStr, mPeer, mSendMode, mTotalByteCount);

            while (mRunning) {

                PFPortableData reply = null;

                // The lock covers only the slot access and parsing, so queuePacket waits only
                // during that time.
                mLock.lock();

                try {
                    if (mCurrentInput == null) {
                        // Example: with a 30000 ms timeout, a receive whose last packet arrived
                        // 30001 ms ago returns false and ends.
                        if (System.currentTimeMillis() - mLastPacketReceivedTime > mTimeout) {
                            PFMessenger.this
                                    .logE(MessageFormat
                                            .format(AltazoTypeToken.unscramble(""),
                                                    mMessageStr,
                                                    mPeer.getID(),
                                                    mSendMode,
                                                    mCurrentPacket));
                            mRunning = false;
                            return false;
                        } else {
                            PFMessenger.this
                                    .logD(MessageFormat
                                            .format(AltazoTypeToken.unscramble(""),
                                                    mMessageStr,
                                                    mPeer.getID(),
                                                    mSendMode,
                                                    mCurrentPacket));
                            // if the resend timeout has passed, resend the
                            // last reply
                            if ((System.currentTimeMillis() - mLastSendTimestamp) > mResendTimeout) {
                                PFMessenger.this
                                        .logD(MessageFormat
                                                .format(AltazoTypeToken.unscramble(""),
                                                        mMessageStr,
                                                        mPeer.getID(),
                                                        mSendMode));
                                // Repeats the last reply so a lost confirmation or resend request
                                // reaches the sender again; before the first reply it is null and
                                // nothing is sent.
                                reply = mLastReply;
                            }
                        }

                    } else {
                        // parse the packet so we may queue up a reply
                        reply = parsePacket(mCurrentInput);
                        // Emptying the slot lets queuePacket accept the next chunk.
                        mCurrentInput = null;
                    }
                } finally {
                    mLock.unlock();
                }

                // Replies use the stream's own mode. The reply-only branch above needs a parsed
                // header, so mSendMode is set before any reply is sent.
                if (reply != null) {
                    // send this back to the sender
                    if (mSendMode.equals(PFNetworkSendMode.Reliable)) {
                        PFMessenger.this.sendReliableMessage(
                                mMessageStr,
                                reply,
                                this.mPeer.getID());
                    } else {
                        PFMessenger.this.sendMessage(
                                mMessageStr,
                                reply,
                                this.mPeer.getID());
                    }

                    // Both timestamps feed the idle resend above and the duplicate check in
                    // parsePacket.
                    mLastSendTimestamp = System.currentTimeMillis();
                    mLastReply = reply;

                    // Detect if done
                    if (this.isSizeKnown()) {
                        // Example: with 3 chunks, confirming chunk 2 raises mCurrentPacket to 3,
                        // which equals the total, so the task ends with success right after that
                        // confirmation is sent.
                        if (mCurrentPacket == mTotalPacketCount) {
                            PFMessenger.this.logI(MessageFormat
                                    .format(AltazoTypeToken.unscramble(""),
                                            mMessageStr, mPeer.getID(), mSendMode));
                            mRunning = false;
                            return true;
                        }
                    }
                }

                // sleep the thread so we aren't hogging processing cycles
                try {
                    // An interrupt is only printed; the loop keeps running until mRunning is
                    // cleared.
                    Thread.sleep(mThreadSleepMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Reached when stopStreamingIn cleared the flag; this is reported as success.
            mRunning = false;
            return true;
        }

        /**
         * Accepts a packet only into an empty slot and returns false otherwise, so a second chunk
         * arriving before the first is parsed is dropped.
         */
        public boolean queuePacket(PFPortableData packet) {
            this.mLock.lock();
            try {
                if (this.mCurrentInput == null) {
                    PFMessenger.this.logV(MessageFormat
                            .format(AltazoTypeToken.unscramble(""),
                                    mMessageStr,
                                    mPeer.getID(),
                                    mSendMode));
                    // The receive time is refreshed, which restarts the total timeout.
                    this.mCurrentInput = packet;
                    this.mLastPacketReceivedTime = System.currentTimeMillis();
                    return true;
                } else {
                    PFMessenger.this.logE(MessageFormat
                            .format(AltazoTypeToken.unscramble(""),
                                    mMessageStr, mPeer.getID(), mSendMode));
                }
            } finally {
                this.mLock.unlock();
            }

            return false;
        }
    }

    /**
     * Sends one outgoing stream in chunks read from the input stream. In Reliable mode it waits
     * for the receiver's confirmation of each chunk before reading the next; in Unreliable mode it
     * sends one chunk per loop pass.
     */
    private class SendStreamASyncTask extends CancelableCallable<Boolean> {

        private String mMessageStr;
        private PFPeer mPeer;
        private PFNetworkSendMode mSendMode;
        private PFMessageInputStream mInputStream;
        /**
         * Newest reply from the receiver, placed here by queueResponse on the network thread and
         * consumed under mLock.
         */
        private PFPortableData mLastResponse;
        private int mTotalPacketCount = -1;
        /**
         * Index of the chunk last built; -1 before the first chunk, so the first increment yields
         * 0.
         */
        private int mCurrentPacket = -1;

        public int currentPacket() {
            return mCurrentPacket;
        }

        /**
         * Highest chunk index the receiver has confirmed. Matching mCurrentPacket means the sender
         * may read the next chunk.
         */
        private int mLastVerifiedPacket = -1;
        /**
         * The last chunk built, kept so a resend sends the identical packet without re-reading the
         * input.
         */
        private PFPortableData mCurrentPacketData;
        private int mPacketSize;
        /**
         * Time of the latest send, repeat or not; it drives the resend timeout.
         */
        private long mLastSendTimestamp = System.currentTimeMillis();
        /**
         * Reset whenever a new chunk is first sent, so the total timeout limits how long one chunk
         * may stay unconfirmed.
         */
        private long mFirstSendTimestamp = System.currentTimeMillis();
        private long mResendTimeout = 750;
        private long mThreadSleepMillis = 50;
        private int mMaxPacketSize = 512;
        private long mTimeout = 30000;
        private Lock mLock = new ReentrantLock(false);
        private boolean mRunning;

        public boolean isRunning() {
            return mRunning;
        }

        public String getMessageStr() {
            return mMessageStr;
        }

        public PFPeer getPeer() {
            return mPeer;
        }

        public PFNetworkSendMode getSendMode() {
            return mSendMode;
        }

        public SendStreamASyncTask(String msgStr,
                PFMessageInputStream inputStream,
                PFPeer peer,
                PFNetworkSendMode sendMode,
                long resendTimeout,
                long sendTimeout,
                long threadSleepMillis,
                int maxPacketSize) {
            this.mMessageStr = msgStr;
            this.mInputStream = inputStream;
            this.mPeer = peer;
            this.mSendMode = sendMode;
            this.mResendTimeout = resendTimeout;
            this.mMaxPacketSize = maxPacketSize;
            this.mThreadSleepMillis = threadSleepMillis;
            this.mTimeout = sendTimeout;
            this.mRunning = true;
        }

        /**
         * Example: 3 chunks sent as 0, 1 and 2; the next read hits the end with mCurrentPacket at
         * 3, and 3 >= 3 gives true. An unknown size always counts as complete.
         */
        private boolean sentAllPackets() {
            return this.mInputStream.isSizeKnown() ? this.mCurrentPacket >= this.mTotalPacketCount : true;
        }

        /**
         * Overwrites any reply not yet processed, so only the newest reply is acted on; it returns
         * true in every case.
         */
        public boolean queueResponse(PFPortableData queuedResponse) {
            this.mLock.lock();
            try {
                this.mLastResponse = queuedResponse;
            } finally {
                this.mLock.unlock();
            }

            return true;
        }

        public int totalPacketCount() {
            return mTotalPacketCount;
        }

        @Override
        public Boolean call() {

            // The chunk size depends on the route, so a peer without one cannot stream.
            NetworkRoute route = this.mPeer.getAssociatedNetworkRoute();
            if (route != null) {
                // fetch the max size of the packet and subtract off the
                // message string, the peerId and the packet structure overhead
                int maxSize = route.getPacketMaxSize()
                        // Message string
                        - this.mMessageStr.getBytes().length
                        // peerId
                        - this.mPeer.getID().getBytes().length
                        - 3
                        - 12
                        - 12
                        // structure buffer
                        - 100;
                // never exceed the configured max packet size
                this.mPacketSize = maxSize > this.mMaxPacketSize ? this.mMaxPacketSize
                        : maxSize;

                // Example: a route maximum of 1400, a 4-byte message string and an 8-byte peer id
                // give 1400-4-8-3-12-12-100 = 1261, which the default cap reduces to 512; 1300
                // bytes then need ceil(1300/512) = 3 chunks.
                if (this.mInputStream.isSizeKnown()) {
                    this.mTotalPacketCount = (int) Math.ceil(this.mInputStream
                            .getTotalByteLength() / (double) this.mPacketSize);
                    PFMessenger.this
                            .logD(MessageFormat
                                    .format(AltazoTypeToken.unscramble(""),
                                            mTotalPacketCount,
                                            mPacketSize));
                }

                // reset all data points
                this.mCurrentPacket = -1;
                // Both counters start equal at -1, so the first pass counts as verified and reads
                // chunk 0.
                this.mLastVerifiedPacket = -1;

                // The total reported here is the chunk count, -1 when the input length is unknown.
                PFMessenger.this.getNetwork().networkStreamStarted(false,
                        mMessageStr, mPeer, mSendMode, mTotalPacketCount);
                PFMessenger.this
                        .logD(MessageFormat
                                .format(AltazoTypeToken.unscramble(""),
                                        mMessageStr,
                                        mPeer.getID(),
                                        mSendMode,
                                        mTotalPacketCount));

                // program logic
                int readSize = this.mPacketSize;
                // One buffer is reused for every read; only the bytes actually read are copied
                // into each packet.
                byte[] bytes = new byte[this.mPacketSize];

                while (this.mRunning) {

                    boolean advanceToNextPacket = true;
                    boolean reSendPacketQueued = false;

                    // Only Reliable mode reads replies. In Unreliable mode, advanceToNextPacket
                    // stays true and a chunk is sent on every pass.
                    if (mSendMode.equals(PFNetworkSendMode.Reliable)) {
                        this.mLock.lock();

                        try {
                            // process response
                            if (this.mLastResponse != null) {
                                // check if replying to a request to resend a
                                // packet
                                boolean isReSendPacket = this.mLastResponse
                                        .getInt(1) == 0 ? true : false;
                                // The resend flag is taken from the reply before the staleness
                                // check, so even a stale resend request repeats the current chunk.
                                reSendPacketQueued = isReSendPacket;

                                // see if this packet is the most recent
                                int lastPacketRecieved = this.mLastResponse
                                        .getInt(2);

                                // Replies for chunks already confirmed change no counters.
                                if (lastPacketRecieved <= mLastVerifiedPacket) {
                                    PFMessenger.this.logV(MessageFormat
                                            .format(AltazoTypeToken.unscramble(""),
                                                    mMessageStr,
                                                    mPeer.getID(),
                                                    mSendMode,
                                                    lastPacketRecieved));
                                } else {
                                    if (!isReSendPacket) {
                                        mLastVerifiedPacket = lastPacketRecieved;
                                    } else {
                                        // A resend request moves mCurrentPacket to the requested
                                        // index, and the next repeat sends mCurrentPacketData.
                                        mCurrentPacket = lastPacketRecieved;
                                    }
                                }
                                PFMessenger.this
                                        .logV(MessageFormat
                                                .format(AltazoTypeToken.unscramble(""),
                                                        mMessageStr,
                                                        mPeer.getID(),
                                                        mSendMode,
                                                        lastPacketRecieved,
                                                        mLastVerifiedPacket,
                                                        mCurrentPacket,
                                                        reSendPacketQueued));
                                // Clearing the slot makes each reply count once.
                                this.mLastResponse = null;
                            }
                        } finally {
                            this.mLock.unlock();
                        }

                        if (mCurrentPacket != mLastVerifiedPacket) {
                            // Receiver confirmed past what was sent, so the stream cannot continue
                            // and ends with failure.
                            if (mCurrentPacket < mLastVerifiedPacket) {
                                // confirmation is ahead of the packet being sent
                                PFMessenger.this.logE(MessageFormat
                                        .format(AltazoTypeToken.unscramble(""),
                                                mMessageStr,
                                                mPeer.getID(),
                                                mSendMode,
                                                mCurrentPacket,
                                                mLastVerifiedPacket));
                                this.mRunning = false;
                                return false;
                            } else if (reSendPacketQueued) {
                                PFMessenger.this.logW(MessageFormat
                                        .format(AltazoTypeToken.unscramble(""),
                                                mMessageStr,
                                                mPeer.getID(),
                                                mSendMode,
                                                mCurrentPacket));
                            } else {
                                // we haven't verified the last packet
                                PFMessenger.this.logV(MessageFormat
                                        .format(AltazoTypeToken.unscramble(""),
                                                mMessageStr,
                                                mPeer.getID(),
                                                mSendMode,
                                                mCurrentPacket,
                                                mLastVerifiedPacket,
                                                mTotalPacketCount,
                                                mPacketSize));
                                // Example: with a 30000 ms timeout, a chunk first sent 30001 ms
                                // ago and still unconfirmed ends the stream with false.
                                if ((System.currentTimeMillis() - mFirstSendTimestamp) > mTimeout) {
                                    PFMessenger.this.logE(MessageFormat
                                            .format(AltazoTypeToken.unscramble(""),
                                                    mMessageStr,
                                                    mPeer.getID(),
                                                    mSendMode,
                                                    mCurrentPacket));
                                    this.mRunning = false;
                                    return false;
                                } else if (System.currentTimeMillis()
                                        - mLastSendTimestamp > mResendTimeout) {
                                    PFMessenger.this.logV(MessageFormat
                                            .format(AltazoTypeToken.unscramble(""),
                                                    mMessageStr,
                                                    mPeer.getID(),
                                                    mSendMode,
                                                    mCurrentPacket));
                                    // After 750 ms (the default) without a confirmation, the same
                                    // chunk is sent again.
                                    reSendPacketQueued = true;

                                }

                            }
                            // don't advance
                            advanceToNextPacket = false;
                        } else {
                            // Counters equal: the last chunk is confirmed, so this pass reads and
                            // sends the next one.
                            PFMessenger.this.logV(MessageFormat
                                    .format(AltazoTypeToken.unscramble(""),
                                            mMessageStr,
                                            mPeer.getID(),
                                            mSendMode,
                                            mCurrentPacket,
                                            mTotalPacketCount,
                                            mPacketSize));
                            PFMessenger.this.getNetwork()
                                    .networkStreamPacketUpdate(false, mMessageStr,
                                            mPeer, mSendMode, mCurrentPacket,
                                            true, false);
                            // if the packets were verified, continue
                        }
                    }

                    // the sending round
                    if (reSendPacketQueued) {
                        // A repeat does not read from the input and does not reset the first-send
                        // time, so the total timeout keeps running.
                        PFMessenger.this.getNetwork()
                                .networkStreamPacketUpdate(false, mMessageStr,
                                        mPeer, mSendMode, mCurrentPacket,
                                        false, true);

                        if (this.mSendMode
                                .equals(PFNetworkSendMode.Reliable)) {
                            PFMessenger.this.sendReliableMessage(mMessageStr,
                                    mCurrentPacketData, this.mPeer.getID());
                        } else {
                            PFMessenger.this.sendMessage(mMessageStr,
                                    mCurrentPacketData, this.mPeer.getID());
                        }
                        this.mLastSendTimestamp = System.currentTimeMillis();

                    } else if (advanceToNextPacket) {
                        // The index advances before the read, so an end-of-input pass leaves it
                        // one past the last chunk sent, as sentAllPackets expects.
                        this.mCurrentPacket++;

                        // make sure that the input stream is valid
                        if (this.mInputStream.isValid()) {

                            int bytesRead;
                            try {
                                // read may return fewer bytes than readSize; the count read
                                // becomes the chunk's byte count.
                                bytesRead = this.mInputStream
                                        .getInputStream()
                                        .read(bytes, 0, readSize);
                            } catch (Exception e) {
                                if (this.mInputStream != null
                                        && this.mInputStream
                                                .isSizeKnown()) {
                                    PFMessenger.this.logE(MessageFormat
                                            .format(AltazoTypeToken.unscramble(""),
                                                    mMessageStr,
                                                    mPeer.getID(),
                                                    mSendMode,
                                                    mCurrentPacket,
                                                    mTotalPacketCount),
                                            e);
                                } else {
                                    PFMessenger.this.logE(MessageFormat
                                            .format(AltazoTypeToken.unscramble(""),
                                                    mMessageStr,
                                                    mPeer.getID(),
                                                    mSendMode,
                                                    mCurrentPacket),
                                            e);
                                }
                                this.mRunning = false;
                                return false;
                            }

                            // Chunk layout: 1, index, the header for chunk 0, byte count, bytes;
                            // parsePacket reads the items in this order.
                            if (bytesRead > 0) {
                                // send the packet in a packet data object
                                this.mCurrentPacketData = new PFPortableData();

                                // A leading 1 marks a data chunk, which networkReceivedData sends
                                // to the receive side.
                                this.mCurrentPacketData.addItem(1);
                                this.mCurrentPacketData
                                        .addItem(this.mCurrentPacket);

                                // if this is the first transfer, send the
                                // required initialization
                                if (this.mCurrentPacket == 0) {
                                    // store the send mode enum as an int
                                    this.mCurrentPacketData
                                            .addItem(this.mSendMode
                                                    .ordinal());

                                    // total byte length, or -1 if unknown
                                    this.mCurrentPacketData
                                            .addItem(this.mInputStream
                                                    .isSizeKnown() ? this.mInputStream
                                                    .getTotalByteLength()
                                                    : -1l);
                                    // The chunk total lets the receiver detect the end; with an
                                    // unknown size it is -1.
                                    this.mCurrentPacketData
                                            .addItem(this.mTotalPacketCount);
                                }

                                // store the packet size
                                this.mCurrentPacketData
                                        .addItem(bytesRead);

                                // copy the bytes read into the packet
                                try {
                                    // Copies only bytesRead bytes, so the last, shorter chunk
                                    // carries no stale bytes from the reused buffer.
                                    this.mCurrentPacketData
                                            .addItem(Arrays.copyOfRange(bytes, 0, bytesRead));
                                } catch (Exception e) {
                                    if (mInputStream != null
                                            && mInputStream.isSizeKnown()) {
                                        PFMessenger.this.logE(MessageFormat
                                                .format(AltazoTypeToken.unscramble(""),
                                                        mMessageStr,
                                                        mPeer.getID(),
                                                        mSendMode,
                                                        mCurrentPacket,
                                                        mTotalPacketCount),
                                                e);
                                    } else {
                                        PFMessenger.this.logE(MessageFormat
                                                .format(AltazoTypeToken.unscramble(""),
                                                        mMessageStr,
                                                        mPeer.getID(),
                                                        mSendMode,
                                                        mCurrentPacket),
                                                e);
                                    }
                                }

                                if (this.mInputStream.isSizeKnown()) {
                                    PFMessenger.this.logD(MessageFormat
                                            .format(AltazoTypeToken.unscramble(""),
                                                    mMessageStr,
                                                    mPeer.getID(),
                                                    mSendMode,
                                                    mCurrentPacket,
                                                    mTotalPacketCount));
                                } else {
                                    PFMessenger.this.logD(MessageFormat
                                            .format(AltazoTypeToken.unscramble(""),
                                                    mMessageStr,
                                                    mPeer.getID(),
                                                    mSendMode,
                                                    mCurrentPacket));
                                }

                                // Chunks use the stream's mode, and the receiver replies in the
                                // mode it reads from chunk 0.
                                if (this.mSendMode
                                        .equals(PFNetworkSendMode.Reliable)) {
                                    PFMessenger.this.sendReliableMessage(
                                            mMessageStr,
                                            mCurrentPacketData,
                                            this.mPeer.getID());
                                } else {
                                    PFMessenger.this
                                            .sendMessage(
                                                    mMessageStr,
                                                    mCurrentPacketData,
                                                    this.mPeer.getID());
                                }
                                this.mLastSendTimestamp = System
                                        .currentTimeMillis();
                                // A new chunk restarts its timeout window.
                                this.mFirstSendTimestamp = this.mLastSendTimestamp;
                            }
                            // nothing was read: end of the input stream
                            else {
                                // A read of zero or fewer bytes ends the stream. With a known
                                // size, it succeeds only if every expected chunk was sent.
                                if (this.mInputStream
                                        .isSizeKnown()) {
                                    if (this
                                            .sentAllPackets()) {
                                        PFMessenger.this.logD(MessageFormat
                                                .format(AltazoTypeToken.unscramble(""),
                                                        mMessageStr,
                                                        mPeer.getID(),
                                                        mSendMode,
                                                        mCurrentPacket));
                                        this.mRunning = false;
                                        return true;
                                    }
                                    PFMessenger.this.logW(MessageFormat
                                            .format(AltazoTypeToken.unscramble(""),
                                                    mMessageStr,
                                                    mPeer.getID(),
                                                    mSendMode,
                                                    mCurrentPacket,
                                                    mTotalPacketCount));
                                    this.mRunning = false;
                                    return false;
                                } else {
                                    PFMessenger.this.logD(MessageFormat
                                            .format(AltazoTypeToken.unscramble(""),
                                                    mMessageStr,
                                                    mPeer.getID(),
                                                    mSendMode,
                                                    mCurrentPacket));
                                    this.mRunning = false;
                                    return true;
                                }
                            }

                        } else {
                            // end execution if stream is no longer valid
                            PFMessenger.this.logW(MessageFormat
                                    .format(AltazoTypeToken.unscramble(""),
                                            mMessageStr, mPeer.getID(),
                                            mSendMode));
                            // An input stream that is no longer valid ends the transfer with
                            // failure before any read.
                            this.mRunning = false;
                            return false;
                        }
                    }

                    // sleep so that cpu cycles don't get chewed up
                    try {
                        Thread.sleep(this.mThreadSleepMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Reached after stopStreamingOut cleared the flag; reported as success.
                this.mRunning = false;
                return true;
            }
            // Without a route no chunk size can be worked out, so the stream fails before sending
            // anything.
            PFMessenger.this.logW(MessageFormat
                    .format(AltazoTypeToken.unscramble(""),
                            mMessageStr, this.mPeer.getID()));
            this.mRunning = false;
            return false;
        }

        /**
         * Called by stopStreamingOut; the loop checks the flag at the start of each pass.
         */
        public void setRunning(boolean running) {
            this.mRunning = running;
        }
    }

    /**
     * Receives messages that no stream task, listener or handler consumed. The payload may be null
     * when the packet carried only a message string.
     */
    public static interface IDelegate {
        public void pfUnhandledMessage(String msgStr,
                PFPortableData unpackedData, String peerId);
    }

}
