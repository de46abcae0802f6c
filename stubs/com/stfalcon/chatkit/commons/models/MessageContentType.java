/*
 * Stand-in for ChatKit (com.stfalcon.chatkit), which no registry serves: marks messages that the
 * custom content types registered in MessageHolders are checked against.
 */
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType extends IMessage {

    interface Image extends IMessage {
        String getImageUrl();
    }
}
