/*
 * Stand-in for the SDK's REST backend, which can't be had here. One small HTTP server on loopback
 * (port 0 = a free port), started in-process by tests and the README example; point the SDK's base URL
 * (Altazo.setBaseUrl) at baseUrl(). It takes form POSTs (urlencoded or multipart) and answers JSON.
 * Everything lives in memory: objects are stored per kind with numeric ids; each path maps onto the
 * store with one route(...) line: CREATE stores the form fields under a new id, GET / UPDATE / DELETE
 * find objects by their id field or by the route's key fields, SEARCH filters by the key fields and a
 * "keyword", then pages with start/limit. Answers carry "valid" and "message"; an object is sent both
 * flat and under "item", a search under "items"; no answer carries a stored password. An unknown path
 * answers 404.
 */
package stub.rest;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

public final class RestStub {

    public enum Op { CREATE, GET, UPDATE, DELETE, SEARCH }

    private static final class Route {
        final Op op;
        final String kind;
        final String idKey;
        final String[] keys;

        Route(Op op, String kind, String idKey, String[] keys) {
            this.op = op;
            this.kind = kind;
            this.idKey = idKey;
            this.keys = keys;
        }
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, TreeMap<Long, Map<String, Object>>> store = new HashMap<>();
    private final AtomicLong ids = new AtomicLong();
    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();

    /** A path answered by its own code, on the same store (see handle). */
    public interface Handler {
        Map<String, Object> answer(Map<String, String> form);
    }

    public RestStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        sdkRoutes();
        FacadeRoutes.install(this);
        ChatRoutes.install(this);
        HomeRoutes.install(this);
        SdkRoutes.install(this);
    }

    /** Answers a path with its own code instead of a generic route. */
    public RestStub handle(String path, Handler handler) {
        handlers.put(path, handler);
        return this;
    }

    /** What a path's generic route answers (for a handler that adds to it). */
    Map<String, Object> routed(String path, Map<String, String> form) {
        return answer(routes.get(path), form);
    }

    /** The stored objects of one kind, by id (the store itself, for handlers). */
    public TreeMap<Long, Map<String, Object>> stored(String kind) {
        return store.computeIfAbsent(kind, k -> new TreeMap<>());
    }

    /** A new id, unique over all kinds. */
    public long nextId() {
        return ids.incrementAndGet();
    }

    /**
     * Maps a path onto the store: kind of object, its id field, and the fields that select or filter
     * ("param:field" lets a comma-separated param match any of its values against a field).
     */
    public RestStub route(String path, Op op, String kind, String idKey, String... keys) {
        routes.put(path, new Route(op, kind, idKey, keys));
        return this;
    }

    /** The stored objects of one kind, oldest first (copies). */
    public List<Map<String, Object>> objects(String kind) {
        return copies(kind);
    }

    /** Same as objects(kind). */
    public List<Map<String, Object>> copies(String kind) {
        List<Map<String, Object>> copies = new ArrayList<>();
        synchronized (store) {
            store.getOrDefault(kind, new TreeMap<>()).values().forEach(object -> copies.add(new LinkedHashMap<>(object)));
        }
        return copies;
    }

