/*
 * Stand-in for the app's own REST server (ServerAPI), beside the SDK's paths on the same RestStub (the
 * real server can't be had here). Real work in memory: unseen notifications are counted per user,
 * the widget, the white-label settings (key and value) and home sections are what was stored, the next lesson is the first
 * one the user has not done, a user deletes only an activity album they own, tasks are completed
 * per user (by hashkey, or by an uploaded selfie), contest votes are kept once per user and photo
 * and counted on the photo; a contest's photos are listed with whether the user voted for each. Requests name the user as the query's user_id. Refusals answer
 * valid=false with a message; no next lesson answers null.
 */
package stub.rest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeRoutes {

    private final RestStub stub;

    private HomeRoutes(RestStub stub) {
        this.stub = stub;
    }

    public static void install(RestStub stub) {
        HomeRoutes routes = new HomeRoutes(stub);
        stub.handle("/notifications/count", routes::countNotifications);
        stub.handle("/widget", form -> routes.first("widget"));
        stub.handle("/white_label/settings", routes::whiteLabelSettings);
        stub.handle("/training/lessons/next", routes::nextLesson);
        stub.handle("/activities/delete", routes::deleteActivity);
        stub.handle("/tasks/complete", routes::completeTasks);
        stub.handle("/tasks/selfie", routes::uploadSelfie);
        stub.handle("/contests/vote", form -> routes.vote(form, true));
        stub.handle("/contests/unvote", form -> routes.vote(form, false));
        stub.handle("/contests/photos", routes::contestPhotos);
    }

    /** Stores an object of a kind under a new id (for the data a test or the example sets up). */
    public static long put(RestStub stub, String kind, Map<String, Object> object) {
        long id = stub.nextId();
        object.putIfAbsent("id", id);
        stub.stored(kind).put(id, object);
        return id;
    }

    private Map<String, Object> countNotifications(Map<String, String> form) {
        boolean unseenOnly = !"false".equals(form.get("unseen"));
        int count = 0;
        for (Map<String, Object> notification : stub.stored("userNotification").values()) {
            if (String.valueOf(notification.get("user_id")).equals(form.get("user_id"))
                    && (!unseenOnly || !Boolean.TRUE.equals(notification.get("seen")))) {
                count++;
            }
        }
        Map<String, Object> answer = RestStub.ok(null);
        answer.put("count", count);
        return answer;
    }

    private Map<String, Object> first(String kind) {
        return stub.stored(kind).isEmpty() ? null : RestStub.ok(stub.stored(kind).firstEntry().getValue());
    }

    private Map<String, Object> whiteLabelSettings(Map<String, String> form) {
        Map<String, Object> feature = new LinkedHashMap<>();
        feature.put("items", new ArrayList<>(stub.stored("homeScreenFeature").values()));
        Map<String, Object> answer = RestStub.ok(null);
        for (Map<String, Object> setting : stub.stored("whiteLabelSetting").values()) {
            answer.put(String.valueOf(setting.get("key")), setting.get("value"));
        }
        answer.put("home_screen_feature", feature);
        return answer;
    }

    private Map<String, Object> nextLesson(Map<String, String> form) {
        for (Map<String, Object> lesson : stub.stored("lesson").values()) {
            if (!done(form.get("user_id"), "lesson:" + lesson.get("id"))) {
                Map<String, Object> level = new LinkedHashMap<>();
                level.put("id", String.valueOf(lesson.get("level_id")));
                Map<String, Object> tier = new LinkedHashMap<>();
                tier.put("id", String.valueOf(lesson.get("tier_id")));
                tier.put("title", lesson.get("tier_title"));
                Map<String, Object> answer = RestStub.ok(null);
                answer.put("id", String.valueOf(lesson.get("id")));
                answer.put("level", level);
                answer.put("tier", tier);
                return answer;
            }
        }
        return null;
    }

    private Map<String, Object> deleteActivity(Map<String, String> form) {
        Long albumId = RestStub.number(form.get("activity_id"));
        Map<String, Object> album = albumId == null ? null : stub.stored("album").get(albumId);
        if (album == null || !"activity".equals(album.get("albumType"))) {
            return RestStub.refused("activity not found");
        }
        if (!String.valueOf(album.get("ownerId")).equals(form.get("user_id"))) {
            return RestStub.refused("not the activity's owner");
        }
        stub.stored("album").remove(albumId);
        return RestStub.ok(null);
    }

    private Map<String, Object> completeTasks(Map<String, String> form) {
        String tasks = form.get("tasks");
        if (form.get("user_id") == null || tasks == null || tasks.isEmpty()) {
            return RestStub.refused("no user or no tasks");
        }
        for (String hashkey : tasks.split(",")) {
            complete(form.get("user_id"), hashkey.trim(), null);
        }
        return RestStub.ok(null);
    }

    private Map<String, Object> uploadSelfie(Map<String, String> form) {
        String hashkey = form.get("task_hashkey_id");
        String task = hashkey != null && !hashkey.isEmpty() ? hashkey : form.get("task_type_id");
        if (form.get("user_id") == null || form.get("image") == null || task == null || task.equals("-1")) {
            return RestStub.refused("no user, image or task");
        }
        return RestStub.ok(complete(form.get("user_id"), task, form.get("image")));
    }

    private Map<String, Object> complete(String userId, String task, String image) {
        Map<String, Object> completion = new LinkedHashMap<>();
        completion.put("user_id", userId);
        completion.put("task", task);
        completion.put("image", image);
        completion.put("dateCreated", System.currentTimeMillis());
        put(stub, "taskCompletion", completion);
        return completion;
    }

    private boolean done(String userId, String task) {
        for (Map<String, Object> completion : stub.stored("taskCompletion").values()) {
            if (String.valueOf(completion.get("user_id")).equals(userId) && task.equals(completion.get("task"))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> vote(Map<String, String> form, boolean vote) {
        String userId = form.get("user_id");
        Map<String, Object> photo = null;
        for (Map<String, Object> p : stub.stored("contestPhoto").values()) {
            if (String.valueOf(p.get("id")).equals(form.get("photo_id"))
                    && String.valueOf(p.get("tournament_id")).equals(form.get("tournament_id"))) {
                photo = p;
            }
        }
        if (userId == null || photo == null) {
            return RestStub.refused("no user or no such photo");
        }
        List<Object> voters = voters(photo);
        if (vote == voters.contains(userId)) {
            return RestStub.refused(vote ? "already voted" : "not voted");
        }
        if (vote) {
            voters.add(userId);
        } else {
            voters.remove(userId);
        }
        photo.put("votes", voters.size());
        return RestStub.ok(photo);
    }

    private Map<String, Object> contestPhotos(Map<String, String> form) {
        List<Map<String, Object>> photos = new ArrayList<>();
        for (Map<String, Object> p : stub.stored("contestPhoto").values()) {
            if (String.valueOf(p.get("tournament_id")).equals(form.get("tournament_id"))) {
                Map<String, Object> photo = new LinkedHashMap<>(p);
                photo.remove("voters");
                photo.put("voted", voters(p).contains(form.get("user_id")));
                photos.add(photo);
            }
        }
        Map<String, Object> answer = RestStub.ok(null);
        answer.put("items", photos);
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> voters(Map<String, Object> photo) {
        Object voters = photo.get("voters");
        if (!(voters instanceof List)) {
            voters = new ArrayList<>();
            photo.put("voters", voters);
        }
        return (List<Object>) voters;
    }
}
