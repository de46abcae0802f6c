package com.belredex.allysian.data.api.models;

import android.content.Context;

import java.util.List;
import java.util.Random;

/**
 * The white-label settings the server keeps for the app: the curated entry albums, the onboarding
 * friends, the chat polling rate, the broadcast-all album, the brand colour, the activity wall, the
 * home screen's features (sections) and the links a task or a card can carry.
 */
public class WhiteLabelSettingResponse {

    public Long chat_polling_frequency_in_seconds;
    public Long broadcast_group_album_all_id;
    public Long curated_channels_album_id;
    public Long curated_tournaments_album_id;
    public List<Long> onboarding_users_added_as_friends;
    public String branding_color;
    public String activity_wall;
    public Long activity_wall_ads_frequency;
    public HomeScreenFeature home_screen_feature;

    public static class HomeScreenFeature {
        public List<Item> items;

        /**
         * One home section: its key, title, on/off value and, for the contest cards, the ids of
         * the contests it may show.
         */
        public static class Item {
            public String key;
            public String title;
            public String value;
            public List<Long> ids;

            /** One of the section's challenges, picked at random; -1 when it names none. */
            public long getRandomChallengeId(Context context) {
                return randomId();
            }

            /** One of the section's voting contests, picked at random; -1 when it names none. */
            public long getRandomTournamentId(Context context) {
                return randomId();
            }

            private long randomId() {
                if (ids == null || ids.isEmpty()) {
                    return -1;
                }
                Long id = ids.get(new Random().nextInt(ids.size()));
                return id == null ? -1 : id;
            }
        }
    }

    /** A link to a task: its title as "group/category/task" and the task's id. */
    public static class LinktoData {
        public String title;
        public long value;
    }
}
