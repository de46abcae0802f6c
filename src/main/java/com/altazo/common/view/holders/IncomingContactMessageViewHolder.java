/*
 * Adds a contact name line to the shared note binding: the attached contact's caption, or its file
 * name when the caption is empty, or nothing when no contact is attached.
 */
package com.altazo.common.view.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.altazo.sdk.responses.AssetFullResponse;
import com.altazo.view.holder.SkylabChatKitNoteFullResponse;
import com.ul.R;

/**
 * Incoming contact card: the card's caption (or file name) in bold above the note's text.
 */
public class IncomingContactMessageViewHolder extends ChatNoteMessageViewHolder {

    private final TextView contactName;

    public IncomingContactMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        contactName = itemView.findViewById(R.id.contactName);
    }

    @Override
    public void onBind(SkylabChatKitNoteFullResponse message) {
        super.onBind(message);
        AssetFullResponse contact = message.getAttachedContact();
        // A null or empty caption falls back to the file name. With no contact the line is
        // cleared, so a recycled holder shows no earlier contact.
        contactName.setText(contact == null ? null : !TextUtils.isEmpty(contact.getCaption()) ? contact.getCaption() : contact.getFileName());
    }
}
