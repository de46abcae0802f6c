/*
 * Wraps an Android BluetoothDevice together with what a connection to it needs: an optional
 * BluetoothSocket, a secure flag, a peer id, a display name, a connection state and fetched
 * service UUIDs. Both constructors start in STATE_DISCONNECTED and derive customId from the device
 * through generateCustomId. The input and output streams are read from the socket only when asked
 * for. The driving code swaps the device, socket and state in through setters.
 */
package com.altazo.playfield.networkcore.support.bluetooth;

import com.altazo.sdk.data.AltazoTypeToken;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Parcelable;
import android.text.TextUtils;


import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PFBTDevice {

    private static final String TAG = "";
    private BluetoothDevice device;
    private String displayName;
    private long lastUpdate;
    /**
     * Starts non-null, so getPeerID and toString return a string before setPeerID is ever called.
     */
    private String peerId = "";
    private BTState state;
    private Parcelable[] uuids;
    private String customId;
    /**
     * Set by the three-argument constructor or by setSecure, and getSocketType picks its label
     * from it.
     */
    private boolean secure;

    public boolean hasFetchedUuids() {
        return fetchedUuids;
    }

    private boolean fetchedUuids;
    private BluetoothSocket socket;

    public PFBTDevice(BluetoothDevice device) {
        this.device = device;
        state = BTState.STATE_DISCONNECTED;
        // customId is computed here once. A later setDevice leaves it unchanged until
        // updateCustomId runs.
        updateCustomId();
    }
    public PFBTDevice(BluetoothSocket socket, BluetoothDevice device, boolean secure) {
        this.socket = socket;
        this.device = device;
        this.secure = secure;
        state = BTState.STATE_DISCONNECTED;
        updateCustomId();
    }

    /**
     * The id is the address followed by the name, so the same address with a different reported
     * name gives a different id. A null name is replaced by a token, because StringBuilder would
     * otherwise append the text "null". The device must be non-null, since both constructors pass
     * it straight in.
     */
    public static String generateCustomId(BluetoothDevice device) {
        return new StringBuilder()
                .append(device.getAddress())
                .append(device.getName() != null ? device.getName() : AltazoTypeToken.unscramble(""))
                .toString();
    }
    public String getAddress() {
        if(device != null) {
            return device.getAddress();
        }
        return null;
    }

    /**
     * Returns null when no socket is attached or when getInputStream throws. The IOException is
     * only printed, so callers must check for null before reading.
     */
    public InputStream getBTInputStream() {
        InputStream inputStream = null;
        if(socket != null) {
            try {
                inputStream = socket.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return inputStream;
    }

    /**
     * Same contract as getBTInputStream: null with no socket or on an IOException.
     */
    public OutputStream getBTOutputStream() {
        OutputStream outputStream = null;
        if (socket != null) {
            try {
                outputStream = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return outputStream;
    }

    public String getCustomID() {
        return customId;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(AltazoTypeToken.unscramble(""))
                .append(device.getName())
                .append(AltazoTypeToken.unscramble(""))
                .append(device.getAddress())
                .append(AltazoTypeToken.unscramble(""))
                .append(getPeerID())
                .toString();
    }
    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * A null or empty display name falls back to the device's own name, so setDisplayName with an
     * empty string restores the default.
     */
    public String getDisplayName() {
        if(TextUtils.isEmpty(displayName)) {
            return device.getName();
        }
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Unlike getDisplayName, this tolerates a null device and returns a fixed token instead.
     */
    public String getName() {
        if(device != null)  {
            return device.getName();
        }
        return AltazoTypeToken.unscramble("");
    }

    public String getPeerID() {
        return peerId;
    }

    public void setPeerID(String peerId) {
        this.peerId = peerId;
    }

    public BluetoothSocket getSocket() {
        return socket;
    }

    public void setSocket(BluetoothSocket socket) {
        this.socket = socket;
    }

    /**
     * The label depends only on the secure flag, not on the socket actually attached.
     */
    public String getSocketType() {
        if(secure) {
            return AltazoTypeToken.unscramble("");
        }
        return "";
    }

    public BTState getState() {
        return state;
    }

    public void setState(BTState state) {
        this.state = state;
    }

    public Parcelable[] getUuids() {
        return uuids;
    }

    public void setUuids(Parcelable[] uuids) {
        this.uuids = uuids;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setFetchedUuids(boolean fetchedUuids) {
        this.fetchedUuids = fetchedUuids;
    }

    /**
     * Call this after setDevice to keep getCustomID in step with the new device.
     */
    public void updateCustomId() {
        customId = generateCustomId(device);
    }
}
