package com.altazo.responses;

import java.util.ArrayList;
import java.util.List;

/**
 * Meta data of a curated entry album (JSON in the album's metaData): the ids of the channel (or
 * tournament) albums it lists.
 */
public class CuratedChannelAlbumMetaData {

    private List<String> albums = new ArrayList<>();

    public List<String> getAlbums() {
        return albums != null ? albums : new ArrayList<>();
    }
}
