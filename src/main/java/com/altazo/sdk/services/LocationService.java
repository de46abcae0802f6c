/*
 * Finds the device location and manages location updates through shared static state, using either
 * the platform LocationManager (set up by initializeLegacy or lazily by the isXxxEnabled checks)
 * or a Google Play services client (set up by initialize, then connected with playConnect). An
 * override location, when set, short-circuits most lookups and puts the fused client into mock
 * mode. A default location is the fallback when nothing else is found. Play update requests always
 * register one shared local callback, which caches the latest location and availability and
 * forwards them to the caller's callback. Task listeners stored by the setRequest* methods are
 * attached to each request task until playRemoveUpdates clears them.
 */
package com.altazo.sdk.services;

import com.altazo.sdk.data.AltazoTypeToken;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.helpers.LogCat;

import java.util.concurrent.Executor;

/**
 * Provides high level and low level access to the legacy and new
 * Google Play Location Services API.
 */
public class LocationService {
    private static final String TAG = "";
    /**
     * Multiplier that turns the central angle in radians from getDistance into a surface distance;
     * results are in the same unit as this constant.
     */
    public static final double EARTH_DIAMETER = 6371010.0D;

    /**
     * Null until initializeLegacy runs or one of the isLocationEnabled, isGPSEnabled or
     * isNetworkEnabled checks creates it; the legacy request and removal methods dereference it
     * without a null check.
     */
    private static LocationManager locationManager;
    private static Location defaultLocation;
    /**
     * When non-null, it is returned ahead of every real fix by the last-location getters and is
     * pushed as a mock location on the next Play update request.
     */
    private static Location overrideLocation;
    private static GoogleApiClient googleApiClient;
    /**
     * Request used by every Play update call; it stays null until playCreateLocationRequest or
     * setPlayLocationRequest stores one.
     */
    private static LocationRequest locationRequest;

    /**
     * Created lazily by getFusedLocationClient once mContext is known, then reused for every later
     * call.
     */
    private static FusedLocationProviderClient mFusedLocationClient;
    /**
     * Single wrapper callback that is always the one registered with the fused client; it is built
     * once by getLocalLocationCallback.
     */
    private static LocationCallback mLocalLocationCallback;
    /**
     * Caller's callback that receives everything the local wrapper gets; it is cleared by every
     * playRemoveUpdates overload.
     */
    private static LocationCallback mRemoteLocationCallback;
    private static LocationAvailability mLocalLocationAvailability;
    /**
     * Last fix delivered to the local wrapper; getLastPlayLocation falls back to it when the
     * client gives nothing.
     */
    private static Location mLocalLastLocation;
    private static Context mContext;
    /**
     * Activity and executor decide how the stored task listeners are attached: the activity wins
     * if both are set, and neither means the listeners use the library's default thread.
     */
    private static Activity mLocUpdatesActivity;
    private static Executor mLocUpdatesExecutor;
    private static OnCanceledListener mLocUpdatesOnCanceledListener;
    private static OnCompleteListener<Void> mLocUpdatesOnCompleteListener;
    private static OnFailureListener mLocUpdatesOnFailureListener;
    private static OnSuccessListener<? super Void> mLocUpdatesOnSuccessListener;

    /**
     * Minimum time in milliseconds between legacy LocationManager updates, kept at 100 or more by
     * its setter.
     */
    private static long stepInterval = 5000L;
    /**
     * Age gap in milliseconds beyond which getBetterLocation picks the newer fix outright,
     * whatever its accuracy; kept at 1 or more by its setter.
     */
    private static long youngLocationAgeLimit = 120000L;

