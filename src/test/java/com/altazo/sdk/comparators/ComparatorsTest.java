/*
 * Builds user results from JSON through the SDK's Gson and sorts one list with each comparator in
 * turn. It checks the order and that a missing value in the other field does not change a
 * comparison.
 */
package com.altazo.sdk.comparators;

import static org.junit.Assert.assertEquals;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.UserLocationResponse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ComparatorsTest {

    private static UserLocationResponse user(String json) {
        return Altazo.getInstance().getGson().fromJson(json, UserLocationResponse.class);
    }

    @Test
    public void compatibilityPutsBestMatchFirstAndDistancePutsNearestFirst() {
        UserLocationResponse far = user("{\"matchIndex\":2,\"distanceFromMe\":12.5}");
        UserLocationResponse best = user("{\"matchIndex\":9,\"distanceFromMe\":3.0}");
        UserLocationResponse near = user("{\"matchIndex\":4,\"distanceFromMe\":0.4}");
        List<UserLocationResponse> users = new ArrayList<>(Arrays.asList(far, best, near));

        users.sort(new CompatibilityComparator());
        // Compatibility orders by matchIndex from high to low: 9, 4, 2.
        assertEquals(Arrays.asList(best, near, far), users);

        users.sort(new DistanceComparator());
        // Distance orders from near to far: 0.4, 3.0, 12.5.
        assertEquals(Arrays.asList(near, best, far), users);

        // A user parsed without a distance still compares equal on matchIndex alone, and the
        // reverse holds for distance.
        assertEquals(0, new CompatibilityComparator().compare(far, user("{\"matchIndex\":2}")));
        assertEquals(0, new DistanceComparator().compare(near, user("{\"distanceFromMe\":0.4}")));
    }
}
