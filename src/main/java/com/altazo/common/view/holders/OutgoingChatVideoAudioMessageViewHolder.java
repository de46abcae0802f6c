package com.altazo.common.view.holders;

import android.view.View;

/**
 * Outgoing audio or video clip, played inline: shown as the incoming one, in the outgoing layout.
 */
public class OutgoingChatVideoAudioMessageViewHolder extends IncomingChatVideoAudioMessageViewHolder {

    public OutgoingChatVideoAudioMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }
}
