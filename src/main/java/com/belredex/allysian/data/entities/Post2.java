package com.belredex.allysian.data.entities;

/**
 * A post of a channel (or tournament), read from its album.
 */
public class Post2 {
    public String id;
    public String channel_id;
    public String title;
    public String summary;
    public String image_path;
    public String image_name;
    public String image_name_med;
    public String image_vrad;
    public int rank;
    public boolean is_published;
    public boolean visibility_show;
    /** Whether the user follows the channel the post belongs to. */
    public boolean followingParent;
}