    /**
     * Runtime permissions only exist from API 23, so on older releases, or before any context is
     * stored, every permission counts as granted.
     */
    protected static boolean checkPermission(String permission) {
        if (Build.VERSION.SDK_INT >= 23 && getContext() != null) {
            return getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * Chooses between two fixes by time first, then by accuracy. The first argument must not be
     * null, while a null second argument simply returns the first. With the default 120000 ms
     * limit, fixes timed 1000000 and 850000 give a delta of 150000, so the first wins outright.
     * With a delta of 30000 and accuracies 25 and 10, the first is less accurate by 15, which is
     * within 200, so it wins only if both share a provider; otherwise the second is returned.
     */
    public static Location getBetterLocation(Location location, Location other) {
        if (other == null) {
            return location;
        }

        // A positive delta means the first argument is the newer fix.
        long deltaTime = location.getTime() - other.getTime();
        boolean isSignificantlyNewer = deltaTime > getYoungLocationAgeLimit();
        boolean isSignificantlyOlder = deltaTime < -getYoungLocationAgeLimit();
        boolean isNewer = deltaTime > 0;

        if (isSignificantlyNewer) {
            return location;
        } else if (isSignificantlyOlder) {
            return other;
        } else {
            // Accuracy values are radii where smaller is better, and the int cast truncates: 10.4
            // against 10.0 gives 0, so neither fix counts as more or less accurate.
            int accuracyDelta = (int) (location.getAccuracy() - other.getAccuracy());
            boolean isLessAccurate = accuracyDelta > 0;
            boolean isMoreAccurate = accuracyDelta < 0;
            boolean isSignificantlyLessAccurate = accuracyDelta > 200;
            boolean isFromSameProvider = isSameProvider(location.getProvider(), other.getProvider());

            // Equal time and equal accuracy reach the final branch, so ties go to the second
            // argument.
            if (isMoreAccurate) {
                return location;
            } else if (isNewer && !isLessAccurate) {
                return location;
            } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
                return location;
            } else {
                return other;
            }
        }
    }

    protected static Context getContext() {
        return mContext;
    }

    /**
     * Returns null while no context has been stored by initialize or initializeLegacy, so every
     * Play request path must handle a missing client.
     */
    public static FusedLocationProviderClient getFusedLocationClient() {
        if (null == mFusedLocationClient && null != mContext) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
        }
        return mFusedLocationClient;
    }

    /**
     * Holds whatever the local wrapper last received, and stays null until a Play update request
     * has delivered an availability event.
     */
    public static LocationAvailability getLastLocationAvailability() {
        return mLocalLocationAvailability;
    }

    public static Location getDefaultLocation() {
        return defaultLocation;
    }

    public static void setDefaultLocation(Location defaultLocation) {
        LocationService.defaultLocation = defaultLocation;
    }

    public static double getDistance(Location location, Location other) {
        return getDistance(location.getLatitude(), location.getLongitude()
                , other.getLatitude(), other.getLongitude());
    }

