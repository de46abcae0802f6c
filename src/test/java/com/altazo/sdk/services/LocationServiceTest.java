/*
 * Exercises the static location helpers: picking the last location from the override and the
 * default, judging which of two fixes is better, and spherical distance with coordinate
 * conversion. The override and default are static state shared across tests, so tearDown clears
 * both after each test.
 */
package com.altazo.sdk.services;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @After
    public void tearDown() {
        LocationService.setOverrideLocation(null, null);
        LocationService.setDefaultLocation(null, null);
    }

    @Test
    public void lastLocationIsTheOverrideElseTheDefault() {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.0);
        fix.setLongitude(2.0);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // the service name it asks the context for is hidden: no LocationManager, the device's fix is not reached
        LocationService.initializeLegacy(app);
        // With no override, no default and no device fix reachable, there is no last location.
        assertNull(LocationService.getLastLocation());

        LocationService.setDefaultLocation(10.5, 20.25);
        Location last = LocationService.getLastLocation();
        assertEquals(10.5, last.getLatitude(), 0);
        assertEquals(20.25, last.getLongitude(), 0);

        LocationService.setOverrideLocation(-33.0, 151.0);
        assertEquals(-33.0, LocationService.getLastLocation().getLatitude(), 0);
        // While an override is set, the legacy lookup by provider returns that same override
        // object.
        assertSame(LocationService.getOverrideLocation(), LocationService.getLastLocationLegacy(LocationManager.GPS_PROVIDER));

        LocationService.setOverrideLocation(null, null);
        // Clearing the override falls back to the very same default object.
        assertSame(LocationService.getDefaultLocation(), LocationService.getLastLocation());
    }

    @Test
    public void betterLocationWeighsAgeThenAccuracy() {
        Location gps = fix(LocationManager.GPS_PROVIDER, 1_000_000L, 50f);
        assertSame(gps, LocationService.getBetterLocation(gps, null));
        // more than the young age limit newer wins even when far less accurate
        Location staleNet = fix(LocationManager.NETWORK_PROVIDER, 1_000_000L - 121_000L, 5f);
        // The network fix is 121 s older than the GPS fix, and both argument orders must pick GPS.
        assertSame(gps, LocationService.getBetterLocation(gps, staleNet));
        assertSame(gps, LocationService.getBetterLocation(staleNet, gps));
        // within the age limit the more accurate wins, even when older
        Location net = fix(LocationManager.NETWORK_PROVIDER, 1_000_000L - 60_000L, 20f);
        // Here the gap is 60 s and the network fix is accurate to 20 m against 50 m, so it wins as
        // the second argument.
        assertSame(net, LocationService.getBetterLocation(gps, net));
        // newer and up to 200 m less accurate wins only from the same provider
        Location olderGps = fix(LocationManager.GPS_PROVIDER, 1_000_000L - 60_000L, 20f);
        assertSame(gps, LocationService.getBetterLocation(gps, olderGps));
        Location coarse = fix(LocationManager.GPS_PROVIDER, 1_000_000L, 300f);
        // A 300 m fix is 280 m coarser than the 20 m one, beyond the 200 m margin, so the older
        // fix wins.
        assertSame(olderGps, LocationService.getBetterLocation(coarse, olderGps));
    }

    @Test
    public void distanceOnTheMeanEarthSphere() {
        // The arc length of one degree, as the test computes it from EARTH_DIAMETER.
        double oneDegree = LocationService.EARTH_DIAMETER * Math.PI / 180.0;
        // Longitudes 179.5 and -179.5 are one degree apart across the antimeridian, not 359.
        assertEquals(oneDegree, LocationService.getDistance(0.0, 179.5, 0.0, -179.5), 1e-6);
        assertEquals(oneDegree * 90, LocationService.getDistance(
                LocationService.toLocationE6(0, 0), LocationService.toLocation(90.0, 0.0)), 1e-6);
        // rounding may push the cosine past 1 for one point: the distance is 0, not NaN
        assertEquals(0.0, LocationService.getDistance(0.74, 12.0, 0.74, 12.0), 0);
        // toLocationE6 divides by a million, so 500000 becomes 0.5.
        assertEquals(0.5, LocationService.toLocationE6(500000, -1).getLatitude(), 0);
        // A NaN latitude yields no location.
        assertNull(LocationService.toLocation(Double.NaN, 0.0));
    }

    private static Location fix(String provider, long time, float accuracy) {
        Location location = new Location(provider);
        location.setTime(time);
        location.setAccuracy(accuracy);
        return location;
    }
}
