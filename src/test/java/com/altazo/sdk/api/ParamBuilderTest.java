/*
 * Exercises ParamBuilder.encode, which checks a params map against declared parameters and turns
 * it into string form fields. Each test declares parameters through buildParam and chained
 * modifiers: required, either-or alternatives, defaults, alternative keys, lists and locations. It
 * then encodes a map and checks either the form or the AltazoException message. The helpers fix
 * the Gson instance and the "test" label, and refused turns an expected rejection into its
 * message, failing the test when encoding succeeds.
 */
package com.altazo.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.location.Location;

import com.altazo.sdk.data.PathingStep;
import com.altazo.sdk.exceptions.AltazoException;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ParamBuilderTest {

    private static ParamBuilder.Encoded encode(ParamBuilder builder, Map<String, Object> params, Map<String, Object> identity)
            throws AltazoException {
        // Identity is a separate map from params; the first test shows it filling a required
        // deviceId that params lacks.
        return builder.encode(params, identity, new Gson(), "test");
    }

    private static String refused(ParamBuilder builder, Map<String, Object> params) {
        try {
            encode(builder, params, Collections.emptyMap());
        } catch (AltazoException e) {
            return e.getMessage();
        }
        fail("accepted " + params);
        // This is never reached, because fail throws, but the compiler needs a return on this
        // path.
        return null;
    }

    @Test
    public void requiredAndOrRequired() throws Exception {
        ParamBuilder builder = new ParamBuilder();
        // deviceId and accountId each name the other in orRequired, so supplying either one
        // satisfies both requirements.
        builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
        builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
        builder.buildParam("albumId", Long.class).isRequired();
        // location accepts latitude and longitude together as its substitute, while each
        // coordinate lists location alone as its own alternative.
        builder.buildParam("location", Location.class).isRequired().orRequired("latitude", "longitude");
        builder.buildParam("latitude", Double.class).isRequired().orRequired("location");
        builder.buildParam("longitude", Double.class).isRequired().orRequired("location");

        // With only latitude present, one message lists every unmet rule at once: albumId,
        // "deviceId or accountId", "location or latitude + longitude" and "longitude or location".
        String message = refused(builder, new HashMap<>(Map.of("latitude", 1.0)));
        assertTrue(message, message.contains("albumId") && message.contains("deviceId or accountId"));
        assertTrue(message, message.contains("location or latitude + longitude") && message.contains("longitude or location"));

        // identity fills deviceId; both coordinates stand for the location
        Map<String, Object> identity = new HashMap<>();
        identity.put("deviceId", "device-1");
        // The Integer 2 for a Double parameter encodes as "2.0" and the Long 7 as "7"; accountId
        // stays out of the form because deviceId, taken from identity, satisfies it.
        Map<String, String> form = encode(builder, new HashMap<>(Map.of("albumId", 7L, "latitude", 1.5, "longitude", 2)), identity).form;
        assertEquals("device-1", form.get("deviceId"));
        assertEquals("7", form.get("albumId"));
        assertEquals("2.0", form.get("longitude"));
        assertFalse(form.containsKey("accountId"));
    }

    @Test
    public void defaultsAliasesAndConversions() throws Exception {
        ParamBuilder builder = new ParamBuilder();
        // Defaults given as ints still take the declared type: 25 for a Double encodes as "25.0",
        // and 0 for a Long as "0".
        builder.buildParam("range", Double.class).defaultValue(25);
        builder.buildParam("start", Long.class).defaultValue(0);
        builder.buildParam("publicRead", Boolean.class).defaultValue(false);
        // A value found under the alternative key coverAssetId is sent as assetId, and the
        // alternative key itself is dropped from the form.
        builder.buildParam("assetId", Long.class).alternativeKey("coverAssetId");
        builder.buildParam("gameType", String.class).isRequired().alternativeKey("appKey");
        // Enum values encode by their name, here "SECONDS".
        builder.buildParam("units", TimeUnit.class).defaultValue(TimeUnit.SECONDS);

        Map<String, Object> params = new HashMap<>();
        params.put("coverAssetId", 9);
        params.put("appKey", "key-1");
        // "TRUE" is accepted for a Boolean and normalized to "true", while "yes" is rejected
        // further down.
        params.put("publicRead", "TRUE");
        // An explicit null counts as absent, so the default 25 applies to range.
        params.put("range", null);
        Map<String, String> form = encode(builder, params, Collections.emptyMap()).form;
        assertEquals("25.0", form.get("range"));
        assertEquals("0", form.get("start"));
        assertEquals("true", form.get("publicRead"));
        assertEquals("9", form.get("assetId"));
        assertEquals("key-1", form.get("gameType"));
        assertFalse(form.containsKey("coverAssetId") || form.containsKey("appKey"));
        assertEquals("SECONDS", form.get("units"));

        params.put("start", "ten");
        params.put("publicRead", "yes");
        // Both bad values are reported in one message: "ten" cannot become the Long start, and
        // "yes" cannot become the Boolean publicRead.
        String message = refused(builder, params);
        assertTrue(message, message.contains("start") && message.contains("publicRead"));
    }

    @Test
    public void listsEnumsAndObjects() throws Exception {
        ParamBuilder builder = new ParamBuilder();
        builder.buildParam("connections", Long.class).isList();
        // A list parameter takes a list as its default; a single element encodes as "DAYS".
        builder.buildParam("filter", TimeUnit.class).isList().defaultValue(Collections.singletonList(TimeUnit.DAYS));
        builder.buildParam("tags", String.class).isList();
        builder.buildParam("steps", PathingStep.class).isList().isRequired();

        Map<String, Object> params = new HashMap<>();
        // Mixed Integer, Long and String elements are each converted to Long and joined with
        // commas, giving "1,2,3".
        params.put("connections", Arrays.asList(1, 2L, "3"));
        // A plain array is accepted where a list is declared and is joined the same way.
        params.put("tags", new String[]{"a", "b"});
        // Elements that are not simple values are serialized with Gson as one JSON array, so two
        // default PathingStep objects give "[{},{}]".
        params.put("steps", Arrays.asList(new PathingStep(), new PathingStep()));
        // extra is not declared, yet it still reaches the form, with the enum written by name.
        params.put("extra", TimeUnit.HOURS);
        Map<String, String> form = encode(builder, params, Collections.emptyMap()).form;
        assertEquals("1,2,3", form.get("connections"));
        assertEquals("DAYS", form.get("filter"));
        assertEquals("a,b", form.get("tags"));
        assertEquals("[{},{}]", form.get("steps"));
        assertEquals("HOURS", form.get("extra"));

        // A supplied list replaces the default, and its elements are joined in order.
        params.put("filter", Arrays.asList(TimeUnit.HOURS, TimeUnit.MINUTES));
        assertEquals("HOURS,MINUTES", encode(builder, params, Collections.emptyMap()).form.get("filter"));
    }

    @Test
    public void locationsExpandIntoCoordinates() throws Exception {
        ParamBuilder builder = new ParamBuilder();
        // location expands into the plain latitude and longitude fields, and assetLocation into
        // the prefixed assetLatitude and assetLongitude.
        builder.buildParam("location", Location.class);
        builder.buildParam("latitude", Double.class);
        builder.buildParam("longitude", Double.class);
        builder.buildParam("assetLocation", Location.class);
        // startLocation expands into the names its orRequired lists, startLat and startLng.
        builder.buildParam("startLocation", Location.class).isRequired().orRequired("startLat", "startLng");

        Location here = new Location("gps");
        here.setLatitude(48.5);
        here.setLongitude(-3.25);
        Map<String, Object> params = new HashMap<>();
        params.put("location", here);
        // An explicit latitude of 10 wins over the one taken from location, so latitude is "10.0"
        // while longitude still comes from the Location as "-3.25".
        params.put("latitude", 10);
        params.put("assetLocation", here);
        params.put("startLocation", here);
        Map<String, String> form = encode(builder, params, Collections.emptyMap()).form;
        assertEquals("10.0", form.get("latitude"));
        assertEquals("-3.25", form.get("longitude"));
        assertEquals("48.5", form.get("assetLatitude"));
        assertEquals("-3.25", form.get("assetLongitude"));
        assertEquals("48.5", form.get("startLat"));
        assertEquals("-3.25", form.get("startLng"));
        // The Location keys themselves never reach the form; only their coordinates do.
        assertFalse(form.containsKey("location") || form.containsKey("startLocation"));
    }
}
