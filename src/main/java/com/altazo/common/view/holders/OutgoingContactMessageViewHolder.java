package com.altazo.common.view.holders;

import android.view.View;

/**
 * Outgoing contact card: shown as the incoming one, in the outgoing layout.
 */
public class OutgoingContactMessageViewHolder extends IncomingContactMessageViewHolder {

    public OutgoingContactMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }
}
