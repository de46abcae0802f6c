package com.belredex.allysian.event_bus.socket.listener;

/**
 * Receives the socket's events; each one does nothing unless overridden.
 */
public class SimpleListener {

    /** A channel the user has not seen yet was published. */
    public void onNewUnseenChannel() {
    }
}
