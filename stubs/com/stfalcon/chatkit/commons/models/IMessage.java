/*
 * Stand-in for ChatKit (com.stfalcon.chatkit), which no registry serves: one message of a list.
 */
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
