package com.belredex.allysian.data.entities;

import org.parceler.Parcel;

/**
 * Another user as the screens show them (a chat member, the source of an activity item).
 */
@Parcel
public class UserEntity {
    public String user_id;
    public Long connection_id;
}
