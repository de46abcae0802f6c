package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * A channel (or tournament) as read from its album, before it is stored as a CChannel.
 */
public class Channel {
    /** "channel" or "tournaments": the list it belongs to. */
    public String type;
    public String id;
    public String title;
    public String summary;
    public String image_path;
    public String image_name;
    public String image_name_med;
    public String image_vrad;
    public int rank;
    public boolean followed;
    public String follower_count;
    public boolean content_locked;
    public boolean access_locked;
    public boolean is_published;
    public boolean visibility_show;
    /** Ids of the channel's categories. */
    public List<String> categories;
    /** Album ids of the channel's posts (numeric strings). */
    public List<String> posts;
}
