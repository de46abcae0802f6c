/*
 * Saves one tracking leg through the stub backend and reads it back by its start date. It checks
 * that the leg's ends, distance and steps survive the round trip.
 */
package com.altazo.sdk.api.route;

import static com.altazo.sdk.api.AltazoApiCall.Status.Valid;
import static com.altazo.sdk.api.StubBackendRule.params;
import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.StubBackendRule;
import com.altazo.sdk.api.StubBackendRule.Finished;
import com.altazo.sdk.data.PathingStep;
import com.altazo.sdk.responses.LegListResponse;
import com.altazo.sdk.responses.LegResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TrackingApiTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void trackingLegIsSavedWithItsEndsAndSteps() throws Exception {
        Altazo altazo = Altazo.getInstance();
        Location start = new Location("gps");
        start.setLatitude(47.25);
        start.setLongitude(-1.5);
        // The start is given as a Location, while the end is given as separate latitude and
        // longitude numbers; both must come back as plain coordinates on the leg.
        assertEquals(Valid, backend.run(cb -> new TrackingApi(altazo).saveTrackingLegs(params("distance", 1200, "duration", 600L,
                "startLocation", start, "startDate", 1000L, "endLat", 47.5, "endLng", -1.25, "endDate", 1600L,
                "steps", Arrays.asList(new PathingStep(), new PathingStep())), cb)).status);

        Finished<LegListResponse> legs = backend.run(cb -> new TrackingApi(altazo).getTrackingLegs(params("startDate", 1000L), cb));
        LegResponse leg = legs.response.getItems().get(0);
        assertEquals(Double.valueOf(47.25), leg.getStartLat());
        assertEquals(Double.valueOf(-1.25), leg.getEndLng());
        // The integer distance 1200 reads back as a Double.
        assertEquals(Double.valueOf(1200), leg.getDistance());
        // Two empty steps come back as JSON text for an array of two empty objects, so the steps
        // are returned serialized, not as a list.
        assertEquals("[{},{}]", leg.getSteps());
    }
}
