/*
 * Copies each channel from the server onto a stored row and saves it; when a stored row has the
 * same id, that row is updated in place.
 */
package com.belredex.allysian.utils;

import com.altazo.sdk.Altazo;
import com.belredex.allysian.data.api.models.Channel;
import com.belredex.allysian.data.database.channel.CChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps server-side models onto the stored rows.
 */
public class DataMapper {

    /**
     * Stores the fresh channels: a stored row with the same id is updated, any other channel gets
     * a new row. Stored rows not among the fresh ones stay as they are.
     */
    public static void parseChannels(List<Channel> fresh, List<CChannel> stored) {
        // Index of the stored rows by id; when stored holds duplicate ids, the last one wins.
        Map<String, CChannel> byId = new HashMap<>();
        if (stored != null) {
            for (CChannel cChannel : stored) {
                byId.put(cChannel.id, cChannel);
            }
        }
        // fresh must not be null. stored may be null, in which case every channel gets a new row.
        for (Channel channel : fresh) {
            CChannel cChannel = byId.get(channel.id);
            if (cChannel == null) {
                cChannel = new CChannel();
            }
            // Also set on a reused row, where it already equals channel.id.
            cChannel.id = channel.id;
            cChannel.type = channel.type;
            cChannel.title = channel.title;
            cChannel.summary = channel.summary;
            cChannel.image_path = channel.image_path;
            cChannel.image_name = channel.image_name;
            cChannel.image_name_med = channel.image_name_med;
            cChannel.image_vrad = channel.image_vrad;
            cChannel.rank = channel.rank;
            cChannel.followed = channel.followed;
            cChannel.follower_count = channel.follower_count;
            cChannel.content_locked = channel.content_locked;
            cChannel.access_locked = channel.access_locked;
            cChannel.is_published = channel.is_published;
            cChannel.visibility_show = channel.visibility_show;
            // Lists are stored as JSON text, with a null list written as "[]".
            // TournamentNewAdapter parses categories back into a list of strings.
            cChannel.categories = Altazo.getInstance().getGson().toJson(channel.categories != null ? channel.categories : new ArrayList<String>());
            cChannel.posts = Altazo.getInstance().getGson().toJson(channel.posts != null ? channel.posts : new ArrayList<String>());
            // Each row is saved as soon as its channel is mapped.
            cChannel.save();
        }
    }
}
