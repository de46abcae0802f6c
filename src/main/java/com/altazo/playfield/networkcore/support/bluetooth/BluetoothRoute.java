/*
 * Carries logical peer connections over Bluetooth by driving a bound Android service and reacting
 * to its callbacks, keeping its bookkeeping in lists keyed by two identifiers: custom IDs for
 * transport links and peer IDs for logical connections. Enabling starts and binds the service, and
 * once it connects any deferred availability change is applied, which starts accepting connections
 * and discovery. Found devices get transport connections; on each new link the route sends its
 * system ID as PT_PEERID, the other side records it and exchanges availability, and connect() then
 * runs a PT_CONNECT / PT_CONNECTRESPONSE handshake. Incoming payloads are only queued when read
 * and are dispatched later by tick(), which also expires the failed-connection lockouts. Outgoing
 * messages wrap a packet type and optional data in a portable data block and frame it with a peer
 * ID header.
 */
package com.altazo.playfield.networkcore.support.bluetooth;

import com.altazo.sdk.data.AltazoTypeToken;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.PFEvent;
import com.altazo.playfield.networkcore.PFNetwork;
import com.altazo.playfield.networkcore.PFNetworkRoute;
import com.altazo.playfield.networkcore.PFNetworkSendMode;
import com.altazo.playfield.networkcore.PFPeer;
import com.altazo.playfield.networkcore.PFPeer.PFPeerState;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.networkcore.support.INetworkRouteListener;
import com.altazo.playfield.networkcore.support.NetworkRoute;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Network route using Bluetooth.
 * 
 */
public class BluetoothRoute extends NetworkRoute implements BluetoothService.IBluetoothServiceListener {

    /**
     * Discoverability durations in seconds for makeDiscoverable; setAvailable uses the 300 second
     * value when auto-discoverable is on.
     */
    public final static int BLUETOOTH_TIME_DICOVERY_60_SEC = 60;
    public final static int BLUETOOTH_TIME_DICOVERY_120_SEC = 120;
    public final static int BLUETOOTH_TIME_DICOVERY_300_SEC = 300;
    public final static int BLUETOOTH_TIME_DICOVERY_600_SEC = 600;
    public final static int BLUETOOTH_TIME_DICOVERY_900_SEC = 900;
    public final static int BLUETOOTH_TIME_DICOVERY_1200_SEC = 1200;
    public final static int BLUETOOTH_TIME_DICOVERY_3600_SEC = 3600;

    /**
     * Frame header byte written first by processOutData; it is the only frame type that method
     * accepts, any other makes it return null.
     */
    protected static final byte MT_DATA = 2; // Data

    /** The Constant PT_CONNECT. */
    private static final byte PT_CONNECT = 0;
    /** The Constant PT_CONNECTRESPONSE. */
    private static final byte PT_CONNECTRESPONSE = 1;
    /** The Constant PT_DISC. */
    private static final byte PT_DISC = 2;
    /** The Constant PT_DATA. */
    private static final byte PT_DATA = 3;
    /** The Constant PT_CHNGAVAIL. */
    private static final byte PT_CHNGAVAIL = 4;
    /** The Constant PT_PEERID. */
    private static final byte PT_PEERID = 5;
    /**
     * Sent in answer to a PT_CHNGAVAIL notice, and the handler for this type updates availability
     * without sending anything back, so the two sides don't keep answering each other.
     */
    private static final byte PT_CHNGAVAIL_REPLY = 6;
    /** The uuid string insecure. */
    private String uuidStringInsecure;
    /** The uuid string secure. */
    private String uuidStringSecure;
    /**
     * Used to start, bind and unbind the service and to read a secure setting in getAddress; it is
     * set only by startup, so startup must run before setEnabled(true).
     */
    private Context mContext; // Context of managing activity for register
                              // service

    /**
     * Bluetooth service - handles interaction with system bluetooth apis and
     * abstracts the use of streams. Runs as an Android service, independent of
     * this component's lifecycle.
     **/
    private BluetoothService mBluetoothService;

    /** Default: do not automatically attempt transport connections to found devices. */
    private boolean mAutoAttemptInternalConnections = false;

    /** Default: do not automatically make the device discoverable when available. */
    private boolean mAutoMakeDiscoverable = false;

    /** Default: automatically start discovery upon new connection. */
    private boolean mAutoStartDiscovery = true;

    /** Whether has pending connection due to bind */
    private boolean binding = false;

    /** Peer IDs of available peers. */
    private List<String> mAvailablePeers = new LinkedList<String>();

    /** Custom IDs of all currently connected bluetooth devices. */
    private List<String> mConnectedBluetoothPeers = new LinkedList<String>();

    /** All currently connected peers, with peers IDs. */
    private List<String> mConnectedPeers = new LinkedList<String>();

    /** Custom IDs whose connection most recently failed, with the failure time. */
    private Map<String, Long> mFailedConnections = new HashMap<String, Long>();

    /** Whether we are cancelling discovery. */
    private boolean mManualDiscoveryCancel = false;

    /** All pending bluetooth devices we are trying to connect to. */
    private List<String> mPendingBluetoothConnections = new LinkedList<String>();

    /** All pending peers IDs we are trying to connect to. */
    private List<String> mPendingConnections = new LinkedList<String>();

    /**
     * Time of each peer's last disconnect, written by disconnect, disconnectAll and the PT_DISC
     * handler.
     */
    private Map<String, Long> mPrevSuccessfulConnections = new HashMap<String, Long>();

    /**
     * Filled by receivedPayload and drained by processEvents during tick; both synchronize on the
     * list itself so an append cannot land in the middle of a drain.
     */
    private LinkedList<PFEvent> mQueuedEvents = new LinkedList<PFEvent>();

    /**
     * Attempt secure communication?
     * 
     */
    private boolean mSecure = false;

    /**
     * Service Connections - receives call backs on binding/unbinding to the
     * Bluetooth service.
     **/
    ServiceConnection mServiceConnection = new ServiceConnection() {

        // Registers this route as a listener under its tag plus instance key, so each keyed
        // instance gets its own registration with the shared service.
        public void onServiceConnected(ComponentName className, IBinder service) {
            logD(AltazoTypeToken.unscramble(""));
            mBluetoothService = ((BluetoothService.BluetoothServiceBinder) service).getService();
            mBluetoothService.registerListener(getTag() + getInstanceKey(), BluetoothRoute.this);
            // binding must be cleared before replaying the deferred value, otherwise setAvailable
            // would just store it in availableToDo again and the change would be lost.
            binding = false;
            // Holds a setAvailable call that arrived while the bind was still pending; it is
            // applied now and then dropped.
            if (availableToDo != null) {

                setAvailable(availableToDo);
                availableToDo = null;
            }
            // Ready is reported only after the service reference and the listener registration are
            // in place, so listeners can call into the route at once.
            sendReadyUpdate(true);

        };

        @Override
        public void onServiceDisconnected(ComponentName name) {
            logD(AltazoTypeToken.unscramble(""));
            // With the reference gone every method that checks mBluetoothService quietly does
            // nothing; the peer lists are not reset here.
            mBluetoothService = null;
            sendReadyUpdate(false);
        }

    };

    /**
     * These UUID strings go to the service as intent extras in startService and are matched
     * against device UUIDs through getUuid, so set them before enabling the route.
     */
    public String getInsecureUUIDString() {
        return uuidStringInsecure;
    }

    public void setInsecureUUIDString(String uuidStringInsecure) {
        this.uuidStringInsecure = uuidStringInsecure;
    }

