/*
 * Declares the tracking endpoints. Each public method passes createCall a path, the POST method, a
 * response type and a lambda that registers the parameters that endpoint accepts. The caller's
 * params map and trailing args go to createCall unchanged, so checking and sending them is left to
 * createCall and the builder it supplies. Each method only returns the AltazoApiCall that
 * createCall builds. The endpoints cover predicted locations and paths, searching legs, saving one
 * leg and batch uploads.
 */
package com.altazo.sdk.api.route;

import com.altazo.sdk.data.AltazoTypeToken;
import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.PathingStep;
import com.altazo.sdk.responses.LegListResponse;
import com.altazo.sdk.responses.PreferredLocationListResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.StepListResponse;

import java.util.Map;

public class TrackingApi extends AltazoApi {

    /**
     * TAG is set to this class's simple name only after super(altazo) returns, so it holds that
     * value from then on.
     */
    public TrackingApi(Altazo altazo) {
        super(altazo);
        TAG = TrackingApi.class.getSimpleName();
    }

    /**
     * accountId is registered as required, and dateCheck and threshold as optional Long values;
     * the reply is parsed as a PreferredLocationListResponse.
     */
    public AltazoApiCall<PreferredLocationListResponse> getPredictedLocations(final Map<String, Object> params, final Object... args) {
        return this.createCall(this, params, AltazoTypeToken.unscramble(""), "/tracking/predicted/get", RequestType.POST, PreferredLocationListResponse.class, builder -> {
            builder.buildParam("accountId", Long.class).isRequired();
            builder.buildParam("dateCheck", Long.class);
            builder.buildParam("threshold", Long.class);
            return builder;
        }, args);
    }

    /**
     * All three ids are marked required, so a path is asked for between a start step and an end
     * step of one account.
     */
    public AltazoApiCall<StepListResponse> getPredictedPath(final Map<String, Object> params, final Object... args) {
        return this.createCall(this, params, AltazoTypeToken.unscramble(""), "/tracking/path/get", RequestType.POST, StepListResponse.class, builder -> {
            builder.buildParam("accountId", Long.class).isRequired();
            builder.buildParam("startStepId", Long.class).isRequired();
            builder.buildParam("endStepId", Long.class).isRequired();
            return builder;
        }, args);
    }

    /**
     * No parameter here is marked required, so any subset of these search filters may be supplied
     * in params.
     */
    public AltazoApiCall<LegListResponse> getTrackingLegs(final Map<String, Object> params, final Object... args) {
        return this.createCall(this, params, AltazoTypeToken.unscramble(""), "/tracking/search", RequestType.POST, LegListResponse.class, builder -> {
            builder.buildParam("accountId", Long.class);
            builder.buildParam("deviceId", String.class);
            builder.buildParam("ownerId", Long.class);
            builder.buildParam("startDate", Long.class);
            builder.buildParam("endDate", Long.class);
            builder.buildParam("tags", String.class);
            builder.buildParam("getLastPoint", Boolean.class);
            return builder;
        }, args);
    }

    /**
     * Saves one leg: distance, duration, both dates and the steps list are marked required without
     * alternatives.
     */
    public AltazoApiCall<AltazoResponse> saveTrackingLegs(final Map<String, Object> params, final Object... args) {
        return this.createCall(this, params, AltazoTypeToken.unscramble(""), "/tracking", RequestType.POST, AltazoResponse.class, builder -> {
            builder.buildParam("accountId", Long.class);
            builder.buildParam("deviceId", String.class);

            builder.buildParam("distance", Double.class).isRequired();
            builder.buildParam("duration", Long.class).isRequired();

            // Each end point can be given either as a Location or as a lat/lng pair: every field
            // is marked required but names the other form through orRequired.
            builder.buildParam("startLocation", Location.class).isRequired().orRequired("startLat", "startLng");
            builder.buildParam("startLat", Double.class).isRequired().orRequired("startLocation");
            builder.buildParam("startLng", Double.class).isRequired().orRequired("startLocation");
            builder.buildParam("startDate", Long.class).isRequired();

            builder.buildParam("endLocation", Location.class).isRequired().orRequired("endLat", "endLng");
            builder.buildParam("endLat", Double.class).isRequired().orRequired("endLocation");
            builder.buildParam("endLng", Double.class).isRequired().orRequired("endLocation");
            builder.buildParam("endDate", Long.class).isRequired();

            // isList marks steps as a list of PathingStep values rather than a single one.
            builder.buildParam("steps", PathingStep.class).isList().isRequired();
            return builder;
        }, args);
    }

    /**
     * A batch arrives either inline through data or as a file through dataFile; each names the
     * other with orRequired, and only dataFile is marked as a file upload.
     */
    public AltazoApiCall<AltazoResponse> batchSaveTracking(final Map<String, Object> params, final Object... args) {
        return this.createCall(this, params, AltazoTypeToken.unscramble(""), "/tracking/batch/create", RequestType.POST, AltazoResponse.class, builder -> {
            builder.buildParam("deviceId", String.class);
            builder.buildParam("accountId", Long.class);

            builder.buildParam("data", String.class).isRequired().orRequired("dataFile");
            builder.buildParam("dataFile", String.class).isRequired().orRequired("data").isFileUpload();

            builder.buildParam("slaveUID", String.class);

            // These two flags are declared as Integer values, not Boolean.
            builder.buildParam("generateAccounts", Integer.class);
            builder.buildParam("updateAccountLocations", Integer.class);
            return builder;
        }, args);
    }




}
