/*
 * Stand-in for the chat side of the REST backend (which can't be had here), on top of RestStub's store
 * and FacadeRoutes' albums and members. Real work in memory: a note carries its owner (the posting
 * account) and the stored assets its assetIds name (each with its media type as its attachedMediaType),
 * and moves its album's dateUpdated; a SEEN completable action
 * is kept per account and album and marks every note up to that moment as seen; the album view counts
 * the notes of other members posted after it (the unread count of the chat list). Requests are made as
 * the form's accountId. Refusals answer valid=false with a message.
 */
package stub.rest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatRoutes {

    private final RestStub stub;

    private ChatRoutes(RestStub stub) {
        this.stub = stub;
    }

    /** Adds the note and completable-action paths the chats use. */
    public static void install(RestStub stub) {
        ChatRoutes routes = new ChatRoutes(stub);
        stub.handle("/note/create", routes::createNote);
        stub.handle("/completable/action/create", routes::createAction);
        stub.handle("/completable/action/update", routes::updateAction);
    }

    /** Notes in the album by others than the account, posted after its SEEN action (all of them without one). */
    public static int unread(RestStub stub, Object albumId, Object accountId, Map<String, Object> action) {
        long seenUpTo = action.get("seenUpTo") instanceof Number ? ((Number) action.get("seenUpTo")).longValue() : 0L;
        int count = 0;
        for (Map.Entry<Long, Map<String, Object>> note : stub.stored("note").tailMap(seenUpTo, false).entrySet()) {
            Map<String, Object> n = note.getValue();
            if ("ALBUM".equals(String.valueOf(n.get("notableType"))) && String.valueOf(albumId).equals(String.valueOf(n.get("notableId")))
                    && !String.valueOf(accountId).equals(String.valueOf(n.get("ownerId")))) {
                count++;
            }
        }
        return count;
    }

    private Map<String, Object> createNote(Map<String, String> form) {
        Long requester = RestStub.number(form.get("accountId"));
        Map<String, Object> album = "ALBUM".equals(form.get("notableType")) ? stub.stored("album").get(RestStub.number(form.get("notableId"))) : null;
        Map<String, Object> note = new LinkedHashMap<>();
        form.forEach((k, v) -> note.put(k, RestStub.typed(v)));
        note.remove("accountId");
        long noteId = stub.nextId();
        note.put("noteId", noteId);
        note.put("ownerId", requester);
        Map<String, Object> owner = new LinkedHashMap<>();
        owner.put("accountId", requester);
        Map<String, Object> account = requester == null ? null : stub.stored("account").get(requester);
        if (account != null) {
            owner.put("display", account.getOrDefault("name", account.get("username")));
            owner.put("profileImage", account.get("profileImage"));
        }
        note.put("owner", owner);
        List<Map<String, Object>> attached = new ArrayList<>();
        for (String assetId : form.getOrDefault("assetIds", "").split(",")) {
            Long id = RestStub.number(assetId);
            Map<String, Object> asset = id == null ? null : stub.stored("asset").get(id);
            if (asset != null) {
                Map<String, Object> attachment = new LinkedHashMap<>(asset);
                attachment.put("attachedMediaType", asset.get("mediaType"));
                attached.add(attachment);
            }
        }
        note.put("attachedAssets", attached);
        long now = System.currentTimeMillis();
        note.put("dateCreated", now);
        note.put("createdDate", now);
        stub.stored("note").put(noteId, note);
        if (album != null) {
            album.put("dateUpdated", now);
        }
        return RestStub.ok(note);
    }

    private Map<String, Object> createAction(Map<String, String> form) {
        Long requester = RestStub.number(form.get("accountId"));
        if (form.get("completableType") == null || RestStub.number(form.get("completableId")) == null) {
            return RestStub.refused("completableType and completableId are required");
        }
        Map<String, Object> action = null;
        for (Map<String, Object> a : stub.stored("action").values()) {
            if (form.get("completableType").equals(String.valueOf(a.get("completableType")))
                    && form.get("completableId").equals(String.valueOf(a.get("completableId")))
                    && String.valueOf(requester).equals(String.valueOf(a.get("accountId")))) {
                action = a;
            }
        }
        if (action == null) {
            action = new LinkedHashMap<>();
            long actionId = stub.nextId();
            action.put("completableActionId", actionId);
            action.put("accountId", requester);
            action.put("completableType", form.get("completableType"));
            action.put("completableId", RestStub.number(form.get("completableId")));
            action.put("createdDate", System.currentTimeMillis());
            stub.stored("action").put(actionId, action);
        }
        return RestStub.ok(record(action, form));
    }

    private Map<String, Object> updateAction(Map<String, String> form) {
        Map<String, Object> action = stub.stored("action").get(RestStub.number(form.get("completableActionId")));
        if (action == null) {
            return RestStub.refused("completable action not found");
        }
        if (!String.valueOf(action.get("accountId")).equals(String.valueOf(form.get("accountId")))) {
            return RestStub.refused("the completable action belongs to another account");
        }
        return RestStub.ok(record(action, form));
    }

    /** Stores the action taken; a SEEN action marks everything posted so far as seen. */
    private Map<String, Object> record(Map<String, Object> action, Map<String, String> form) {
        if (form.get("action") != null) {
            action.put("action", form.get("action"));
        }
        if (form.get("metaData") != null) {
            action.put("metaData", form.get("metaData"));
        }
        if (form.get("notificationCount") != null) {
            action.put("notificationCount", RestStub.number(form.get("notificationCount")));
        }
        if ("SEEN".equals(action.get("action"))) {
            action.put("seenUpTo", stub.nextId());
        }
        action.put("updatedDate", System.currentTimeMillis());
        return action;
    }
}
