/*
 * Runs the Bluetooth RFCOMM side of a Playfield network as a bound Android service. It turns
 * adapter broadcasts into listener callbacks, accepts incoming sockets on a per-mode listening
 * thread, makes outgoing links on one connect thread, and reads framed relay messages on one
 * thread per connected peer. Two maps share the device custom ID as their key: mKnownDevices holds
 * every device seen, and mConnectedThreads holds the live links. Most changes to threads and maps
 * are posted to Playfield.mainHandler, so they run one after another on that thread. The UUIDs and
 * instance key arrive through onBind or onStartCommand, and they must be set before any listening
 * or connecting starts.
 */
package com.altazo.playfield.networkcore.support.bluetooth;

import com.altazo.sdk.data.AltazoTypeToken;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.PFLog;
import com.altazo.playfield.networkcore.PFNetwork;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * This class does all the work for setting up and managing Bluetooth
 * connections with other devices. It has a thread that listens for
 * incoming connections, a thread for connecting with a device, and a
 * thread for performing data transmissions when connected.
 */
@SuppressWarnings({ "rawtypes", "deprecation", "unchecked" })
public class BluetoothService extends Service {
	
	// Looks up the logger by the current mInstanceKey on every call, so it follows whatever key
	// onStartCommand or onBind stored last.
	private PFLog PFLog() { return PFLog.getInstance(mInstanceKey); }
	
	// Intent extra keys read by onStartCommand and onBind; each UUID extra must hold text that
	// UUID.fromString can parse.
	public static final String EXTRA_SECURE_UUID = "";
	public static final String EXTRA_INSECURE_UUID = "";
	public static final String EXTRA_INSTANCE_KEY = "";
	
	// Service record names that AcceptThread passes to the secure and the insecure listen calls.
	private static final String NAME_SECURE = "";
	private static final String NAME_INSECURE = "";
	
	// Returned from onBind; it gives bound clients direct access to this service instance.
	final private IBinder mBinder = new BluetoothServiceBinder();
    
    // Debugging
    private static final String TAG = AltazoTypeToken.unscramble("") + BluetoothService.class.getSimpleName() + AltazoTypeToken.unscramble("");
    
	// Set and cleared inside Runnables that start or stop listening on the main handler;
	// AcceptThread has its own field of the same name, which is the one that drives its loop.
	private boolean isListening = false;
    private String mInstanceKey;
	 
	// At most one listening thread per security mode; null means that mode is not listening, and a
	// new thread is only created while the field is null.
	private AcceptThread mSecureAcceptThread;
    private AcceptThread mInsecureAcceptThread;
    private BluetoothAdapter mAdapter;
    private UUID MY_UUID_SECURE;
    private UUID MY_UUID_INSECURE;
    // Live connections keyed by device custom ID, the same key used in mKnownDevices; entries are
    // added in connected() and removed by disconnectFrom or disconnectAll.
    private HashMap<String, ConnectedThread> mConnectedThreads = new HashMap<String, ConnectedThread>();
    // Every device seen through discovery, accept or connectTo, keyed by custom ID; this class
    // adds and replaces entries but never removes them, and device state lives on these objects.
    private HashMap<String, PFBTDevice> mKnownDevices = new HashMap<String, PFBTDevice>();
    // The single outgoing attempt; each connectTo replaces it, and it is set back to null once the
    // attempt connects, fails or is cancelled.
    private ConnectThread mConnectThread;

	// Listeners keyed by a caller-chosen string; registering again under the same key replaces the
	// earlier listener.
	private HashMap<String, IBluetoothServiceListener> mListeners = new HashMap<String, BluetoothService.IBluetoothServiceListener>();
    
    // Set by the last startAcceptConnections call; getUUID uses it to choose which service UUID
    // counts as this app's own.
    private boolean mSecure = false;
	// Tracks the discovery started and finished broadcasts; startDiscovery and cancelDiscovery do
	// not change it directly.
	private boolean mDiscovering;

	// Checked exception that carries another exception as its cause and adds nothing else.
	public static class FallbackException extends Exception {
        private static final long serialVersionUID = 1L;

        public FallbackException(Exception e) {
            super(e);
        }
    }


