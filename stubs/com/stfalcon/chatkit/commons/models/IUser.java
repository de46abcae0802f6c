package com.stfalcon.chatkit.commons.models;

/**
 * Stand-in for ChatKit (com.stfalcon.chatkit), which no registry serves: the author of a message.
 */
public interface IUser {
    String getId();

    String getName();

    String getAvatar();
}
