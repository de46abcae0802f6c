/*
 * A chat conversation screen built on SkylabBaseChatDetailFragment. onCreateView takes the base
 * layout and routes its MessageInput's text and attachment events to this fragment. onSubmit
 * passes the text to performAddNote with the fragment as the sent listener, and messageSent later
 * empties the field. An always-shown menu action opens GroupChatDetailsActivity for the current
 * chatWrapper. initCustomMessageHolders adds the video/audio bubbles for CONTENT_TYPE_VIDEO after
 * the base registrations.
 */
package com.altazo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.altazo.common.view.holders.IncomingChatVideoAudioMessageViewHolder;
import com.altazo.common.view.holders.OutgoingChatVideoAudioMessageViewHolder;
import com.belredex.allysian.ui.chat_v3.GroupChatDetailsActivity;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessageInput;
import com.ul.R;

/**
 * The conversation screen: the base chat detail (messages, polling, mark seen) with a
 * MessageInput whose text is sent as a note; the field is cleared once the server accepts it.
 * Its info button opens the chat's details. Video notes get the audio/video bubble, whose player
 * plays both.
 */
public class SkylabConversationV3Fragment extends SkylabBaseChatDetailFragment implements SkylabBaseChatDetailFragment.MessageSentListener {

    /**
     * Id of the details action; onOptionsItemSelected matches on it and hands every other id to
     * the base class.
     */
    protected static final int MENU_CHAT_DETAILS = Menu.FIRST;

    protected MessageInput messageInput;

    public SkylabConversationV3Fragment() {
        super();
        this.TAG = SkylabConversationV3Fragment.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu, so the details action would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, MENU_CHAT_DETAILS, Menu.NONE, R.string.title_chat_details)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CHAT_DETAILS) {
            GroupChatDetailsActivity.start(getContext(), this.chatWrapper);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected MessageHolders initCustomMessageHolders(MessageHolders holders) {
        // The base registrations go in first and the video type is added to the same holders
        // object, which is returned so the caller keeps one instance.
        super.initCustomMessageHolders(holders);
        // The last argument passes this fragment as the ChatKit content checker, which decides
        // which messages use the CONTENT_TYPE_VIDEO layouts.
        holders.registerContentType(
                CONTENT_TYPE_VIDEO,
                IncomingChatVideoAudioMessageViewHolder.class,
                R.layout.item_custom_incoming_video_audio_message,
                OutgoingChatVideoAudioMessageViewHolder.class,
                R.layout.item_custom_outgoing_video_audio_message,
                this);
        return holders;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The input view must exist in the base layout under R.id.input; if it were missing, the
        // next line would throw on null.
        this.messageInput = rootView.findViewById(R.id.input);
        this.messageInput.setInputListener(this);
        this.messageInput.setAttachmentsListener(this);
        return rootView;
    }

    @Override
    public boolean onSubmit(CharSequence input) {
        // Passing this fragment as the listener is what makes performAddNote call messageSent back
        // once the note is accepted.
        this.performAddNote(input, null, this);
        // The text stays in the field until the note is accepted (messageSent).
        return false;
    }

    @Override
    public void messageSent() {
        // messageInput is only assigned in onCreateView, so a callback arriving before the view
        // exists finds null and does nothing.
        if (this.messageInput != null) {
            this.messageInput.getInputEditText().setText("");
        }
    }
}
