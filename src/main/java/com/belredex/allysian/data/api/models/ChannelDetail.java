package com.belredex.allysian.data.api.models;

/**
 * A channel, read from its album.
 */
public class ChannelDetail {
    public String id;
    public String title;
    public String description;
    public boolean is_published;
    public boolean visibility_show;
    public boolean following;
}
