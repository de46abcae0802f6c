/*
 * Callback for a received message with its string, decoded data and sender's peer id.
 */
package com.altazo.playfield.networkcore;

import com.altazo.playfield.networkcore.portabledata.PFPortableData;

public interface PFMessageListener {
    void OnMessageReceived(String msgStr, PFPortableData data, String peerId);
}
