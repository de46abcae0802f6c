package com.belredex.allysian.event_bus.socket;

import com.belredex.allysian.event_bus.socket.listener.SimpleListener;

/**
 * The app's event socket: screens connect a listener for the events that arrive.
 * Stand-in: no event server can be had here, so no event arrives and a connected listener is
 * never called.
 */
public class SocketManager {

    /** Connects the listener for the events to come (none come here). */
    public void connect(SimpleListener listener) {
    }
}
