package com.belredex.allysian.ui.chat_v3;

/**
 * One member row of a chat: who it is, how it shows, and whether the viewer may remove it.
 */
public class ChatContactsAdapterModel {

    public long connectionId;
    public Long accountId;
    public String display;
    public String profileImage;
    public boolean isOwner;
    public boolean isAdmin;
    public boolean isPending;
    public boolean canRemove;

    public ChatContactsAdapterModel() {
    }
}
