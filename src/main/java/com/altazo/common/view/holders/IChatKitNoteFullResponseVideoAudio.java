package com.altazo.common.view.holders;

import android.content.Context;

import com.altazo.view.holder.SkylabChatKitNoteFullResponse;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * A holder that plays its note's audio or video clip inline through the player it is handed.
 */
public interface IChatKitNoteFullResponseVideoAudio {
    SkylabChatKitNoteFullResponse getItem();

    void playVideoAudio(Context context, SkylabChatKitNoteFullResponse note, SimpleExoPlayer player);

    void pauseVideoAudio(SkylabChatKitNoteFullResponse note, SimpleExoPlayer player);
}
