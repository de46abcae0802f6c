package com.belredex.allysian.event_bus.socket;

import com.belredex.allysian.event_bus.socket.listener.SimpleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event socket: screens connect a listener and get the events that arrive.
 * Stand-in: no event server can be had here, so events reach the listeners through the
 * dispatch methods (called by whatever receives them).
 */
public class SocketManager {

    private final List<SimpleListener> listeners = new CopyOnWriteArrayList<>();

    /** Registers the listener for the events to come. */
    public void connect(SimpleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Hands a "new unseen channel" event to every connected listener. */
    public void dispatchNewUnseenChannel() {
        for (SimpleListener listener : listeners) {
            listener.onNewUnseenChannel();
        }
    }
}
