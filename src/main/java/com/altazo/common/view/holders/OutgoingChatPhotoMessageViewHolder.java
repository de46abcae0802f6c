package com.altazo.common.view.holders;

import android.view.View;

/**
 * Outgoing photo, gif or plain note: shown as the incoming one, in the outgoing layout.
 */
public class OutgoingChatPhotoMessageViewHolder extends IncomingChatPhotoMessageViewHolder {

    public OutgoingChatPhotoMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }
}
