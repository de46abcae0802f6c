/*
 * Runs a Wi-Fi network route that passes every socket operation to one worker thread through a
 * blocking message queue. The public calls send, sendToAll, connect, disconnect, disconnectAll and
 * tick each wrap a request in a Message tagged in arg1 and add it to mBlockingQueue.
 * WifiSocketThread takes these one at a time and calls the matching WifiSocket method. The socket
 * reports back through the IWifiSocketDelegate callbacks, which fill the peer-info and
 * availability maps and forward events to the route listener, posted to the main thread when
 * requested. startup must store the context and settings before setEnabled(true) takes the wake
 * lock and builds the queue and thread; disabling finishes only when the socket reports that
 * disconnect-all is complete.
 */
package com.altazo.playfield.networkcore.support.wifi;

import com.altazo.sdk.data.AltazoTypeToken;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.PFNetwork;
import com.altazo.playfield.networkcore.PFNetworkRoute;
import com.altazo.playfield.networkcore.PFNetworkSendMode;
import com.altazo.playfield.networkcore.PFPeer;
import com.altazo.playfield.networkcore.support.INetworkRouteListener;
import com.altazo.playfield.networkcore.support.NetworkRoute;
import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.shared.IBackgroundHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class WifiRoute extends NetworkRoute implements WifiSocket.IWifiSocketDelegate {

    private static final String PEER_INFO_DISPLAY_NAME_KEY = "";
    /**
     * Stored by startup and only read back through the getter in this class.
     */
    public float mConnectTimeout; //Timeout for connect attempts
    public float mDisconnectTimeout; //Timeout for disconnect attempts
    public float mReconnectTimeout = 10f; //Timeout for reconnect attempts
    /**
     * 2 * 60 gives 120, in the same units as the other timeouts.
     */
    public float mACKTimeout = 2 * 60f; //Timeout for waiting for ACK

    /**
     * Request codes carried in Message.arg1; the worker's switch dispatches on them, and a code
     * with no case is taken off the queue and ignored.
     */
    private static final int MSG_TICK = 0;
    private static final int MSG_BROADCAST_INFO_QUERY = 1;
    private static final int MSG_DISCONNECT_ALL = 2;
    private static final int MSG_SEND_TO_ALL = 3;
    private static final int MSG_SEND = 4;
    private static final int MSG_CONNECT = 5;
    private static final int MSG_DISCONNECT = 6;

    /**
     * Static, so it is shared by every instance; it is assigned when Playfield delivers a
     * background handler during setEnabled(true).
     */
    private static Handler mBackgroundHandler;

    /**
     * Peers seen through info replies, keyed by identifier, each with its last update time and a
     * TTL equal to the disconnect timeout; tick expires them and the TreeMap iterates them in
     * identifier order.
     */
    private final Map<String, TimedObjectHolder> mAvailablePeers = new TreeMap<>();
    /**
     * Merged info per peer from socketReceivedInfo; entries are removed only by the clear in
     * socketDisconnectFromAllComplete.
     */
    private final Map<String, HashMap<String, Object>> mPeerInfo = new TreeMap<>();

    private Context mContext;
    private PowerManager.WakeLock mWakeLock;
    private String WAKE_LOCK_TAG;

    private WifiSocketThread mSocketThread;
    /**
     * Replaced with a new queue each time mSocketRunnable runs, so callers always add to the queue
     * of the newest worker.
     */
    private LinkedBlockingQueue<Message> mBlockingQueue;

    /**
     * Starts at the 1500 maximum until setMTU clamps a new value.
     */
    private int mMTU = MTU_MAXIMUM;
    private static final int MTU_FALLBACK = 512;
    private static final int MTU_MINIMUM = 68;
    private static final int MTU_MAXIMUM = 1500;
    /**
     * Set by disconnectAll(boolean), read when the socket reports disconnect-all complete and by
     * shutdown to tell a full disable from a plain disconnect.
     */
    private boolean mDisableRouteAfterDisconnectAll = false;

    /**
     * Created on the first getInstance call and holds one route per instance key.
     */
    private static HashMap<String, WifiRoute> instances;

    /**
     * Posted to the background handler; builds a fresh queue and worker thread, dropping the old
     * references while any old thread keeps the queue it was given.
     */
    private Runnable mSocketRunnable = new Runnable() {
        @Override
        public void run() {
            logD(AltazoTypeToken.unscramble(""));
            mSocketThread = null;
            mBlockingQueue = null;
            // The queue must exist before the thread is built, because the thread keeps this exact
            // queue reference for take().
            mBlockingQueue = new LinkedBlockingQueue<>();
            mSocketThread = new WifiSocketThread(mBlockingQueue);
            mSocketThread.start();
            logD(AltazoTypeToken.unscramble(""));
        }
    };
    /**
     * Posted 2000 ms after a disable to cancel a socket runnable that is still pending;
     * setEnabled(true) removes this runnable first so a quick re-enable is not cancelled.
     */
    private Runnable mSocketRemoveRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBackgroundHandler != null) {
                mBackgroundHandler.removeCallbacks(mSocketRunnable);
            }
        }
    };

    public static WifiRoute getInstance() {
        return getInstance(AltazoTypeToken.unscramble(""));
    }

    /**
     * The first call creates the registry; each key gets one route that later calls reuse, and the
     * null check also covers a key mapped to null.
     */
    public static WifiRoute getInstance(String instanceKey) {
        if (instances == null) {
            instances = new HashMap<>();
        }

        if (!instances.containsKey(instanceKey)) {
            instances.put(instanceKey, new WifiRoute(instanceKey));
        }

        WifiRoute instance = instances.get(instanceKey);
        if (instance == null) {
            instance = new WifiRoute(instanceKey);
            instances.put(instanceKey, instance);
        }

        return instance;
    }

    public WifiRoute(String instanceKey) {
        // Passes the 1500 maximum to the base class as the starting packet size.
        super(instanceKey, WifiRoute.class, MTU_MAXIMUM);
    }

    @Override
    public PFNetworkRoute getRouteID() {
        return PFNetworkRoute.WiFi;
    }

    @Override
    public boolean send(byte[] data, String peerIdentifier, PFNetworkSendMode sendMode) {
        if (mSocketThread != null) {
            logV(MessageFormat.format(AltazoTypeToken.unscramble(""), data.length, peerIdentifier, sendMode.toString()));

            Message message = new Message();
            message.arg1 = MSG_SEND;
            Bundle bundle = new Bundle();
            bundle.putByteArray("", data);
            bundle.putString(AltazoTypeToken.unscramble(""), peerIdentifier);
            bundle.putInt(AltazoTypeToken.unscramble(""), sendMode.ordinal());
            message.setData(bundle);
            mBlockingQueue.add(message);
            return true;
        }
        return false;
    }

    @Override
    public int sendToAll(byte[] data, PFNetworkSendMode sendMode) {
        if (mSocketThread != null && mBlockingQueue != null) {
            Message message = new Message();
            message.arg1 = MSG_SEND_TO_ALL;
            Bundle bundle = new Bundle();
            bundle.putByteArray("", data);
            bundle.putInt(AltazoTypeToken.unscramble(""), sendMode.ordinal());
            message.setData(bundle);
            mBlockingQueue.add(message);

            if (mSocketThread.getSocket() != null) {
                return mSocketThread.getSocket().getConnectedPeers().size();
            }
        }

        return 0;
    }

    @Override
    public String displayNameForPeer(String peerIdentifier) {
        HashMap<String, Object> peerInfo = mPeerInfo.get(peerIdentifier);
        return peerInfo == null ? null : (String) peerInfo.get(PEER_INFO_DISPLAY_NAME_KEY);
    }

    @Override
    public List<String> peersWithState(PFPeer.PFPeerState state) {
        List<String> results = new ArrayList<>();

        if (mSocketThread != null) {
            if (state == PFPeer.PFPeerState.Connected) {
                WifiSocket socket = mSocketThread.getSocket();
                if (socket != null) {
                    results = socket.getConnectedPeers();
                }
            }
        }

        return results;
    }

    @Override
    public void tick() {
        if (!isInitialized()) {
            return;
        }
        if (mSocketThread == null || mBlockingQueue == null) {
            return;
        }

        final float timestamp = getNetwork().timestamp();
        Message message = new Message();
        message.arg1 = MSG_TICK;
        mBlockingQueue.add(message);

        // Queues a broadcast query only for a non-server route that is available, at most once per
        // refresh interval. For example, with the last query at 10.0 and an interval of 1, a tick
        // at 10.5 sends nothing, while a tick at 11.2 queues one and records 11.2.
        if(mMode != PFNetwork.PFNetworkMode.Server && available && timestamp - mLastFreshTime > mSearchRefreshInterval) {
            Message message1 = new Message();
            message1.arg1 = MSG_BROADCAST_INFO_QUERY;
            mBlockingQueue.add(message1);
            mLastFreshTime = timestamp;

        }

        //Check to see if we have any peers that haven't checked back in
        final List<String> peerIdsToRemove = new ArrayList<>();
        for (String peerIdentifier: mAvailablePeers.keySet()) {
            TimedObjectHolder holder = mAvailablePeers.get(peerIdentifier);
            // For example, with a TTL of 5, a last update of 3 and a timestamp of 8.5, the gap of
            // 5.5 is greater than 5, so the peer expires.
            if (timestamp - holder.getLastUpdate() > holder.getTtl()) {
                //Expire them
                logD(MessageFormat.format(AltazoTypeToken.unscramble(""), peerIdentifier));
                peerIdsToRemove.add(peerIdentifier);
            }
        }

        for (String peerIdentifier : peerIdsToRemove) {
            mAvailablePeers.remove(peerIdentifier);
        }

        //Trigger callbacks for no-longer-available peers
        // Trigger on main thread if requested
        final boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        // Off the main thread with the flag set, the callbacks are posted with the captured list,
        // which is cleared only after the posted runnable has used it.
        if(!isMainThread && performCallbacksOnMainThread) {

            Playfield.mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    //POST: Triggering callbacks on the main system thread
                    if (mNetworkRouteListener != null) {
                        for (String peer : peerIdsToRemove) {
                            mNetworkRouteListener.routePeerChangedAvailability(WifiRoute.this, peer, false);
                        }
                    }
                    peerIdsToRemove.clear();
                }
            });

        } else {

            //Trigger callbacks for no-longer-available peers
            if (mNetworkRouteListener != null) {
                for (String peer : peerIdsToRemove) {
                    mNetworkRouteListener.routePeerChangedAvailability(this, peer, false);
                }
            }

            peerIdsToRemove.clear();

        }
    }

    /**
     * The disable flag is stored before the message is queued so the completion callback can read
     * it; with no worker, nothing is queued and the flag is left as it was.
     */
    private void disconnectAll(boolean disableRouteAfterwards) {
        logD(AltazoTypeToken.unscramble(""));
        if (mSocketThread != null && mBlockingQueue != null) {
            mDisableRouteAfterDisconnectAll = disableRouteAfterwards;

            Message message = new Message();
            message.arg1 = MSG_DISCONNECT_ALL;
            mBlockingQueue.add(message);
        }
    }

    @Override
    public void disconnectAll() {
        disconnectAll(false);
    }

    @Override
    public void connect(String peerIdentifier) {
        logD(AltazoTypeToken.unscramble("") + peerIdentifier);
        if (mSocketThread != null && mBlockingQueue != null) {
            Message message = new Message();
            message.arg1 = MSG_CONNECT;
            Bundle bundle = new Bundle();
            bundle.putString(AltazoTypeToken.unscramble(""), peerIdentifier);
            message.setData(bundle);
            mBlockingQueue.add(message);
        }
    }

    @Override
    public void disconnect(String peerIdentifier) {
        logD(AltazoTypeToken.unscramble("") + peerIdentifier);
        if (mSocketThread != null && mBlockingQueue != null) {
            Message message = new Message();
            message.arg1 = MSG_DISCONNECT;
            Bundle bundle = new Bundle();
            bundle.putString(AltazoTypeToken.unscramble(""), peerIdentifier);
            message.setData(bundle);
            mBlockingQueue.add(message);
        }
    }

    @Override
    public boolean startup(Context context, String appId, String displayName, float connectTimeout, float disconnectTimeout, PFNetwork.PFNetworkMode networkMode, INetworkRouteListener routeListener) {

        if (!isInitialized()) {
            logD(AltazoTypeToken.unscramble(""));

            mAppId = appId;
            mDisplayName = displayName;
            mMode = networkMode;
            mConnectTimeout = connectTimeout;
            mDisconnectTimeout = disconnectTimeout;
            mNetworkRouteListener = routeListener;
            mContext = context;
        }

        sendInitializedUpdate(true);

        return isInitialized();
    }

    @Override
    public void shutdown() {
        if (isEnabled() && !mDisableRouteAfterDisconnectAll) {
            setEnabled(false);
        } else {
            if (!isEnabled()) {
                if (isReady()) {
                    sendReadyUpdate(false);
                }
                sendInitializedUpdate(false);
                mNetworkRouteListener = null;
            }
        }
    }

    @Override
    public boolean isConnectedToWiFi() {
        // Returns false with no context; it requires startup to have run first.
        if(mContext == null) return false;
        boolean result = false;
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(AltazoTypeToken.unscramble(""));
        if(connManager == null) {
            logW(AltazoTypeToken.unscramble(""));
            return false;
        }
        // API 21 and later walk getAllNetworks; older versions use getAllNetworkInfo. In both
        // branches the loop does not stop early, and the result is true if any network with a
        // matching type name is connected.
        if (Build.VERSION.SDK_INT >= 21) {
            for( Network network : connManager.getAllNetworks()) {
                NetworkInfo nwInfo = connManager.getNetworkInfo(network);
                if(nwInfo != null) {
                    if (nwInfo.getTypeName().equalsIgnoreCase(AltazoTypeToken.unscramble(""))) {
                        if (nwInfo.isConnected()) {
                            result = true;
                        }
                    }
                }
            }
        } else {
            NetworkInfo[] info = connManager.getAllNetworkInfo();
            for (NetworkInfo anInfo : info) {
                if (anInfo != null && anInfo.getTypeName().equalsIgnoreCase(AltazoTypeToken.unscramble(""))) {
                    if (anInfo.isConnected()) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    public float getConnectTimeout() {
        return mConnectTimeout;
    }

    public void setConnectTimeout(float timeout) {
        this.mConnectTimeout = timeout;
    }

    public float getDisconnectTimeout() {
        return mDisconnectTimeout;
    }

    public void setDisconnectTimeout(float timeout) {
        this.mDisconnectTimeout = timeout;
    }

    @Override
    public float getReconnectTimeout() {
        return mReconnectTimeout;
    }

    public void setReconnectTimeout(float reconnectTimeout) {
        this.mReconnectTimeout = reconnectTimeout;
    }

    public float getACKTimeout() {
        return mACKTimeout;
    }

    public void setACKTimeout(float ackTimeout) {
        this.mACKTimeout = ackTimeout;
    }

    /**
     * Owns the WifiSocket and creates it lazily inside the loop, so every socket call runs on this
     * thread. Because take() blocks, the loop condition is checked again only after a message
     * arrives. The loop keeps going after a disable while the socket still has packets to send.
     */
    private class WifiSocketThread extends Thread {

        BlockingQueue<Message> queue;
        private WifiSocket mSocket;

        public WifiSocketThread(LinkedBlockingQueue<Message> queue) {
            this.queue = queue;
        }

        public WifiSocket getSocket() {
            return mSocket;
        }

        @Override
        public void run() {
            super.run();
            while (isEnabled() || socketHasPacketsToSend()) {
                if (mSocket == null) {
                    mSocket = new WifiSocket(getInstanceKey(), mAppId, WifiRoute.this);
                    // Stores the display name in the socket's info data under the same key that
                    // displayNameForPeer reads from received peer info.
                    mSocket.getInfoData().put(PEER_INFO_DISPLAY_NAME_KEY, mDisplayName);
                }
                Message message = null;
                try {
                    message = queue.take();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (message != null) {
                    Bundle data = message.getData();
                    switch (message.arg1) {
                        case MSG_TICK:
                            mSocket.tick();
                            break;
                        case MSG_BROADCAST_INFO_QUERY:
                            mSocket.broadcastInfoQuery();
                            break;
                        case MSG_SEND:
                            mSocket.send(data.getByteArray(""), data.getString(AltazoTypeToken.unscramble("")), PFNetworkSendMode.values()[data.getInt(AltazoTypeToken.unscramble(""))]);
                            break;
                        case MSG_DISCONNECT_ALL:
                            mSocket.disconnectAll();
                            break;
                        case MSG_SEND_TO_ALL:
                            mSocket.sendToAll(data.getByteArray(""), PFNetworkSendMode.values()[data.getInt(AltazoTypeToken.unscramble(""))]);
                            break;
                        case MSG_CONNECT:
                            mSocket.connect(data.getString(AltazoTypeToken.unscramble("")));
                            break;
                        case MSG_DISCONNECT:
                            mSocket.disconnect(data.getString(AltazoTypeToken.unscramble("")));
                            break;
                    }
                }
            }
            // Releases the socket once the loop ends, so the next worker builds a new one.
            if (mSocket != null) {
                mSocket.release();
                mSocket = null;
            }
        }

        public boolean socketHasPacketsToSend() {
            // True only when the inner socket exists and still has packets counted for sending.
            return mSocket != null && mSocket.getSocket() != null && mSocket.getSocket().packetSendCount > 0;
        }
    }

    //IWifiSocketDelegate
    //-------------------------------------------------------------
    @Override
    public void socketInitialized(boolean ready) {
        sendReadyUpdate(ready);
    }

    @Override
    public void socketReceivedInfo(WifiSocket socket, final Map<String, Object> info, final String peerIdentifier) {
        if (getNetwork().matchesIdentifier(peerIdentifier)) {
            return; // Ignore ourself
        }

        if (mPeerInfo.containsKey(peerIdentifier)) {
            HashMap<String, Object> peerInfo = mPeerInfo.get(peerIdentifier);
            peerInfo.putAll(info);
        } else {
            mPeerInfo.put(peerIdentifier, new HashMap<>(info));
        }

        if (mMode != PFNetwork.PFNetworkMode.Server && available) {
            //Update availability
            final float timestamp = getNetwork().timestamp();
            if (mAvailablePeers.containsKey(peerIdentifier)) {
                TimedObjectHolder holder = mAvailablePeers.get(peerIdentifier);
                holder.setLastUpdate(timestamp);
            } else {
                //Track newly available peers
                mAvailablePeers.put(peerIdentifier, new TimedObjectHolder(getPeerForId(peerIdentifier), getDisconnectTimeout(), timestamp));

                logD(MessageFormat.format(AltazoTypeToken.unscramble(""), peerIdentifier));

                //Trigger callbacks
                // Trigger on main thread if requested
                final boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
                if(!isMainThread && performCallbacksOnMainThread) {

                    Playfield.mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            //POST: Triggering callbacks on the main system thread
                            if (mNetworkRouteListener != null) {
                                mNetworkRouteListener.routePeerChangedAvailability(WifiRoute.this, peerIdentifier, true);
                            }
                        }
                    });

                } else {

                    //Trigger callbacks
                    if (mNetworkRouteListener != null) {
                        mNetworkRouteListener.routePeerChangedAvailability(WifiRoute.this, peerIdentifier, true);
                    }

                }
            }
        }
    }

    @Override
    public void socketConnectionAttemptFailed(WifiSocket socket, final String peerIdentifier, final String reason) {
        // Trigger on main thread if requested
        final boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        if(!isMainThread && performCallbacksOnMainThread) {

            Playfield.mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    //POST: Triggering callbacks on the main system thread
                    if (mNetworkRouteListener != null) {
                        mNetworkRouteListener.routeConnectionAttemptFailed(WifiRoute.this, peerIdentifier, reason);
                    }
                }
            });

        } else {

            //Trigger callbacks
            if (mNetworkRouteListener != null) {
                mNetworkRouteListener.routeConnectionAttemptFailed(WifiRoute.this, peerIdentifier, reason);
            }

        }
    }

    @Override
    public void socketPeerChangedState(WifiSocket socket, String peerIdentifier, PFPeer.PFPeerState state) {
        logD(AltazoTypeToken.unscramble("") + peerIdentifier + AltazoTypeToken.unscramble("") + state.toString());
        if (mNetworkRouteListener != null) {
            mNetworkRouteListener.routePeerChangedState(this, peerIdentifier, state);
        }
    }

    @Override
    public void socketDisconnectFromAllComplete(WifiSocket socket) {
        if (mDisableRouteAfterDisconnectAll) {
            setAvailable(false);
            mPeerInfo.clear();
            mAvailablePeers.clear();
            mSocketThread = null;
            mAppId = null;
            mDisplayName = null;
            logD(AltazoTypeToken.unscramble(""));
            sendEnabledUpdate(false);
            shutdown();
            mDisableRouteAfterDisconnectAll = false;
        }
    }

    @Override
    public void socketDisconnectFromPeerComplete(WifiSocket socket, String peerIdentifier) {
    }

    @Override
    public void socketReceivedData(WifiSocket socket, final byte[] data, final String peerIdentifier) {
        // Trigger on main thread if requested
        final boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        if(!isMainThread && performCallbacksOnMainThread) {

            Playfield.mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    //POST: Triggering callbacks on the main system thread
                    if (mNetworkRouteListener != null) {
                        mNetworkRouteListener.routeReceivedData(WifiRoute.this, peerIdentifier, data);
                    }
                }
            });

        } else {

            //Trigger callbacks
            if (mNetworkRouteListener != null) {
                mNetworkRouteListener.routeReceivedData(WifiRoute.this, peerIdentifier, data);
            }

        }
    }

    @Override
    public boolean socketShouldAcceptConnection(WifiSocket socket, String peerIdentifier) {
        //Ask our delegate
        if (mNetworkRouteListener != null) {
            return mNetworkRouteListener.routeShouldAcceptConnection(WifiRoute.this, peerIdentifier);
        } else {
            return false;
        }
    }

    @Override
    public boolean socketShouldReturnInfoQuery(WifiSocket socket, String peerIdentifier) {
        return available && mMode != PFNetwork.PFNetworkMode.Client || socket.getConnectedPeers().contains(peerIdentifier);
    }

    /**
     * Works only while enabled and only when the value changes. Setting it false notifies the
     * listener, on the calling thread, for each available peer and then clears the map; setting it
     * true only logs.
     */
    public void setAvailable(boolean available) {
        if (isEnabled() && available != this.available) {
            this.available = available;

            if (available) {
                logD(AltazoTypeToken.unscramble(""));
            } else {
                logD(AltazoTypeToken.unscramble(""));

                //Trigger callbacks
                if (mNetworkRouteListener != null) {
                    for (String peerIdentifier : mAvailablePeers.keySet()) {
                        mNetworkRouteListener.routePeerChangedAvailability(WifiRoute.this, peerIdentifier, false);
                    }
                }

                mAvailablePeers.clear();
            }
        }
    }

    /**
     * Enabling resets mLastFreshTime so that the first tick after the timestamp passes the
     * interval broadcasts a query. The background handler arrives asynchronously, so
     * sendEnabledUpdate runs before the worker exists, and requests made in between are dropped
     * because mSocketThread is still null.
     */
    public void setEnabled(boolean enabled) {
        if (isEnabled() != enabled) {
            if (enabled) {
                logD(AltazoTypeToken.unscramble(""));
                mLastFreshTime = 0;

                // Acquire a wake lock while the route is enabled
                if (mContext != null) {
                    WAKE_LOCK_TAG = AltazoTypeToken.unscramble("") + getInstanceKey();
                    PowerManager powerManager = (PowerManager) mContext.getSystemService(AltazoTypeToken.unscramble(""));
                    if (powerManager != null) {
                        mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, WAKE_LOCK_TAG);

                        if (mWakeLock != null) {
                            mWakeLock.acquire();
                        }

                        if (Build.VERSION.SDK_INT >= 20) {
                            boolean isInteractive = powerManager.isInteractive();
                            logI(AltazoTypeToken.unscramble("") + (isInteractive ? AltazoTypeToken.unscramble("") : AltazoTypeToken.unscramble("")));
                        }

                        if (Build.VERSION.SDK_INT >= 21) {
                            boolean powerSaving = powerManager.isPowerSaveMode();
                            logI(AltazoTypeToken.unscramble("") + (powerSaving ? AltazoTypeToken.unscramble("") : AltazoTypeToken.unscramble("")));
                        }
                    }
                } else {
                    logW(AltazoTypeToken.unscramble(""));
                }

                Playfield.backgroundHandler(new IBackgroundHandler() {
                    @Override
                    public void onBackgroundHandlerDelivery(Handler handler) {
                        // Clears a pending delayed remove and any earlier socket runnable before
                        // posting one fresh runnable, so only one new worker is started.
                        mBackgroundHandler = handler;
                        mBackgroundHandler.removeCallbacks(mSocketRemoveRunnable);
                        mBackgroundHandler.removeCallbacks(mSocketRunnable);
                        mBackgroundHandler.post(mSocketRunnable);
                    }
                });

                sendEnabledUpdate(enabled);

            } else {
                logD(AltazoTypeToken.unscramble(""));

                if (mWakeLock != null && mWakeLock.isHeld()) {
                    mWakeLock.release();
                }

                disconnectAll(true);

                if (mBackgroundHandler != null) {
                    mBackgroundHandler.removeCallbacks(mSocketRemoveRunnable);
                    // After 2000 ms, this cancels a socket runnable that has not run yet.
                    mBackgroundHandler.postDelayed(mSocketRemoveRunnable, 2000);
                }
            }
        }
    }

    public int getMTU() {
        return mMTU;
    }

    /**
     * Values outside 68 to 1500 become 512: for example, 2000 and 60 both give 512, while 1200 is
     * kept. The result also becomes the base class packet size limit.
     */
    public void setMTU(int mtu) {
        if (mtu < MTU_MINIMUM || mtu > MTU_MAXIMUM) {
            mtu = MTU_FALLBACK;
        }
        this.mMTU = mtu;
        mMaxPacketByteSize = mtu;
    }

    public boolean isPerformCallbacksOnMainThread() {
        return performCallbacksOnMainThread;
    }

    /**
     * Default is false:  Callbacks are performed on the same thread the route is running on
     */
    public void setPerformCallbacksOnMainThread(boolean performCallbacksOnMainThread) {
        this.performCallbacksOnMainThread = performCallbacksOnMainThread;
    }

    /**
     * Timestamp of the last queued broadcast query, compared in tick against the refresh interval
     * of 1.
     */
    private float mLastFreshTime = 0;
    private float mSearchRefreshInterval = 1f;
    private boolean performCallbacksOnMainThread = false;

}
