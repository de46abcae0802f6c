package com.belredex.allysian.data.api.models;

/**
 * The first lesson (training post) the user has not done yet, with its level and tier.
 */
public class NextOpenLessonResponse {
    public String id;
    public Ref level;
    public Ref tier;

    public static class Ref {
        public String id;
        public String title;
    }
}
