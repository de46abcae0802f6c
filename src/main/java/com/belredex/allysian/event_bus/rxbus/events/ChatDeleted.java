package com.belredex.allysian.event_bus.rxbus.events;

import com.altazo.sdk.responses.AlbumFullResponse;

/**
 * Sent when a chat was deleted or left, so chat lists can drop it.
 */
public class ChatDeleted {

    private final AlbumFullResponse album;

    public ChatDeleted(AlbumFullResponse album) {
        this.album = album;
    }

    public AlbumFullResponse getAlbum() {
        return album;
    }
}
