package com.belredex.allysian.ui.chat_v3.models;

/**
 * One cell of a chat's media grid: an asset posted in the chat and its kind.
 */
public class ChatMediaAdapterModel {

    public enum Type { PHOTO, VIDEO, GIF }

    public Long assetId;
    public String thumbnailUrl;
    public String fullUrl;
    public Type type;

    public ChatMediaAdapterModel() {
    }
}