    public String getSecureUUIDString() {
        return uuidStringSecure;
    }

    public void setSecureUUIDString(String uuidStringSecure) {
        this.uuidStringSecure = uuidStringSecure;
    }

    // --------------------------------Public methods-------------------------------------

    /**
     * Gets the single instance of BluetoothRoute.
     * 
     * @return single instance of BluetoothRoute
     */

    public static BluetoothRoute getInstance() {
        // Returns the instance stored under a fixed default key from the token helper.
        return getInstance(AltazoTypeToken.unscramble(""));
    }

    /**
     * Lazily builds the static map and creates one route per key, so repeated calls with the same
     * key return the same object.
     */
    public static BluetoothRoute getInstance(String instanceKey) {
        if (instances == null) {
            instances = new HashMap<String, BluetoothRoute>();
        }

        if (!instances.containsKey(instanceKey)) {
            instances.put(instanceKey, new BluetoothRoute(instanceKey));
        }

        if (instances.get(instanceKey) == null) {
            BluetoothRoute network = new BluetoothRoute(instanceKey);
            instances.put(instanceKey, network);
        }

        return instances.get(instanceKey);
    }

    /**
     * Shared map of keyed instances; it has no locking, so getInstance is meant to be called from
     * one thread.
     */
    private static HashMap<String, BluetoothRoute> instances;

    /**
     * Creating a route directly does not add it to the instances map that getInstance uses.
     */
    public BluetoothRoute(String instKey) {
        super(instKey, BluetoothRoute.class, 1500);
    }

    /**
     * Process bluetooth connected and disconnected events
     *
     *
     * @param device           device object
     * @param state            new state
     * @param previousState    old state
     */
    public void actionConnectionStateChanged(PFBTDevice device, int state, int previousState) {
        // Only logs; connect and disconnect bookkeeping is done by connected, disconnected and
        // connectionFailed.
        logD(AltazoTypeToken.unscramble("") + device.toString() + AltazoTypeToken.unscramble("") + state + AltazoTypeToken.unscramble("") + previousState);
    }

    /**
     * Action found.
     *
     *
     * @param device           device object
     * @param service0         service main
     * @param rssi0            rssi
     */
    public void actionFound(PFBTDevice device, String service0, short rssi0) {

        // A discovered device is connected to when the listener approves it or auto-attempt is on;
        // with no listener only the auto flag counts, and attemptTransportConnection applies
        // further filters.
        boolean shouldAccept = mNetworkRouteListener != null ? mNetworkRouteListener.routeShouldAcceptTransportConnection(this,
                device) : false;

        if (shouldAccept || mAutoAttemptInternalConnections) {
            attemptTransportConnection(device);
        }
    }

    /**
     * Action local name changed.
     *
     *
     * @param newName           local device name
     */
    public void actionLocalNameChanged(String newName) {
        logD(AltazoTypeToken.unscramble("") + newName);

    }

    /**
     * Action name changed.
     *
     *
     * @param device           device object
     */
    public void actionNameChanged(PFBTDevice device) {
        logD(AltazoTypeToken.unscramble("") + device.toString());
    }

    /**
     * Action scan mode changed.
     *
     *
     * @param scanMode0             scan mode
     * @param previousScanMode0     previous scan mode
     */
    public void actionScanModeChanged(int scanMode0, int previousScanMode0) {
        logD(AltazoTypeToken.unscramble("") + scanMode0 + AltazoTypeToken.unscramble("") + previousScanMode0);
    }

    /**
     * Action state changed.
     *
     *
     * @param state0             state
     * @param previousState0     previous state
     */
    public void actionStateChanged(int state0, int previousState0) {
        logD(AltazoTypeToken.unscramble("") + state0 + AltazoTypeToken.unscramble("") + previousState0);
    }

    /**
     * Stores the UUIDs fetched by SDP on the device wrapper, then applies the same accept rule as
     * actionFound, so a device whose UUID fetch finishes after discovery still gets a connection
     * attempt.
     */
    public void actionUUID(PFBTDevice device, Parcelable[] uuIDs) {
        logD(AltazoTypeToken.unscramble("") + device.toString());
        device.setUuids(uuIDs);

        boolean shouldAccept = mNetworkRouteListener != null ? mNetworkRouteListener.routeShouldAcceptTransportConnection(this,
                device) : false;

        if (shouldAccept || mAutoAttemptInternalConnections) {
            attemptTransportConnection(device);
        }
    }

    /**
     * Connected.
     * 
     * @param device
     *            the device
     */
    public void connected(PFBTDevice device) {
        // The transport link is up but no logical peer connection exists yet: the custom ID moves
        // from pending to connected, then our peer ID is sent.
        logD(AltazoTypeToken.unscramble("") + device.toString());

        if (mPendingBluetoothConnections.contains(device.getCustomID())) {
            mPendingBluetoothConnections.remove(device.getCustomID());
        }

        if (!mConnectedBluetoothPeers.contains(device.getCustomID())) {
            mConnectedBluetoothPeers.add(device.getCustomID());
        }

        // sendCustom refuses custom IDs missing from mConnectedBluetoothPeers, so the add above
        // has to happen before this call.
        sendPeerIdToCustomId(device.getCustomID());
    }

    /**
     * Connecting to.
     * 
     * @param device
     *            the device
     */
    public void connectingTo(PFBTDevice device) {
        // The contains check keeps the pending list free of duplicates when the service reports
        // the same attempt twice.
        logD(AltazoTypeToken.unscramble("") + device.toString());

        if (!mPendingBluetoothConnections.contains(device.getCustomID())) {
            mPendingBluetoothConnections.add(device.getCustomID());
        }
    }

    /** Connection failed. */
    public void connectionFailed(PFBTDevice device) {
        // Clears the link from both transport lists and stamps the failure time;
        // attemptTransportConnection then skips the device until tick drops the stamp, e.g. a
        // failure at 1000 ms blocks retries until a tick at 16000 ms or later with the 15 second
        // setting.
        logD(AltazoTypeToken.unscramble("") + device.getPeerID() + AltazoTypeToken.unscramble(""));

        if (mPendingBluetoothConnections.contains(device.getCustomID())) {
            mPendingBluetoothConnections.remove(device.getCustomID());
        }

        if (mConnectedBluetoothPeers.contains(device.getCustomID())) {
            mConnectedBluetoothPeers.remove(device.getCustomID());
        }

        mFailedConnections.put(device.getCustomID(), System.currentTimeMillis());

        // Discovery is cancelled before each transport connect, so it is restarted here to keep
        // finding other devices.
        if (mAutoStartDiscovery) {
            startDiscovery();
        }

        // Resets the device's peer ID so deviceForPeerID no longer maps the old peer to this
        // device.
        device.setPeerID("");
    }

    /**
     * Device with same uuid.
     * 
     * @param device
     *            the device
     */
    public void deviceWithSameUUIDFound(PFBTDevice device) {
        logD(AltazoTypeToken.unscramble("") + device.toString());
    }

    public void disconnectRequested(PFBTDevice device) {
        logD(AltazoTypeToken.unscramble("") + device.toString());
    }

