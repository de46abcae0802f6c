/*
 * Stand-in for the backend paths the app's SDK façade (AltazoApiHelper and its sub-APIs) reaches, on top
 * of the generic store of RestStub (the REST backend, which can't be had here). Real work in memory:
 * albums know their owner and members ("permission" objects); album search filters by ids, types,
 * ownership, keyword and categories, leaves out what the requester flagged, sorts and pages; members
 * are added, removed and leave; an album's audiences bring their accounts in as members when asked;
 * the notes of a notable are deleted in one batch; third-party credentials log into (or create) their
 * associated accounts; flags are counted on the flagged album; tournaments are read as albums. For
 * AltazoManager: a profile's type is its account's role and it carries the account's stored profile
 * fields, the application's data (white-label configuration) is posted and read with its owner's
 * profile, achievements are listed.
 * Requests are made as the form's accountId. Refusals answer valid=false with a message.
 */
package stub.rest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class FacadeRoutes {

    private final RestStub stub;

    private FacadeRoutes(RestStub stub) {
        this.stub = stub;
    }

    /** Adds the façade's paths to the stub (replacing its generic album routes with member-aware ones). */
    public static void install(RestStub stub) {
        FacadeRoutes routes = new FacadeRoutes(stub);
        stub.handle("/consumer/album/add", routes::createAlbum);
        stub.handle("/consumer/album/get", routes::getAlbum);
        stub.handle("/consumer/album/update", routes::updateAlbum);
        stub.handle("/tournament/get", routes::getAlbum);
        stub.handle("/album/search", routes::searchAlbums);
        stub.handle("/consumer/album/remove", routes::removeAlbum);
        stub.handle("/consumer/album/user/add", routes::addMembers);
        stub.handle("/consumer/album/user/remove", routes::removeMembers);
        stub.handle("/consumer/album/user/leave", routes::leaveAlbum);
        stub.handle("/consumer/permissions/add", routes::addPermissions);
        stub.handle("/permissions/search", routes::searchPermissions);
        stub.handle("/note/batch", routes::batchNotes);
        stub.handle("/flag/create", routes::createFlag);
        stub.handle("/thirdparty/credential/get", routes::getCredential);
        stub.handle("/account/profile/update", routes::updateProfile);
        stub.handle("/consumer/connection/add", routes::addFriend);
        stub.handle("/account/profile/get", routes::getProfile);
        stub.handle("/app/get", routes::getAppData);
        stub.handle("/app/post", form -> routes.getAppData(Collections.singletonMap("appDataId",
                String.valueOf(stub.routed("/app/post", form).get("appDataId")))));
        stub.route("/achievement/search", RestStub.Op.SEARCH, "achievement", "achievementId");
    }

    // region albums

    private Map<String, Object> createAlbum(Map<String, String> form) {
        Long owner = RestStub.number(form.get("accountId"));
        Map<String, Object> album = new LinkedHashMap<>();
        form.forEach((k, v) -> album.put(k, RestStub.typed(v)));
        long albumId = stub.nextId();
        album.remove("accountId");
        album.put("albumId", albumId);
        album.put("ownerId", owner);
        album.put("dateCreated", System.currentTimeMillis());
        album.put("dateUpdated", System.currentTimeMillis());
        stub.stored("album").put(albumId, album);
        if (owner != null) {
            permit("ALBUM", albumId, owner, true, false);
        }
        audiences(album, form);
        return RestStub.ok(view(album, owner, form));
    }

    private Map<String, Object> updateAlbum(Map<String, String> form) {
        Map<String, Object> album = album(form.get("albumId"));
        if (album == null) {
            return RestStub.refused("album not found");
        }
        if (!isAdmin(album, RestStub.number(form.get("accountId")))) {
            return RestStub.refused("only the album's admins can update it");
        }
        form.forEach((k, v) -> {
            if (!k.equals("albumId") && !k.equals("accountId") && !k.equals("deviceId")) {
                album.put(k, RestStub.typed(v));
            }
        });
        album.put("dateUpdated", System.currentTimeMillis());
        audiences(album, form);
        return RestStub.ok(view(album, RestStub.number(form.get("accountId")), form));
    }

    /**
     * The album's audiences; with includeAudiencesAsMembers the accounts in them (in all of them for
     * audienceOperator AND, in any for OR) become members.
     */
    private void audiences(Map<String, Object> album, Map<String, String> form) {
        if (!form.containsKey("audienceIds")) {
            return;
        }
        Set<String> audienceIds = set(form.get("audienceIds"));
        List<Map<String, Object>> audiences = new ArrayList<>();
        for (String id : audienceIds) {
            Map<String, Object> audience = new LinkedHashMap<>();
            audience.put("id", RestStub.number(id));
            audiences.add(audience);
        }
        album.put("audiences", audiences);
        if (!"true".equals(form.get("includeAudiencesAsMembers")) || audienceIds.isEmpty()) {
            return;
        }
        boolean all = "AND".equals(form.get("audienceOperator"));
        for (Map<String, Object> account : new ArrayList<>(stub.stored("account").values())) {
            Set<String> in = set(String.valueOf(account.get("audienceIds")));
            if (all ? in.containsAll(audienceIds) : !Collections.disjoint(in, audienceIds)) {
                permit("ALBUM", (Long) album.get("albumId"), RestStub.number(String.valueOf(account.get("accountId"))), false, false);
            }
        }
    }

    private Map<String, Object> getAlbum(Map<String, String> form) {
        Map<String, Object> album = album(form.get("albumId"));
        if (album == null) {
            return RestStub.refused("album not found");
        }
        return RestStub.ok(view(album, RestStub.number(form.get("accountId")), form));
    }

    private Map<String, Object> searchAlbums(Map<String, String> form) {
        Long requester = RestStub.number(form.get("accountId"));
        Set<String> ids = set(form.get("albumIds"));
        if (form.containsKey("albumId")) {
            ids.add(form.get("albumId"));
        }
        Set<String> types = set(form.get("albumType"));
        Set<String> filters = set(form.get("filter"));
        Set<String> categories = set(form.get("categoryIds"));
        String keyword = lower(form.get("keyword"));
        boolean hideFlagged = !"false".equals(form.get("removeFlaggedContent"));
        Long flagCountMinimum = RestStub.number(form.get("flagCountMinimum"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> album : stub.stored("album").values()) {
            boolean match = ids.isEmpty() || ids.contains(String.valueOf(album.get("albumId")));
            match &= types.isEmpty() || types.contains(String.valueOf(album.get("albumType")));
            match &= filters.isEmpty() || filters.stream().anyMatch(f -> owns(f, album, requester));
            match &= categories.isEmpty() || !Collections.disjoint(categories, set(String.valueOf(album.get("categoryIds"))));
            match &= keyword == null || text(album.get("title")).contains(keyword)
                    || text(album.get("description")).contains(keyword) || text(album.get("tags")).contains(keyword);
            match &= !hideFlagged || !flaggedBy(album.get("albumId"), requester);
            match &= flagCountMinimum == null || orElse(RestStub.number(String.valueOf(album.get("flagCount"))), 0L) <= flagCountMinimum;
            if (match) {
                found.add(album);
            }
        }
        String sortField = form.getOrDefault("sortField", "ALBUM_CREATED");
        String sortKey = sortField.equals("ALBUM_ID") ? "albumId" : sortField.equals("ALBUM_UPDATED") ? "dateUpdated"
                : sortField.equals("ALBUM_START_DATE") ? "startDate" : "dateCreated";
        found.sort(Comparator.comparingLong((Map<String, Object> a) -> {
            Long value = RestStub.number(String.valueOf(a.get(sortKey)));
            return value != null ? value : orElse(RestStub.number(String.valueOf(a.get("dateCreated"))), 0L);
        }).thenComparingLong(a -> RestStub.number(String.valueOf(a.get("albumId")))));
        if (!"false".equals(form.get("descending"))) {
            Collections.reverse(found);
        }
        boolean stacked = "true".equals(form.get("stackSearch"));
        int start = (int) orElse(RestStub.number(stacked ? form.get("stackPaginationIdentifier") : form.get("start")), 0L);
        int limit = (int) orElse(RestStub.number(stacked ? form.get("minStackPerPage") : form.get("limit")), 20L);
        int end = Math.min(found.size(), start + (limit > 0 ? limit : found.size()));
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = start; i < end; i++) {
            items.add(view(found.get(i), requester, form));
        }
        Map<String, Object> answer = RestStub.ok(null);
        answer.put("items", items);
        answer.put("count", items.size());
        answer.put("countTotal", found.size());
        answer.put("start", start);
        answer.put("limit", limit);
        answer.put("hasMoreResults", end < found.size());
        answer.put("paginationIdentifier", end < found.size() ? String.valueOf(end) : "");
        return answer;
    }

    private Map<String, Object> removeAlbum(Map<String, String> form) {
        Map<String, Object> album = album(form.get("albumId"));
        if (album == null) {
            return RestStub.refused("album not found");
        }
        if (album.get("ownerId") != null && !String.valueOf(album.get("ownerId")).equals(form.get("accountId"))) {
            return RestStub.refused("only the owner can remove an album");
        }
        stub.stored("album").remove(RestStub.number(String.valueOf(album.get("albumId"))));
        stub.stored("permission").values().removeIf(p -> isOn(p, "ALBUM", album.get("albumId")));
        return RestStub.ok(null);
    }

    private Map<String, Object> addMembers(Map<String, String> form) {
        Map<String, Object> album = album(form.get("albumId"));
        if (album == null) {
            return RestStub.refused("album not found");
        }
        if (!isAdmin(album, RestStub.number(form.get("accountId")))) {
            return RestStub.refused("only the album's admins can add members");
        }
        for (String member : set(form.get("connections"))) {
            permit("ALBUM", (Long) album.get("albumId"), RestStub.number(member), false, false);
        }
        album.put("dateUpdated", System.currentTimeMillis());
        return RestStub.ok(null);
    }

    private Map<String, Object> removeMembers(Map<String, String> form) {
        Map<String, Object> album = album(form.get("albumId"));
        if (album == null) {
            return RestStub.refused("album not found");
        }
        if (!isAdmin(album, RestStub.number(form.get("accountId")))) {
            return RestStub.refused("only the album's admins can remove members");
        }
        Set<String> members = set(form.get("connections"));
        Set<String> pending = set(form.get("pendingUserIds"));
        members.remove(String.valueOf(album.get("ownerId")));
        stub.stored("permission").values().removeIf(p -> isOn(p, "ALBUM", album.get("albumId"))
                && (Boolean.TRUE.equals(p.get("pending")) ? pending : members).contains(String.valueOf(p.get("accountId"))));
        album.put("dateUpdated", System.currentTimeMillis());
        return RestStub.ok(null);
    }

    private Map<String, Object> leaveAlbum(Map<String, String> form) {
        Map<String, Object> album = album(form.get("albumId"));
        if (album == null) {
            return RestStub.refused("album not found");
        }
        Long requester = RestStub.number(form.get("accountId"));
        if (String.valueOf(album.get("ownerId")).equals(String.valueOf(requester))) {
            return RestStub.refused("the owner cannot leave the album");
        }
        if (!stub.stored("permission").values().removeIf(p -> isOn(p, "ALBUM", album.get("albumId"))
                && String.valueOf(requester).equals(String.valueOf(p.get("accountId"))))) {
            return RestStub.refused("not a member of the album");
        }
        return RestStub.ok(null);
    }

    /** The album as the requester sees it: owner, members, own membership, own SEEN action, last notes. */
    private Map<String, Object> view(Map<String, Object> album, Long requester, Map<String, String> form) {
        Map<String, Object> view = new LinkedHashMap<>(album);
        Object albumId = album.get("albumId");
        Map<String, Object> owner = new LinkedHashMap<>();
        owner.put("accountId", album.get("ownerId"));
        view.put("owner", owner);
        List<Map<String, Object>> connections = new ArrayList<>();
        for (Map<String, Object> permission : stub.stored("permission").values()) {
            if (!isOn(permission, "ALBUM", albumId)) {
                continue;
            }
            boolean self = String.valueOf(permission.get("accountId")).equals(String.valueOf(requester));
            if (Boolean.TRUE.equals(permission.get("pending"))) {
                view.put("pendingAlbumMember", self || Boolean.TRUE.equals(view.get("pendingAlbumMember")));
                continue;
            }
            connections.add(connection(permission.get("accountId")));
            if (self) {
                view.put("albumMember", true);
                view.put("albumAdmin", permission.get("admin"));
            }
        }
        view.put("userCount", connections.size());
        int preview = (int) orElse(RestStub.number(form.get("connectionPreviewSize")), (long) connections.size());
        view.put("connections", connections.subList(0, Math.min(preview, connections.size())));
        int notes = (int) orElse(RestStub.number(form.get("notePreviewSize")), 0L);
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> note : stub.stored("note").descendingMap().values()) {
            if (comments.size() < notes && "ALBUM".equals(note.get("notableType"))
                    && String.valueOf(albumId).equals(String.valueOf(note.get("notableId")))) {
                comments.add(note);
            }
        }
        view.put("comments", comments);
        Map<String, Object> seen = null;
        for (Map<String, Object> action : stub.stored("action").values()) {
            if ("ALBUM".equals(action.get("completableType")) && String.valueOf(albumId).equals(String.valueOf(action.get("completableId")))
                    && String.valueOf(requester).equals(String.valueOf(action.get("accountId")))) {
                seen = action;
            }
        }
        if (seen == null) {
            seen = new LinkedHashMap<>();
            seen.put("completableActionId", -1L);
            seen.put("completableId", -1L);
        }
        seen = new LinkedHashMap<>(seen);
        seen.put("notificationCount", ChatRoutes.unread(stub, albumId, requester, seen));
        view.put("completableAction", seen);
        return view;
    }

    private boolean owns(String filter, Map<String, Object> album, Long requester) {
        boolean mine = String.valueOf(album.get("ownerId")).equals(String.valueOf(requester));
        switch (filter) {
            case "ALL":
                return true;
            case "MINE":
                return mine;
            case "SHARED":
                return !mine && member(album.get("albumId"), requester);
            case "PUBLIC":
            case "ALL_PUBLIC":
                return "PUBLIC".equals(album.get("visibility"));
            case "FEATURED":
                return "FEATURED".equals(album.get("approvalStatus"));
            case "FOLLOWING":
                return follows(requester, album.get("ownerId"));
            case "FOLLOWER":
                return follows(album.get("ownerId"), requester);
            default:
                return false;
        }
    }

    /**
     * Whether one account follows another: the follow relations are stored objects of kind "follow"
     * (accountId follows followedId), seeded with HomeRoutes.put; they answer FOLLOWING and FOLLOWER.
     */
    private boolean follows(Object account, Object followed) {
        for (Map<String, Object> follow : stub.stored("follow").values()) {
            if (String.valueOf(account).equals(String.valueOf(follow.get("accountId")))
                    && String.valueOf(followed).equals(String.valueOf(follow.get("followedId")))) {
                return true;
            }
        }
        return false;
    }

    private boolean flaggedBy(Object albumId, Long account) {
        for (Map<String, Object> flag : stub.stored("flag").values()) {
            if ("ALBUM".equals(flag.get("flagableType")) && String.valueOf(albumId).equals(flag.get("flagableId"))
                    && String.valueOf(account).equals(flag.get("accountId"))) {
                return true;
            }
        }
        return false;
    }

    private boolean member(Object albumId, Long account) {
        for (Map<String, Object> p : stub.stored("permission").values()) {
            if (isOn(p, "ALBUM", albumId) && !Boolean.TRUE.equals(p.get("pending"))
                    && String.valueOf(account).equals(String.valueOf(p.get("accountId")))) {
                return true;
            }
        }
        return false;
    }

    private boolean isAdmin(Map<String, Object> album, Long account) {
        for (Map<String, Object> p : stub.stored("permission").values()) {
            if (isOn(p, "ALBUM", album.get("albumId")) && Boolean.TRUE.equals(p.get("admin"))
                    && !Boolean.TRUE.equals(p.get("pending")) && String.valueOf(account).equals(String.valueOf(p.get("accountId")))) {
                return true;
            }
        }
        return String.valueOf(album.get("ownerId")).equals(String.valueOf(account)) || executive(account);
    }

    /** The application's owner (who posted its data) acts as an admin of every album. */
    private boolean executive(Long account) {
        for (Map<String, Object> data : stub.stored("appData").values()) {
            if (account != null && String.valueOf(account).equals(String.valueOf(data.get("accountId")))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> album(String albumId) {
        Long id = RestStub.number(albumId);
        return id == null ? null : stub.stored("album").get(id);
    }

    // endregion

    // region permissions

    private Map<String, Object> addPermissions(Map<String, String> form) {
        String type = form.get("permissionableType");
        Long id = RestStub.number(form.get("permissionableId"));
        if ("ALBUM".equals(type)) {
            Map<String, Object> album = album(form.get("permissionableId"));
            if (album == null) {
                return RestStub.refused("album not found");
            }
            if (!isAdmin(album, RestStub.number(form.get("accountId")))) {
                return RestStub.refused("only the album's admins can give permissions");
            }
        }
        for (String account : set(form.get("connectionAccountIds"))) {
            Map<String, Object> permission = permit(type, id, RestStub.number(account), "true".equals(form.get("admin")),
                    "true".equals(form.get("pending")));
            for (String right : Arrays.asList("read", "write", "delete", "add")) {
                permission.put(right, !"false".equals(form.getOrDefault(right, "true")));
            }
        }
        return RestStub.ok(null);
    }

    private Map<String, Object> searchPermissions(Map<String, String> form) {
        boolean regular = !"false".equals(form.get("includeRegular"));
        boolean pending = "true".equals(form.get("includePending"));
        String connection = form.get("connectionAccountId");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : stub.stored("permission").values()) {
            boolean isPending = Boolean.TRUE.equals(p.get("pending"));
            if (isOn(p, form.get("permissionableType"), form.get("permissionableId")) && (isPending ? pending : regular)
                    && (connection == null || connection.equals(String.valueOf(p.get("accountId"))))) {
                Map<String, Object> item = new LinkedHashMap<>(p);
                item.put("connection", connection(p.get("accountId")));
                Map<String, Object> rights = new LinkedHashMap<>();
                for (String right : Arrays.asList("read", "write", "delete", "add")) {
                    rights.put(right, p.get(right));
                }
                item.put("permissions", rights);
                found.add(item);
            }
        }
        int start = (int) orElse(RestStub.number(form.get("start")), 0L);
        int limit = (int) orElse(RestStub.number(form.get("limit")), 20L);
        int end = Math.min(found.size(), start + limit);
        Map<String, Object> answer = RestStub.ok(null);
        answer.put("items", start < end ? new ArrayList<>(found.subList(start, end)) : new ArrayList<>());
        answer.put("count", Math.max(0, end - start));
        answer.put("countTotal", found.size());
        answer.put("start", start);
        answer.put("limit", limit);
        answer.put("hasMoreResults", end < found.size());
        return answer;
    }

    /** Gives an account its permission on an object, or updates the one it has. */
    private Map<String, Object> permit(String type, Long id, Long account, boolean admin, boolean pending) {
        for (Map<String, Object> p : stub.stored("permission").values()) {
            if (isOn(p, type, id) && String.valueOf(account).equals(String.valueOf(p.get("accountId")))) {
                p.put("admin", admin || Boolean.TRUE.equals(p.get("admin")));
                p.put("pending", pending && Boolean.TRUE.equals(p.get("pending")));
                return p;
            }
        }
        Map<String, Object> permission = new LinkedHashMap<>();
        long permissionId = stub.nextId();
        permission.put("permissionId", permissionId);
        permission.put("permissionableType", type);
        permission.put("permissionableId", id);
        permission.put("accountId", account);
        permission.put("admin", admin);
        permission.put("pending", pending);
        permission.put("read", true);
        permission.put("write", admin);
        permission.put("delete", admin);
        permission.put("add", admin);
        stub.stored("permission").put(permissionId, permission);
        return permission;
    }

    private static boolean isOn(Map<String, Object> permission, String type, Object id) {
        return String.valueOf(type).equals(String.valueOf(permission.get("permissionableType")))
                && String.valueOf(id).equals(String.valueOf(permission.get("permissionableId")));
    }

    private Map<String, Object> connection(Object accountId) {
        Map<String, Object> connection = new LinkedHashMap<>();
        connection.put("connectionId", accountId);
        connection.put("connectionAccountId", accountId);
        connection.put("accountId", accountId);
        Map<String, Object> account = account(RestStub.number(String.valueOf(accountId)));
        if (account != null) {
            connection.put("display", account.getOrDefault("name", account.get("username")));
        }
        return connection;
    }

    // endregion

    // region notes, flags

    private Map<String, Object> batchNotes(Map<String, String> form) {
        if (!"DELETE_ALL_NOTES_IN_NOTABLE".equals(form.get("batchOperation"))) {
            return RestStub.refused("unknown batch operation");
        }
        if ("ALBUM".equals(form.get("notableType"))) {
            Map<String, Object> album = album(form.get("notableId"));
            if (album == null) {
                return RestStub.refused("album not found");
            }
            if (!isAdmin(album, RestStub.number(form.get("accountId")))) {
                return RestStub.refused("only the album's admins can delete its notes");
            }
        }
        stub.stored("note").values().removeIf(n -> String.valueOf(n.get("notableType")).equals(form.get("notableType"))
                && String.valueOf(n.get("notableId")).equals(form.get("notableId")));
        return RestStub.ok(null);
    }

    private Map<String, Object> createFlag(Map<String, String> form) {
        String kind = "ALBUM".equals(form.get("flagableType")) ? "album" : "NOTE".equals(form.get("flagableType")) ? "note" : null;
        Long flagableId = RestStub.number(form.get("flagableId"));
        Map<String, Object> flagged = kind == null || flagableId == null ? null : stub.stored(kind).get(flagableId);
        if (flagged == null) {
            return RestStub.refused("nothing to flag");
        }
        for (Map<String, Object> flag : stub.stored("flag").values()) {
            if (flag.get("flagableType").equals(form.get("flagableType")) && flag.get("flagableId").equals(form.get("flagableId"))
                    && String.valueOf(flag.get("accountId")).equals(form.get("accountId"))) {
                return RestStub.refused("already flagged");
            }
        }
        Map<String, Object> flag = new LinkedHashMap<>(form);
        long flagId = stub.nextId();
        flag.put("flagId", flagId);
        stub.stored("flag").put(flagId, flag);
        flagged.put("flagCount", orElse(RestStub.number(String.valueOf(flagged.get("flagCount"))), 0L) + 1);
        return RestStub.ok(flag);
    }

    // endregion

    // region accounts

    private Map<String, Object> getCredential(Map<String, String> form) {
        Map<String, Object> credential = null;
        for (Map<String, Object> c : stub.stored("credential").values()) {
            boolean byId = form.containsKey("thirdPartyCredentialId")
                    && form.get("thirdPartyCredentialId").equals(String.valueOf(c.get("thirdPartyCredentialId")));
            boolean byToken = form.get("thirdPartyToken").equals(c.get("thirdPartyToken"))
                    && String.valueOf(form.get("networkUID")).equals(c.get("networkUID"));
            if (byId || byToken) {
                credential = c;
            }
        }
        if (credential == null) {
            long credentialId = stub.nextId();
            credential = new LinkedHashMap<>();
            credential.put("thirdPartyCredentialId", credentialId);
            credential.put("thirdPartyToken", form.get("thirdPartyToken"));
            credential.put("thirdPartyId", form.get("thirdPartyToken"));
            credential.put("networkUID", form.get("networkUID"));
            credential.put("secret", form.get("thirdPartySecret"));
            credential.put("accounts", new ArrayList<Long>());
            long expires = System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000;
            credential.put("tokenExpires", expires);
            credential.put("secretExpires", expires);
            stub.stored("credential").put(credentialId, credential);
        } else if (credential.get("secret") != null && !credential.get("secret").equals(form.get("thirdPartySecret"))) {
            return RestStub.refused("the credential's secret does not match");
        }
        @SuppressWarnings("unchecked")
        List<Long> accounts = (List<Long>) credential.get("accounts");
        Long accountId = RestStub.number(form.get("accountId"));
        if (accountId != null && !accounts.contains(accountId) && !"true".equals(form.get("autoCreateAccount"))) {
            return RestStub.refused("the account is not associated with this credential");
        }
        if ((accountId == null || !accounts.contains(accountId)) && "true".equals(form.get("autoCreateAccount"))) {
            accountId = stub.nextId();
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("accountId", accountId);
            account.put("username", credential.get("networkUID") + "_" + credential.get("thirdPartyToken") + "_" + accountId);
            account.put("dateCreated", System.currentTimeMillis());
            stub.stored("account").put(accountId, account);
            accounts.add(accountId);
        }
        Map<String, Object> answer = RestStub.ok(null);
        answer.put("profileInfo", profileInfo(accountId != null && accounts.contains(accountId) ? accountId : 0L));
        List<Map<String, Object>> associated = new ArrayList<>();
        for (Long account : accounts) {
            associated.add(profileInfo(account));
        }
        answer.put("associatedAccounts", associated);
        Map<String, Object> shown = new LinkedHashMap<>(credential);
        shown.remove("secret");
        shown.remove("accounts");
        Map<String, Object> network = new LinkedHashMap<>();
        network.put("networkUID", credential.get("networkUID"));
        shown.put("network", network);
        answer.put("thirdPartyCredential", shown);
        return answer;
    }

    private Map<String, Object> updateProfile(Map<String, String> form) {
        Map<String, Object> account = account(RestStub.number(form.get("accountId")));
        if (account == null) {
            return RestStub.refused("account not found");
        }
        form.forEach((k, v) -> account.put(k, RestStub.typed(v)));
        account.put("updated", System.currentTimeMillis());
        Map<String, Object> answer = RestStub.ok(account);
        answer.put("profileInfo", profileInfo((Long) account.get("accountId")));
        return answer;
    }

    /** A profile: the requester's own, or the connection's; its type is the account's role. */
    private Map<String, Object> getProfile(Map<String, String> form) {
        Long accountId = RestStub.number(form.getOrDefault("connectionAccountId", form.get("accountId")));
        Map<String, Object> account = account(accountId);
        if (account == null) {
            return RestStub.refused("account not found");
        }
        Map<String, Object> answer = RestStub.ok(account);
        answer.put("profileInfo", profileInfo(accountId));
        return answer;
    }

    /** The answer /account/profile/get gives for an account (the sign-in paths and the profile search answer with it too). */
    static Map<String, Object> profile(RestStub stub, Long accountId) {
        return new FacadeRoutes(stub).getProfile(Collections.singletonMap("accountId", String.valueOf(accountId)));
    }

    /** The application's data (white-label configuration) by id or app key, with its owner's profile. */
    private Map<String, Object> getAppData(Map<String, String> form) {
        Map<String, Object> found = null;
        for (Map<String, Object> data : stub.stored("appData").values()) {
            if (String.valueOf(data.get("appDataId")).equals(form.get("appDataId"))
                    || (!form.containsKey("appDataId") && String.valueOf(data.get("appKey")).equals(form.get("appKey")))) {
                found = data;
            }
        }
        if (found == null) {
            return RestStub.refused("appData not found");
        }
        Map<String, Object> answer = RestStub.ok(found);
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("profileInfo", profileInfo(RestStub.number(String.valueOf(found.get("accountId")))));
        answer.put("profile", profile);
        return answer;
    }

    private Map<String, Object> profileInfo(Long accountId) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("accountId", accountId);
        Map<String, Object> account = account(accountId);
        if (account != null) {
            info.put("username", account.get("username"));
            info.put("display", account.getOrDefault("name", account.get("username")));
            info.put("accountType", account.get("role"));
            info.put("profileImage", account.get("profileImage"));
            for (String field : Arrays.asList("locationDisplay", "aboutUs", "flagCount", "premiumExpiration", "latitude",
                    "longitude", "matchIndex", "age", "locale", "summaryTitle", "tags", "gender", "gameExperience")) {
                info.put(field, account.get(field));
            }
        }
        return info;
    }

    private Map<String, Object> account(Long accountId) {
        return accountId == null ? null : stub.stored("account").get(accountId);
    }

    // endregion

    /** Makes two accounts friends (a connection each way); asking again changes nothing. */
    private Map<String, Object> addFriend(Map<String, String> form) {
        Long requester = RestStub.number(form.get("accountId"));
        Long friend = RestStub.number(form.get("connectionAccountId"));
        if (requester == null || friend == null || stub.stored("account").get(friend) == null) {
            return RestStub.refused("account not found");
        }
        if (requester.equals(friend)) {
            return RestStub.refused("an account cannot befriend itself");
        }
        for (Long[] pair : new Long[][]{{requester, friend}, {friend, requester}}) {
            boolean known = false;
            for (Map<String, Object> c : stub.stored("connection").values()) {
                known |= String.valueOf(pair[0]).equals(String.valueOf(c.get("accountId")))
                        && String.valueOf(pair[1]).equals(String.valueOf(c.get("connectionAccountId")));
            }
            if (!known) {
                Map<String, Object> connection = new LinkedHashMap<>();
                long connectionId = stub.nextId();
                connection.put("connectionId", connectionId);
                connection.put("accountId", pair[0]);
                connection.put("connectionAccountId", pair[1]);
                connection.put("friend", true);
                stub.stored("connection").put(connectionId, connection);
            }
        }
        return RestStub.ok(null);
    }

    private static long orElse(Long value, long fallback) {
        return value != null ? value : fallback;
    }

    private static Set<String> set(String commaJoined) {
        Set<String> set = new LinkedHashSet<>();
        if (commaJoined != null && !commaJoined.equals("null")) {
            for (String value : commaJoined.split(",")) {
                if (!value.trim().isEmpty()) {
                    set.add(value.trim());
                }
            }
        }
        return set;
    }

    private static String lower(String value) {
        return value == null || value.isEmpty() ? null : value.toLowerCase();
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value).toLowerCase();
    }
}
