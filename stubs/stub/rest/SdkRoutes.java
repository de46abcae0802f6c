/*
 * Stand-in for the SDK paths of the REST backend (which can't be had here) that RestStub's generic
 * routes can't answer, on the same store. Real work in memory: sign-in checks the username and password
 * (or the third-party token) against the stored account and answers with its profile, as
 * /account/profile/get does, and the profile search answers each account found so; password changes
 * and resets and account validation go through the stored account and tokens kept on it; accounts,
 * albums and retailer locations are searched by distance; regions on a query; a collection is created
 * or updated by its id; assets leave an album or a collection; paths are computed (reduced) from their
 * points; tracked legs are stored in a batch, their steps read between two step ids and their end
 * points counted as predicted locations; a question's answers, a notification's accounts and a
 * location's uploaded logo are kept as the lists and asset their items read, not as the text sent. An
 * event attended is answered from its stored retailer location (name, street address, phone), and each
 * attendance found carries its attendee's profile. Billing answers unpaid:
 * purchases and subscription validation are refused. Refusals answer valid=false with a message.
 */
package stub.rest;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class SdkRoutes {

    private final RestStub stub;
    private final Gson gson = new Gson();

    private SdkRoutes(RestStub stub) {
        this.stub = stub;
    }

    public static void install(RestStub stub) {
        SdkRoutes routes = new SdkRoutes(stub);
        stub.handle("/account/create", form -> FacadeRoutes.profile(stub, (Long) stub.create("account", "accountId", form).get("accountId")));
        stub.handle("/account/get", routes::passwordLogin);
        stub.handle("/consumer/login", routes::passwordLogin);
        stub.handle("/retailer/login", routes::passwordLogin);
        stub.handle("/account/login/validate", form -> routes.passwordLogin(form).get("valid").equals(true)
                ? RestStub.ok(null) : RestStub.refused("wrong username or password"));
        stub.handle("/account/login", routes::tokenLogin);
        stub.handle("/twitter/login", routes::tokenLogin);
        stub.handle("/account/login/delegate", routes::delegateLogin);
        stub.handle("/account/passwordchange", routes::changePassword);
        stub.handle("/account/requestpasswordreset", form -> routes.token("emailAddress", form.get("email"), "resetToken"));
        stub.handle("/account/validatepasswordreset", form -> routes.byToken("resetToken", form.get("token"), false));
        stub.handle("/account/passwordreset", routes::resetPassword);
        stub.handle("/account/requestValidateAccount", form -> routes.token("accountId", form.get("accountId"), "validationToken"));
        stub.handle("/account/validateAccountSignup", form -> routes.byToken("validationToken", form.get("token"), true));
        stub.handle("/account/search", form -> routes.near("account", form, "range", 10.0, 1.0));
        routes.found("/account/profile/search", account -> FacadeRoutes.profile(stub, RestStub.number(String.valueOf(account.get("accountId")))));
        routes.found("/event/attendance/search", attendance -> {
            Map<String, Object> item = new LinkedHashMap<>(attendance);
            item.put("attendee", FacadeRoutes.profile(stub, RestStub.number(String.valueOf(attendance.get("accountId")))).get("profileInfo"));
            return item;
        });
        stub.handle("/event/attend", routes::attend);
        stub.handle("/consumer/album/distanceSearch", form -> routes.near("album", form, "range", 25.0, 1.0));
        stub.handle("/retailer/locations/distancesearch", form -> routes.near("retailerLocation", form, "searchRange", 5.0,
                "KILOMETERS".equals(form.get("distanceUnit")) ? 1.0 : 1.609344));
        stub.handle("/region/search", routes::searchRegions);
        stub.handle("/consumer/collection", routes::saveCollection);
        stub.handle("/asset/remove", routes::removeAsset);
        stub.handle("/pathing/compute", routes::computePath);
        stub.handle("/tracking/batch/create", routes::batchLegs);
        stub.handle("/tracking/path/get", routes::pathSteps);
        stub.handle("/tracking/predicted/get", routes::predictedLocations);
        for (String purchase : new String[]{"bucks", "cardonfile", "credit", "newcard"}) {
            stub.handle("/billing/purchase/" + purchase, form -> RestStub.refused("not paid: no payment is taken here"));
        }
        stub.handle("/subscription/validate", form -> RestStub.refused("not paid: no subscription is held here"));
        for (String path : new String[]{"/game/question/create", "/game/question/update"}) {
            routes.shaped(path, "answers", routes::list);
        }
        for (String path : new String[]{"/notification/schedule/create", "/notification/schedule/update"}) {
            routes.shaped(path, "connectionAccountIds", ids -> Arrays.stream(ids.split(",")).map(RestStub::number).collect(Collectors.toList()));
        }
        for (String path : new String[]{"/retailer/location/create", "/retailer/location/update", "/location/create"}) {
            routes.shaped(path, "logo", name -> Collections.singletonMap("fileName", name));
        }
    }

    /** Answers a path by its generic route, the stored field sent as text given the shape its item reads (a list, an asset). */
    private void shaped(String path, String field, Function<String, Object> shape) {
        stub.handle(path, form -> {
            Map<String, Object> answer = stub.routed(path, form);
            if (answer.get("item") instanceof Map && form.containsKey(field)) {
                Object value = shape.apply(form.get(field));
                ((Map<String, Object>) answer.get("item")).put(field, value);
                answer.put(field, value);
            }
            return answer;
        });
    }

    /** Answers a search path by its generic route, each object found given as its caller reads it. */
    private void found(String path, Function<Map<String, Object>, Map<String, Object>> item) {
        stub.handle(path, form -> {
            Map<String, Object> answer = stub.routed(path, form);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object object : (List<?>) answer.get("items")) {
                items.add(item.apply((Map<String, Object>) object));
            }
            answer.put("items", items);
            return answer;
        });
    }

    /** Keeps the attendance; answers the event attended as its stored retailer location gives it. */
    private Map<String, Object> attend(Map<String, String> form) {
        Long placeId = RestStub.number(form.get("retailerLocationId"));
        Map<String, Object> place = placeId == null ? null : stub.stored("retailerLocation").get(placeId);
        if (place == null) {
            return RestStub.refused("retailer location not found");
        }
        stub.routed("/event/attend", form);
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("retailerName", place.get("name"));
        event.put("address", place.get("streetAddress"));
        event.put("retailerPhoneNumber", place.get("businessPhone"));
        return RestStub.ok(event);
    }

    // region accounts

    private Map<String, Object> passwordLogin(Map<String, String> form) {
        Map<String, Object> account = account("username", form.get("username"));
        if (account == null || !String.valueOf(account.get("password")).equals(form.get("password"))) {
            return RestStub.refused("wrong username or password");
        }
        return FacadeRoutes.profile(stub, (Long) account.get("accountId"));
    }

    /** The third-party credential the access token (and its secret, when it has one) belongs to. */
    private Map<String, Object> credential(Map<String, String> form) {
        for (Map<String, Object> c : stub.stored("credential").values()) {
            if (String.valueOf(c.get("thirdPartyToken")).equals(form.get("accessToken"))
                    && (c.get("secret") == null || c.get("secret").equals(form.get("accessTokenSecret")))) {
                return c;
            }
        }
        return null;
    }

    /** Signs in as the first account associated with the token's credential. */
    private Map<String, Object> tokenLogin(Map<String, String> form) {
        Map<String, Object> credential = credential(form);
        List<?> accounts = credential == null ? new ArrayList<>() : (List<?>) credential.get("accounts");
        if (accounts.isEmpty()) {
            return RestStub.refused("no account for this access token");
        }
        return FacadeRoutes.profile(stub, (Long) accounts.get(0));
    }

    /** Signs in as the delegated account, which must be associated with the token's credential. */
    private Map<String, Object> delegateLogin(Map<String, String> form) {
        Map<String, Object> credential = credential(form);
        Map<String, Object> account = form.containsKey("delegatedAccountId") ? account("accountId", form.get("delegatedAccountId"))
                : account("username", form.get("delegatedUsername"));
        if (credential == null || account == null || !((List<?>) credential.get("accounts")).contains(account.get("accountId"))) {
            return RestStub.refused("the access token does not hold the delegated account");
        }
        return FacadeRoutes.profile(stub, (Long) account.get("accountId"));
    }

    private Map<String, Object> changePassword(Map<String, String> form) {
        Map<String, Object> account = account("accountId", form.get("accountId"));
        if (account == null || !String.valueOf(account.get("password")).equals(form.get("oldPassword"))) {
            return RestStub.refused("wrong password");
        }
        if (!form.get("newPassword").equals(form.get("confirmPassword"))) {
            return RestStub.refused("the new password and its confirmation differ");
        }
        account.put("password", form.get("newPassword"));
        return RestStub.ok(null);
    }

    private Map<String, Object> resetPassword(Map<String, String> form) {
        Map<String, Object> account = account("resetToken", form.get("token"));
        if (account == null) {
            return RestStub.refused("unknown or used reset token");
        }
        if (!form.get("password").equals(form.get("confirm"))) {
            return RestStub.refused("the password and its confirmation differ");
        }
        account.remove("resetToken");
        account.put("password", form.get("password"));
        return RestStub.ok(null);
    }

    /** Keeps a new token on the account found by a field (it would be mailed; it is not answered). */
    private Map<String, Object> token(String field, String value, String tokenKey) {
        Map<String, Object> account = account(field, value);
        if (account == null) {
            return RestStub.refused("account not found");
        }
        account.put(tokenKey, UUID.randomUUID().toString());
        return RestStub.ok(null);
    }

    /** The profile of the account holding the token; a validation token is used up and validates it. */
    private Map<String, Object> byToken(String tokenKey, String token, boolean validates) {
        Map<String, Object> account = account(tokenKey, token);
        if (account == null) {
            return RestStub.refused("unknown or used token");
        }
        if (validates) {
            account.remove(tokenKey);
            account.put("validated", true);
        }
        return FacadeRoutes.profile(stub, (Long) account.get("accountId"));
    }

    private Map<String, Object> account(String field, String value) {
        for (Map<String, Object> account : stub.stored("account").values()) {
            if (value != null && value.equals(String.valueOf(account.get(field)))) {
                return account;
            }
        }
        return null;
    }

    // endregion

    /**
     * Objects of a kind within range (in the form's unit, given in km) of the form's latitude/longitude and
     * matching its keyword, nearest first, each with its distanceFromMe; an account search leaves out the requester.
     */
    private Map<String, Object> near(String kind, Map<String, String> form, String rangeKey, double range, double unitKm) {
        Double latitude = decimal(form.get("latitude"));
        Double longitude = decimal(form.get("longitude"));
        Double given = decimal(form.get(rangeKey));
        String keyword = form.get("keyword") == null ? "" : form.get("keyword").toLowerCase();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> object : stub.stored(kind).values()) {
            Double lat = decimal(object.get("latitude"));
            Double lng = decimal(object.get("longitude"));
            if (latitude == null || longitude == null || lat == null || lng == null
                    || kind.equals("account") && String.valueOf(object.get("accountId")).equals(form.get("accountId"))) {
                continue;
            }
            double distance = km(latitude, longitude, lat, lng) / unitKm;
            boolean named = object.values().stream().anyMatch(v -> v instanceof String && ((String) v).toLowerCase().contains(keyword));
            if (distance <= (given != null ? given : range) && (keyword.isEmpty() || named)) {
                Map<String, Object> item = new LinkedHashMap<>(object);
                item.put("distanceFromMe", distance);
                found.add(item);
            }
        }
        found.sort(Comparator.comparingDouble(o -> (Double) o.get("distanceFromMe")));
        return RestStub.page(found, form);
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(a));
    }

    /** Regions with a text field holding the query; the page of them is the answer's item. */
    private Map<String, Object> searchRegions(Map<String, String> form) {
        String query = String.valueOf(form.get("query")).toLowerCase();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> region : stub.stored("region").values()) {
            if (region.values().stream().anyMatch(v -> v instanceof String && ((String) v).toLowerCase().contains(query))) {
                found.add(region);
            }
        }
        Map<String, Object> answer = RestStub.page(found, form);
        answer.put("item", answer.remove("items"));
        return answer;
    }

    /** Creates a collection, or updates the one its collectionId names. */
    private Map<String, Object> saveCollection(Map<String, String> form) {
        Long id = RestStub.number(form.get("collectionId"));
        Map<String, Object> collection = id != null ? stub.stored("collection").get(id) : stub.create("collection", "collectionId", form);
        if (collection == null) {
            return RestStub.refused("collection not found");
        }
        form.forEach((k, v) -> collection.put(k, RestStub.typed(v)));
        collection.put("updated", System.currentTimeMillis());
        return RestStub.ok(collection);
    }

    /** Takes an asset out of the album and/or collection named (the asset itself stays). */
    private Map<String, Object> removeAsset(Map<String, String> form) {
        Long id = RestStub.number(form.get("assetId"));
        Map<String, Object> asset = id == null ? null : stub.stored("asset").get(id);
        if (asset == null) {
            return RestStub.refused("asset not found");
        }
        for (String from : new String[]{"albumId", "collectionId"}) {
            if (form.containsKey(from) && form.get(from).equals(String.valueOf(asset.get(from)))) {
                asset.remove(from);
            }
        }
        return RestStub.ok(asset);
    }

    // region paths and tracking

    /** Stores a path computed from its points (a JSON list); reducePath drops a point repeating the one before. */
    private Map<String, Object> computePath(Map<String, String> form) {
        List<Object> points = list(form.get("data"));
        if (points == null) {
            return RestStub.refused("data is not a list of points");
        }
        List<Object> path = new ArrayList<>();
        for (Object point : points) {
            if (!"true".equals(form.get("reducePath")) || path.isEmpty() || !path.get(path.size() - 1).equals(point)) {
                path.add(point);
            }
        }
        Map<String, String> computed = new LinkedHashMap<>(form);
        computed.put("data", gson.toJson(path));
        return RestStub.ok(stub.create("path", "pathingId", computed));
    }

    /** Stores each leg of the data (a JSON list of legs) for the requester. */
    private Map<String, Object> batchLegs(Map<String, String> form) {
        List<Object> legs = list(form.get("data"));
        if (legs == null) {
            return RestStub.refused("data is not a list of legs (an uploaded data file can't be read here)");
        }
        for (Object leg : legs) {
            Map<String, String> fields = new LinkedHashMap<>();
            ((Map<?, ?>) leg).forEach((k, v) -> fields.put(String.valueOf(k), v instanceof String ? (String) v : gson.toJson(v)));
            fields.put("accountId", form.get("accountId"));
            stub.create("leg", "legId", fields);
        }
        return RestStub.ok(null);
    }

    /** The steps of the account's legs whose stepId lies between the two given. */
    private Map<String, Object> pathSteps(Map<String, String> form) {
        long from = RestStub.number(form.get("startStepId"));
        long to = RestStub.number(form.get("endStepId"));
        List<Map<String, Object>> steps = new ArrayList<>();
        for (Map<String, Object> leg : legs(form.get("accountId"), null)) {
            List<Object> legSteps = list(String.valueOf(leg.get("steps")));
            for (Object step : legSteps == null ? new ArrayList<>() : legSteps) {
                Double id = decimal(((Map<?, ?>) step).get("stepId"));
                if (id != null && id >= from && id <= to) {
                    steps.add(new LinkedHashMap<>((Map<String, Object>) step));
                }
            }
        }
        return RestStub.page(steps, form);
    }

    /** Where the account's legs (since dateCheck) end, visited at least threshold times, most visited first. */
    private Map<String, Object> predictedLocations(Map<String, String> form) {
        Map<String, Map<String, Object>> places = new LinkedHashMap<>();
        for (Map<String, Object> leg : legs(form.get("accountId"), RestStub.number(form.get("dateCheck")))) {
            Map<String, Object> place = places.computeIfAbsent(leg.get("endLat") + "," + leg.get("endLng"), k -> new LinkedHashMap<>());
            place.put("latitude", decimal(leg.get("endLat")));
            place.put("longitude", decimal(leg.get("endLng")));
            place.merge("visits", 1, (a, b) -> (Integer) a + 1);
        }
        Long threshold = RestStub.number(form.get("threshold"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> place : places.values()) {
            if ((Integer) place.get("visits") >= (threshold != null ? threshold : 1)) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingInt(p -> -(Integer) p.get("visits")));
        return RestStub.page(found, form);
    }

    private List<Map<String, Object>> legs(String accountId, Long since) {
        List<Map<String, Object>> legs = new ArrayList<>();
        for (Map<String, Object> leg : stub.stored("leg").values()) {
            Long end = RestStub.number(String.valueOf(leg.get("endDate")));
            if (String.valueOf(leg.get("accountId")).equals(accountId) && (since == null || end != null && end >= since)) {
                legs.add(leg);
            }
        }
        return legs;
    }

    // endregion

    private List<Object> list(String json) {
        try {
            return gson.fromJson(json, new TypeToken<List<Object>>() { }.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static Double decimal(Object value) {
        try {
            return value == null ? null : Double.valueOf(String.valueOf(value));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