    /**
     * Disconnected.
     * 
     * @param device
     *            the device
     */
    public void disconnected(PFBTDevice device) {
        // Removes the device from all four lists, two keyed by custom ID and two by peer ID, then
        // tells the listener the peer lost availability and, if not already, went to Disconnected.
        logD(AltazoTypeToken.unscramble("") + device.toString());

        if (mPendingBluetoothConnections.contains(device.getCustomID())) {
            mPendingBluetoothConnections.remove(device.getCustomID());
        }

        if (mPendingConnections.contains(device.getPeerID())) {
            mPendingConnections.remove(device.getPeerID());
        }

        if (mConnectedBluetoothPeers.contains(device.getCustomID())) {
            mConnectedBluetoothPeers.remove(device.getCustomID());
        }

        if (mConnectedPeers.contains(device.getPeerID())) {
            mConnectedPeers.remove(device.getPeerID());
        }

        if (mNetworkRouteListener != null) {
            PFPeer connectedPeer = this.getPeerForId(device.getPeerID());

            if (connectedPeer != null) {
                if (connectedPeer.checkAvailability()) {
                    mNetworkRouteListener.routePeerChangedAvailability(this, device.getPeerID(), false);
                }

                if (!connectedPeer.getState().equals(PFPeerState.Disconnected)) {
                    mNetworkRouteListener.routePeerChangedState(this, device.getPeerID(), PFPeerState.Disconnected);
                }
            }
        }

        // The peer ID is reset only at the end because every lookup above depends on it.
        device.setPeerID("");
    }

    /** Discovery finished. */
    public void discoveryFinished() {
        // Runs only when discovery ended by itself rather than through cancelDiscovery and UUID
        // matching is required; it asks for an SDP UUID fetch from each known device whose UUIDs
        // are not yet cached, and the results come back through actionUUID.
        if (!mManualDiscoveryCancel && SETTING_REQUIRE_UUID_MATCHING) {
            if (mBluetoothService != null) {
                List<PFBTDevice> devices = mBluetoothService.getKnownDevices();
                for (PFBTDevice device : devices) {
                    if (device != null && device.getDevice() != null) {
                        ParcelUuid uuids[] = device.getDevice().getUuids();
                        boolean fetch = true;

                        // A fetch is skipped only when the device has fetched before and the
                        // system returns a non-empty UUID array; a null or empty array triggers a
                        // new fetch.
                        if (device.hasFetchedUuids() && uuids != null && uuids.length != 0) {
                            fetch = false;
                        }

                        if (fetch) {
                            logD(AltazoTypeToken.unscramble("") + device.getName() + AltazoTypeToken.unscramble("") + device.getAddress()
                                    + AltazoTypeToken.unscramble(""));
                            // Start fetching the UUIDs
                            boolean fetchUuidSucess = device.getDevice().fetchUuidsWithSdp();
                            // A false return means the fetch could not start; the device is just
                            // logged and tried again after the next discovery.
                            if (!fetchUuidSucess) {
                                logD(AltazoTypeToken.unscramble("") + device.toString());
                            }
                        }
                    }
                }
            }

        }

    }

    /** Discovery started. */
    public void discoveryStarted() {
        // Resets the flag so that when this discovery ends by itself, discoveryFinished does its
        // UUID work.
        mManualDiscoveryCancel = false;
    }

    /**
     * Peer id received.
     * 
     * @param device
     *            the device
     * @param message
     *            the message
     */
    public void peerIdReceived(PFBTDevice device, String message) {
        // Handles a remote PT_PEERID: the received ID becomes the device's peer ID, the link is
        // marked connected by custom ID, our availability is announced to the new peer and
        // discovery is restarted if enabled.
        device.setPeerID(message);
        logD(AltazoTypeToken.unscramble("") + device.toString());

        if (mPendingBluetoothConnections.contains(device.getCustomID())) {
            mPendingBluetoothConnections.remove(device.getCustomID());
        }

        if (!mConnectedBluetoothPeers.contains(device.getCustomID())) {
            mConnectedBluetoothPeers.add(device.getCustomID());
        }

        // send() finds the device by peer ID, so the setPeerID above must come first or this
        // notice would find no device.
        sendAvailabilityNoticeToPeer(device.getPeerID());

        if (mAutoStartDiscovery) {
            startDiscovery();
        }
    }