    public RestStub start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** Runs on its own: java stub.rest.RestStub [port] (default: a free port); prints its base URL. */
    public static void main(String[] args) throws IOException {
        RestStub stub = new RestStub(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println(stub.baseUrl());
    }

    /** The paths of the SDK's Api classes. */
    private void sdkRoutes() {
        route("/account/profile/get", Op.GET, "account", "accountId");
        route("/account/profile/update", Op.UPDATE, "account", "accountId");
        route("/account/profile/search", Op.SEARCH, "account", "connectionAccountId", "emailAddress");
        route("/account/location/update", Op.UPDATE, "account", "accountId");
        route("/account/username/update", Op.UPDATE, "account", "accountId");
        route("/consumer/profile/matchToken", Op.UPDATE, "account", "accountId");
        route("/account/settings/get", Op.GET, "account", "accountId");
        route("/account/settings/update", Op.UPDATE, "account", "accountId");
        route("/account/logout", Op.GET, "account", "accountId");
        route("/account/create/validate", Op.CREATE, "account", "accountId");
        route("/account/active/update", Op.UPDATE, "connection", "connectionId", "accountId", "connectionAccountId");
        route("/account/profile/assets", Op.SEARCH, "asset", "assetId", "ownerId:accountId", "mediaTypes:mediaType");
        route("/account/referral/list", Op.SEARCH, "account", "referralId", "accountId:inviteToken");
        route("/account/block", Op.CREATE, "block", "blockId");
        route("/consumer/album/add", Op.CREATE, "album", "albumId");
        route("/consumer/album/get", Op.GET, "album", "albumId");
        route("/consumer/album/update", Op.UPDATE, "album", "albumId");
        route("/consumer/album/remove", Op.DELETE, "album", "albumId");
        route("/consumer/album/approve", Op.UPDATE, "album", "albumId");
        route("/consumer/album/notifications", Op.UPDATE, "permission", "permissionId", "albumId:permissionableId", "accountId");
        route("/album/search", Op.SEARCH, "album", "albumId", "albumIds:albumId", "albumType:albumType");
        route("/note/create", Op.CREATE, "note", "noteId");
        route("/note/get", Op.GET, "note", "noteId");
        route("/note/update", Op.UPDATE, "note", "noteId");
        route("/note/delete", Op.DELETE, "note", "noteId");
        route("/note/search", Op.SEARCH, "note", "noteId", "notableType", "notableId");
        route("/asset/create", Op.CREATE, "asset", "assetId");
        route("/asset/get", Op.GET, "asset", "assetId");
        route("/asset/update", Op.UPDATE, "asset", "assetId");
        route("/asset/delete", Op.DELETE, "asset", "assetId");
        route("/asset/search", Op.SEARCH, "asset", "assetId", "albumId");
        route("/consumer/media/add/finished", Op.UPDATE, "asset", "assetId", "assetIds:assetId");
        route("/consumer/collection/get", Op.GET, "collection", "collectionId");
        route("/consumer/collection/search", Op.SEARCH, "collection", "collectionId", "collectionType");
        route("/completable/action/create", Op.CREATE, "action", "completableActionId");
        route("/completable/action/update", Op.UPDATE, "action", "completableActionId");
        route("/completable/action/get", Op.GET, "action", "completableActionId");
        route("/completable/action/search", Op.SEARCH, "action", "completableActionId", "completableType", "completableId");
        route("/like", Op.CREATE, "like", "likeId");
        route("/like/delete", Op.DELETE, "like", "likeId", "likableType", "likableId", "accountId");
        route("/application/create", Op.CREATE, "application", "applicationId");
        route("/application/get", Op.GET, "application", "applicationId", "appKey");
        route("/application/update", Op.UPDATE, "application", "applicationId", "appKey");
        route("/application/search", Op.SEARCH, "application", "applicationId");
        route("/application/list", Op.SEARCH, "application", "applicationId", "applicationIds:applicationId");
        route("/application/active", Op.UPDATE, "application", "applicationId", "appKey");
        route("/application/delete", Op.DELETE, "application", "applicationId", "appKey");
        route("/application/users", Op.SEARCH, "account", "accountId", "appKey");
        route("/application/versions", Op.SEARCH, "appVersion", "appVersionId");
        route("/application/certificate/create", Op.CREATE, "certificate", "certificateId");
        route("/application/placement/create", Op.CREATE, "placement", "placementId");
        route("/application/placement/get", Op.GET, "placement", "placementId");
        route("/application/placement/update", Op.UPDATE, "placement", "placementId");
        route("/application/placement/delete", Op.DELETE, "placement", "placementId");
        route("/application/placement/search", Op.SEARCH, "placement", "placementId", "appKey");
        route("/billing/create", Op.CREATE, "billing", "paymentMethodId");
        route("/billing/get", Op.GET, "billing", "paymentMethodId", "accountId");
        route("/billing/update", Op.UPDATE, "billing", "paymentMethodId", "accountId");
        route("/app/post", Op.CREATE, "appData", "appDataId");
        route("/app/get", Op.GET, "appData", "appDataId", "appKey");
        route("/app/regen", Op.GET, "appData", "appDataId", "accountId");
        route("/game/question/create", Op.CREATE, "question", "id");
        route("/game/question/get", Op.GET, "question", "id", "questionId:id");
        route("/game/question/update", Op.UPDATE, "question", "id", "questionId:id");
        route("/game/question/delete", Op.DELETE, "question", "id", "questionId:id");
        route("/game/question/search", Op.SEARCH, "question", "id");
        route("/game/word/create", Op.CREATE, "word", "wordId");
        route("/game/word/get", Op.GET, "word", "wordId");
        route("/game/word/update", Op.UPDATE, "word", "wordId");
        route("/game/word/delete", Op.DELETE, "word", "wordId");
        route("/game/word/search", Op.SEARCH, "word", "wordId");
        route("/region/get", Op.GET, "region", "regionId");
        route("/tracking", Op.CREATE, "leg", "legId");
        route("/tracking/search", Op.SEARCH, "leg", "legId", "accountId");
        route("/notification/schedule/create", Op.CREATE, "notification", "scheduledNotificationId");
        route("/notification/schedule/update", Op.UPDATE, "notification", "scheduledNotificationId");
        route("/notification/schedule/get", Op.GET, "notification", "scheduledNotificationId");
        route("/notification/schedule/delete", Op.DELETE, "notification", "scheduledNotificationId");
        route("/notification/schedule/search", Op.SEARCH, "notification", "scheduledNotificationId", "accountId");
        route("/retailer/create", Op.CREATE, "retailer", "retailerId");
        route("/retailer/get", Op.GET, "retailer", "retailerId");
        route("/retailer/update", Op.UPDATE, "retailer", "retailerId");
        route("/retailer/delete", Op.DELETE, "retailer", "retailerId");
        route("/retailer/search", Op.SEARCH, "retailer", "retailerId");
        route("/retailer/location/create", Op.CREATE, "retailerLocation", "retailerLocationId");
        route("/retailer/location/get", Op.GET, "retailerLocation", "retailerLocationId");
        route("/retailer/location/search", Op.SEARCH, "retailerLocation", "retailerLocationId", "retailerIds:retailerId");
        route("/retailer/location/update", Op.UPDATE, "retailerLocation", "retailerLocationId");
        route("/retailer/location/delete", Op.DELETE, "retailerLocation", "retailerLocationId");
        route("/retailer/locations/search", Op.SEARCH, "retailerLocation", "retailerLocationId");
        route("/location/create", Op.CREATE, "retailerLocation", "retailerLocationId");
        route("/location/get", Op.GET, "retailerLocation", "retailerLocationId");
        route("/event/attend", Op.CREATE, "attendance", "attendanceId");
        route("/event/attendance/search", Op.SEARCH, "attendance", "attendanceId", "retailerLocationId", "listingId",
                "offerLocationId", "customerAccountIds:accountId");
        route("/griply/create", Op.CREATE, "griply", "griplyId");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Route route = routes.get(exchange.getRequestURI().getPath());
        Handler handler = handlers.get(exchange.getRequestURI().getPath());
        byte[] body;
        int code = 200;
        if (route == null && handler == null) {
            code = 404;
            body = ("no such path: " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
        } else {
            Map<String, Object> answer;
            synchronized (store) {
                answer = handler != null ? handler.answer(form(exchange)) : answer(route, form(exchange));
            }
            body = gson.toJson(withoutPasswords(gson.toJsonTree(answer))).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer as it is sent: no stored password goes back (a stored account is sent flat, as an item or in a list). */
    private static JsonElement withoutPasswords(JsonElement json) {
        if (json.isJsonObject()) {
            json.getAsJsonObject().remove("password");
            json.getAsJsonObject().entrySet().forEach(member -> withoutPasswords(member.getValue()));
        } else if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(RestStub::withoutPasswords);
        }
        return json;
    }

    private Map<String, Object> answer(Route route, Map<String, String> form) {
        TreeMap<Long, Map<String, Object>> objects = store.computeIfAbsent(route.kind, k -> new TreeMap<>());
        if (route.op == Op.CREATE) {
            return ok(create(route.kind, route.idKey, form));
        }
        if (route.op == Op.SEARCH) {
            List<Map<String, Object>> found = select(objects, route, form, false);
            if (Boolean.parseBoolean(form.get("descending"))) {
                Collections.reverse(found);
            }
            return page(found, form);
        }
        List<Map<String, Object>> found = select(objects, route, form, true);
        if (found.isEmpty()) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("valid", false);
            answer.put("message", route.kind + " not found");
            return answer;
        }
        for (Map<String, Object> object : found) {
            if (route.op == Op.UPDATE) {
                form.forEach((k, v) -> { if (!k.equals(route.idKey)) object.put(k, typed(v)); });
                object.put("updated", System.currentTimeMillis());
            } else if (route.op == Op.DELETE) {
                objects.remove(object.get(route.idKey));
            }
        }
        return ok(found.get(0));
    }

    /** Stores the form's fields as a new object of a kind, its new id under idKey; gives the object. */
    Map<String, Object> create(String kind, String idKey, Map<String, String> form) {
        Map<String, Object> object = new LinkedHashMap<>();
        form.forEach((k, v) -> object.put(k, typed(v)));
        long id = nextId();
        object.put(idKey, id);
        object.put("dateCreated", System.currentTimeMillis());
        stored(kind).put(id, object);
        return object;
    }

    /** A page (the form's start/limit) of what was found, with its counts. */
    static Map<String, Object> page(List<Map<String, Object>> found, Map<String, String> form) {
        int start = number(form.get("start"), 0);
        int limit = number(form.get("limit"), 20);
        int end = Math.min(found.size(), start + (limit > 0 ? limit : found.size()));
        Map<String, Object> answer = ok(null);
        answer.put("items", start < end ? new ArrayList<>(found.subList(start, end)) : new ArrayList<>());
        answer.put("count", Math.max(0, end - start));
        answer.put("countTotal", found.size());
        answer.put("start", start);
        answer.put("limit", limit);
        answer.put("hasMoreResults", end < found.size());
        return answer;
    }

    /** Objects whose id (or, without an id, every key field given) matches the form; exact picks need a selector. */
    private static List<Map<String, Object>> select(TreeMap<Long, Map<String, Object>> objects, Route route,
                                                    Map<String, String> form, boolean exact) {
        List<Map<String, Object>> found = new ArrayList<>();
        String id = form.get(route.idKey);
        boolean keyed = false;
        for (String key : route.keys) {
            keyed |= form.containsKey(key.split(":")[0]);
        }
        if (exact && id == null && !keyed) {
            return found;
        }
        String keyword = form.get("keyword");
        for (Map<String, Object> object : objects.values()) {
            boolean match = id == null || id.equals(String.valueOf(object.get(route.idKey)));
            for (String key : route.keys) {
                String param = key.split(":")[0];
                if (id == null && form.containsKey(param)) {
                    String value = String.valueOf(object.get(key.substring(key.indexOf(':') + 1)));
                    match &= key.contains(":") ? Arrays.asList(form.get(param).split(",")).contains(value)
                            : form.get(param).equals(value);
                }
            }
            if (keyword != null && !keyword.isEmpty()) {
                boolean hit = false;
                for (Object value : object.values()) {
                    hit |= value instanceof String && ((String) value).toLowerCase().contains(keyword.toLowerCase());
                }
                match &= hit;
            }
            if (match) {
                found.add(object);
            }
        }
        return found;
    }

    /** An answer refusing the request with the server's message. */
    static Map<String, Object> refused(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("valid", false);
        answer.put("message", message);
        return answer;
    }

    /** The whole number a form field holds, or null. */
    static Long number(String value) {
        try {
            return value == null ? null : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Map<String, Object> ok(Map<String, Object> object) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (object != null) {
            answer.putAll(object);
            answer.put("item", object);
        }
        answer.put("valid", true);
        answer.put("message", "");
        return answer;
    }

    /** Numbers and booleans go back as JSON numbers and booleans, the rest as strings. */
    static Object typed(String value) {
        if (value.equals("true") || value.equals("false")) {
            return Boolean.valueOf(value);
        }
        if (value.matches("-?(0|[1-9]\\d{0,17})")) {
            return Long.valueOf(value);
        }
        if (value.matches("-?(0|[1-9]\\d*)\\.\\d+")) {
            return Double.valueOf(value);
        }
        return value;
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The query's fields, then the posted ones, from an urlencoded or a multipart body (a file part keeps its file name). */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8.name()),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8.name()));
            }
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            body = bytes.toString(StandardCharsets.ISO_8859_1);
        }
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (split < 0 || name < 0 || name > split) {
                    continue;
                }
                String head = part.substring(0, split);
                String key = head.substring(name + 6, head.indexOf('"', name + 6));
                int file = head.indexOf("filename=\"");
                String value = file >= 0 ? head.substring(file + 10, head.indexOf('"', file + 10))
                        : part.substring(split + 4, part.length() - 2);
                form.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8.name()),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8.name()));
            }
        }
        return form;
    }
}
