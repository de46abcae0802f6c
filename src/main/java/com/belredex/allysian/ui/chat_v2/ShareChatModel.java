package com.belredex.allysian.ui.chat_v2;

/**
 * What the user shares into a chat: a comment, an optional cover asset and an optional place
 * description.
 */
public class ShareChatModel {

    public String comment;
    public Long coverAssetId;
    public String locationDescription;

    public ShareChatModel() {
    }

    public ShareChatModel(String comment, Long coverAssetId, String locationDescription) {
        this.comment = comment;
        this.coverAssetId = coverAssetId;
        this.locationDescription = locationDescription;
    }

    public String getComment() {
        return comment;
    }
}
