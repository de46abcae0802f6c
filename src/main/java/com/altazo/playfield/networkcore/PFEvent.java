package com.altazo.playfield.networkcore;

import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.networkcore.support.bluetooth.PFBTDevice;

/**
 * A payload received by a route, queued until the route's next tick.
 */
public class PFEvent {
    public final String from;
    public final PFPortableData payload;
    public final PFBTDevice device;

    public PFEvent(String from, PFPortableData payload) {
        this(from, payload, null);
    }

    public PFEvent(String from, PFPortableData payload, PFBTDevice device) {
        this.from = from;
        this.payload = payload;
        this.device = device;
    }
}
