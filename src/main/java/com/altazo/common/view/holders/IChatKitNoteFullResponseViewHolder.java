package com.altazo.common.view.holders;

/**
 * Marks the ChatKit holders that show a SkylabChatKitNoteFullResponse.
 */
public interface IChatKitNoteFullResponseViewHolder {
}
