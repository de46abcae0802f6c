/*
 * Builds typed call objects for the retailer endpoints: create, get, delete, login, search and
 * update. Every method follows one pattern: it passes the inherited createCall this instance, the
 * caller's map, a token from AltazoTypeToken.unscramble, an endpoint path, RequestType.POST, a
 * response class and a lambda that declares each accepted parameter with its Java type plus
 * chained flags such as isRequired, isList, isFileUpload, orRequired or defaultValue. The varargs
 * paramOrder is forwarded unchanged to createCall. To change what an endpoint accepts, edit only
 * its lambda; the call plumbing is shared through AltazoApi.
 */
package com.altazo.sdk.api.offers;

import com.altazo.sdk.data.AltazoTypeToken;
import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ResponseFormat;
import com.altazo.sdk.enums.RetailerApiMap;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.responses.AccountLoginResponse;
import com.altazo.sdk.responses.RetailerSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedRetailerFullResponse;

import java.util.Map;

/**
 * Retailer api calls
 */
public class RetailerApi extends AltazoApi {

    /**
     * TAG is set after super() returns, replacing whatever the superclass constructor assigned.
     */
    public RetailerApi(Altazo altazo) {
        super(altazo);
        TAG = RetailerApi.class.getSimpleName();
    }

    /**
     * Create a retailer with params of a map
     * @param params Map of API params and values
     * @param paramOrder Order of parameters in varargs
     * @return AltazoApiCall{@link AltazoApiCall}
     */
    public AltazoApiCall<WrappedRetailerFullResponse> createRetailer(Map<String, Object> params, Object...  paramOrder){
        // Six fields are marked isRequired() here: name, streetAddress, city, state, postalCode
        // and businessPhone; every other parameter, including the second street line and the phone
        // extension, is left optional.
        return createCall(this, params, AltazoTypeToken.unscramble(""), "/retailer/create", RequestType.POST, WrappedRetailerFullResponse.class, builder -> {
            builder.buildParam("deviceId", String.class);
            builder.buildParam("accountId", Long.class);
            builder.buildParam("name", String.class).isRequired();
            builder.buildParam("streetAddress", String.class).isRequired();
            builder.buildParam("streetAddress2", String.class);
            builder.buildParam("city", String.class).isRequired();
            builder.buildParam("state", String.class).isRequired();
            builder.buildParam("postalCode", String.class).isRequired();
            builder.buildParam("businessPhone", String.class).isRequired();
            builder.buildParam("businessPhoneExt", String.class);
            builder.buildParam("website", String.class);
            builder.buildParam("facebookUrl", String.class);
            builder.buildParam("twitterUrl", String.class);
            // logo, picture1 and picture2 are String-typed yet flagged with isFileUpload(), and
            // logo is paired with a separate logoAssetId Long parameter.
            builder.buildParam("logo", String.class).isFileUpload();
            builder.buildParam("logoAssetId", Long.class);
            builder.buildParam("picture1", String.class).isFileUpload();
            builder.buildParam("", Long.class);
            builder.buildParam("picture2", String.class).isFileUpload();
            builder.buildParam("", Long.class);
            // categoryIds and filterIds are declared as lists of Long values rather than single
            // values.
            builder.buildParam("categoryIds", Long.class).isList();
            builder.buildParam("filterIds", Long.class).isList();
            builder.buildParam("location", Location.class);
            builder.buildParam("latitude", Double.class);
            builder.buildParam("longitude", Double.class);
            // createDefaultLocation exists only on create, not on update, and responseFormat takes
            // a ResponseFormat enum value with no declared default.
            builder.buildParam("createDefaultLocation", Boolean.class);
            builder.buildParam("responseFormat", ResponseFormat.class);
            return builder;
        }, paramOrder);
    }

    /**
     * Retrieve a retailer with the parameters of a map
     * @param params Map of API params and values
     * @param paramOrder Order of parameters in varargs
     * @return AltazoApiCall{@link AltazoApiCall}
     */
    public AltazoApiCall<WrappedRetailerFullResponse> getRetailer(Map<String, Object> params, Object...  paramOrder){
        // Of the four declared parameters, only retailerId is marked required; includeCounts is an
        // optional Boolean.
        return createCall(this, params, AltazoTypeToken.unscramble(""), "/retailer/get", RequestType.POST, WrappedRetailerFullResponse.class, builder -> {
            builder.buildParam("deviceId", String.class);
            builder.buildParam("accountId", Long.class);
            builder.buildParam("retailerId", Long.class).isRequired();
            builder.buildParam("includeCounts", Boolean.class);
            return builder;
        }, paramOrder);
    }

    /**
     * Remove a retailer with params of a map
     * @param params Map of API params and values
     * @param paramOrder Order of parameters in varargs
     * @return AltazoApiCall{@link AltazoApiCall}
     */
    public AltazoApiCall<AltazoResponse> removeRetailer(Map<String, Object> params, Object...  paramOrder){
        // retailerId is declared here without isRequired(), unlike in getRetailer and
        // updateRetailer, so this lambda does not itself demand it.
        return createCall(this, params, AltazoTypeToken.unscramble(""), "/retailer/delete", RequestType.POST, AltazoResponse.class, builder -> {
            builder.buildParam("deviceId", String.class);
            builder.buildParam("accountId", Long.class);
            builder.buildParam("retailerId", Long.class);
            return builder;
        }, paramOrder);
    }

