package com.belredex.allysian.data.api.models;

/**
 * Training is organised in levels, each with tiers that hold the lessons (posts).
 */
public class TrainingResponse {

    public static class Level {
        public String id;
        public String title;
        public boolean is_published;
        public boolean visibility_show;
    }

    public static class Tier {
        public String id;
        public String level_id;
        public String title;
        public boolean is_published;
        public boolean visibility_show;
    }
}
