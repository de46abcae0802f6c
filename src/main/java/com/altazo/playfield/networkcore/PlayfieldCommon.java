/*
 * Base class that ties an object to a playfield key and looks up that key's shared singletons
 * (PFNetwork, BluetoothLeRoute, Playfield) on each call rather than caching them. All logging goes
 * through one private filter that drops messages below the instance's level and writes the rest
 * with Log.println under the owner class's simple name. The _dev variants forward to the plain
 * methods, so the same level applies to them.
 */
package com.altazo.playfield.networkcore;

import android.util.Log;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.support.bluetoothle.BluetoothLeRoute;

/**
 * Base of the playfield classes: the playfield key they belong to, a log tag
 * with a per-class level, and access to the key's network, peers and playfield.
 */
public class PlayfieldCommon {

    private final String mInstanceKey;
    private final String mTag;
    /**
     * The default is INFO, so logV and logD output is dropped until setClassLogLevel lowers it,
     * for example to Log.VERBOSE.
     */
    private int mClassLogLevel = Log.INFO;

    public PlayfieldCommon(String key, Class<?> owner) {
        mInstanceKey = key;
        // The tag depends only on the class, so PFNetwork instances for different keys all log as
        // "PFNetwork".
        mTag = owner.getSimpleName();
    }

    public String getInstanceKey() {
        return mInstanceKey;
    }

    public String getTag() {
        return mTag;
    }

    /**
     * For a PFNetwork this returns the instance itself, since PFNetwork instances are only created
     * through getInstance with this same key.
     */
    public PFNetwork getNetwork() {
        return PFNetwork.getInstance(mInstanceKey);
    }

    public PFPeer getPeerForId(String peerId) {
        return getNetwork().getPeerForId(peerId);
    }

    public BluetoothLeRoute getBluetoothLERoute() {
        return BluetoothLeRoute.getInstance(mInstanceKey);
    }

    public Playfield getPlayfield() {
        return Playfield.getInstance(mInstanceKey);
    }

    /**
     * @param level the lowest {@link Log} priority this instance logs
     */
    public void setClassLogLevel(int level) {
        mClassLogLevel = level;
    }

    private void log(int priority, String msg, Throwable t) {
        // Log priorities rise from VERBOSE (2) to ERROR (6), so a plain comparison filters by
        // severity.
        if (priority < mClassLogLevel) {
            return;
        }
        if (t != null) {
            // Log.println takes no Throwable, so the stack trace is appended to the message as
            // text.
            msg = msg + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, mTag, msg);
    }

    public void logV(String msg) {
        log(Log.VERBOSE, msg, null);
    }

    public void logD(String msg) {
        log(Log.DEBUG, msg, null);
    }

    public void logI(String msg) {
        log(Log.INFO, msg, null);
    }

    public void logW(String msg) {
        log(Log.WARN, msg, null);
    }

    public void logE(String msg) {
        log(Log.ERROR, msg, null);
    }

    public void logE(String msg, Throwable t) {
        log(Log.ERROR, msg, t);
    }

    /**
     * Forwards unchanged, so the class log level filters these messages too.
     */
    public void logV_dev(String msg) {
        logV(msg);
    }

    public void logD_dev(String msg) {
        logD(msg);
    }

    public void logI_dev(String msg) {
        logI(msg);
    }

    public void logW_dev(String msg) {
        logW(msg);
    }

    public void logE_dev(String msg) {
        logE(msg);
    }

    public void logE_dev(String msg, Throwable t) {
        logE(msg, t);
    }
}
