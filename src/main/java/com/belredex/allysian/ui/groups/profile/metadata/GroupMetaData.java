package com.belredex.allysian.ui.groups.profile.metadata;

/**
 * The metaData JSON of a group album (read and written with the SDK's Gson): the group's member
 * audience and its broadcast chat album, -1 when it has none yet.
 */
public class GroupMetaData {

    private Long albumAudienceId;
    private Long groupBroadcastAlbumId = -1L;

    public GroupMetaData() {
    }

    public Long getAlbumAudienceId() {
        return albumAudienceId;
    }

    public Long getGroupBroadcastAlbumId() {
        return groupBroadcastAlbumId == null ? -1L : groupBroadcastAlbumId;
    }

    public void setGroupBroadcastAlbumId(Long groupBroadcastAlbumId) {
        this.groupBroadcastAlbumId = groupBroadcastAlbumId;
    }
}