    /**
     * Listen for the devices state changes
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Checks the action against each known string in turn, and only the first match runs.
        // Broadcasts are ignored while the Bluetooth route is disabled. Every listener fan-out is
        // posted to the main handler, so callbacks run on that thread and not inside this method.
        @Override
        public void onReceive(Context context, Intent intent) {
        	
        	if(!BluetoothRoute.getInstance(mInstanceKey).isEnabled()) return;
        	
            final String action = intent.getAction();
            PFLog().v(TAG + AltazoTypeToken.unscramble("") + intent.getAction());
            
            if(AltazoTypeToken.unscramble("").equals(action)) {
            	
                // Reads the found device's extras; Bundle.getShort gives 0 when the
                // signal-strength extra is absent.
                final BluetoothDevice btDevice = intent.getParcelableExtra(AltazoTypeToken.unscramble(""));
                final BluetoothClass deviceClass = intent.getParcelableExtra(AltazoTypeToken.unscramble(""));
                final String name = intent.getStringExtra(AltazoTypeToken.unscramble(""));
                final short rssi = intent.getExtras().getShort(AltazoTypeToken.unscramble(""));
                // deviceToPFInfo adds the device to mKnownDevices if it is new, so discovery alone
                // fills the known-device list.
                final PFBTDevice pfDevice = deviceToPFInfo(btDevice);
                
                PFLog().d(TAG + AltazoTypeToken.unscramble("") + (name != null ? name : AltazoTypeToken.unscramble("")) + AltazoTypeToken.unscramble("") + pfDevice.toString());
                
    			Playfield.mainHandler().post(new Runnable() {
    				@Override
    				public void run() {
    					for(IBluetoothServiceListener listener : mListeners.values()){
    						if(listener != null) listener.actionFound(pfDevice, name, rssi);
    					}
    				};
    			});
            	
            } else if(AltazoTypeToken.unscramble("").equals(action)) {
            	
            	PFLog().d(TAG + AltazoTypeToken.unscramble(""));
            	// Updated here on the receiver thread before the listeners are told, so
            	// isDiscovering already reports true when discoveryStarted runs.
            	mDiscovering = true;
            	
    			Playfield.mainHandler().post(new Runnable() {
    				@Override
    				public void run() {
    					for(IBluetoothServiceListener listener : mListeners.values()){
    						if(listener != null) listener.discoveryStarted();
    					}
    				};
    			});
            	
            } else if(AltazoTypeToken.unscramble("").equals(action)) {
            	
            	PFLog().d(TAG + AltazoTypeToken.unscramble(""));
            	mDiscovering = false;
            	
    			Playfield.mainHandler().post(new Runnable() {
    				@Override
    				public void run() {
    					for(IBluetoothServiceListener listener : mListeners.values()){
    						if(listener != null) listener.discoveryFinished();
    					}
    				};
    			});
            	
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && AltazoTypeToken.unscramble("").equals(action)) {
            	
            	PFLog().d(TAG + AltazoTypeToken.unscramble(""));
            	
                final BluetoothDevice btDevice = intent.getParcelableExtra(AltazoTypeToken.unscramble(""));
                final PFBTDevice pfDevice = deviceToPFInfo(btDevice);
                int connectionState = -1;
                int previousConnectionState = -1;
            	
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                	connectionState = intent.getExtras().getInt(AltazoTypeToken.unscramble(""));
                	previousConnectionState = intent.getExtras().getInt(AltazoTypeToken.unscramble(""));
                	// Converts the adapter's connection code to BTState and updates the stored
                	// device, which can fire connected or disconnected callbacks on top of
                	// actionConnectionStateChanged.
                	updateDeviceState(pfDevice, adapterStateToBTState(connectionState));
                }
                
                // Final copies are needed because the Runnable captures them and the originals are
                // reassigned above.
                final int connectionState2 = connectionState;
                final int previousConnectionState2 = previousConnectionState;
        
    			Playfield.mainHandler().post(new Runnable() {
    				@Override
    				public void run() {
    					for(IBluetoothServiceListener listener : mListeners.values()){
    						if(listener != null) listener.actionConnectionStateChanged(pfDevice, connectionState2, previousConnectionState2);
    					}
    				};
    			});
            	
            } else if(AltazoTypeToken.unscramble("").equals(action)) {
            	
            	PFLog().d(TAG + AltazoTypeToken.unscramble(""));
            	
            	final String name = intent.getStringExtra(AltazoTypeToken.unscramble(""));
    			
    			Playfield.mainHandler().post(new Runnable() {
    				@Override
    				public void run() {
    					for(IBluetoothServiceListener listener : mListeners.values()){
    						if(listener != null) listener.actionLocalNameChanged(name);
    					}
    				};
    			});
            	
            } else if(AltazoTypeToken.unscramble("").equals(action)) {
            	
            	PFLog().d(TAG + AltazoTypeToken.unscramble(""));
            	
            	// Current and previous scan modes, both passed unchanged to the listeners.
            	final int scanMode = intent.getExtras().getInt(AltazoTypeToken.unscramble(""));
            	final int previousScanMode = intent.getExtras().getInt(AltazoTypeToken.unscramble(""));
            	
    			Playfield.mainHandler().post(new Runnable() {
    				@Override
    				public void run() {
    					for(IBluetoothServiceListener listener : mListeners.values()){
    						if(listener != null) listener.actionScanModeChanged(scanMode, previousScanMode);
    					}
    				};
    			});
            	
            } else if(AltazoTypeToken.unscramble("").equals(action)) {
            	
            	PFLog().d(TAG + AltazoTypeToken.unscramble(""));
            	
                final BluetoothDevice btDevice = intent.getParcelableExtra(AltazoTypeToken.unscramble(""));
    			
            } else if(AltazoTypeToken.unscramble("").equals(action)) {
            	
            	PFLog().d(TAG + AltazoTypeToken.unscramble(""));
            	
                final BluetoothDevice btDevice = intent.getParcelableExtra(AltazoTypeToken.unscramble(""));
    			
            } else if(AltazoTypeToken.unscramble("").equals(action)) {
            	
            	PFLog().d(TAG + AltazoTypeToken.unscramble(""));
    			
            } else if(AltazoTypeToken.unscramble("").equals(action)) {
            	
            	PFLog().d(TAG + AltazoTypeToken.unscramble(""));

                final BluetoothDevice btDevice = intent.getParcelableExtra(AltazoTypeToken.unscramble(""));
                final PFBTDevice pfDevice = deviceToPFInfo(btDevice);
                
    			Playfield.mainHandler().post(new Runnable() {
    				@Override
    				public void run() {
    					for(IBluetoothServiceListener listener : mListeners.values()){
    						if(listener != null) listener.actionNameChanged(pfDevice);
    					}
    				};
    			});
            	
            } else if(AltazoTypeToken.unscramble("").equals(action)) {
            	
            	PFLog().d(TAG + AltazoTypeToken.unscramble(""));
    			
            } else if(AltazoTypeToken.unscramble("").equals(action)) {
            	
            	PFLog().d(TAG + AltazoTypeToken.unscramble(""));
            	
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && AltazoTypeToken.unscramble("").equals(action)) {
            	
            	PFLog().d(TAG + AltazoTypeToken.unscramble(""));
            	
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && AltazoTypeToken.unscramble("").equals(action)) {
            	
            	PFLog().d(TAG + AltazoTypeToken.unscramble(""));
            	
                final BluetoothDevice btDevice = intent.getParcelableExtra(AltazoTypeToken.unscramble(""));

                final Parcelable[] uuids;

                // The UUID extra may be absent, and then uuids stays null; the device counts as
                // having fetched UUIDs only when the array is non-empty.
                if(intent.getExtras().containsKey(AltazoTypeToken.unscramble(""))) {
                	uuids = intent.getParcelableArrayExtra(AltazoTypeToken.unscramble(""));
                } else uuids = null;
                
                final PFBTDevice pfDevice = deviceToPFInfo(btDevice);
                pfDevice.setFetchedUuids(uuids != null && uuids.length > 0);
                
    			Playfield.mainHandler().post(new Runnable() {
    				@Override
    				public void run() {
    					for(IBluetoothServiceListener listener : mListeners.values()){
    						if(listener != null) listener.actionUUID(pfDevice, uuids);
    					}
    				};
    			});
    			
    			// Compares each advertised UUID, by string form, with getUUID(). Because getUUID
    			// depends on mSecure, a peer advertising only the other mode's UUID does not
    			// match. The cast assumes every array element is a ParcelUuid.
    			boolean foundMe = false;
    			
    			if(uuids != null) {
    				
    				for(Parcelable thisPU : uuids){
    					UUID u = ((ParcelUuid)thisPU).getUuid();
    					if(u != null && u.toString().equals(getUUID().toString())) foundMe = true;
    				}
    			}
    			
    			// Listeners hear deviceWithSameUUIDFound only after the general actionUUID
    			// callback has been posted, and in that order.
    			if(foundMe) {

	    			Playfield.mainHandler().post(new Runnable() {
	    				@Override
	    				public void run() {
	    					for(IBluetoothServiceListener listener : mListeners.values()){
	    						if(listener != null) listener.deviceWithSameUUIDFound(pfDevice);
	    					}
	    				};
	    			});
    			}
            	
            } else if(AltazoTypeToken.unscramble("").equals(action)) {
            	
            	PFLog().d(TAG + AltazoTypeToken.unscramble(""));

            	// Adapter power state and its previous value, passed through as raw integers.
            	final int state = intent.getExtras().getInt(AltazoTypeToken.unscramble(""));
            	final int previousState = intent.getExtras().getInt(AltazoTypeToken.unscramble(""));
    			
    			Playfield.mainHandler().post(new Runnable() {
    				@Override
    				public void run() {
    					for(IBluetoothServiceListener listener : mListeners.values()){
    						if(listener != null) listener.actionStateChanged(state, previousState);
    					}
    				};
    			});
            }
        }
    };
	
	// Maps the connection-state codes onto BTState; any other value, including -1, becomes
	// STATE_DISCONNECTED. For example, BluetoothAdapter.STATE_CONNECTING gives
	// BTState.STATE_CONNECTING.
	private BTState adapterStateToBTState(int state) {
		if(state == BluetoothAdapter.STATE_DISCONNECTING) return BTState.STATE_DISCONNECTING;
		else if(state == BluetoothAdapter.STATE_CONNECTED) return BTState.STATE_CONNECTED;
		else if(state == BluetoothAdapter.STATE_CONNECTING) return BTState.STATE_CONNECTING;
		else return BTState.STATE_DISCONNECTED;
	}
	
	// Callbacks the service raises. Most arrive through the main handler. shouldAcceptConnection
	// is called directly on an accept thread, and readFromDevice directly on a connected thread.
	public interface IBluetoothServiceListener {
		public void actionStateChanged(int state, int previousState);
		public void actionFound(PFBTDevice device, String name, short rssi);
		public void discoveryStarted();
		public void discoveryFinished();
		public void actionConnectionStateChanged(
				PFBTDevice device, int connectionState,
				int previousConnectionState);
		public void actionLocalNameChanged(String name);
		public void actionScanModeChanged(int scanMode, int previousScanMode);
		public boolean shouldAcceptConnection(PFBTDevice device);
		public void disconnected(PFBTDevice device);
		public void connected(PFBTDevice device);
		public void disconnectRequested(PFBTDevice device);
		public void connectingTo(PFBTDevice device);
		public void connectionFailed(PFBTDevice device);
		public void reconnecting(PFBTDevice device);
		public void readFromDevice(PFBTDevice device, PFPortableData portableData);
		public void peerIdReceived(PFBTDevice device, String uniqueId);
		public void actionUUID(PFBTDevice device, Parcelable[] uuids);
		public void actionNameChanged(PFBTDevice device);
		public void deviceWithSameUUIDFound(PFBTDevice device);
	}
    
    @SuppressWarnings("UnusedParameters")
    public class BluetoothServiceBinder extends Binder {
        /**
         * Lets a bound client reach this exact service object.
         */
        public BluetoothService getService() {
            // Return this instance so clients can call public methods
            return BluetoothService.this;
        }
    }
    
    // A null intent, as on a system restart, leaves the earlier UUIDs and key in place. A missing
    // or malformed UUID extra makes UUID.fromString throw.
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	if(intent != null) {
	    	MY_UUID_SECURE = UUID.fromString(intent.getStringExtra(EXTRA_SECURE_UUID));
	    	MY_UUID_INSECURE = UUID.fromString(intent.getStringExtra(EXTRA_INSECURE_UUID));
	    	mInstanceKey = intent.getStringExtra(EXTRA_INSTANCE_KEY);
    	}
    	return super.onStartCommand(intent, flags, startId);
    }
    
    // Unregisters the receiver that onBind registered, so it relies on onBind having run;
    // unregistering a receiver that was never registered throws IllegalArgumentException.
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }
	
	/**
	 * Setup Binder that gets returned to Service caller
	 */
	@Override
	public IBinder onBind(Intent intent) {
		
    	// Each bind sets both service UUIDs and the instance key again. They must be set before
    	// PFLog() and the listening or connect threads use them.
    	MY_UUID_SECURE = UUID.fromString(intent.getStringExtra(EXTRA_SECURE_UUID));
    	MY_UUID_INSECURE = UUID.fromString(intent.getStringExtra(EXTRA_INSECURE_UUID));
    	mInstanceKey = intent.getStringExtra(EXTRA_INSTANCE_KEY);
		
		// myDeviceAddress may read a secure setting as a fallback, so this log already needs a
		// content resolver.
		PFLog().d(TAG + AltazoTypeToken.unscramble("") + myDeviceAddress());
		
        // Register BroadCastReceiver for Bluetooth
		IntentFilter filter = new IntentFilter();
		
		filter.addAction(AltazoTypeToken.unscramble(""));
		filter.addAction(AltazoTypeToken.unscramble(""));
		
		// Each version-guarded action matches a version-guarded branch in onReceive.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			filter.addAction(AltazoTypeToken.unscramble(""));
		}
		filter.addAction(AltazoTypeToken.unscramble(""));
		filter.addAction(AltazoTypeToken.unscramble(""));
		filter.addAction(AltazoTypeToken.unscramble(""));
		filter.addAction(AltazoTypeToken.unscramble(""));
		filter.addAction(AltazoTypeToken.unscramble(""));
		filter.addAction(AltazoTypeToken.unscramble(""));
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			filter.addAction(AltazoTypeToken.unscramble(""));
		}
		
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			filter.addAction(AltazoTypeToken.unscramble(""));
		}
	
		filter.addAction(AltazoTypeToken.unscramble(""));
		
		// No handler is given, so onReceive runs on the main thread of the process.
		registerReceiver(mReceiver, filter);
		
		return mBinder;
	}
	
	// Caches the first adapter it finds. From JELLY_BEAN_MR2 on it comes from BluetoothManager,
	// and otherwise from the default adapter. It can be null on hardware without Bluetooth, so
	// callers check.
	public BluetoothAdapter getBluetoothAdapter() {
		if(mAdapter == null) {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && getBluetoothManager() != null) {
				mAdapter = getBluetoothManager().getAdapter();
			} else {
				mAdapter = BluetoothAdapter.getDefaultAdapter();
			}
		}
		return mAdapter;
	}
	
	// Returns null below JELLY_BEAN_MR2, which makes getBluetoothAdapter fall back to the default
	// adapter.
	public BluetoothManager getBluetoothManager() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return (BluetoothManager) getSystemService(AltazoTypeToken.unscramble(""));
		} else {
			return null;
		}
	}
	
	/**
	 * Make the Bluetooth device discoverable
	 * @param duration - the discoverability duration
	 */
	public void makeDiscoverable(int duration) {
		// With no adapter this does nothing. Otherwise it starts the system prompt only when the
		// device is not already discoverable.
		if(getBluetoothAdapter() == null) { }
		else {
			if(getBluetoothAdapter().getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
			    Intent discoverableIntent = new Intent(AltazoTypeToken.unscramble(""));
			    // An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK.
			    discoverableIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    discoverableIntent.putExtra(AltazoTypeToken.unscramble(""), duration);
			    startActivity(discoverableIntent);
			}
		}
	}
	
	private void ensureConnectable() {
		if(getBluetoothAdapter() == null) { }
		else {
			// Prompts only when the device is neither connectable nor discoverable, and passes no
			// duration, so the system default applies.
			if(getBluetoothAdapter().getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE && getBluetoothAdapter().getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE) {
			    Intent discoverableIntent = new Intent(AltazoTypeToken.unscramble(""));
			    discoverableIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivity(discoverableIntent);
			}
		}
	}
	
	/**
	 * Get the Bluetooth scan mode
	 * @return  {@code BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE}  or
	 *          {@code BluetoothAdapter.SCAN_MODE_CONNECTABLE}  or
	 *          {@code BluetoothAdapter.SCAN_MODE_NONE}, or -1 without an adapter.
	 */
	public int myDeviceScanMode() {
		// Returns -1 when there is no adapter, a value outside the BluetoothAdapter scan-mode
		// constants.
		if(getBluetoothAdapter() != null) {
			return getBluetoothAdapter().getScanMode();
		} else return -1;
	}
	
	/**
	 * Get this Bluetooth device's name
	 * @return the adapter name, or an empty string without an adapter
	 */
	public String myDeviceName() {
		if(getBluetoothAdapter() != null) {
			return getBluetoothAdapter().getName();
		} else return "";
	}
	
	/**
	 * Get this Bluetooth device's address
	 * @return the adapter address, or an empty string without an adapter
	 */
	public String myDeviceAddress() {
		if(getBluetoothAdapter() != null) {
			String result = getBluetoothAdapter().getAddress();
			
			if(result.equals(AltazoTypeToken.unscramble(""))) {
				// The adapter does not expose its real address, fall back to a secure setting
				result = Settings.Secure.getString(getContentResolver(), AltazoTypeToken.unscramble(""));
			}
			
			return result;
		} else return "";
	}

	/**
	 * Start listening for incoming connections
     */
	public synchronized void startAcceptConnections(boolean secure) {
		
		// Records the mode in mSecure right away, but creates the listening thread later on the
		// main handler. Calling again with the same mode keeps the existing thread. Calling once
		// per mode runs a secure and an insecure listener side by side.
		PFLog().d(TAG + AltazoTypeToken.unscramble(""));

		mSecure = secure;
		
		Playfield.mainHandler().post(new Runnable() {

			@Override
			public void run() {
				isListening = true;
		
		        // Start the thread to listen on a BluetoothServerSocket
		        if(secure) {
		            if (mSecureAcceptThread == null) {
		                mSecureAcceptThread = new AcceptThread(true, MY_UUID_SECURE);
		                mSecureAcceptThread.start();
		            }
		        } else {
		            if (mInsecureAcceptThread == null) {
		                mInsecureAcceptThread = new AcceptThread(false, MY_UUID_INSECURE);
		                mInsecureAcceptThread.start();
		            }
		        }
			}
		});
	}
	
	/**
	 * Stop accept connections from peripheral devices
	 */
	public synchronized void stopAcceptingConnections() {
		
		// interrupt() alone does not unblock accept(); cancel() closes the server socket, which
		// makes accept() throw so the thread's loop breaks and it ends. Both fields are cleared,
		// so a later start creates new threads.
		Playfield.mainHandler().post(new Runnable() {

			@Override
			public void run() {
				isListening = false;
				if (mInsecureAcceptThread != null) {
		            mInsecureAcceptThread.interrupt();
					mInsecureAcceptThread.cancel();
		            mInsecureAcceptThread = null;
		        }
		
				if (mSecureAcceptThread != null) {
		            mSecureAcceptThread.interrupt();
					mSecureAcceptThread.cancel();
		            mSecureAcceptThread = null;
		        }
			}
		});
	}

	public synchronized boolean connectTo(final PFBTDevice device, final boolean secure){
		
		// tear the current link down before the new attempt starts, not after it
		disconnectFrom(device);
		// Always returns true; the result of the attempt comes later through connectingTo,
		// connected or connectionFailed. The device's entry is added to mKnownDevices if missing,
		// so ConnectThread can find it by custom ID.
		Playfield.mainHandler().post(new Runnable() {

			@Override
			public void run() {
				device.setSecure(secure);
				
				if(!mKnownDevices.containsKey(device.getCustomID())) mKnownDevices.put(device.getCustomID(), device);
				
				// These checks only log a warning; the attempt still starts in both cases.
				if(isConnectingToAny()) {
					PFLog().w(TAG + AltazoTypeToken.unscramble(""));
				} else if(mKnownDevices.get(device.getCustomID()).getState() == BTState.STATE_CONNECTED) {
					PFLog().w(TAG + AltazoTypeToken.unscramble(""));
				}
				PFLog().d(TAG + AltazoTypeToken.unscramble("") + device.getCustomID());
			
			    // Start the thread to connect with the given device
			    mConnectThread = new ConnectThread(device.getCustomID(), secure);
			    mConnectThread.start();
				// Moving to STATE_CONNECTING fires connectingTo when the device was disconnected,
				// or reconnecting when it was connected.
				updateDeviceState(device, BTState.STATE_CONNECTING);
			}
		});

	    return true;
	}
	
	/**
	 * Start the ConnectedThread to begin managing a Bluetooth connection
	 * @param device - this is a reference to the <b>knownDevice</b>
	 * @param outgoing 
	 */
	private synchronized void connected(final PFBTDevice device, final boolean outgoing) {
		
		// Runs from ConnectThread after connect() succeeds, with outgoing true, or from
		// AcceptThread after a listener accepts, with outgoing false. The new ConnectedThread
		// takes the streams of the device's socket.
		PFLog().d(TAG + AltazoTypeToken.unscramble("") + device.getSocketType());

		Playfield.mainHandler().post(new Runnable() {

			@Override
			public void run() {
		        // Cancel the thread that completed the connection
		        if (mConnectThread != null) {
					mConnectThread.interrupt();
		        	if(!outgoing) mConnectThread.cancel(); // an outgoing thread's socket is now the connection's
		            mConnectThread = null;
		        }
				
				// Puts the given object into mKnownDevices, replacing any entry with the same ID.
				// This must come first because the ConnectedThread constructor looks the device up
				// by ID to reach its streams.
				mKnownDevices.put(device.getCustomID(), device);
		
		        // Start the thread to manage the connection and perform transmissions
				
				if(mConnectedThreads == null) mConnectedThreads = new HashMap<String, ConnectedThread>();
				
				mConnectedThreads.put(device.getCustomID(), new ConnectedThread(device.getCustomID()));
				// The new thread's run() sets STATE_CONNECTED, which fires the connected callback.
				mConnectedThreads.get(device.getCustomID()).start();
			}
		});

	}
	
	/**
	 * Indicate that the connection attempt failed and notify the listeners.
	 */
	private void connectionFailed(final PFBTDevice device) {

		// Called from ConnectThread after the socket has already been closed and the device marked
		// disconnected. Cancelling mConnectThread closes the socket again. The explicit update
		// then finds the device already STATE_DISCONNECTED and fires nothing, so listeners get one
		// disconnected and one connectionFailed.
		Playfield.mainHandler().post(new Runnable() {

			@Override
			public void run() {

				PFLog().d(TAG + AltazoTypeToken.unscramble("") + device);

		        if (mConnectThread != null) {
					mConnectThread.interrupt();
		        	mConnectThread.cancel();
		            mConnectThread = null;
		        }

				updateDeviceState(device, BTState.STATE_DISCONNECTED);
		        
			    // Callback to the caller
			    for(IBluetoothServiceListener listener : mListeners.values()) {
			    	if(listener != null) listener.connectionFailed(device);
			    }
			}
		});

	}
	
	// Returns device addresses, not custom IDs, for every known device whose state equals the
	// given one.
	public List<String> getPeersWithConnectionState(BTState state) {
		
		List<String> peers = new ArrayList<String>();
		for(PFBTDevice device : mKnownDevices.values()) {
			if(device.getState().equals(state)) peers.add(device.getAddress());
		}
		
		return peers;
	}
	
	/**
	 * Stop all threads and disconnect all connections
	 */
	public void clearConnectedDevices(){
		// Public entry to disconnectAll; the work happens later on the main handler.
		disconnectAll();
	}
	
	private synchronized void disconnectAll() {
	
		Playfield.mainHandler().post(new Runnable() {

			@Override
			public void run() {
		        // Each cancel closes the socket involved and marks its device STATE_DISCONNECTED.
		        // The map of connections is then emptied, while mKnownDevices keeps the devices.
		        if(mConnectThread != null) {
					mConnectThread.interrupt();
		        	mConnectThread.cancel();
		        	mConnectThread = null;
		        }
				
		        for(ConnectedThread thread : mConnectedThreads.values()){
		        	if(thread != null) {
						thread.interrupt();
		        		thread.cancel();
		        	}
		        }
		        
		        mConnectedThreads.clear();
			}
		});
	}
	
	public void cancelDiscovery() {
		if(getBluetoothAdapter() != null) {
			getBluetoothAdapter().cancelDiscovery();
		}
	}
	
	// Cancels a running scan first so a fresh one starts. The boolean from startDiscovery is only
	// logged, and progress is reported through the discovery broadcasts.
	public void startDiscovery() {
		
		if(getBluetoothAdapter() == null) { }
		else {
			if(getBluetoothAdapter().isDiscovering()) getBluetoothAdapter().cancelDiscovery();
					
				PFLog().d(TAG + AltazoTypeToken.unscramble("") + getBluetoothAdapter().startDiscovery());
		}
	}
	
	/**
	 * Disconnect from a specific device
	 */
	public synchronized void disconnectFrom(final PFBTDevice device) {

		// Matches by custom ID and runs on the main handler. A pending outgoing attempt to this
		// device and its live connection are both cancelled. Cancelling closes the device socket
		// and sets STATE_DISCONNECTED, which fires disconnected if it was connected or connecting.
		Playfield.mainHandler().post(new Runnable() {

			@Override
			public void run() {

				if(mConnectThread != null && mConnectThread.getDevice().getCustomID().equals(device.getCustomID())) {
					mConnectThread.interrupt();
		        	mConnectThread.cancel();
		        	mConnectThread = null;
		        } 
					
		        if(mConnectedThreads.containsKey(device.getCustomID())){
		    	    ConnectedThread connectedThread = mConnectedThreads.get(device.getCustomID());
		        	if(connectedThread != null) {
						connectedThread.interrupt();
		        		connectedThread.cancel();
		        	}
				    mConnectedThreads.remove(device.getCustomID());
		        } 
			}
		});
	}
	
	/**
	 * This thread runs while listening for incoming connections. It behaves
	 * like a server-side client. It runs until a connection is accepted
	 * (or until cancelled).
	 */
	private class AcceptThread extends Thread {
	    // The local server socket
	    private BluetoothServerSocket mmServerSocket;
	    /**
	     * Loops while isListening stays true; recreateServerSocket sets it, and a failed listen
	     * call clears it.
	     */
	    private String mSocketType;
	    private boolean secure;
	    private UUID uuid;
	    private boolean isListening;
	
	    public AcceptThread(boolean secure, UUID uuid) {
	    
	        // Create a new listening server socket
	    	setName(AltazoTypeToken.unscramble("") + secure);
	        mSocketType = secure ? AltazoTypeToken.unscramble("") : "";
	        this.secure = secure;
	        this.uuid = uuid;
	        
	        // The first server socket opens in the constructor, on the thread that builds this
	        // object, before start().
	        recreateServerSocket();
	    }
	
	    /**
	     * Closes any previous server socket before opening a new one for the same UUID and mode.
	     * Returns whether listening succeeded; on IOException the loop in run() stops after the
	     * current pass.
	     */
	    private boolean recreateServerSocket() {
	    	
	    	closeSocket(mmServerSocket);
	    	
	    	BluetoothServerSocket tmp = null;
	
	        try {
	            if(secure) {
	            	tmp = getBluetoothAdapter().listenUsingRfcommWithServiceRecord(NAME_SECURE, uuid);
	            } else {
	                tmp = getBluetoothAdapter().listenUsingInsecureRfcommWithServiceRecord(NAME_INSECURE, uuid);
	            }

	            mmServerSocket = tmp;
	            isListening = true;
	        } catch (IOException e) {
	            PFLog().e(TAG + AltazoTypeToken.unscramble("") + mSocketType + AltazoTypeToken.unscramble("") , e);
	            isListening = false;
	        }
	        
	        return isListening;
	    }
	
	    public void run() {
	        PFLog().d(TAG + AltazoTypeToken.unscramble("") + mSocketType + AltazoTypeToken.unscramble("") + this);
	        setName(AltazoTypeToken.unscramble("") + mSocketType);
	
	        BluetoothSocket socket = null;
	
	        // Listen to the server socket while the server socket could be created
	        while(isListening) {
	            try {
	                // This is a blocking call and will only return on a
	                // successful connection or an exception
	                if(mmServerSocket != null) socket = mmServerSocket.accept();
	                
	            } catch (IOException e) {
		            PFLog().e(TAG + AltazoTypeToken.unscramble("") + mSocketType + AltazoTypeToken.unscramble("") , e);
	                break;
	            }
	
	            // If a connection was accepted
	            if (socket != null) {
	                // Takes the service's monitor, the same lock held by the synchronized methods
	                // and by sendTo's lookup, while deciding what to do with the accepted socket.
	                synchronized (BluetoothService.this) {
						// Check if it's in the known devices
						PFBTDevice device = null;
						
						// Known devices are matched by the custom ID that PFBTDevice builds from
						// the remote device.
						for(PFBTDevice kDevice : mKnownDevices.values()) {
							if(kDevice.getCustomID().equals(PFBTDevice.generateCustomId(socket.getRemoteDevice()))) {
								device = kDevice;
								break;
							}
						}
	                	
						// Otherwise only, create a new known device and connect away
						
						if(device == null) {
							device = new PFBTDevice(socket, socket.getRemoteDevice(), secure);
						} else if(device.getState() != BTState.STATE_CONNECTED) {
							device.setDevice(socket.getRemoteDevice());
							device.setSocket(socket);
							device.setSecure(secure);
						}
						
						// Accept connections only if state is not currently STATE_CONNECTED
						if(device.getState() == BTState.STATE_CONNECTED) {
			                    PFLog().w(TAG + AltazoTypeToken.unscramble(""));
			                    closeSocket(socket);
						} else {
		                    updateDeviceState(device, BTState.STATE_CONNECTING);
		                    
		                    // Each listener is asked in turn and the answer of the last non-null
		                    // one in map order decides. With no listeners the answer is false, and
		                    // the device stays in STATE_CONNECTING.
		                    boolean result = false;
		                    for(IBluetoothServiceListener listener : mListeners.values()) {
		                    	if(listener != null) result = listener.shouldAcceptConnection(device);
		                    }
					
							if(result) {
								// outgoing is false here, so connected() also cancels any pending
								// outgoing attempt.
								connected(device, false);
							}
						}
					}
	            }
	            
	            // A new server socket is opened after every pass. Closing the old server socket
	            // does not close sockets it has already accepted.
	            recreateServerSocket();
	        }
	        
	        PFLog().i(TAG + AltazoTypeToken.unscramble("") + mSocketType);
	    }
	
	    public void cancel() {
	        // Closing the server socket unblocks a waiting accept(), so run() leaves its loop.
	        PFLog().d(TAG + AltazoTypeToken.unscramble("") + mSocketType + AltazoTypeToken.unscramble("") + this);
            
	        closeSocket(mmServerSocket);
	    }
	}
	
	/**
	 * This thread runs while attempting to make an outgoing connection
	 * with a device. It runs straight through; the connection either
	 * succeeds or fails.
	 */
	private class ConnectThread extends Thread {
	    /**
	     * Only the custom ID is stored; the device is looked up in mKnownDevices whenever it is
	     * needed, so the thread always sees the current entry.
	     */
	    private boolean secure;
	    private String mCustomId;
	
	    public ConnectThread(String customId, boolean secure) {
    		PFBTDevice device = deviceForCustomID(customId);
	    	this.mCustomId = customId;
	    	this.secure = secure;
	    	
	    	// An active discovery scan slows down RFCOMM connects, so it is cancelled here, at the
	    	// start of run(), and again just before connect().
	    	getBluetoothAdapter().cancelDiscovery();
	    }
	    
	    public PFBTDevice getDevice() {
	    	return deviceForCustomID(mCustomId);
	    }

	    /**
	     * Closes the device's socket, which unblocks a pending connect(), and marks the device
	     * STATE_DISCONNECTED.
	     */
	    public void cancel() {
	    	PFBTDevice device = deviceForCustomID(mCustomId);
	    	
	    	closeSocket(device);
	    }
	
	    public void run() {
	    	PFBTDevice device = deviceForCustomID(mCustomId);
	    	
	        PFLog().i(TAG + AltazoTypeToken.unscramble("") + device.toString());
	        setName(AltazoTypeToken.unscramble("") + device.getSocketType());
	
	        getBluetoothAdapter().cancelDiscovery();
	        
	        BluetoothSocket tmp = null;
	        try {
	            // Uses the same secure or insecure UUID that the peer's AcceptThread listens on
	            // for that mode.
	            if(secure) {
	                tmp = device.getDevice().createRfcommSocketToServiceRecord(MY_UUID_SECURE);
	            } else {
	                tmp = device.getDevice().createInsecureRfcommSocketToServiceRecord(MY_UUID_INSECURE);
	            }
	        } catch (IOException e) {
	            PFLog().e(TAG + AltazoTypeToken.unscramble("") + device.getSocketType() + AltazoTypeToken.unscramble("") , e);
	            // If the socket cannot be created, the device is left without one and the thread
	            // ends.
	            device.setSocket(null);
	            return;
	        }
	        
	        device.setSocket(tmp);
	        
	        try {
	            getBluetoothAdapter().cancelDiscovery();
	            // This is a blocking call and will only return on a
	            // successful connection or an exception
	            device.getSocket().connect();
		        PFLog().d(TAG + AltazoTypeToken.unscramble(""));
			    connected(device, true);
	        } catch (Exception e) {
	        	e.printStackTrace();
	        	
				// Any exception from connecting, not only IOException, closes the socket and
				// reports the attempt as failed.
				socketExceptionThrown();
	        }
	    }
	
	    private void socketExceptionThrown() {
	    	PFBTDevice device = deviceForCustomID(mCustomId);
	    	
	    	// Closing first sets STATE_DISCONNECTED, so listeners get disconnected before
	    	// connectionFailed.
	    	closeSocket(device);
	
		    connectionFailed(device);
	    }
	}
	
	// Closes a server socket if present. An IOException is logged and not rethrown.
	private void closeSocket(BluetoothServerSocket socket) {
		try {
			if(socket != null) {
				socket.close();
			}
		} catch (IOException e) { PFLog().e(TAG + AltazoTypeToken.unscramble(""), e); }
		
	}
	
	// Does nothing for null. Otherwise it closes the device's socket, then sets
	// STATE_DISCONNECTED, firing disconnected when the device was connected or connecting.
	private void closeSocket(PFBTDevice device) {
		if(device == null) return;
		
		closeSocket(device.getSocket());
		updateDeviceState(device, BTState.STATE_DISCONNECTED);
	}

	// Closes the input stream, the output stream and then the socket, each in its own try, so a
	// failure in one step does not skip the rest.
	private void closeSocket(BluetoothSocket socket) {
		try {
			if(socket != null) {
				if(socket.getInputStream() != null) { 
					socket.getInputStream().close();
					PFLog().v(TAG + AltazoTypeToken.unscramble(""));
				} else PFLog().v(TAG + AltazoTypeToken.unscramble(""));
			}
		} catch (IOException e) { PFLog().e(TAG + AltazoTypeToken.unscramble(""), e); }
		
		try {
			if(socket != null) {
				if(socket.getOutputStream() != null) { 
					socket.getOutputStream().close();
					PFLog().v(TAG + AltazoTypeToken.unscramble(""));
				} else PFLog().v(TAG + AltazoTypeToken.unscramble(""));
			}
		} catch (IOException e) { PFLog().e(TAG + AltazoTypeToken.unscramble(""), e); }
		
		try {
			if(socket != null) {
				socket.close();
				PFLog().v(TAG + AltazoTypeToken.unscramble(""));
			}
		} catch (IOException e) { PFLog().e(TAG + AltazoTypeToken.unscramble(""), e); }
		
	}
	
	/**
	 * This thread runs during a connection with a remote device.
	 * It handles all incoming and outgoing transmissions.
	 */
	private class ConnectedThread extends Thread {
	    /**
	     * The input chain is a DataInputStream over a BufferedInputStream over the device's
	     * Bluetooth stream; writes go through a DataOutputStream over its output stream.
	     */
	    private BufferedInputStream mBufferedInput;
	    private DataInputStream mInput;
	    private DataOutputStream mOutput;
	    private String mCustomId;

	    /**
	     * Cleared by cancel(). The read loop also ends on its own when a read throws after the
	     * streams are closed.
	     */
	    public boolean running = true;
	    
	    /**
	     * Resolved when the thread object is built, using mInstanceKey as it is at that moment.
	     */
	    private BluetoothRoute mBtRoute = BluetoothRoute.getInstance(mInstanceKey);

	    @SuppressWarnings("NullableProblems")
	    public ConnectedThread(String customId) {
	    	this.mCustomId = customId;
	    	
	    	// Requires the device to be in mKnownDevices with an open socket; connected() puts it
	    	// there just before building this thread.
	    	PFBTDevice device = deviceForCustomID(customId);
	    	
	        mBufferedInput = new BufferedInputStream(device.getBTInputStream());
	        mInput = new DataInputStream(mBufferedInput);
	        mOutput = new DataOutputStream(device.getBTOutputStream());
	        
	        setName(AltazoTypeToken.unscramble("") + device.getDisplayName());
	    }
	    
	    public PFBTDevice getDevice() {
	    	return deviceForCustomID(mCustomId);
	    }
	    
	    public String getAddress(){
	    	PFBTDevice device = deviceForCustomID(mCustomId);
	    	
	    	return device.getAddress();
	    }

	    public void cancel() {
	    	// Clearing the flag and closing the streams makes a blocked read in run() throw. That
	    	// path then calls disconnectFrom, whose second cancel finds the fields null and the
	    	// device already disconnected, so it fires nothing.
	    	running = false;

	        try {
	        	if(mInput != null) {
	        		mInput.close();
	        		mInput = null;
	        	}
	        } catch (IOException e) { PFLog().e(TAG + AltazoTypeToken.unscramble(""), e); }

	        try {
	        	if(mBufferedInput != null) {
	        		mBufferedInput.close();
	        		mBufferedInput = null;
	        	}
	        } catch (IOException e) { PFLog().e(TAG + AltazoTypeToken.unscramble(""), e); }
	        
	        try {
	        	if(mOutput != null) {
	        		mOutput.close();
	        		mOutput = null;
	        	}
	        } catch (IOException e) { PFLog().e(TAG + AltazoTypeToken.unscramble(""), e); }
	        
	        PFBTDevice device = deviceForCustomID(mCustomId);

	        closeSocket(device);
	    }
	    
	    private PFNetwork getNetwork() {
	    	return PFNetwork.getInstance(mInstanceKey);
	    }
	    
		/**
		 * Reads exactly length bytes in chunks of at most 8192, so memory grows with the data
		 * actually received. For example, length 20000 reads 8192, 8192 and 3616 bytes, or smaller
		 * pieces if read returns less. A negative length throws, zero returns an empty array, and
		 * end of stream before the last byte throws EOFException.
		 */
		private byte[] readPayload(DataInputStream in, int length) throws IOException {
			if(length < 0) throw new IOException("Invalid payload length: " + length);
			
			byte[] chunk = new byte[Math.min(length, 8192)];
			ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
			int remaining = length;
			while(remaining > 0) {
				int read = in.read(chunk, 0, Math.min(remaining, chunk.length));
				if(read < 0) throw new EOFException();
				out.write(chunk, 0, read);
				remaining -= read;
			}
			return out.toByteArray();
		}
		
		/**
		 * Frame layout: one type byte. For type 2 it is followed by a recipient count byte, each
		 * recipient as a length byte plus that many bytes, a four-byte big-endian payload length,
		 * and the payload. For any other type only the type byte is consumed.
		 */
		private void receivedRelayMessage(DataInputStream mInput) throws IOException {
			
	    	// Read in message type
		
	    	byte messageType = mInput.readByte();
	    	
	    	PFLog().d(TAG + AltazoTypeToken.unscramble("") + messageType);

	    	if(messageType == 2) {

	    		List<String> recipients = new ArrayList<String>();
	    	
	    		// Count and name lengths are unsigned bytes, so at most 255 recipients of at most
	    		// 255 bytes each.
	    		int recipientCount = mInput.readUnsignedByte();
	    		for(int i = 0 ; i < recipientCount; i++) {
			        byte[] buf = new byte[mInput.readUnsignedByte()];
				    mInput.readFully(buf);
				    recipients.add(new String(buf, ""));
	    		}

	    		// Read in the payload
				int payloadLength = mInput.readInt();
				byte[] payloadBuffer = readPayload(mInput, payloadLength);

				// The payload goes to each listener directly on this reading thread, not through
				// the main handler.
				PFPortableData portableData = new PFPortableData(payloadBuffer);
				
		    	for(IBluetoothServiceListener listener : mListeners.values()) {
		    		if(listener != null) listener.readFromDevice(deviceForCustomID(mCustomId), portableData);
		    	}
	    	}
		}
		
	    public void run() {

	    	PFBTDevice device = deviceForCustomID(mCustomId);
		    
		    PFLog().i(TAG + AltazoTypeToken.unscramble("") + device.toString());
		    
    		// Marks the device connected here, on the new thread. Coming from STATE_CONNECTING
    		// this fires the connected callback.
    		updateDeviceState(device, BTState.STATE_CONNECTED);
		    
			PFLog().i(TAG + AltazoTypeToken.unscramble("") + device.toString());
		
		    while(running) {
	        	try {
	    			// In encrypted mode each message arrives as a signed two-byte length and that
	    			// many encrypted bytes. The decrypted buffer is parsed as one relay message. A
	    			// length field of 0x8000 or more reads as negative, and the array allocation
	    			// then throws into the catch below.
	    			if(mBtRoute.isEncrypted()) {
		    			short length = mInput.readShort();
		    			
		    			PFLog().v(TAG + AltazoTypeToken.unscramble("") + length);
		    			
		    			byte[] bytes = new byte[length];
		    			mInput.readFully(bytes);
		    			
	    				byte[] decrypted = getNetwork().decryptData(getNetwork().getPlayfieldEncryptionSettings(), bytes, false);
	    				
	    				ByteArrayInputStream bIs = new ByteArrayInputStream(decrypted);
	    				
						receivedRelayMessage(new DataInputStream(bIs));
	    			} else {
	    				// Without encryption, messages are parsed straight from the socket stream,
	    				// one after another.
	    				receivedRelayMessage(mInput);
	    			}
	            } catch(Exception e) {
	                // Any failure, including reads on streams closed by cancel(), ends the loop,
	                // and disconnectFrom posts the teardown of this link.
	                PFLog().e(TAG + AltazoTypeToken.unscramble("") + device.toString(), e);
	                disconnectFrom(device);
				    break;
	            }
		    }
	    }
	
		public void write(byte[] bytes) {
			try {
				// The encrypted bytes are written as returned by encryptData. Errors are only
				// logged, so sendTo and sendToAll cannot tell whether a write failed.
				if(mBtRoute.isEncrypted()) {
					mOutput.write(getNetwork().encryptData(getNetwork().getPlayfieldEncryptionSettings(), bytes, true));
				} else {
					mOutput.write(bytes);
				}
				
				mOutput.flush();
			} catch(Exception e) {
			    PFLog().e(TAG + AltazoTypeToken.unscramble(""), e);
			}
		}
    }
	
	/**
	 * Write to the ConnectedThread of a device, the write itself unsynchronized
	 * 
	 * @param device The device to write to
	 * @param bytes The bytes to write
	 * @see ConnectedThread#write(byte[])
	 */
	public boolean sendTo(PFBTDevice device, byte[] bytes) {
		
		// Returns false for a null device or when no known device is connected at all. Otherwise
		// it returns true, even when this device has no connection thread, a case that is only
		// logged.
		if(device == null) {
	    	PFLog().d(TAG + AltazoTypeToken.unscramble(""));
	    	return false;
		}
		
    	ConnectedThread connectedThread;
    	
        // Synchronize a copy of the ConnectedThread
        synchronized(this) {
    		if(!isConnectedToAny()) {
    	    	PFLog().d(TAG + AltazoTypeToken.unscramble("") + device.toString());
    			return false;
    		}
            
        	connectedThread = mConnectedThreads.get(device.getCustomID());
        }
    	
        // Perform the write unsynchronized
    	
        if(connectedThread != null) {
           	// Only the map lookup holds the monitor, so a slow Bluetooth write does not block the
           	// other synchronized methods.
           	connectedThread.write(bytes);
	    	PFLog().d(TAG + AltazoTypeToken.unscramble("") + device.toString());
        } else {
	    	PFLog().e(TAG + AltazoTypeToken.unscramble("") + device.toString());
        }
		
        return true;
	}
	
	/**
	 * Write to all ConnectedThreads
	 * 
	 * @param buffer The bytes to write
	 * @param disconnectAfterSend Whether to disconnect from each device after writing to it
	 * @see ConnectedThread#write(byte[])
	 */
	public boolean sendToAll(byte[] buffer, boolean disconnectAfterSend) {
		// Writes only to threads whose device is STATE_CONNECTED and returns true if at least one
		// write happened. disconnectFrom only posts the removal, so the map is not changed while
		// this loop runs.
		if(buffer == null) return false;
		boolean received = false;
		
		for(ConnectedThread thread : mConnectedThreads.values()) {
	    	synchronized(this) {
	    		if(!isConnectedTo(thread.getDevice().getCustomID())) continue;
	    	}
	    	
	    	thread.write(buffer);
	    	
	    	if(disconnectAfterSend){ 
	    		disconnectFrom(thread.getDevice());
	    	}
	    	received = true;
		} 
        
        return received;
	}
	
	// Scans a copy of the known devices; returns null when no device has this custom ID.
	public PFBTDevice deviceForCustomID(String customId){
		for(PFBTDevice device : getKnownDevices()){
			if(device.getCustomID().equals(customId)) return device;
		}
		
		return null;
	}

	protected PFBTDevice deviceToPFInfo(BluetoothDevice remoteDevice) {
		// Builds the custom ID from the address plus the name, with a fixed suffix when the name
		// is null. It returns the known device with that ID, or stores and returns a new one under
		// it.
		String customId = remoteDevice.getAddress() + (remoteDevice.getName() != null ? remoteDevice.getName() : AltazoTypeToken.unscramble(""));
		
		for(PFBTDevice device : mKnownDevices.values()){
			if(device.getCustomID().equals(customId)) {
				return device;
			}
		}
		
		mKnownDevices.put(customId, new PFBTDevice(remoteDevice));
		
		return mKnownDevices.get(customId);
	}
	
	// True as soon as any known device is STATE_CONNECTED; sendTo uses it as a quick check before
	// looking up a connection.
	private boolean isConnectedToAny() {
		for(PFBTDevice device : mKnownDevices.values()){
			if(device.getState() == BTState.STATE_CONNECTED) return true;
		}
		return false;
	}
	
	private boolean isConnectingToAny() {
		for(PFBTDevice device : mKnownDevices.values()){
			if(device.getState() == BTState.STATE_CONNECTING) return true;
		}
		return false;
	}
	
	// False for IDs missing from mKnownDevices as well as for devices in any state other than the
	// one tested.
	private boolean isConnectedTo(String customId) {
		return mKnownDevices.containsKey(customId) && mKnownDevices.get(customId).getState() == BTState.STATE_CONNECTED;
	}
	
	private boolean isConnectingTo(String customId) {
		return mKnownDevices.containsKey(customId) && mKnownDevices.get(customId).getState() == BTState.STATE_CONNECTING;
	}

	// A null listener can be stored; every fan-out loop skips null entries.
	public void registerListener(String uuid, IBluetoothServiceListener listener) {
		mListeners.put(uuid, listener);
	}
	
	public void unregisterListener(String uuid) {
		// Empty keys and keys that are not registered are ignored.
		if(!TextUtils.isEmpty(uuid) && mListeners.containsKey(uuid)) {
			mListeners.remove(uuid);
		}
	}
	
	// Maps the old-to-new state change to at most one callback, posted to the main handler. For
	// example, CONNECTING to CONNECTED fires connected, CONNECTED to CONNECTING fires
	// reconnecting, and DISCONNECTED to DISCONNECTED or DISCONNECTING to DISCONNECTED fires
	// nothing. The device must already have a non-null state, since switching on a null enum
	// throws.
	private void updateDeviceState(final PFBTDevice device, BTState newState) {
		BTState currentState = device.getState();
		boolean connected = false;
		boolean connecting = false;
		boolean disconnectRequested = false;
		boolean disconnected = false;
		boolean reconnecting = false;
		switch (currentState) {
			case STATE_CONNECTED:
				connected = false;
				disconnectRequested = false;
				disconnected = false;
				reconnecting = false;
				switch (newState) {
					case STATE_CONNECTED:
						// n/a
						break;
					case STATE_CONNECTING:
						reconnecting = true;
						break;
					case STATE_DISCONNECTING:
						disconnectRequested = true;
						break;
					case STATE_DISCONNECTED:
						disconnected = true;
						break;
				}
				break;
			case STATE_CONNECTING:
				connecting = false;
				connected = false;
				disconnected = false;
				switch(newState) {
					case STATE_CONNECTED:
						connected = true;
						break;
					case STATE_CONNECTING:
						// n/a
						break;
					case STATE_DISCONNECTING:
						disconnectRequested = true;
						break;
					case STATE_DISCONNECTED:
						disconnected = true;
						break;
				}
				break;
			case STATE_DISCONNECTING:
				connecting = false;
				connected = false;
				disconnected = false;
				switch(newState) {
					case STATE_CONNECTED:
						connected = true;
						break;
					case STATE_CONNECTING:
						reconnecting = true;
						break;
					case STATE_DISCONNECTING:
						break;
					case STATE_DISCONNECTED:
						// n/a
						break;
				}
				break;
			case STATE_DISCONNECTED:
				connecting = false;
				connected = false;
				disconnected = false;
				switch (newState) {
					case STATE_CONNECTED:
						connected = true;
						break;
					case STATE_CONNECTING:
						connecting = true;
						break;
					case STATE_DISCONNECTING:
						break;
					case STATE_DISCONNECTED:
						// Not an event
						break;
				}
				break;
		}

		// The state is stored before posting, so listeners already read the new state when their
		// callback runs.
		device.setState(newState);

		// Only one flag is acted on, checked in this order: disconnected, disconnectRequested,
		// reconnecting, connected, connecting.
		if(disconnected) {
			Playfield.mainHandler().post(new Runnable() {
				@Override
				public void run() {
					for(IBluetoothServiceListener listener : mListeners.values()) {
						if(listener != null) listener.disconnected(device);
					}
				}
			});
		} else if(disconnectRequested) {
			Playfield.mainHandler().post(new Runnable() {
				@Override
				public void run() {
					for(IBluetoothServiceListener listener : mListeners.values()) {
						if(listener != null) listener.disconnectRequested(device);
					}
				}
			});
		} else if(reconnecting) {
			Playfield.mainHandler().post(new Runnable() {
				@Override
				public void run() {
					for(IBluetoothServiceListener listener : mListeners.values()) {
						if(listener != null) listener.reconnecting(device);
					}
				}
			});
		} else if(connected) {
			Playfield.mainHandler().post(new Runnable() {
				@Override
				public void run() {
					for(IBluetoothServiceListener listener : mListeners.values()) {
						if(listener != null) listener.connected(device);
					}
				}
			});
		} else if(connecting) {
			Playfield.mainHandler().post(new Runnable() {
				@Override
				public void run() {
					for(IBluetoothServiceListener listener : mListeners.values()) {
						if(listener != null) listener.connectingTo(device);
					}
				}
			});
		}
	}
	
	public List<PFBTDevice> getKnownDevices() {
		// Returns a copy, so callers can keep or iterate it without touching the service's map.
		return new ArrayList<PFBTDevice>(mKnownDevices.values());
	}

	public List<PFBTDevice> getConnectedDevices() {
		ArrayList<PFBTDevice> deviceList = new ArrayList<PFBTDevice>();
		for(PFBTDevice device : mKnownDevices.values()) {
			if(device.getState() == BTState.STATE_CONNECTED) {
				deviceList.add(device);
			}
		}
		return deviceList;
	}
	
	public boolean isDiscovering() {
		return mDiscovering;
	}
	
	// Includes every known device that is not STATE_CONNECTED, including those still connecting or
	// disconnecting.
	public List<PFBTDevice> getDisconnectedDevices() {
		List<PFBTDevice> deviceList = new ArrayList<PFBTDevice>();
		for(PFBTDevice device : mKnownDevices.values()) {
			if(device.getState() != BTState.STATE_CONNECTED) {
				deviceList.add(device);
			}
		}
		return deviceList;
	}
	
	// Returns the secure or insecure UUID according to the last startAcceptConnections mode;
	// before that call mSecure is false, so the insecure UUID is returned.
	public UUID getUUID() {
		if(mSecure) {
			return MY_UUID_SECURE;
		} else {
			return MY_UUID_INSECURE;
		}
	}
}
