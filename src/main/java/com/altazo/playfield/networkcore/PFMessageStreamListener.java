/*
 * Callback for each received packet of a message stream, with its index and byte counts.
 */
package com.altazo.playfield.networkcore;

public interface PFMessageStreamListener {
    void OnMessageStreamReceived(String msgStr, int packetIndex, int totalByteCount, byte[] bytes,
                                 String peerId);
}
