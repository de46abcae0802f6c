package com.altazo.common.view.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.altazo.view.holder.SkylabChatKitNoteFullResponse;
import com.ul.R;

/**
 * Outgoing photo, gif or plain note: the attached image (if any) above the text; a place or a
 * file is named under the text.
 */
public class OutgoingChatPhotoMessageViewHolder extends ChatNoteMessageViewHolder {

    private final ImageView image;

    public OutgoingChatPhotoMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        image = itemView.findViewById(R.id.image);
    }

    @Override
    public void onBind(SkylabChatKitNoteFullResponse message) {
        super.onBind(message);
        String url = message.getImageUrl();
        image.setVisibility(url == null ? View.GONE : View.VISIBLE);
        if (url != null && imageLoader != null) {
            imageLoader.loadImage(image, url, null);
        }
        String extra = null;
        if (message.hasAttachedLocation()) {
            extra = !TextUtils.isEmpty(message.getLocationDescription()) ? message.getLocationDescription()
                    : message.getLatitude() + ", " + message.getLongitude();
        } else if (message.hasAttachedFile() && message.getAttachedAssets() != null && !message.getAttachedAssets().isEmpty()) {
            extra = message.getAttachedAssets().get(0).getFileName();
        }
        if (!TextUtils.isEmpty(extra)) {
            text.setText(TextUtils.isEmpty(text.getText()) || text.getVisibility() == View.GONE ? extra : text.getText() + "\n" + extra);
            text.setVisibility(View.VISIBLE);
        }
    }
}
