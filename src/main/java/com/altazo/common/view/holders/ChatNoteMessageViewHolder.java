/*
 * Binds the parts that every chat note holder shares and keeps the bound note in item for getItem.
 * Subclasses call super.onBind first, then fill their own views, and may rewrite the text view
 * afterwards. Views looked up by id can be absent from some layouts: bubble and userAvatar are
 * null-checked, but text and time are not, so every layout used must contain them.
 */
package com.altazo.common.view.holders;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altazo.view.holder.SkylabChatKitNoteFullResponse;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.ul.R;

/**
 * Common part of the chat note holders: the bubble's selected state, the note's text (hidden
 * when blank), its time and, in incoming layouts, the sender's avatar through the image loader.
 */
public abstract class ChatNoteMessageViewHolder extends MessageHolders.BaseMessageViewHolder<SkylabChatKitNoteFullResponse>
        implements IChatKitNoteFullResponseViewHolder {

    protected final View bubble;
    protected final TextView text;
    protected final TextView time;
    protected final ImageView userAvatar;
    /**
     * Replaced on each bind, because a recycled holder shows a different note.
     */
    protected SkylabChatKitNoteFullResponse item;

    public ChatNoteMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        bubble = itemView.findViewById(R.id.bubble);
        text = itemView.findViewById(R.id.messageText);
        time = itemView.findViewById(R.id.messageTime);
        userAvatar = itemView.findViewById(R.id.messageUserAvatar);
    }

    public SkylabChatKitNoteFullResponse getItem() {
        return item;
    }

    @Override
    public void onBind(SkylabChatKitNoteFullResponse message) {
        this.item = message;
        if (bubble != null) {
            // The selected state is taken from the ChatKit base class at bind time.
            bubble.setSelected(isSelected());
        }
        String comment = message.getText();
        text.setText(comment);
        // A note made only of spaces, such as "  ", trims to empty and hides the text view; the
        // text is still set untrimmed.
        text.setVisibility(TextUtils.isEmpty(comment == null ? null : comment.trim()) ? View.GONE : View.VISIBLE);
        // Uses the device's 12- or 24-hour setting and shows only the time of day, not the date.
        time.setText(DateFormat.getTimeFormat(itemView.getContext()).format(message.getCreatedAt()));
        // imageLoader comes from the ChatKit base class; when it is unset, the avatar view is left
        // as it was.
        if (userAvatar != null && imageLoader != null) {
            imageLoader.loadImage(userAvatar, message.getUser().getAvatar(), null);
        }
    }
}