    /**
     * Login as a retailers user/employee account
     * @param params Map of API params and values
     * @param paramOrder Order of parameters in varargs
     * @return AltazoApiCall{@link AltazoApiCall}
     */
    public AltazoApiCall<AccountLoginResponse> retailerLogin(Map<String, Object> params, Object...  paramOrder){
        // username and password are the only required values; no accountId is declared, and the
        // result is typed as AccountLoginResponse rather than a retailer response.
        return createCall(this, params, AltazoTypeToken.unscramble(""), "/retailer/login", RequestType.POST, AccountLoginResponse.class, builder -> {
            builder.buildParam("username", String.class).isRequired();
            builder.buildParam("password", String.class).isRequired();
            builder.buildParam("deviceId", String.class);
            builder.buildParam("location", Location.class);
            builder.buildParam("latitude", Double.class);
            builder.buildParam("longitude", Double.class);
            builder.buildParam("appKey", String.class);
            return builder;
        }, paramOrder);
    }

    /**
     * Search for retailers with the params of a map
     * @param params Map of API params and values
     * @param paramOrder Order of parameters in varargs
     * @return AltazoApiCall{@link AltazoApiCall}
     */
    public AltazoApiCall<RetailerSearchResponse> searchRetailers(Map<String, Object> params, Object...  paramOrder){
        return createCall(this, params, AltazoTypeToken.unscramble(""), "/retailer/search", RequestType.POST, RetailerSearchResponse.class, builder -> {
            // deviceId and accountId are each marked required and each names the other through
            // orRequired(), so the pair is declared as alternatives rather than as two separate
            // mandatory values.
            builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
            builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
            builder.buildParam("keyword", String.class);
            builder.buildParam("categoryIds", Long.class).isList();
            builder.buildParam("filterIds", Long.class).isList();
            // Declared defaults: visibility PRIVATE, sort by RetailerApiMap.NAME with descending
            // FALSE, start 0, limit 20 and activeOnly FALSE. A call that supplies only deviceId
            // therefore carries these five values as declared, giving a window of 20 results
            // starting at offset 0.
            builder.buildParam("visibility", Visibility.class).defaultValue(Visibility.PRIVATE);
            builder.buildParam("sortField", RetailerApiMap.class).defaultValue(RetailerApiMap.NAME);
            builder.buildParam("descending", Boolean.class).defaultValue(Boolean.FALSE);
            builder.buildParam("start", Integer.class).defaultValue(0);
            builder.buildParam("limit", Integer.class).defaultValue(20);
            builder.buildParam("activeOnly", Boolean.class).defaultValue(Boolean.FALSE);
            return builder;
        }, paramOrder);
    }

    /**
     * Update a retailer with the params of a map
     * @param params Map of API params and values
     * @param paramOrder Order of parameters in varargs
     * @return AltazoApiCall{@link AltazoApiCall}
     */
    public AltazoApiCall<WrappedRetailerFullResponse> updateRetailer(Map<String, Object> params, Object...  paramOrder){
        // Only retailerId is marked required, so any subset of the remaining fields may be sent.
        // Unlike createRetailer, this declares email and active and omits createDefaultLocation,
        // while the address fields lose their isRequired() flags.
        return createCall(this, params, AltazoTypeToken.unscramble(""), "/retailer/update", RequestType.POST, WrappedRetailerFullResponse.class, builder -> {
            builder.buildParam("deviceId", String.class);
            builder.buildParam("accountId", Long.class);
            builder.buildParam("retailerId", Long.class).isRequired();
            builder.buildParam("name", String.class);
            builder.buildParam("streetAddress", String.class);
            builder.buildParam("streetAddress2", String.class);
            builder.buildParam("city", String.class);
            builder.buildParam("state", String.class);
            builder.buildParam("postalCode", String.class);
            builder.buildParam("businessPhone", String.class);
            builder.buildParam("businessPhoneExt", String.class);
            builder.buildParam("website", String.class);
            builder.buildParam("email", String.class);
            builder.buildParam("facebookUrl", String.class);
            builder.buildParam("twitterUrl", String.class);
            // The same file-upload flags and asset-id pairing as in createRetailer apply to logo,
            // picture1 and picture2 here.
            builder.buildParam("logo", String.class).isFileUpload();
            builder.buildParam("logoAssetId", Long.class);
            builder.buildParam("picture1", String.class).isFileUpload();
            builder.buildParam("", Long.class);
            builder.buildParam("picture2", String.class).isFileUpload();
            builder.buildParam("", Long.class);
            builder.buildParam("categoryIds", Long.class).isList();
            builder.buildParam("filterIds", Long.class).isList();
            builder.buildParam("location", Location.class);
            builder.buildParam("latitude", Double.class);
            builder.buildParam("longitude", Double.class);
            builder.buildParam("active", Boolean.class);
            builder.buildParam("responseFormat", ResponseFormat.class);
            return builder;
        }, paramOrder);
    }
}
