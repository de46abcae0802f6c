package com.belredex.allysian;

import com.belredex.allysian.event_bus.socket.SocketManager;

/**
 * App-wide single instances.
 */
public class Dependencies {

    private static SocketManager socketManager;

    public static synchronized SocketManager getSocketManager() {
        if (socketManager == null) {
            socketManager = new SocketManager();
        }
        return socketManager;
    }
}
