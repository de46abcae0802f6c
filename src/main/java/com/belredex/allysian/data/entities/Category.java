package com.belredex.allysian.data.entities;

import java.util.List;
import java.util.Map;

/**
 * A task category of the actions dashboard (an achievement), with its tasks (the tiers).
 */
public class Category {
    public long id;
    public String group;
    public String title;
    public String rank_type;
    public List<Task> tasks;

    /** One task: done by a verified photo, or by following its link. */
    public static class Task {
        public long id;
        public String title;
        public String description;
        public int photo_verify;
        public String hashkey;
        public String linkto;
        public String linkto_url;
        public Map<String, String> linkto_headers;
    }
}
