package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.Category;

import java.util.Map;

/**
 * One task as the selfie and camera screens take it: what it is, whether a photo verifies it, and
 * where its link leads.
 */
public class TaskTypeResponse {
    public long id;
    public String title;
    public String description;
    public int photo_verify;
    public boolean is_to_create_activity;
    public String hashkey;
    public String linkto_url;
    public Map<String, String> linkto_headers;
    public LinkTo linkto;

    /** The kind of link a task follows ("external_url", "internal_url", "share_the_app", ...). */
    public static class LinkTo {
        public String value;
    }

    public void cloneFromTask(Category.Task task) {
        id = task.id;
        title = task.title;
        description = task.description;
        photo_verify = task.photo_verify;
        hashkey = task.hashkey;
        linkto_url = task.linkto_url;
        linkto_headers = task.linkto_headers;
        if (task.linkto != null) {
            linkto = new LinkTo();
            linkto.value = task.linkto;
        } else {
            linkto = null;
        }
    }
}