    /**
     * Applies the spherical law of cosines to the longitude gap and both latitudes. For example,
     * (0, 0) to (0, 90) gives an angle of 90 degrees, so acos(0) is pi/2, and pi/2 times 6371010
     * is about 10007559.
     */
    public static double getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double centralAngleD = Math.toRadians(Math.abs(longitude2 - longitude1));
        double latitudeR1 = Math.toRadians(latitude1);
        double latitudeR2 = Math.toRadians(latitude2);
        double distance = Math.acos(Math.sin(latitudeR1) *
                Math.sin(latitudeR2) + Math.cos(latitudeR1) *
                Math.cos(latitudeR2) * Math.cos(centralAngleD)) * EARTH_DIAMETER;
        // Rounding can push the acos argument just past 1 for identical or nearly identical
        // points, which yields NaN; NaN is the only value that is not equal to itself, so those
        // cases become 0.
        return distance != distance ? 0.0D : distance;
    }

    public static GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    /**
     * Tries the fused client first, then the older GoogleApiClient API, then the LocationManager.
     * Because getLastPlayLocation also returns the cached local fix even when disconnected, the
     * later steps run only when that cache is empty too.
     */
    public static Location getLastLocation() {
        Location lastLocation = getLastPlayLocation();
        if (lastLocation == null) {
            lastLocation = getLastPlayLocationLegacy();
        }

        if (lastLocation == null) {
            lastLocation = getLastLocationLegacy();
        }

        return lastLocation;
    }

    /**
     * The override wins, and a missing LocationManager yields the default. Otherwise each provider
     * is read only if its own permission check passes, and both fixes, if present, are compared by
     * getBetterLocation with the gps fix as the first argument.
     */
    public static Location getLastLocationLegacy() {
        if (overrideLocation != null) {
            return overrideLocation;
        }
        if (locationManager == null) {
            return defaultLocation;
        }

        Location networkLocation = null;
        Location gpsLocation = null;
        if (checkPermission(AltazoTypeToken.unscramble(""))) {
            gpsLocation = locationManager.getLastKnownLocation(AltazoTypeToken.unscramble(""));
        }
        if (checkPermission(AltazoTypeToken.unscramble(""))) {
            networkLocation = locationManager.getLastKnownLocation(AltazoTypeToken.unscramble(""));
        }

        // When neither provider yields a fix, the default location is returned, and it may itself
        // be null.
        boolean gpsExists = (gpsLocation != null);
        boolean netExists = (networkLocation != null);
        if (!gpsExists && !netExists) {
            return defaultLocation;
        } else if (gpsExists && netExists) {
            return getBetterLocation(gpsLocation, networkLocation);
        } else if (gpsExists) {
            return gpsLocation;
        }

        return networkLocation;
    }

    /**
     * Unlike the no-argument overload, either of the two permission checks is enough to read the
     * named provider, and a null result falls back to the default location.
     */
    public static Location getLastLocationLegacy(String provider) {
        if (overrideLocation != null) {
            return overrideLocation;
        }
        if (locationManager == null) {
            return defaultLocation;
        }

        Location location = null;
        if (checkPermission(AltazoTypeToken.unscramble("")) ||
                checkPermission(AltazoTypeToken.unscramble(""))) {
            location = locationManager.getLastKnownLocation(provider);
        }

        return location != null ? location : defaultLocation;
    }

    /**
     * Needs a connected GoogleApiClient and both permission checks to pass; in every other case it
     * returns null so getLastLocation can move on to the next source.
     */
    private static Location getLastPlayLocationLegacy() {
        if (overrideLocation != null) {
            return overrideLocation;
        }

        if (googleApiClient != null && googleApiClient.isConnected()) {
            if (checkPermission(AltazoTypeToken.unscramble(""))
                    && checkPermission(AltazoTypeToken.unscramble(""))) {
                return LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            }
        }
        return null;
    }

    /**
     * Asks the fused client only while the GoogleApiClient is connected, then falls back to the
     * fix cached by the local callback.
     */
    private static Location getLastPlayLocation() {
        if (overrideLocation != null) {
            return overrideLocation;
        }

        Location lastLocation = null;
        if (googleApiClient != null && googleApiClient.isConnected()) {
            FusedLocationProviderClient client = getFusedLocationClient();
            if (null != client) {
                try {
                    // getResult is read straight away rather than awaited, so it throws
                    // IllegalStateException while the task is still pending; that case is logged
                    // and treated as no fix.
                    Task<Location> task = client.getLastLocation();
                    lastLocation = task.getResult();
                } catch (IllegalStateException e) {
                    LogCat.w(TAG, AltazoTypeToken.unscramble(""));
                }
            }
        }
        return null != lastLocation ? lastLocation : mLocalLastLocation;
    }

    public static LocationManager getLocationManager() {
        return locationManager;
    }

    public static LocationRequest getLocationRequest() {
        return locationRequest;
    }

    public static Location getOverrideLocation() {
        return overrideLocation;
    }

    public static void setOverrideLocation(Location overrideLocation) {
        LocationService.overrideLocation = overrideLocation;
    }

    public static long getStepIntervalLegacy() {
        return stepInterval;
    }

    /**
     * Values below 100 ms are raised to 100.
     */
    public static void setStepIntervalLegacy(long stepInterval) {
        LocationService.stepInterval = Math.max(100L, stepInterval);
    }

    public static long getYoungLocationAgeLimit() {
        return youngLocationAgeLimit;
    }

    /**
     * Values below 1 ms are raised to 1, so the newer/older comparison in getBetterLocation always
     * has a positive threshold.
     */
    public static void setYoungLocationAgeLimit(long youngLocationAgeLimitInMillis) {
        LocationService.youngLocationAgeLimit = Math.max(1L, youngLocationAgeLimitInMillis);
    }

    public static void initialize(Context context, GoogleApiClient.ConnectionCallbacks connectionCallbacks
            , GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        initialize(context, connectionCallbacks, connectionFailedListener, LocationServices.API);
    }

    /**
     * Stores the context and builds a client with the given APIs and callbacks, replacing any
     * stored client; nothing connects until playConnect or playOnStart is called.
     */
    public static void initialize(Context appContext, GoogleApiClient.ConnectionCallbacks connectionCallbacks
            , GoogleApiClient.OnConnectionFailedListener connectionFailedListener
            , Api<? extends Api.ApiOptions.NotRequiredOptions>... apiList) {
        mContext = appContext;
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(appContext);
        for (Api<? extends Api.ApiOptions.NotRequiredOptions> api : apiList) {
            builder.addApi(api);
        }
        googleApiClient = builder
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionFailedListener)
                .build();
    }

    /**
     * A null context is ignored, which leaves both the stored context and the manager as they
     * were.
     */
    public static void initializeLegacy(Context appContext) {
        if (appContext != null) {
            mContext = appContext;
            locationManager = (LocationManager) appContext.getSystemService("");
        }
    }

    /**
     * API 17 and later read the global settings table, while older releases read the system table;
     * a missing setting counts as 0, which means off.
     */
    public static boolean isAirplaneModeEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 17) {
            return Settings.Global.getInt(context.getContentResolver(), AltazoTypeToken.unscramble("")
                    , 0) != 0;
        } else {
            return Settings.System.getInt(context.getContentResolver(), AltazoTypeToken.unscramble("")
                    , 0) != 0;
        }
    }

    /**
     * API 28 and later ask the LocationManager directly, creating it lazily. API 19 to 27 read a
     * secure integer setting where nonzero means enabled, and older releases check whether a
     * secure string setting is non-empty.
     */
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            if (null == locationManager) {
                locationManager = (LocationManager) context.getSystemService("");
            }
            return locationManager.isLocationEnabled();
        } else {
            if (Build.VERSION.SDK_INT >= 19) {
                // getInt without a default throws when the setting is absent; that case is logged
                // and falls through to the string check below.
                try {
                    int locationMode = Settings.Secure.getInt(context.getContentResolver()
                            , AltazoTypeToken.unscramble(""));
                    return locationMode != 0;
                } catch (Exception e) {
                    LogCat.w(TAG, AltazoTypeToken.unscramble(""), e);
                }
            }
            return !TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(),
                    AltazoTypeToken.unscramble("")));
        }
    }

    /**
     * Reuses the stored manager, or creates and stores one from the context, which also makes it
     * available to later legacy calls; with neither, the answer is false.
     */
    public static boolean isGPSEnabled(Context context) {
        if (locationManager != null) {
            return locationManager.isProviderEnabled(AltazoTypeToken.unscramble(""));
        } else if (context != null) {
            LocationService.locationManager = (LocationManager) context.getSystemService("");
            return locationManager.isProviderEnabled(AltazoTypeToken.unscramble(""));
        } else {
            return false;
        }
    }

    /**
     * Same lookup as isGPSEnabled, but for the other provider name.
     */
    public static boolean isNetworkEnabled(Context context) {
        if (locationManager != null) {
            return locationManager.isProviderEnabled(AltazoTypeToken.unscramble(""));
        } else if (context != null) {
            LocationService.locationManager = (LocationManager) context.getSystemService("");
            return locationManager.isProviderEnabled(AltazoTypeToken.unscramble(""));
        } else {
            return false;
        }
    }

    /**
     * Null-safe equality, so two null providers count as the same.
     */
    public static boolean isSameProvider(String provider1, String provider2) {
        if (provider1 == null) {
            return provider2 == null;
        } else {
            return provider1.equals(provider2);
        }
    }

    /**
     * Connection is asynchronous; results arrive through the callbacks given to initialize, and
     * until then isPlayConnected stays false.
     */
    public static void playConnect() {
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    /**
     * Always builds a new request that replaces the stored one; each null argument leaves the
     * library default for that setting.
     */
    public static void playCreateLocationRequest(Integer priority, Long maxWaitTime, Integer numUpdates
            , Long interval, Long fastestInterval, Long expirationDuration
            , Long expirationTime, Float smallestDisplacement) {
        locationRequest = LocationRequest.create();
        if (priority != null) {
            locationRequest.setPriority(priority);
        }
        if (maxWaitTime != null) {
            locationRequest.setMaxWaitTime(maxWaitTime);
        }
        if (numUpdates != null) {
            locationRequest.setNumUpdates(numUpdates);
        }
        if (interval != null) {
            locationRequest.setInterval(interval);
        }
        if (fastestInterval != null) {
            locationRequest.setFastestInterval(fastestInterval);
        }
        if (expirationDuration != null) {
            locationRequest.setExpirationDuration(expirationDuration);
        }
        if (expirationTime != null) {
            locationRequest.setExpirationTime(expirationTime);
        }
        if (smallestDisplacement != null) {
            locationRequest.setSmallestDisplacement(smallestDisplacement);
        }
    }


    public static void playDisconnect() {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Updates are removed before disconnecting, so the client is still available when the removal
     * call is made.
     */
    public static void playDisconnect(LocationCallback callback) {
        playRemoveUpdates(callback);
        playDisconnect();
    }

    public static void playDisconnect(PendingIntent callbackIntent) {
        playRemoveUpdates(callbackIntent);
        playDisconnect();
    }

    /**
     * Lifecycle helpers that map pause and resume onto removing and requesting updates through the
     * older GoogleApiClient API.
     */
    public static void playOnPauseLegacy(LocationListener listener) {
        playRemoveUpdatesLegacy(listener);
    }

    public static void playOnResumeLegacy(LocationListener listener) {
        playRequestUpdatesLegacy(listener);
    }

    public static void playOnResumeLegacy(PendingIntent callbackIntent) {
        playRequestUpdatesLegacy(callbackIntent);
    }

    public static void playOnStart() {
        playConnect();
    }

    /**
     * Does nothing unless the client is connected.
     */
    public static void playRemoveUpdatesLegacy(LocationListener listener) {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, listener);
        }
    }

    /**
     * initialize must run first, because the client is dereferenced without a null check. It
     * returns true only when the client is connected and both permission checks pass, and it uses
     * whatever locationRequest is stored at that moment.
     */
    public static boolean playRequestUpdatesLegacy(LocationListener listener) {
        if (googleApiClient.isConnected()
                && checkPermission(AltazoTypeToken.unscramble(""))
                && checkPermission(AltazoTypeToken.unscramble(""))) {
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(googleApiClient, locationRequest, listener);
            return true;
        }
        return false;
    }

    public static boolean playRequestUpdatesLegacy(PendingIntent callbackIntent) {
        if (googleApiClient.isConnected()
                && checkPermission(AltazoTypeToken.unscramble(""))
                && checkPermission(AltazoTypeToken.unscramble(""))) {
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(googleApiClient, locationRequest, callbackIntent);
            return true;
        }
        return false;
    }

    /**
     * Unregisters the shared local wrapper, which is the callback the fused client actually holds.
     * It then clears the stored task listeners and the forwarding target, so the next request must
     * set those listeners again.
     */
    public static void playRemoveUpdates() {
        FusedLocationProviderClient client = getFusedLocationClient();
        if (null != client) {
            client.removeLocationUpdates(getLocalLocationCallback());
        }

        mLocUpdatesOnSuccessListener = null;
        mLocUpdatesOnFailureListener = null;
        mLocUpdatesOnCompleteListener = null;
        mLocUpdatesOnCanceledListener = null;
        mRemoteLocationCallback = null;
    }

    /**
     * The fused client only ever holds the local wrapper, so that wrapper is what gets
     * unregistered here, and the stored listeners and forwarding target are cleared just as in the
     * no-argument overload.
     */
    public static void playRemoveUpdates(LocationCallback callback) {
        FusedLocationProviderClient client = getFusedLocationClient();
        if (null != client) {
            client.removeLocationUpdates(getLocalLocationCallback());
        }

        mLocUpdatesOnSuccessListener = null;
        mLocUpdatesOnFailureListener = null;
        mLocUpdatesOnCompleteListener = null;
        mLocUpdatesOnCanceledListener = null;
        mRemoteLocationCallback = null;
    }

    /**
     * Intent-based updates are keyed by the PendingIntent, so the same intent used in the request
     * must be passed here.
     */
    public static void playRemoveUpdates(PendingIntent callbackIntent) {
        FusedLocationProviderClient client = getFusedLocationClient();
        if (null != client) {
            client.removeLocationUpdates(callbackIntent);
        }

        mLocUpdatesOnSuccessListener = null;
        mLocUpdatesOnFailureListener = null;
        mLocUpdatesOnCompleteListener = null;
        mLocUpdatesOnCanceledListener = null;
        mRemoteLocationCallback = null;
    }

    /**
     * Request listeners and their dispatch target are read when playRequestUpdates runs, so they
     * must be set before that call to take effect.
     */
    public static void setRequestActivity(Activity activity) {
        LocationService.mLocUpdatesActivity = activity;
    }

    public static void setRequestExecutor(Executor executor) {
        LocationService.mLocUpdatesExecutor = executor;
    }

    public static void setRequestOnCanceledListener(OnCanceledListener listener) {
        LocationService.mLocUpdatesOnCanceledListener = listener;
    }

    public static void setRequestOnCompleteListener(OnCompleteListener<Void> listener) {
        LocationService.mLocUpdatesOnCompleteListener = listener;
    }

    public static void setRequestOnFailureListener(OnFailureListener listener) {
        LocationService.mLocUpdatesOnFailureListener = listener;
    }

    public static void setRequestOnSuccessListener(OnSuccessListener<? super Void> listener) {
        LocationService.mLocUpdatesOnSuccessListener = listener;
    }

    /**
     * Registers the local wrapper with no caller callback and a null looper; results are then only
     * cached, which feeds getLastPlayLocation and getLastLocationAvailability.
     */
    public static Task<Void> playRequestUpdates() {
        return playRequestUpdates(getLocalLocationCallback(), null);
    }

    /**
     * Builds the wrapper once and returns the same instance afterwards, so registration and
     * removal always refer to one object.
     */
    private static LocationCallback getLocalLocationCallback() {
        if (null == mLocalLocationCallback) {
            mLocalLocationCallback = new LocationCallback() {
                @Override
                public void onLocationAvailability(LocationAvailability locationAvailability) {
                    super.onLocationAvailability(locationAvailability);
                    // The cached value is stored before forwarding, so the caller's callback
                    // already sees it through getLastLocationAvailability.
                    mLocalLocationAvailability = locationAvailability;
                    if (mRemoteLocationCallback != null) {
                        mRemoteLocationCallback.onLocationAvailability(locationAvailability);
                    }
                }

                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    // Caches the newest fix from the batch before forwarding, which lets
                    // getLastPlayLocation work even while disconnected.
                    mLocalLastLocation = locationResult.getLastLocation();
                    if (mRemoteLocationCallback != null) {
                        mRemoteLocationCallback.onLocationResult(locationResult);
                    }
                }
            };
        }

        return mLocalLocationCallback;
    }

    /**
     * Returns null when a permission check fails or no client can be made because no context is
     * stored. The fused client always receives the local wrapper, never the caller's callback
     * directly.
     */
    public static Task<Void> playRequestUpdates(LocationCallback callback, Looper looper) {
        if (checkPermission(AltazoTypeToken.unscramble(""))
                && checkPermission(AltazoTypeToken.unscramble(""))) {
            LocationCallback localCallback = getLocalLocationCallback();
            // Passing the wrapper itself clears the forwarding target; otherwise the wrapper would
            // forward each event to itself without end.
            if (localCallback != callback) {
                mRemoteLocationCallback = callback;
            } else {
                mRemoteLocationCallback = null;
            }
            FusedLocationProviderClient client = getFusedLocationClient();
            if (null != client) {
                // Mock mode follows the override at request time: a set override is pushed as the
                // mock fix, and a cleared one turns mock mode off.
                if (null != overrideLocation) {
                    client.setMockMode(true);
                    client.setMockLocation(overrideLocation);
                } else {
                    client.setMockMode(false);
                }
                // A null locationRequest is passed through as-is, so playCreateLocationRequest or
                // setPlayLocationRequest should run first.
                Task<Void> task = client.requestLocationUpdates(locationRequest, localCallback
                        , looper);
                // Listeners are bound to the activity when one is set, else to the executor, else
                // to the library's default thread.
                if (mLocUpdatesActivity != null) {

                    if (mLocUpdatesOnCanceledListener != null) {
                        task.addOnCanceledListener(mLocUpdatesActivity
                                , mLocUpdatesOnCanceledListener);
                    }

                    if (mLocUpdatesOnCompleteListener != null) {
                        task.addOnCompleteListener(mLocUpdatesActivity
                                , mLocUpdatesOnCompleteListener);
                    }

                    if (mLocUpdatesOnFailureListener != null) {
                        task.addOnFailureListener(mLocUpdatesActivity
                                , mLocUpdatesOnFailureListener);
                    }

                    if (mLocUpdatesOnSuccessListener != null) {
                        task.addOnSuccessListener(mLocUpdatesActivity
                                , mLocUpdatesOnSuccessListener);
                    }
                } else if (mLocUpdatesExecutor != null) {

                    if (mLocUpdatesOnCanceledListener != null) {
                        task.addOnCanceledListener(mLocUpdatesExecutor
                                , mLocUpdatesOnCanceledListener);
                    }

                    if (mLocUpdatesOnCompleteListener != null) {
                        task.addOnCompleteListener(mLocUpdatesExecutor
                                , mLocUpdatesOnCompleteListener);
                    }

                    if (mLocUpdatesOnFailureListener != null) {
                        task.addOnFailureListener(mLocUpdatesExecutor
                                , mLocUpdatesOnFailureListener);
                    }

                    if (mLocUpdatesOnSuccessListener != null) {
                        task.addOnSuccessListener(mLocUpdatesExecutor
                                , mLocUpdatesOnSuccessListener);
                    }
                } else {

                    if (mLocUpdatesOnCanceledListener != null) {
                        task.addOnCanceledListener(mLocUpdatesOnCanceledListener);
                    }

                    if (mLocUpdatesOnCompleteListener != null) {
                        task.addOnCompleteListener(mLocUpdatesOnCompleteListener);
                    }

                    if (mLocUpdatesOnFailureListener != null) {
                        task.addOnFailureListener(mLocUpdatesOnFailureListener);
                    }

                    if (mLocUpdatesOnSuccessListener != null) {
                        task.addOnSuccessListener(mLocUpdatesOnSuccessListener);
                    }
                }
                // The same task is returned, so callers can add their own listeners alongside the
                // stored ones.
                return task;
            }
        }
        return null;
    }

    /**
     * Same permission, mock-mode and listener handling as the callback overload, but fixes go to
     * the intent, so the local cache of last fix and availability is not updated.
     */
    public static Task<Void> playRequestUpdates(PendingIntent callbackIntent) {
        if (checkPermission(AltazoTypeToken.unscramble(""))
                && checkPermission(AltazoTypeToken.unscramble(""))) {
            FusedLocationProviderClient client = getFusedLocationClient();
            if (null != client) {
                if (null != overrideLocation) {
                    client.setMockMode(true);
                    client.setMockLocation(overrideLocation);
                } else {
                    client.setMockMode(false);
                }
                Task<Void> task = client.requestLocationUpdates(locationRequest, callbackIntent);
                if (mLocUpdatesActivity != null) {

                    if (mLocUpdatesOnCanceledListener != null) {
                        task.addOnCanceledListener(mLocUpdatesActivity
                                , mLocUpdatesOnCanceledListener);
                    }

                    if (mLocUpdatesOnCompleteListener != null) {
                        task.addOnCompleteListener(mLocUpdatesActivity
                                , mLocUpdatesOnCompleteListener);
                    }

                    if (mLocUpdatesOnFailureListener != null) {
                        task.addOnFailureListener(mLocUpdatesActivity
                                , mLocUpdatesOnFailureListener);
                    }

                    if (mLocUpdatesOnSuccessListener != null) {
                        task.addOnSuccessListener(mLocUpdatesActivity
                                , mLocUpdatesOnSuccessListener);
                    }
                } else if (mLocUpdatesExecutor != null) {

                    if (mLocUpdatesOnCanceledListener != null) {
                        task.addOnCanceledListener(mLocUpdatesExecutor
                                , mLocUpdatesOnCanceledListener);
                    }

                    if (mLocUpdatesOnCompleteListener != null) {
                        task.addOnCompleteListener(mLocUpdatesExecutor
                                , mLocUpdatesOnCompleteListener);
                    }

                    if (mLocUpdatesOnFailureListener != null) {
                        task.addOnFailureListener(mLocUpdatesExecutor
                                , mLocUpdatesOnFailureListener);
                    }

                    if (mLocUpdatesOnSuccessListener != null) {
                        task.addOnSuccessListener(mLocUpdatesExecutor
                                , mLocUpdatesOnSuccessListener);
                    }
                } else {

                    if (mLocUpdatesOnCanceledListener != null) {
                        task.addOnCanceledListener(mLocUpdatesOnCanceledListener);
                    }

                    if (mLocUpdatesOnCompleteListener != null) {
                        task.addOnCompleteListener(mLocUpdatesOnCompleteListener);
                    }

                    if (mLocUpdatesOnFailureListener != null) {
                        task.addOnFailureListener(mLocUpdatesOnFailureListener);
                    }

                    if (mLocUpdatesOnSuccessListener != null) {
                        task.addOnSuccessListener(mLocUpdatesOnSuccessListener);
                    }

                }
                return task;
            }
        }
        return null;
    }

    /**
     * locationManager must already exist; either permission check passing is enough to remove the
     * listener.
     */
    public static void removeUpdateLegacy(android.location.LocationListener listener) {
        if (checkPermission(AltazoTypeToken.unscramble(""))
                || checkPermission(AltazoTypeToken.unscramble(""))) {
            locationManager.removeUpdates(listener);
        }
    }

    /**
     * Starts updates on both providers before looking at the override, so they are registered even
     * when the override is what gets returned. Then the override wins, then the better of both
     * fixes, then whichever one exists, and finally the default.
     */
    public static Location requestUpdatesFromBothProvidersLegacy(float distance
            , android.location.LocationListener gpsListener
            , android.location.LocationListener networkListener) {
        Location gpsLocation = requestUpdatesFromProviderLegacy(AltazoTypeToken.unscramble(""), distance, gpsListener);
        Location networkLocation = requestUpdatesFromProviderLegacy(AltazoTypeToken.unscramble(""), distance, networkListener);

        if (overrideLocation != null) {
            return overrideLocation;
        } else if (gpsLocation != null && networkLocation != null) {
            return getBetterLocation(gpsLocation, networkLocation);
        } else if (gpsLocation != null) {
            return gpsLocation;
        } else if (networkLocation != null) {
            return networkLocation;
        } else {
            return defaultLocation;
        }
    }

    /**
     * locationManager must already exist. A disabled provider returns the override, or the default
     * when no override is set.
     */
    public static Location requestUpdatesFromProviderLegacy(String provider, float distance
            , android.location.LocationListener listener) {
        // Each branch below matches one provider name and checks its own permission; a provider
        // matching neither name gets no updates registered.
        if (locationManager.isProviderEnabled(provider)) {
            if (provider.equals(AltazoTypeToken.unscramble(""))
                    && checkPermission(AltazoTypeToken.unscramble(""))) {
                locationManager.requestLocationUpdates(provider, stepInterval, distance, listener);
            }
            if (provider.equals(AltazoTypeToken.unscramble(""))
                    && checkPermission(AltazoTypeToken.unscramble(""))) {
                locationManager.requestLocationUpdates(provider, stepInterval, distance, listener);
            }
            // The last known fix is returned for any enabled provider and may be null; the caller
            // decides on the fallback.
            return locationManager.getLastKnownLocation(provider);
        } else if (overrideLocation != null) {
            return overrideLocation;
        } else {
            return defaultLocation;
        }
    }

    /**
     * Either coordinate being null clears the default instead of setting it.
     */
    public static void setDefaultLocation(Double latitud, Double longitude) {
        if (latitud != null && longitude != null) {
            Location location = new Location(AltazoTypeToken.unscramble(""));
            location.setLatitude(latitud);
            location.setLongitude(longitude);
            defaultLocation = location;
        } else {
            defaultLocation = null;
        }
    }

    /**
     * Either coordinate being null clears the override, which switches every getter back to real
     * fixes and turns mock mode off on the next Play request.
     */
    public static void setOverrideLocation(Double latitud, Double longitude) {
        if (latitud != null && longitude != null) {
            Location location = new Location(AltazoTypeToken.unscramble(""));
            location.setLatitude(latitud);
            location.setLongitude(longitude);
            overrideLocation = location;
        } else {
            overrideLocation = null;
        }
    }

    public static void setPlayLocationRequest(LocationRequest playLocationRequest) {
        LocationService.locationRequest = playLocationRequest;
    }

    /**
     * Returns null when either value is null or NaN, so callers get either a usable fix or
     * nothing.
     */
    public static Location toLocation(Double latitud, Double longitude) {
        Location location = null;
        if (latitud != null && !latitud.isNaN() && longitude != null && !longitude.isNaN()) {
            location = new Location(AltazoTypeToken.unscramble(""));
            location.setLatitude(latitud);
            location.setLongitude(longitude);
        }
        return location;
    }

    /**
     * Coordinates are integers scaled by one million.
     */
    public static Location toLocationE6(Integer latitudE6, Integer longitudE6) {
        Location location = null;
        if (latitudE6 != null && longitudE6 != null) {
            location = new Location(AltazoTypeToken.unscramble(""));
            // For example, 40416775 becomes 40.416775 degrees.
            location.setLatitude((double) latitudE6.intValue() / 1000000.0D);
            location.setLongitude((double) longitudE6.intValue() / 1000000.0D);
        }
        return location;
    }

    /**
     * An instance method that reports whether Play services are available on the device, not
     * whether the client is connected; it logs only when logging is enabled.
     */
    public boolean googlePlayServicesConnected(Context connexContext) {
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(connexContext)
                == ConnectionResult.SUCCESS) {
            if (Altazo.getInstance().isLogEnabled()) {
                LogCat.d(AltazoTypeToken.unscramble(""), AltazoTypeToken.unscramble(""));
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the shared static client, so it is false before initialize has run, whichever instance
     * is asked.
     */
    public boolean isPlayConnected() {
        return googleApiClient != null && googleApiClient.isConnected();
    }

    public boolean isPlayConnecting() {
        return googleApiClient != null && googleApiClient.isConnecting();
    }
}
