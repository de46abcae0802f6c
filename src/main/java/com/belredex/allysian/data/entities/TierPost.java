package com.belredex.allysian.data.entities;

/**
 * The lessons of a training tier.
 */
public class TierPost {

    /** One lesson. */
    public static class Post {
        public String id;
        public String tier_id;
        public String title;
        public boolean is_published;
        public boolean visibility_show;
        public boolean locked;
    }
}