    /**
     * Read from device.
     * 
     * @param device
     *            the device
     * @param payload
     *            the payload
     */
    public void readFromDevice(PFBTDevice device, PFPortableData payload) {
        // Only queues the payload with the device's current peer ID; exceptions are printed and
        // not passed back to the service.
        try {
            receivedPayload(payload, device.getPeerID(), device);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reconnecting.
     * 
     * @param device
     *            the device
     */
    public void reconnecting(PFBTDevice device) {
        logD(AltazoTypeToken.unscramble("") + device.toString());
    }

    /**
     * With no listener every incoming transport connection is accepted; otherwise the listener
     * decides by the device's peer ID.
     */
    public boolean shouldAcceptConnection(PFBTDevice device) {
        return mNetworkRouteListener == null ? true : mNetworkRouteListener.routeShouldAcceptConnection(this, device.getPeerID());
    }

    // -------------------------------Connections-----------------------------------------

    public void attemptTransportConnection(PFBTDevice device) {
        // Gates a transport connect on a UUID match, then on three duplicate checks: no recent
        // failure, no pending attempt and no existing link for the device's custom ID.
        if (device != null && device.getDevice() != null) {
            boolean shouldAttempt = false;

            ParcelUuid ids[] = device.getDevice().getUuids();

            // When matching is not required every device passes; the loop below can still set the
            // flag but cannot clear it.
            if (!SETTING_REQUIRE_UUID_MATCHING) {
                shouldAttempt = true;
            }

            // A null UUID array, such as before any SDP fetch, leaves shouldAttempt unchanged; a
            // match needs a UUID equal to getUuid(), the secure or insecure string chosen by
            // mSecure.
            if (device.getDevice().getUuids() != null) {
                for (ParcelUuid id : ids) {
                    if (id != null && id.getUuid().toString().equals(getUuid())) {
                        shouldAttempt = true;
                        break;
                    }
                }
            }

            // Each rejection only logs; a device locked out by mFailedConnections becomes eligible
            // again once tick expires its entry.
            if (shouldAttempt) {
                if (!mFailedConnections.containsKey(device.getCustomID())) {
                    if (!mPendingBluetoothConnections.contains(device.getCustomID())) {
                        if (!mConnectedBluetoothPeers.contains(device.getCustomID())) {
                            // Discovery is cancelled first; the manual-cancel flag set there makes
                            // discoveryFinished skip its UUID fetch for this cancellation.
                            cancelDiscovery();
                            connectViaBT(device);
                        } else {
                            logD(AltazoTypeToken.unscramble(""));
                        }
                    } else {
                        logD(AltazoTypeToken.unscramble(""));
                    }
                } else {
                    logD(AltazoTypeToken.unscramble(""));
                }
            } else {
                logV(AltazoTypeToken.unscramble(""));
            }
        }
    }

    /** Cancel discovery. */
    public void cancelDiscovery() {
        // The flag is set before the service call so a discoveryFinished callback caused by the
        // cancel already sees it.
        if (mBluetoothService != null) {
            mManualDiscoveryCancel = true;
            mBluetoothService.cancelDiscovery();
        }
    }

    /**
     * Checks if still pending bluetooth connection.
     * 
     * @param customID
     *            the custom id
     */
    private void checkPendingBTConnection(final String customID) {
        // Timer callback from connectViaBT: if the custom ID is still pending when the timeout
        // fires, the link is torn down and handled as a failure, which stamps the lockout and may
        // restart discovery; if connected() already cleared it, nothing happens.
        if (mPendingBluetoothConnections.contains(customID)) {
            mPendingBluetoothConnections.remove(customID);

            PFBTDevice device = deviceForCustomID(customID);

            if (device != null) {
                logD(AltazoTypeToken.unscramble("") + device.toString());
                mBluetoothService.disconnectFrom(device);
                connectionFailed(device);
            } else {
                logD(AltazoTypeToken.unscramble(""));
            }
        }
    }

    /**
     * Checks if still pending Peer ID connection.
     * 
     * @param peerID
     *            the peer id
     */
    public void checkPendingConnection(final String peerID) {
        // Timer callback from connect(): if no PT_CONNECTRESPONSE removed the peer from pending by
        // then, the listener is told the attempt failed; a response arriving later is ignored
        // because the peer is no longer pending.
        if (mPendingConnections.contains(peerID)) {
            mPendingConnections.remove(peerID);

            PFBTDevice device = deviceForPeerID(peerID);

            if (device != null) {
                logD(AltazoTypeToken.unscramble("") + device.toString());
            } else {
                logD(AltazoTypeToken.unscramble(""));
            }

            if (mNetworkRouteListener != null) {
                mNetworkRouteListener.routeConnectionAttemptFailed(this, peerID, AltazoTypeToken.unscramble(""));
            }
        }
    }

    // ---------------------------------------Data----------------------------------------

    /**
     * Connect to peer id using.
     * 
     * @param peerID
     *            the peer id
     */
    public void connect(final String peerID) {
        // Requests to peers already pending or connected are refused with a warning; with no
        // service or no device for the peer ID the call does nothing and no failure is reported.
        if (mPendingConnections.contains(peerID)) {
            logW(MessageFormat.format(AltazoTypeToken.unscramble(""), peerID));
            return;
        }

        if (mConnectedPeers.contains(peerID)) {
            logW(MessageFormat.format(AltazoTypeToken.unscramble(""), peerID));
            return;
        }

        PFBTDevice device = deviceForPeerID(peerID);

        if (mBluetoothService != null && device != null) {
            // The peer is marked pending before the request is sent so a fast response finds it;
            // the timeout is in seconds, e.g. mConnectTimeout 5.0 gives a 5000 ms check.
            mPendingConnections.add(peerID);

            Playfield.mainHandler().postDelayed(new Runnable() {
                public void run() {
                    checkPendingConnection(peerID);
                }
            }, (long) (mConnectTimeout * 1000));

            logD(MessageFormat.format(AltazoTypeToken.unscramble(""), peerID));
            PFPortableData payload = new PFPortableData();
            // The request body holds only the packet type; send() adds the type again as item 0 of
            // the outer block.
            payload.addItem(PT_CONNECT);
            send(payload.getBytes(), PT_CONNECT, peerID);
        }
    }

    /**
     * Disconnect using Peer ID.
     * 
     * @param peerID
     *            the peer id
     */
    public void disconnect(String peerID) {
        // Only connected peers are disconnected; the PT_DISC flag 0 tells the remote to drop the
        // logical connection but keep the transport link open.
        if (mConnectedPeers.contains(peerID)) {
            PFBTDevice device = deviceForPeerID(peerID);
            logD(AltazoTypeToken.unscramble("") + peerID + AltazoTypeToken.unscramble("") + device);
            PFPortableData payload = new PFPortableData();
            payload.addItem(0);
            send(payload.getBytes(), PT_DISC, peerID);
            // Clearing the failure entry below lets a later transport attempt to this device go
            // ahead at once.
            mPrevSuccessfulConnections.put(peerID, System.currentTimeMillis());

            if (mPendingConnections.contains(peerID)) {
                mPendingConnections.remove(peerID);
            }

            if (mConnectedPeers.contains(peerID)) {
                mConnectedPeers.remove(peerID);
            }

            if (device != null && mFailedConnections.containsKey(device.getCustomID())) {
                mFailedConnections.remove(device.getCustomID());
            }

            PFPeer peer = this.getPeerForId(peerID);

            if (peer != null && !peer.getState().equals(PFPeerState.Disconnected)) {
                mNetworkRouteListener.routePeerChangedState(this, peerID, PFPeerState.Disconnected);
            }
        }
    }

    /** Disconnect all. */
    public void disconnectAll() {
        // Non-shutdown variant: remotes drop their logical connections but keep their Bluetooth
        // links.
        disconnectAll(false);
    }

    /**
     * Gets the displays name for peer ID.
     * 
     * @param peerID
     *            the peer id
     */
    public String displayNameForPeer(String peerID) {
        // Falls back to the peer ID when the device has no display name, and returns null when no
        // known device has this peer ID.
        PFBTDevice device = deviceForPeerID(peerID);
        String peerName = null;

        if (device != null) {
            peerName = device.getDisplayName();
            if (TextUtils.isEmpty(peerName)) {
                peerName = device.getPeerID();
            }
        }

        return peerName;
    }

    @Override
    public PFNetworkRoute getRouteID() {
        return PFNetworkRoute.Bluetooth;
    }

    /**
     * Returns the live internal lists, so a caller that changes them changes the route's state;
     * states other than ConnectPending and Connected give null.
     */
    public List<String> peersWithState(PFPeerState state) {
        switch (state) {
            case ConnectPending:
                return mPendingConnections;
            case Connected:
                return mConnectedPeers;

            default:
                logW(MessageFormat.format(AltazoTypeToken.unscramble(""), state));
                return null;
        }
    }

    /**
     * Send.
     * 
     * @param data
     *            the bytes
     * @param peerID
     *            the peer id
     * @param mode
     *            the mode
     * @return true, if successful
     */
    public boolean send(byte[] data, String peerID, PFNetworkSendMode mode) {
        // The send mode is ignored; every message goes as PT_DATA to one peer.
        return send(data, PT_DATA, peerID);
    }

    /**
     * Returns the number of connected devices addressed, not how many received the data.
     */
    public int sendToAll(byte[] data, PFNetworkSendMode mode) {
        return sendToAll(data, PT_DATA, false);
    }

    /** Shutdown for multi sessions. */
    public void shutdown() {
        // setAvailable(false) runs before setEnabled(false) because setAvailable does nothing once
        // the route is disabled; disabling also sends a shutdown PT_DISC and stops the service.
        if (isInitialized()) {
            setAvailable(false);
            setEnabled(false);

            mAvailablePeers.clear();

            mPendingConnections.clear();
            mPendingBluetoothConnections.clear();

            mConnectedPeers.clear();
            mConnectedBluetoothPeers.clear();

            logD(AltazoTypeToken.unscramble(""));

        }

        sendInitializedUpdate(false);

        // The listener is dropped last, after the uninitialized update has gone out.
        mNetworkRouteListener = null;
    }

    /** Startup for multiple sessions. */
    public boolean startup(
        Context context,
        String appID,
        String displayName,
        float connectTimeout,
        float disconnectTimeout,
        PFNetwork.PFNetworkMode mode,
        INetworkRouteListener listener) {

        // Configuration is applied only on the first call; later calls keep the existing settings
        // and lists but still send an initialized update. mFailedConnections is not reset here.
        if (!isInitialized()) {
            logD(AltazoTypeToken.unscramble(""));
            mAppId = appID;
            mDisplayName = displayName;
            mMode = mode;
            mConnectTimeout = connectTimeout;
            mDisconnectTimeout = disconnectTimeout;

            mAvailablePeers = new LinkedList<String>();
            mConnectedPeers = new LinkedList<String>();
            mConnectedBluetoothPeers = new LinkedList<String>();

            mPendingConnections = new LinkedList<String>();
            mPendingBluetoothConnections = new LinkedList<String>();

            mNetworkRouteListener = listener;

            // With mSecure false, getUuid returns the insecure UUID and transport connects and
            // accepts run insecure.
            mSecure = false;

            mContext = context;
        }

        sendInitializedUpdate(true);

        return isInitialized();
    }

    /**
     * Tick for multiple sessions.
     * 
     */
    public void tick() {
        // Must be called periodically: incoming messages are only handled here, and failure
        // lockouts only expire here.
        processEvents();

        // Keys are collected first and removed afterwards, because removing from a HashMap while
        // iterating its entry set throws ConcurrentModificationException; e.g. a failure stamped
        // at 10000 ms is removed by a tick at 25000 ms or later with the 15 second setting.
        List<String> clearList = new ArrayList<String>();
        for (Map.Entry<String, Long> failedCon : mFailedConnections.entrySet()) {
            if (timeSinceConnectionFailure(failedCon.getKey()) >= SETTING_FAILED_CONNECTION_TIMEOUT_MILLIS) {
                clearList.add(failedCon.getKey());
            }
        }

        for (String key : clearList) {
            mFailedConnections.remove(key);
        }
    }

    // ---------------------------------------Utilities-----------------------------------

    /**
     * Connect via BT.
     * 
     * @param device
     *            the device
     */
    private void connectViaBT(final PFBTDevice device) {
        // The custom ID goes into pending before connectTo so service callbacks made during the
        // call see it; the timeout check is scheduled only when connectTo returns true.
        if (mPendingBluetoothConnections.contains(device.getCustomID())) {
            logW(MessageFormat.format(AltazoTypeToken.unscramble(""), device.getCustomID()));
            return;
        }

        if (mConnectedBluetoothPeers.contains(device.getCustomID())) {
            logW(MessageFormat.format(AltazoTypeToken.unscramble(""), device.getCustomID()));
            return;
        }

        if (mBluetoothService != null && device != null) {
            logD(AltazoTypeToken.unscramble("") + device.toString());
            mPendingBluetoothConnections.add(device.getCustomID());

            if (mBluetoothService.connectTo(device, mSecure)) {
                Playfield.mainHandler().postDelayed(new Runnable() {
                    public void run() {
                        checkPendingBTConnection(device.getCustomID());
                    }
                }, SETTING_CONNECTION_TIMEOUT_MILLIS);
            }
        }
    }

    /**
     * Device for mac address.
     * 
     * @param address
     *            the address
     * @return the PF bt device
     */
    public PFBTDevice deviceForAddress(String address) {
        // Linear scan of the service's known devices by MAC address; the first match wins and null
        // is returned when there is no service.
        if (mBluetoothService != null) {
            for (PFBTDevice device : mBluetoothService.getKnownDevices()) {
                if (device.getAddress().equals(address)) {
                    return device;
                }
            }
        }

        return null;
    }

    /**
     * Device for custom ID.
     * 
     * @param customID
     *            the custom id
     * @return the PF bt device
     */
    public PFBTDevice deviceForCustomID(String customID) {
        if (mBluetoothService != null) {
            return mBluetoothService.deviceForCustomID(customID);
        } else {
            return null;
        }
    }

    /**
     * Device for peer id.
     * 
     * @param peerID
     *            the peer id
     * @return the PF bt device
     */
    public PFBTDevice deviceForPeerID(String peerID) {
        // Linear scan by peer ID; devices whose peer ID was reset after a disconnect or failure no
        // longer match the old peer.
        if (mBluetoothService != null) {
            for (PFBTDevice device : mBluetoothService.getKnownDevices()) {
                if (device.getPeerID().equals(peerID)) {
                    return device;
                }
            }
        }

        return null;
    }

    /**
     * Disconnect all.
     * 
     * @param shutdown
     *            the shutdown
     */
    private void disconnectAll(boolean shutdown) {
        // Broadcasts one PT_DISC frame to every connected device, with flag 1 when shutting down
        // so remotes also close the transport link, then clears each peer's logical state.
        logD(AltazoTypeToken.unscramble(""));
        if (mBluetoothService != null) {
            PFPortableData payload = new PFPortableData();
            payload.addItem(shutdown ? 1 : 0);
            byte[] byteData = payload.getBytes();
            sendToAll(byteData, PT_DISC, shutdown);

            // iterate over a copy, entries are removed from mConnectedPeers below
            for (String peerID : new ArrayList<String>(mConnectedPeers)) {

                if (mPendingConnections.contains(peerID)) {
                    mPendingConnections.remove(peerID);
                }

                if (mConnectedPeers.contains(peerID)) {
                    mConnectedPeers.remove(peerID);
                }

                // Failure stamps are cleared only inside the loop, so with no connected peers they
                // stay in place.
                mFailedConnections.clear();

                mPrevSuccessfulConnections.put(peerID, System.currentTimeMillis());

                PFPeer peer = this.getPeerForId(peerID);

                if (mNetworkRouteListener != null && peer != null && !peer.getState().equals(PFPeerState.Disconnected)) {
                    mNetworkRouteListener.routePeerChangedState(this, peerID, PFPeerState.Disconnected);
                }
            }

            // Clears anything left in the list after the per-peer cleanup.
            mConnectedPeers.clear();
        }

    }

    /**
     * Gets the address.
     * 
     * @return the address
     */
    public String getAddress() {

        // Starts with the default adapter's address; with the service bound it uses the service's
        // adapter, and if that matches a value from the token helper it reads a Settings.Secure
        // entry through the context.
        String address = BluetoothAdapter.getDefaultAdapter().getAddress();

        if (mBluetoothService != null) {
            address = mBluetoothService.getBluetoothAdapter().getAddress();

            if (address.equals(AltazoTypeToken.unscramble(""))) {
                if (mContext != null) {
                    address = Settings.Secure.getString(mContext.getContentResolver(), AltazoTypeToken.unscramble(""));
                }
            }
        }

        return address;
    }

    /**
     * Gets the connected peers.
     * 
     * @return the connected peers
     */
    public List<String> getConnectedPeers() {
        // Returns the live list, not a copy.
        return this.mConnectedPeers;
    }

    /**
     * Gets the uuid.
     * 
     * @return the uuid
     */
    public String getUuid() {
        // Picks the UUID string used both for transport matching and for what the service is told
        // to accept.
        if (mSecure) {
            return getSecureUUIDString();
        } else {
            return getInsecureUUIDString();
        }
    }

    /**
     * Checks if is auto attempt internal connections.
     * 
     * @return true, if is auto attempt internal connections
     */
    public boolean isAutoAttemptInternalConnections() {
        return mAutoAttemptInternalConnections;
    }

    /**
     * Sets the auto attempt internal connections.
     * 
     * @param autoAttemptInternalConnections
     *            the new auto attempt internal connections
     */
    public void setAutoAttemptInternalConnections(boolean autoAttemptInternalConnections) {
        this.mAutoAttemptInternalConnections = autoAttemptInternalConnections;
    }

    /**
     * Checks if is auto make discoverable.
     * 
     * @return true, if is auto make discoverable
     */
    public boolean isAutoMakeDiscoverable() {
        return mAutoMakeDiscoverable;
    }

    /**
     * Sets the auto make discoverable.
     * 
     * @param autoMakeDiscoverable
     *            the new auto make discoverable
     */
    public void setAutoMakeDiscoverable(boolean autoMakeDiscoverable) {
        this.mAutoMakeDiscoverable = autoMakeDiscoverable;
    }

    /**
     * True from startService until onServiceConnected; meanwhile setAvailable only records the
     * requested value.
     */
    public boolean isBinding() {
        return binding;
    }

    /**
     * Checks if is discovering.
     * 
     * @return true, if is discovering
     */
    public boolean isDiscovering() {
        if (mBluetoothService != null) {
            return mBluetoothService.isDiscovering();
        } else {
            return false;
        }
    }

    /**
     * Make discoverable.
     * 
     * @param duration
     *            the duration
     */
    public void makeDiscoverable(int duration) {
        // Duration is in seconds, e.g. BLUETOOTH_TIME_DICOVERY_300_SEC; without a service the
        // request is dropped.
        if (mBluetoothService != null) {
            mBluetoothService.makeDiscoverable(duration);
        }
    }

    /**
     * Process queued all events.
     * 
     */
    void processEvents() {
        // The queue lock is held for the whole dispatch, including listener callbacks, so
        // receivedPayload blocks until processing ends; events are handled in arrival order.
        synchronized (mQueuedEvents) {

            for (PFEvent event : mQueuedEvents) {

                String peerID = event.device.getPeerID();
                PFPortableData payload = event.payload;
                PFBTDevice device = event.device;

                // Item 0 of each payload is the packet type and item 1, when present, is the
                // sender's own portable data block holding that type's fields.
                int pType = payload.getInt(0);

                switch (pType) {
                    // A peer that is already connected is accepted again without asking the
                    // listener; otherwise the listener decides and, with no listener, the request
                    // is rejected. A response is sent either way.
                    case PT_CONNECT: {
                        boolean shouldAccept = false;
                        if (mConnectedPeers.contains(peerID)) {
                            shouldAccept = true;
                        } else {
                            shouldAccept = mNetworkRouteListener != null ? mNetworkRouteListener.routeShouldAcceptConnection(
                                this,
                                peerID) : false;
                            if (shouldAccept) {
                                if (!mConnectedPeers.contains(peerID)) {
                                    mConnectedPeers.add(peerID);
                                }

                                if (mNetworkRouteListener != null) {
                                    mNetworkRouteListener.routePeerChangedState(this, peerID, PFPeerState.Connected);
                                }
                            }
                        }

                        logD(AltazoTypeToken.unscramble("") + peerID + AltazoTypeToken.unscramble("") + shouldAccept);

                        PFPortableData response = new PFPortableData();
                        response.addItem(shouldAccept);
                        send(response.getBytes(), PT_CONNECTRESPONSE, peerID);
                    }
                    break;

                    case PT_CONNECTRESPONSE: {
                        // remove returns true only while we are waiting, so a response arriving
                        // after checkPendingConnection timed out is ignored.
                        boolean pendingContains0 = mPendingConnections.remove(peerID);
                        if (pendingContains0) {

                            byte[] pResponseData = (byte[]) payload.getItem(1);
                            PFPortableData response = new PFPortableData(pResponseData);

                            boolean successful = response.nextInt() > 0;

                            logD(AltazoTypeToken.unscramble("") + successful + AltazoTypeToken.unscramble("") + peerID);

                            if (successful) {
                                if (!mConnectedPeers.contains(peerID)) {
                                    mConnectedPeers.add(peerID);
                                }

                                if (mNetworkRouteListener != null) {
                                    mNetworkRouteListener.routePeerChangedState(this, peerID, PFPeerState.Connected);
                                }
                            } else {
                                if (mNetworkRouteListener != null) {
                                    mNetworkRouteListener.routeConnectionAttemptFailed(this, peerID, AltazoTypeToken.unscramble(""));
                                }
                            }
                        }
                    }
                    break;

                    // Application data goes to the listener as the raw bytes the sender passed to
                    // send.
                    case PT_DATA: {
                        byte[] pData = (byte[]) payload.getItem(1);

                        if (mNetworkRouteListener != null) {
                            mNetworkRouteListener.routeReceivedData(this, peerID, pData);
                        }
                    }
                    break;

                    // Flag 1 means the remote is shutting down, so our side closes the transport
                    // as well; with 0 the link stays for later connects. The listener always gets
                    // Disconnected, even for a peer that wasn't connected.
                    case PT_DISC: {
                        logD(AltazoTypeToken.unscramble("") + peerID);
                        boolean shutdown = false;
                        byte[] pShutdownData = (byte[]) payload.getItem(1);
                        PFPortableData shutdownData = new PFPortableData(pShutdownData);
                        shutdown = shutdownData.nextInt() == 1;

                        mPrevSuccessfulConnections.put(peerID, System.currentTimeMillis());
                        if (mPendingConnections.contains(peerID)) {
                            mPendingConnections.remove(peerID);
                        }

                        if (mConnectedPeers.contains(peerID)) {
                            mConnectedPeers.remove(peerID);
                        }

                        if (mFailedConnections.containsKey(device.getCustomID())) {
                            mFailedConnections.remove(device.getCustomID());
                        }

                        if (mNetworkRouteListener != null) {
                            mNetworkRouteListener.routePeerChangedState(this, peerID, PFPeerState.Disconnected);
                        }

                        if (shutdown && mBluetoothService != null) {
                            mBluetoothService.disconnectFrom(device);
                        }
                    }
                    break;

                    // The listener hears only real changes, but a reply is sent every time a peer
                    // announces itself available, even when it was already known.
                    case PT_CHNGAVAIL: {
                        logD(AltazoTypeToken.unscramble("") + peerID);
                        byte[] pAvailableData = (byte[]) payload.getItem(1);
                        PFPortableData availData = new PFPortableData(pAvailableData);
                        boolean peerAvailable = availData.nextInt() == 1;

                        if (peerAvailable) {
                            if (!mAvailablePeers.contains(peerID)) {
                                mAvailablePeers.add(peerID);

                                if (mNetworkRouteListener != null) {
                                    mNetworkRouteListener.routePeerChangedAvailability(this, peerID, true);
                                }
                            }

                            this.sendAvailabilityReplyToPeer(peerID);
                        } else {
                            boolean wasAvailable = mAvailablePeers.remove(peerID);

                            if (wasAvailable && mNetworkRouteListener != null) {
                                mNetworkRouteListener.routePeerChangedAvailability(this, peerID, false);
                            }
                        }

                    }
                    break;

                    // The device is fetched again by custom ID and the received ID is applied
                    // through peerIdReceived, which also announces our availability.
                    case PT_PEERID: {
                        byte[] pAvailableData = (byte[]) payload.getItem(1);
                        PFPortableData pIdData = new PFPortableData(pAvailableData);
                        String pPeerID = pIdData.nextString();

                        logD(AltazoTypeToken.unscramble("") + device.getCustomID() + AltazoTypeToken.unscramble("") + pPeerID);
                        peerIdReceived(this.deviceForCustomID(device.getCustomID()), pPeerID);
                    }
                    break;

                    // Handled like PT_CHNGAVAIL but sends no reply, which ends the exchange.
                    case PT_CHNGAVAIL_REPLY: {
                        logD(AltazoTypeToken.unscramble("") + peerID);
                        byte[] pAvailableData = (byte[]) payload.getItem(1);
                        PFPortableData availData = new PFPortableData(pAvailableData);
                        boolean peerAvailable = availData.nextInt() == 1;

                        if (peerAvailable) {
                            if (!mAvailablePeers.contains(peerID)) {
                                mAvailablePeers.add(peerID);

                                if (mNetworkRouteListener != null) {
                                    mNetworkRouteListener.routePeerChangedAvailability(this, peerID, true);
                                }
                            }
                        } else {
                            boolean wasAvailable = mAvailablePeers.remove(peerID);

                            if (wasAvailable && mNetworkRouteListener != null) {
                                mNetworkRouteListener.routePeerChangedAvailability(this, peerID, false);
                            }
                        }
                    }
                    break;

                    default:
                        logW(MessageFormat.format(AltazoTypeToken.unscramble(""), pType));
                        break;
                }
            }

            // Events are cleared after the loop; the lock held throughout means nothing queued in
            // between is lost.
            mQueuedEvents.clear();
        }
    }

    /**
     * Process new outgoing data.
     * 
     * @param type
     *            the type
     * @param peerMsg
     *            the peer ids
     * @param data
     *            the data
     * @return the byte[]
     */
    private byte[] processOutData(byte type, Object peerMsg, byte[] data) {
        // Frame layout: type byte, peer-ID count byte, then per ID a length byte and its bytes,
        // then an int data length and the data; e.g. one 8-byte ID and 20 data bytes give
        // 1+1+1+8+4+20 = 35 bytes. writeByte keeps only the low 8 bits, so counts and ID lengths
        // must stay below 256.
        logD(AltazoTypeToken.unscramble(""));
        // The initial capacity is only a sizing hint; the stream grows as needed.
        ByteArrayOutputStream byteArrOut = new ByteArrayOutputStream(data == null ? 100 : data.length);
        DataOutputStream dataOut = new DataOutputStream(byteArrOut);

        List<String> peerIDs;
        // peerMsg is either one String or a List of Strings; a single ID is wrapped so both go
        // through the same loop.
        if (peerMsg instanceof String) {
            peerIDs = new LinkedList<String>();
            peerIDs.add((String) peerMsg);
        } else {
            peerIDs = (List<String>) peerMsg;
        }

        try {

            // write header type
            dataOut.writeByte(type);

            switch (type) {
                case MT_DATA: {
                    // write peerIDs
                    dataOut.writeByte(peerIDs.size());

                    for (String peerID : peerIDs) {
                        byte[] peerIDBytes = peerID.getBytes("");
                        dataOut.writeByte(peerIDBytes.length);
                        dataOut.write(peerIDBytes);
                    }

                    // write data
                    dataOut.writeInt(data.length);
                    dataOut.write(data);
                }
                break;

                // Any other frame type yields null.
                default:
                    logW(AltazoTypeToken.unscramble("") + type);
                    return null;
            }
            return byteArrOut.toByteArray();

        } catch (IOException e) {
            logE(AltazoTypeToken.unscramble(""), e);
            return null;
        }
    }

    /**
     * Received payload.
     * 
     * @param payload
     *            the payload
     * @param peerID
     *            the peer id
     * @param device
     *            the device
     */
    private void receivedPayload(PFPortableData payload, String peerID, PFBTDevice device) {
        // Appends only; the event is handled on the next tick.
        synchronized (mQueuedEvents) {
            mQueuedEvents.addLast(new PFEvent(peerID, payload, device));
        }
    }

    /**
     * Send.
     * 
     * @param data
     *            the data
     * @param pType
     *            the PT
     * @param peerID
     *            the peer id
     * @return true, if successful
     */
    private boolean send(byte[] data, int pType, final String peerID) {

        // A peer is reachable only once its device has a peer ID and a transport link registered
        // by custom ID, i.e. after the PT_PEERID exchange.
        PFBTDevice device = deviceForPeerID(peerID);

        if (device != null && mConnectedBluetoothPeers.contains(device.getCustomID())) {
            boolean result = false;

            if (mBluetoothService != null && device != null) {
                PFPortableData payload = new PFPortableData();
                payload.addItem(pType);

                if (data != null) {
                    payload.addItem(data);
                }

                // The inner block holds the packet type and optional data; processOutData then
                // adds the frame header addressed to this peer ID.
                byte[] temp = payload.getBytes();
                temp = processOutData(MT_DATA, peerID, temp);

                result = mBluetoothService.sendTo(device, temp);
            }

            if (result == false) {
                logW(AltazoTypeToken.unscramble("") + peerID + AltazoTypeToken.unscramble("") + device.toString());
            }
            return result;
        } else {
            logW(MessageFormat.format(AltazoTypeToken.unscramble(""), peerID));
            return false;
        }
    }

    /**
     * Send availability notice to all.
     */
    private void sendAvailabilityNoticeToAll() {
        // Announces the current availability as 1 or 0 to every connected device; the service
        // being present is the only precondition.
        if (mBluetoothService != null) {
            PFPortableData payload = new PFPortableData();
            payload.addItem(available ? 1 : 0);
            byte[] byteData = payload.getBytes();
            sendToAll(byteData, PT_CHNGAVAIL, false);
        }
    }

    /**
     * Send availability notice to peer.
     * 
     * @param peerID
     *            the peer id
     */
    private void sendAvailabilityNoticeToPeer(String peerID) {
        if (mBluetoothService != null) {
            PFPortableData payload = new PFPortableData();
            payload.addItem(available ? 1 : 0);
            byte[] byteData = payload.getBytes();
            send(byteData, PT_CHNGAVAIL, peerID);
        }
    }

    /**
     * Same body as the notice but sent as PT_CHNGAVAIL_REPLY, which the remote does not answer.
     */
    private void sendAvailabilityReplyToPeer(String peerID) {
        if (mBluetoothService != null) {
            PFPortableData payload = new PFPortableData();
            payload.addItem(available ? 1 : 0);
            byte[] byteData = payload.getBytes();
            send(byteData, PT_CHNGAVAIL_REPLY, peerID);
        }
    }

    /**
     * Send data to custom ID.
     * 
     * @param pType
     * @param data
     * @param customID
     */
    private void sendCustom(final byte[] data, final int pType, final String customID) {
        // Addresses by custom ID for use before a peer ID is known, as with PT_PEERID; the frame
        // header then carries the custom ID in place of a peer ID.
        if (!mConnectedBluetoothPeers.contains(customID)) {
            logW(MessageFormat.format(AltazoTypeToken.unscramble(""), customID));
            return;
        }

        PFBTDevice device = deviceForCustomID(customID);

        boolean result = false;
        if (mBluetoothService != null && device != null) {
            PFPortableData payload = new PFPortableData();
            payload.addItem(pType);

            if (data != null) {
                payload.addItem(data);
            }

            byte[] temp = payload.getBytes();
            temp = processOutData(MT_DATA, customID, temp);

            result = mBluetoothService.sendTo(device, temp);
        }

        if (result == false) {
            if (device != null) {
                logW(AltazoTypeToken.unscramble("") + customID + AltazoTypeToken.unscramble("") + device.toString());
            } else {
                logW(AltazoTypeToken.unscramble("") + customID + AltazoTypeToken.unscramble(""));
            }
        }
    }

    /**
     * Send peer ID to custom ID.
     * 
     * @param customID
     *            the custom id
     */
    private void sendPeerIdToCustomId(String customID) {
        // Our peer ID comes from the base class's system ID and goes to the other side, where
        // processEvents hands it to peerIdReceived.
        if (mBluetoothService != null) {
            logD(AltazoTypeToken.unscramble("") + customID);
            String pPeerID = getSystemId();
            PFPortableData payload = new PFPortableData();
            payload.addItem(pPeerID);

            byte[] data = payload.getBytes();
            sendCustom(data, PT_PEERID, customID);
        }
    }

    /**
     * Send to all.
     * 
     * @param data
     *            the data
     * @param pType
     *            the PT
     * @param shutdown
     *            the shutdown
     * @return the int
     */
    private int sendToAll(byte[] data, int pType, boolean shutdown) {
        // Peer IDs are taken from the service's connected devices, so a device whose peer ID is
        // not yet known is listed with its current value.
        if (mBluetoothService != null) {
            PFPortableData payload = new PFPortableData();
            payload.addItem(pType);

            if (data != null) {
                payload.addItem(data);
            }

            List<PFBTDevice> devices = mBluetoothService.getConnectedDevices();

            List<String> peerIDs = new LinkedList<String>();

            for (PFBTDevice device : devices) {
                peerIDs.add(device.getPeerID());
            }

            byte[] temp = payload.getBytes();
            logD(AltazoTypeToken.unscramble("") + temp.length);
            temp = processOutData(MT_DATA, peerIDs, temp);

            // The whole list goes to the service as one sendToAll call with the shutdown flag; a
            // false result is only logged and the peer count is still returned.
            boolean result = mBluetoothService.sendToAll(temp, shutdown);

            if (!result) {
                logD(AltazoTypeToken.unscramble(""));
            }

            return peerIDs.size();
        }

        return 0;
    }

    /**
     * Sets the auto start discovery.
     * 
     * @param autoStartDiscovery
     *            the new auto start discovery
     */
    public void setAutoStartDiscovery(boolean autoStartDiscovery) {
        this.mAutoStartDiscovery = autoStartDiscovery;
    }

    /**
     * Sets the availability.
     * 
     * @param isAvailable
     *            the new available
     */
    public void setAvailable(boolean isAvailable) {
        // Ignored while disabled, stored in availableToDo while binding, and a no-op when
        // unchanged; becoming available starts accepting, optionally makes the device discoverable
        // for 300 seconds and starts discovery, becoming unavailable tells the listener each known
        // peer is gone and stops discovery and accepting.
        if (isEnabled()) {
            if (isBinding()) {
                availableToDo = isAvailable;
            } else {
                if (available != isAvailable) {
                    available = isAvailable;

                    if (available) {
                        logD(AltazoTypeToken.unscramble(""));
                        startAcceptingConnections(mSecure);

                        if (mBluetoothService != null) {

                            if (mAutoMakeDiscoverable) {
                                makeDiscoverable(BLUETOOTH_TIME_DICOVERY_300_SEC);
                            }

                            if (mAutoStartDiscovery) {
                                mBluetoothService.startDiscovery();
                            }
                        }
                    } else {
                        logD(AltazoTypeToken.unscramble(""));
                        for (String pId : mAvailablePeers) {
                            if (mNetworkRouteListener != null) {
                                mNetworkRouteListener.routePeerChangedAvailability(this, pId, false);
                            }
                        }
                        mAvailablePeers.clear();

                        cancelDiscovery();
                        stopAcceptingConnections();
                    }

                    // Availability is broadcast on either change, so connected remotes update
                    // their available lists.
                    sendAvailabilityNoticeToAll();
                }
            }
        }
    }

    /**
     * Sets the enabled.
     * 
     * @param isEnabled
     *            the new enabled
     */
    public void setEnabled(boolean isEnabled) {
        // Enabling only starts the service, which binds asynchronously; disabling sends the
        // shutdown PT_DISC and marks the route unavailable before stopService drops the service
        // reference they both need.
        if (isEnabled() != isEnabled) {
            if (isEnabled) {
                logD(AltazoTypeToken.unscramble(""));
                startService();
            } else {
                logD(AltazoTypeToken.unscramble(""));
                disconnectAll(true);
                setAvailable(false);
                stopService();
            }

            sendEnabledUpdate(isEnabled);
        }
    }

    /**
     * Start accepting connections.
     * 
     * @param secure
     *            whether to accept secure connections
     */
    public void startAcceptingConnections(boolean secure) {
        // No-op until the service is bound, which is why setAvailable defers while binding.
        if (mBluetoothService != null) {
            mBluetoothService.startAcceptConnections(secure);
        }
    }

    /** Start discovery. */
    public void startDiscovery() {
        if (mBluetoothService != null) {
            mBluetoothService.startDiscovery();
        }
    }

    /** Start service. */
    private void startService() {
        // start service
        Intent intent = new Intent(mContext, BluetoothService.class);
        // Both UUID strings and the instance key go to the service as intent extras, read when the
        // service starts.
        intent.putExtra("", uuidStringSecure);
        intent.putExtra("", uuidStringInsecure);

        intent.putExtra("", getInstanceKey());

        // Starting the service before binding keeps it running on its own rather than only while
        // bound; BIND_AUTO_CREATE creates it if needed.
        mContext.startService(intent);

        // bind service
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);

        // Any earlier deferred value is dropped and binding is set, so setAvailable stores
        // requests until onServiceConnected applies them.
        availableToDo = null;
        binding = true;
    }

    /** Stop accepting connections. */
    public void stopAcceptingConnections() {
        if (mBluetoothService != null) {
            mBluetoothService.stopAcceptingConnections();
        }
    }

    /** Stop service. */
    private void stopService() {
        // Stops discovery, clears the service's connected devices and stops accepting before the
        // service stops itself, then drops the reference.
        if (mBluetoothService != null) {
            cancelDiscovery();

            mBluetoothService.clearConnectedDevices();

            // stop accepting connections
            mBluetoothService.stopAcceptingConnections();

            // stop service
            mBluetoothService.stopSelf();

            mBluetoothService = null;
        } else {
            logW(AltazoTypeToken.unscramble(""));
        }

        // Unbinds even when no service reference was held.
        if (mContext != null) {
            mContext.unbindService(mServiceConnection);
        }
    }

    /**
     * Milliseconds since the custom ID's last failure, or -1 when it has none.
     */
    public long timeSinceConnectionFailure(String customID) {
        if (mFailedConnections.containsKey(customID)) {
            return (System.currentTimeMillis() - mFailedConnections.get(customID));
        }

        return -1;
    }

    /**
     * Connect and disconnect timeouts are in seconds; connect() multiplies the connect timeout by
     * 1000 for its timer.
     */
    public float getConnectTimeout() {
        return mConnectTimeout;
    }

    public void setConnectTimeout(float mConnectTimeout) {
        this.mConnectTimeout = mConnectTimeout;
    }

    public float getDisconnectTimeout() {
        return mDisconnectTimeout;
    }

    public void setDisconnectTimeout(float mDisconnectTimeout) {
        this.mDisconnectTimeout = mDisconnectTimeout;
    }

    /**
     * Reconnect timeout in seconds, 10 by default.
     */
    @Override
    public float getReconnectTimeout() {
        return mReconnectTimeout;
    }

    public void setReconnectTimeout(float mReconnectTimeout) {
        this.mReconnectTimeout = mReconnectTimeout;
    }

    /**
     * How long connectViaBT waits for a transport link before checkPendingBTConnection handles it
     * as failed.
     */
    public long SETTING_CONNECTION_TIMEOUT_MILLIS = 15 * 1000;
    public float mConnectTimeout;
    public float mDisconnectTimeout;
    public float mReconnectTimeout = 10;

    /**
     * How long a failed custom ID is locked out before tick removes it: 15000 ms.
     */
    public long SETTING_FAILED_CONNECTION_TIMEOUT_MILLIS = 15 * 1000;
    /**
     * When true, transport connects need a UUID match and discoveryFinished fetches missing UUIDs;
     * it is false here and has no setter.
     */
    private boolean SETTING_REQUIRE_UUID_MATCHING = false;
}
