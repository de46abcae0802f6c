/*
 * Models one Bluetooth LE peer seen by scanning and tracks it through connection. A device is
 * built from scan data, refreshed by update as new advertisements arrive, and moved between
 * BTLEState values by switchState. Each of these refreshes mLastUpdate, while mObservedTimeMillis
 * keeps the creation time. During setup, characteristicDiscovered records each characteristic
 * found, and allCharacteristicsDiscovered checks the four ids that the route settings require.
 * After that, createSocketWithCharacteristic owns a single PFBTLESocket for data transfer.
 */
package com.altazo.playfield.networkcore.support.bluetoothle;

import com.altazo.sdk.data.AltazoTypeToken;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.text.TextUtils;

import com.altazo.playfield.networkcore.PlayfieldCommon;

import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PFBTLEDevice extends PlayfieldCommon implements IPFBTLEDevice {
    /**
     * Raw MTU assumed until a negotiated value is passed to setMTU; setMTU stores it less 3, so
     * getMTU starts at 20.
     */
    public static final int DEFAULT_MTU = 23;

    /**
     * Characteristic id mapped to true once found; ids never reported are simply absent, and
     * resetDiscoveredCharacteristics empties it for a new discovery round.
     */
    private Map<String, Boolean> mDiscoveredCharacteristics = new HashMap<>();

    private BluetoothDevice mDevice;
    private ScanResult mScanResult;

    private PFBTLESocket mSocket;

    private BTLEState mState;

    private String displayName;
    private String mName;
    private String mAddress;
    private String mPeerID;
    private String mCustomId;
    private int mRSSI;
    private int mMTU;
    private byte[] mAdvertisingInfo;
    private BluetoothLeRoute.BLEType mType;

    private long mLastUpdate;
    /**
     * Set only in the constructor, so it keeps the first-seen time while mLastUpdate moves
     * forward.
     */
    private long mObservedTimeMillis;

    public PFBTLEDevice(String instanceKey, BluetoothDevice device, String name, String address, int rssi, byte[] advertisingInfo, BTLEState initialState, BluetoothLeRoute.BLEType type, ScanResult scanResult) {
        super(instanceKey, PFBTLEDevice.class);

        mDevice = device;
        mName = name;
        mAddress = address;
        mRSSI = rssi;
        mAdvertisingInfo = advertisingInfo;
        mScanResult = scanResult;
        mState = initialState;
        mType = type;

        // Order matters: updateCustomId reads mDevice, so it must run after the fields are
        // assigned, and updateTimestamp must run before mLastUpdate is copied into
        // mObservedTimeMillis so that both start equal.
        resetDiscoveredCharacteristics();
        updateCustomId();
        updateTimestamp();

        mObservedTimeMillis = mLastUpdate;

        // Default MTU
        setMTU(DEFAULT_MTU);
    }

    /**
     * Joins the signed decimal value of each byte with no separator, so {1, -2, 30} becomes
     * "1-230"; an empty array gives an empty string.
     */
    public static String bytesToString(byte[] bytes) {
        String string = "";
        for (byte b : bytes) {
            string = string + Byte.valueOf(b).toString();
        }
        return string;
    }

    /**
     * Key made of the device address followed by its name, or by a fixed fallback text when the
     * name is null; device must be non-null.
     */
    public static String generateCustomId(BluetoothDevice device) {
        return device.getAddress() +
                (device.getName() != null ? device.getName() : AltazoTypeToken.unscramble(""));
    }

    /*********************************************************************************************
     * Methods
     ********************************************************************************************/
    public boolean allCharacteristicsDiscovered() {
        // Each check counts a missing key as false; characteristicDiscovered only ever stores
        // true, so in practice the value means that id has been reported.
        boolean isPeerIdCharacteristicsDiscovered = mDiscoveredCharacteristics.containsKey(getSettings().getPeerIdCharacteristicId()) ? mDiscoveredCharacteristics.get(getSettings().getPeerIdCharacteristicId()) : false;
        boolean isReadDataCharacteristicDiscovered = mDiscoveredCharacteristics.containsKey(getSettings().getReadDataCharacteristicId()) ? mDiscoveredCharacteristics.get(getSettings().getReadDataCharacteristicId()) : false;
        boolean isWriteDataCharacteristicDiscovered = mDiscoveredCharacteristics.containsKey(getSettings().getWriteDataCharacteristicId()) ? mDiscoveredCharacteristics.get(getSettings().getWriteDataCharacteristicId()) : false;
        boolean isReadReadyCharacteristicDiscovered = mDiscoveredCharacteristics.containsKey(getSettings().getReadReadyCharacteristicId()) ? mDiscoveredCharacteristics.get(getSettings().getReadReadyCharacteristicId()) : false;

        // The four flags are logged before the combined result so a stalled discovery shows which
        // characteristic is missing.
        logV_dev(MessageFormat.format(AltazoTypeToken.unscramble(""),
                isPeerIdCharacteristicsDiscovered,
                isReadDataCharacteristicDiscovered,
                isWriteDataCharacteristicDiscovered,
                isReadReadyCharacteristicDiscovered));

        // True only when all four required characteristics, with ids taken from the route
        // settings, have been reported since the last reset.
        return isPeerIdCharacteristicsDiscovered &&
                isReadDataCharacteristicDiscovered &&
                isWriteDataCharacteristicDiscovered &&
                isReadReadyCharacteristicDiscovered;
    }

    public void characteristicDiscovered(String id) {
        mDiscoveredCharacteristics.put(id, true);
    }

    public void createSocketWithCharacteristic(String characteristicId, boolean isIncoming) {
        // Any earlier socket is shut down before being replaced, so the device owns at most one
        // live socket.
        if (mSocket != null) mSocket.shutdown();

        logD_dev(AltazoTypeToken.unscramble(""));
        mSocket = new PFBTLESocket(getInstanceKey(), characteristicId);
        // The new socket is started with this device as its owner and the given direction flag.
        mSocket.startup(this, isIncoming);
    }

    /*********************************************************************************************
     * Getters and Setters
     ********************************************************************************************/
    @Override
    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public byte[] getAdvertisingInfo() {
        return mAdvertisingInfo;
    }

    public void setAdvertisingInfo(byte[] advertisingInfo) {
        mAdvertisingInfo = advertisingInfo;
    }

    public String getAdvertisingInfoAsString() {
        if (mAdvertisingInfo != null)
            return new String(mAdvertisingInfo, Charset.forName(""));
        return "";
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public void setDevice(BluetoothDevice device) {
        mDevice = device;
    }

    public String getDisplayName() {
        // Falls back to the Bluetooth device's own name when no display name was set or it is
        // empty; this needs mDevice to be non-null.
        return TextUtils.isEmpty(displayName) ? mDevice.getName() : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getLastUpdate() {
        return mLastUpdate;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public long getObservedTimeMillis() {
        return mObservedTimeMillis;
    }

    @Override
    public String getPeerID() {
        return mPeerID;
    }

    public void setPeerID(String peerID) {
        mPeerID = peerID;
    }

    public int getRSSI() {
        return mRSSI;
    }

    public void setRSSI(int rssi) {
        mRSSI = rssi;
    }

    public ScanResult getScanResult() {
        return mScanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        mScanResult = scanResult;
    }

    /**
     * Looks up the settings through the route each time, so the characteristic ids follow the
     * route's current settings.
     */
    private BluetoothLESettings getSettings() {
        return getBluetoothLERoute().getSettings();
    }

    @Override
    public PFBTLESocket getSocket() {
        return mSocket;
    }

    public void setSocket(PFBTLESocket socket) {
        mSocket = socket;
    }

    public BTLEState getState() {
        return mState;
    }

    @Override
    public String toString() {
        // Socket is shown only as a presence marker rather than its full text.
        return AltazoTypeToken.unscramble("") +
                displayName + '\'' +
                AltazoTypeToken.unscramble("") + mAddress + '\'' +
                AltazoTypeToken.unscramble("") + Arrays.toString(mAdvertisingInfo) +
                AltazoTypeToken.unscramble("") + mCustomId + '\'' +
                AltazoTypeToken.unscramble("") + mDevice +
                AltazoTypeToken.unscramble("") + mDiscoveredCharacteristics +
                AltazoTypeToken.unscramble("") + mType +
                AltazoTypeToken.unscramble("") + mLastUpdate +
                AltazoTypeToken.unscramble("") + mName + '\'' +
                AltazoTypeToken.unscramble("") + mObservedTimeMillis +
                AltazoTypeToken.unscramble("") + mPeerID + '\'' +
                AltazoTypeToken.unscramble("") + mRSSI +
                AltazoTypeToken.unscramble("") + mScanResult +
                AltazoTypeToken.unscramble("") + (mSocket == null ? AltazoTypeToken.unscramble("") : AltazoTypeToken.unscramble("")) +
                AltazoTypeToken.unscramble("") + mState +
                AltazoTypeToken.unscramble("") + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Compares inherited state first, then every field below, including timestamps and RSSI,
        // so two snapshots of one peer differ after any update.
        if (!super.equals(o)) return false;

        PFBTLEDevice pfbtleDevice = (PFBTLEDevice) o;

        if (mLastUpdate != pfbtleDevice.mLastUpdate) return false;
        if (mObservedTimeMillis != pfbtleDevice.mObservedTimeMillis) return false;
        if (mRSSI != pfbtleDevice.mRSSI) return false;
        if (displayName != null ? !displayName.equals(pfbtleDevice.displayName) : pfbtleDevice.displayName != null)
            return false;
        if (mAddress != null ? !mAddress.equals(pfbtleDevice.mAddress) : pfbtleDevice.mAddress != null)
            return false;
        if (!Arrays.equals(mAdvertisingInfo, pfbtleDevice.mAdvertisingInfo)) return false;
        if (mCustomId != null ? !mCustomId.equals(pfbtleDevice.mCustomId) : pfbtleDevice.mCustomId != null)
            return false;
        if (mDevice != null ? !mDevice.equals(pfbtleDevice.mDevice) : pfbtleDevice.mDevice != null)
            return false;
        if (mDiscoveredCharacteristics != null ? !mDiscoveredCharacteristics.equals(pfbtleDevice.mDiscoveredCharacteristics) : pfbtleDevice.mDiscoveredCharacteristics != null)
            return false;
        if (mType != pfbtleDevice.mType) return false;
        if (mName != null ? !mName.equals(pfbtleDevice.mName) : pfbtleDevice.mName != null)
            return false;
        if (mPeerID != null ? !mPeerID.equals(pfbtleDevice.mPeerID) : pfbtleDevice.mPeerID != null)
            return false;
        if (mScanResult != null ? !mScanResult.equals(pfbtleDevice.mScanResult) : pfbtleDevice.mScanResult != null)
            return false;
        if (mSocket != null ? !mSocket.equals(pfbtleDevice.mSocket) : pfbtleDevice.mSocket != null)
            return false;
        return mState == pfbtleDevice.mState;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals so equal objects hash alike; because RSSI and timestamps
        // feed it, the hash changes after update or switchState.
        int result = super.hashCode();
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (mAddress != null ? mAddress.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(mAdvertisingInfo);
        result = 31 * result + (mCustomId != null ? mCustomId.hashCode() : 0);
        result = 31 * result + (mDevice != null ? mDevice.hashCode() : 0);
        result = 31 * result + (mDiscoveredCharacteristics != null ? mDiscoveredCharacteristics.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (int) (mLastUpdate ^ (mLastUpdate >>> 32));
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (int) (mObservedTimeMillis ^ (mObservedTimeMillis >>> 32));
        result = 31 * result + (mPeerID != null ? mPeerID.hashCode() : 0);
        result = 31 * result + mRSSI;
        result = 31 * result + (mScanResult != null ? mScanResult.hashCode() : 0);
        result = 31 * result + (mSocket != null ? mSocket.hashCode() : 0);
        result = 31 * result + (mState != null ? mState.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isCentral() {
        // Type is fixed at construction; update does not change it, so these answers stay the same
        // for the object's life.
        return mType.isCentral();
    }

    public boolean isIdentified() {
        // Becomes true once setPeerID stores a non-empty id; null or "" both count as
        // unidentified.
        return !TextUtils.isEmpty(mPeerID);
    }

    @Override
    public boolean isPeripheral() {
        return mType.isPeripheral();
    }

    public void resetDiscoveredCharacteristics() {
        mDiscoveredCharacteristics.clear();
    }

    /**
     * The socket is shut down but the field is kept, so getSocket still returns it afterward until
     * createSocketWithCharacteristic or setSocket replaces it.
     */
    public void shutdownSocket() {
        if (mSocket != null) {
            logD_dev(AltazoTypeToken.unscramble(""));

            mSocket.shutdown();
        }
    }

    public void switchState(BTLEState newState) {
        // Requires mState to be non-null; a repeated state is not reassigned or logged.
        if (!mState.equals(newState)) {
            // Transitions out of SCANNED_IGNORED are not logged, which keeps repeated ignored scan
            // hits from flooding the log.
            if (!mState.equals(BTLEState.SCANNED_IGNORED)) {
                logD_dev(MessageFormat.format(AltazoTypeToken.unscramble(""),
                        getAddress(),
                        mState,
                        newState));
            }
            mState = newState;
        }
        // Runs even when the state is unchanged, so calling switchState with the current state
        // still marks the device as recently seen.
        updateTimestamp();
    }

    /**
     * Replaces the scan-derived fields from a fresh advertisement; address and custom id are left
     * as they are, and mCustomId changes only when updateCustomId is called.
     */
    public void update(BluetoothDevice device, BluetoothLeRoute.BLEType type, String name, int rssi, byte[] advertisingInfo, ScanResult scanResult) {
        mDevice = device;
        mName = name;
        mRSSI = rssi;
        mAdvertisingInfo = advertisingInfo;
        mScanResult = scanResult;

        updateTimestamp();
    }

    public void updateCustomId() {
        mCustomId = generateCustomId(mDevice);
    }

    @Override
    public void updateTimestamp() {
        // Wall-clock milliseconds since the epoch; the locale does not change this value.
        mLastUpdate = Calendar.getInstance(Locale.getDefault()).getTimeInMillis();
    }

    @Override
    public int getMTU() {
        return mMTU;
    }

    public void setMTU(int MTU) {
        // Stores 3 less than the given value, so setMTU(23) makes getMTU return 20; an argument
        // below 3 yields a negative size.
        this.mMTU = MTU - 3;
    }
}
