package com.altazo.common.view.holders;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.altazo.view.holder.SkylabChatKitNoteFullResponse;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.ul.R;

/**
 * Outgoing audio or video clip, played inline: a video is drawn on the holder's surface; the
 * state line tells whether the clip plays or is paused.
 */
public class OutgoingChatVideoAudioMessageViewHolder extends ChatNoteMessageViewHolder implements IChatKitNoteFullResponseVideoAudio {

    private final SurfaceView videoSurface;
    private final TextView mediaState;

    public OutgoingChatVideoAudioMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        videoSurface = itemView.findViewById(R.id.videoSurface);
        mediaState = itemView.findViewById(R.id.mediaState);
    }

    @Override
    public void onBind(SkylabChatKitNoteFullResponse message) {
        super.onBind(message);
        videoSurface.setVisibility(message.hasAttachedVideoClip() ? View.VISIBLE : View.GONE);
        mediaState.setText(message.hasAttachedVideoClip() ? R.string.chat_media_video : R.string.chat_media_audio);
    }

    @Override
    public void playVideoAudio(Context context, SkylabChatKitNoteFullResponse note, SimpleExoPlayer player) {
        String url = note.getVideoAudioUrl();
        if (url == null) return;
        if (note.hasAttachedVideoClip()) {
            player.setVideoSurfaceView(videoSurface);
        }
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
        mediaState.setText(R.string.chat_media_playing);
    }

    @Override
    public void pauseVideoAudio(SkylabChatKitNoteFullResponse note, SimpleExoPlayer player) {
        player.setPlayWhenReady(false);
        mediaState.setText(R.string.chat_media_paused);
    }
}
