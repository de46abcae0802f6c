package com.altazo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.stfalcon.chatkit.messages.MessageInput;
import com.ul.R;

/**
 * The conversation screen: the base chat detail (messages, polling, mark seen) with a
 * MessageInput whose text is sent as a note; the field is cleared once the server accepts it.
 */
public class SkylabConversationV3Fragment extends SkylabBaseChatDetailFragment implements SkylabBaseChatDetailFragment.MessageSentListener {

    protected MessageInput messageInput;

    public SkylabConversationV3Fragment() {
        super();
        this.TAG = SkylabConversationV3Fragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        this.messageInput = rootView.findViewById(R.id.input);
        this.messageInput.setInputListener(this);
        return rootView;
    }

    @Override
    public boolean onSubmit(CharSequence input) {
        this.performAddNote(input, null, this);
        // The text stays in the field until the note is accepted (messageSent).
        return false;
    }

    @Override
    public void messageSent() {
        if (this.messageInput != null) {
            this.messageInput.getInputEditText().setText("");
        }
    }
}
