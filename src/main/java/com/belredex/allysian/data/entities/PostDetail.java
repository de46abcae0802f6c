package com.belredex.allysian.data.entities;

import com.belredex.allysian.data.api.models.ChannelDetail;

/**
 * A channel post with its channel, as a deep link opens it.
 */
public class PostDetail {
    public String id;
    public String title;
    public boolean is_published;
    public boolean visibility_show;
    public ChannelDetail channel;
}
