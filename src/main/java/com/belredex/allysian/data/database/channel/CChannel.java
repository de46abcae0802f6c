package com.belredex.allysian.data.database.channel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * A channel or tournament kept in the ActiveAndroid database for the channel and tournament lists.
 */
@Table(name = "CChannel")
public class CChannel extends Model {
    @Column(name = "channel_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String id;
    @Column(name = "title")
    public String title;
    @Column(name = "summary")
    public String summary;
    @Column(name = "image_path")
    public String image_path;
    @Column(name = "image_name")
    public String image_name;
    @Column(name = "image_name_med")
    public String image_name_med;
    @Column(name = "image_vrad")
    public String image_vrad;
    @Column(name = "rank")
    public int rank;
    @Column(name = "followed")
    public boolean followed;
    @Column(name = "follower_count")
    public String follower_count;
    @Column(name = "content_locked")
    public boolean content_locked;
    @Column(name = "access_locked")
    public boolean access_locked;
    @Column(name = "is_published")
    public boolean is_published;
    @Column(name = "visibility_show")
    public boolean visibility_show;
    // JSON array of category id strings; "-1" marks a channel that opens straight on its posts.
    @Column(name = "categories")
    public String categories;
    // "channel" or "tournaments": the list the row belongs to.
    @Column(name = "type")
    public String type;
    // JSON array of the post album ids (a post row holds its own id).
    @Column(name = "posts")
    public String posts;

    public CChannel() {
        super();
    }

    /** The stored rows of one list ("channel" or "tournaments"). */
    public static List<CChannel> getAll(String type) {
        return new Select().from(CChannel.class).where("type = ?", type).execute();
    }

    /** The stored rows of one list that the user follows. */
    public static List<CChannel> getFollowing(String type) {
        return new Select().from(CChannel.class).where("type = ? AND followed = ?", type, 1).execute();
    }
}
