/*
 * Builds request descriptions for the retailer location endpoints, covering search, fetch, create,
 * update and delete. Every public method hands the inherited createCall the same shape of input:
 * the caller's inputs map and trailing requestValues, an endpoint path, POST, the response class
 * to parse into, and a lambda that declares each accepted parameter on a ParamBuilder. The lambdas
 * share no state and only configure and return the builder they are given. The consumer group at
 * the top and the retailer group below differ mainly in paths and in which parameters are marked
 * required.
 */
package com.altazo.sdk.api.offers;

import com.altazo.sdk.data.AltazoTypeToken;
import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.ParamBuilder;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.DistanceUnit;
import com.altazo.sdk.enums.PaymentMethodProvider;
import com.altazo.sdk.enums.ResponseFormat;
import com.altazo.sdk.enums.ResponseIncludes;
import com.altazo.sdk.enums.RetailerLocationApiMap;
import com.altazo.sdk.enums.RetailerSortFilter;
import com.altazo.sdk.responses.RetailerLocationSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedRetailerLocationResponse;

import java.util.Arrays;
import java.util.Map;

/**
 * {@link RetailerLocationApi} class. Api used to access and/or edit retailer locations directly.
 *
 */
public class RetailerLocationApi extends AltazoApi{

    /**
     * The Altazo instance is passed straight to AltazoApi, so each call built here uses whatever
     * client configuration that base class keeps.
     */
    public RetailerLocationApi(Altazo altazo) {
        super(altazo);
        // TAG is the inherited field, set only after super() returns. Any use of TAG inside the
        // AltazoApi constructor therefore still sees its earlier value, not this class's simple
        // name.
        TAG = RetailerLocationApi.class.getSimpleName();
    }

    /*
     ***********************************************************************
     * Consumer Retailer Location Methods
     *
     ***********************************************************************
     */

    public AltazoApiCall<RetailerLocationSearchResponse> searchRetailerLocationsIndexed(Map<String, Object> inputs, Object... requestValues) {
        // The first argument is this instance, so createCall runs against this object. The lambda
        // that follows only declares parameters; whatever inputs and requestValues carry is
        // matched against those declarations by createCall, not inside this class.
        return this.createCall(this, inputs, AltazoTypeToken.unscramble(""), "/retailer/locations/search", AltazoApi.RequestType.POST, RetailerLocationSearchResponse.class,
                paramBuilder -> {
                    paramBuilder.buildParam("start",Integer.class).defaultValue(0);
                    paramBuilder.buildParam("limit",Integer.class).defaultValue(10);
                    // hasOffers is declared with a default of true here and in the range search.
                    // When a caller sets no value, the declaration still carries an offers filter.
                    paramBuilder.buildParam("hasOffers",Boolean.class).defaultValue(true);
                    paramBuilder.buildParam("categories",Long.class).isList();
                    paramBuilder.buildParam("filters",Long.class).isList();
                    // Indexed searches sort on RetailerSortFilter. searchRetailerLocations instead
                    // uses RetailerLocationApiMap, so sortField accepts a different enum type
                    // depending on which search method builds the call.
                    paramBuilder.buildParam("sortField",RetailerSortFilter.class).defaultValue(RetailerSortFilter.RETAILER_LOCATION_NAME);
                    paramBuilder.buildParam("keyword",String.class);
                    paramBuilder.buildParam("",String.class);
                    return paramBuilder;
                },requestValues);
    }

    /**
     * Shares the paging, offers, category, filter, sort and keyword declarations of the indexed
     * search. It adds a position, an optional address and a search radius, and posts to the
     * distancesearch path.
     */
    public AltazoApiCall<RetailerLocationSearchResponse> searchRetailerLocationsByRangeIndexed(Map<String, Object> inputs, Object... requestValues) {
        return this.createCall(this, inputs, AltazoTypeToken.unscramble(""), "/retailer/locations/distancesearch", AltazoApi.RequestType.POST,RetailerLocationSearchResponse.class,
                paramBuilder -> {
                    // The position can be given either as a Location or as a latitude/longitude
                    // pair. location names both coordinates as its alternative, and each
                    // coordinate names location, so the three declarations reference each other
                    // symmetrically.
                    paramBuilder.buildParam("location",Location.class).isRequired().orRequired("latitude","longitude");
                    paramBuilder.buildParam("latitude",Double.class).isRequired().orRequired("location");
                    paramBuilder.buildParam("longitude",Double.class).isRequired().orRequired("location");
                    paramBuilder.buildParam("address",String.class);
                    // The 5.00 radius is read together with the distanceUnit default of MILES
                    // below. A call that sets neither therefore declares a five-mile range, while
                    // setting only distanceUnit changes what the same 5.00 means.
                    paramBuilder.buildParam("searchRange",Double.class).defaultValue(5.00);
                    paramBuilder.buildParam("start",Integer.class).defaultValue(0);
                    paramBuilder.buildParam("limit",Integer.class).defaultValue(10);
                    paramBuilder.buildParam("hasOffers",Boolean.class).defaultValue(true);
                    paramBuilder.buildParam("categories",Long.class).isList();
                    paramBuilder.buildParam("filters",Long.class).isList();
                    paramBuilder.buildParam("sortField",RetailerSortFilter.class).defaultValue(RetailerSortFilter.RETAILER_LOCATION_NAME);
                    paramBuilder.buildParam("keyword",String.class);
                    paramBuilder.buildParam("distanceUnit",DistanceUnit.class).defaultValue(DistanceUnit.MILES);
                    return paramBuilder;
                },requestValues);
    }

    /**
     * Only retailerLocationId carries a required mark in this lookup. deviceId and accountId are
     * declared as plain optional values, unlike the deviceId-or-accountId rule used by the
     * retailer-side getRetailerLocation.
     */
    public AltazoApiCall<WrappedRetailerLocationResponse> getRetailerLocationConsumer(Map<String, Object> inputs, Object... requestValues) {

        return this.createCall(this,inputs,AltazoTypeToken.unscramble(""),"/location/get", AltazoApi.RequestType.POST,WrappedRetailerLocationResponse.class,
                (ParamBuilder paramBuilder) -> {
                    paramBuilder.buildParam("deviceId",String.class);
                    paramBuilder.buildParam("accountId",Long.class);
                    paramBuilder.buildParam("retailerLocationId",Long.class).isRequired();
                    return paramBuilder;
                },
                requestValues);
    }

    /**
     * Consumer-side creation needs appKey and name plus one of deviceId or accountId. Every
     * address field is optional here, whereas createRetailerLocation marks street, city, state and
     * postal code as required.
     */
    public AltazoApiCall<WrappedRetailerLocationResponse> createRetailerLocationConsumer(Map<String, Object> inputs, Object... requestValues) {

        return this.createCall(this,inputs,AltazoTypeToken.unscramble(""),"/location/create",AltazoApi.RequestType.POST,WrappedRetailerLocationResponse.class,
                (ParamBuilder paramBuilder)-> {
                    // deviceId and accountId each name the other in orRequired, forming an
                    // either-or identity pair. The same pair is repeated in every retailer-side
                    // method below, so keep both lines in step when changing one.
                    paramBuilder.buildParam("deviceId",String.class).isRequired().orRequired("accountId");
                    paramBuilder.buildParam("accountId",Long.class).isRequired().orRequired("deviceId");
                    paramBuilder.buildParam("appKey",String.class).isRequired();
                    paramBuilder.buildParam("name",String.class).isRequired();
                    paramBuilder.buildParam("streetAddress",String.class);
                    paramBuilder.buildParam("streetAddress2",String.class);
                    paramBuilder.buildParam("city",String.class);
                    paramBuilder.buildParam("state",String.class);
                    paramBuilder.buildParam("postalCode",String.class);
                    paramBuilder.buildParam("country",String.class);
                    paramBuilder.buildParam("businessPhone",String.class);
                    paramBuilder.buildParam("businessPhoneExt",String.class);
                    paramBuilder.buildParam("website",String.class);
                    paramBuilder.buildParam("email",String.class);
                    paramBuilder.buildParam("detailsHeader",String.class);
                    paramBuilder.buildParam("detailsBody",String.class);
                    paramBuilder.buildParam("hours",String.class);
                    paramBuilder.buildParam("logoAssetId",Long.class);
                    paramBuilder.buildParam("",Long.class);
                    paramBuilder.buildParam("",Long.class);
                    paramBuilder.buildParam("categoryIds",Long.class).isList();
                    paramBuilder.buildParam("filterIds",Long.class).isList();
                    paramBuilder.buildParam("metaData",String.class);
                    // publicLocation defaults to false, whereas active has no default. An omitted
                    // active flag is therefore left unset rather than forced to a value.
                    paramBuilder.buildParam("publicLocation",Boolean.class).defaultValue(false);
                    paramBuilder.buildParam("active",Boolean.class);
                    // Unlike the range search, location, latitude and longitude carry no required
                    // or alternative marks here. Any combination of them, including none, passes
                    // the declarations.
                    paramBuilder.buildParam("location",Location.class);
                    paramBuilder.buildParam("latitude",Double.class);
                    paramBuilder.buildParam("longitude",Double.class);
                    return paramBuilder;
                },requestValues);
    }

    /*
     ***********************************************************************
     * Retailer Location Methods
     *
     ***********************************************************************
     */

    public AltazoApiCall<RetailerLocationSearchResponse> searchRetailerLocations(Map<String, Object> inputs, Object... requestValues) {

        // Posts to the singular /retailer/location/search path, not the plural /retailer/locations
        // paths used by the indexed searches. It also requires the deviceId-or-accountId identity,
        // which the indexed searches do not declare.
        return this.createCall(this,inputs,AltazoTypeToken.unscramble(""),"/retailer/location/search", AltazoApi.RequestType.POST,RetailerLocationSearchResponse.class,
                (ParamBuilder paramBuilder) -> {
                    paramBuilder.buildParam("deviceId",String.class).isRequired().orRequired("accountId");
                    paramBuilder.buildParam("accountId",Long.class).isRequired().orRequired("deviceId");
                    paramBuilder.buildParam("keyword",String.class).alternativeKey("");
                    paramBuilder.buildParam("retailerIds",Long.class).isList();
                    paramBuilder.buildParam("sortField",RetailerLocationApiMap.class).defaultValue(RetailerLocationApiMap.NAME);
                    paramBuilder.buildParam("descending",Boolean.class).defaultValue(false);
                    paramBuilder.buildParam("start",Integer.class).defaultValue(0).alternativeKey("");
                    // The limit default of 20 here differs from the default of 10 in both indexed
                    // searches. Switching a caller between these methods changes the default page
                    // size unless limit is passed explicitly.
                    paramBuilder.buildParam("limit",Integer.class).defaultValue(20).alternativeKey("");
                    paramBuilder.buildParam("showPublicLocations",Boolean.class).defaultValue(false);
                    // showPublicLocations and activeOnly both default to false, so neither
                    // narrowing nor widening is declared unless the caller sets it.
                    paramBuilder.buildParam("activeOnly",Boolean.class).defaultValue(false);

                    return paramBuilder;
                },requestValues);
    }

    /**
     * Requires retailerLocationId alongside the identity pair. retailerLocationToken is declared
     * as an optional extra, with no alternative link to the id.
     */
    public AltazoApiCall<WrappedRetailerLocationResponse> getRetailerLocation(Map<String, Object> inputs, Object... requestValues) {

        return this.createCall(this,inputs,AltazoTypeToken.unscramble(""),"/retailer/location/get", AltazoApi.RequestType.POST,WrappedRetailerLocationResponse.class,
                (ParamBuilder paramBuilder) -> {
                    paramBuilder.buildParam("deviceId",String.class).isRequired().orRequired("accountId");
                    paramBuilder.buildParam("accountId",Long.class).isRequired().orRequired("deviceId");
                    paramBuilder.buildParam("retailerLocationId",Long.class).isRequired();
                    paramBuilder.buildParam("retailerLocationToken",String.class);
                    return paramBuilder;
                },requestValues);
    }

    /**
     * Retailer-side creation requires retailerId, name and a postal address of street, city, state
     * and postal code. It also declares file uploads, Google place data, a payment provider and
     * response shaping that the consumer create lacks.
     */
    public AltazoApiCall<WrappedRetailerLocationResponse> createRetailerLocation(Map<String, Object> inputs, Object... requestValues) {
        return this.createCall(this, inputs, AltazoTypeToken.unscramble(""), "/retailer/location/create", AltazoApi.RequestType.POST, WrappedRetailerLocationResponse.class,
                paramBuilder -> {
                    paramBuilder.buildParam("deviceId",String.class).isRequired().orRequired("accountId");
                    paramBuilder.buildParam("accountId",Long.class).isRequired().orRequired("deviceId");
                    paramBuilder.buildParam("retailerId",Long.class).isRequired();
                    paramBuilder.buildParam("name",String.class).isRequired();
                    paramBuilder.buildParam("streetAddress",String.class).isRequired();
                    paramBuilder.buildParam("streetAddress2",String.class);
                    paramBuilder.buildParam("city",String.class).isRequired();
                    paramBuilder.buildParam("state",String.class).isRequired();
                    paramBuilder.buildParam("postalCode",String.class).isRequired();
                    paramBuilder.buildParam("country",String.class);
                    paramBuilder.buildParam("businessPhone",String.class);
                    paramBuilder.buildParam("businessPhoneExt",String.class);
                    paramBuilder.buildParam("website",String.class);
                    paramBuilder.buildParam("email",String.class);
                    paramBuilder.buildParam("internalId",String.class);
                    paramBuilder.buildParam("detailsHeader",String.class);
                    paramBuilder.buildParam("detailsBody",String.class);
                    paramBuilder.buildParam("hours",String.class);
                    // logo is a String marked isFileUpload, declared next to a separate
                    // logoAssetId Long. picture1 and picture2 follow the same pattern of an upload
                    // parameter paired with an id declaration.
                    paramBuilder.buildParam("logo",String.class).isFileUpload();
                    paramBuilder.buildParam("logoAssetId",Long.class);
                    paramBuilder.buildParam("picture1",String.class).isFileUpload();
                    paramBuilder.buildParam("",Long.class);
                    paramBuilder.buildParam("picture2",String.class).isFileUpload();
                    paramBuilder.buildParam("",Long.class);
                    paramBuilder.buildParam("categoryIds",Long.class).isList();
                    paramBuilder.buildParam("filterIds",Long.class).isList();
                    paramBuilder.buildParam("location",Location.class);
                    paramBuilder.buildParam("latitude",Double.class);
                    paramBuilder.buildParam("longitude",Double.class);
                    paramBuilder.buildParam("building",String.class);
                    paramBuilder.buildParam("googlePlaceId",String.class);
                    paramBuilder.buildParam("",String.class);
                    paramBuilder.buildParam("metaData",String.class);
                    paramBuilder.buildParam("paymentProvider",PaymentMethodProvider.class);
                    paramBuilder.buildParam("active",Boolean.class);
                    paramBuilder.buildParam("publicLocation",Boolean.class).defaultValue(false);
                    paramBuilder.buildParam("responseFormat",ResponseFormat.class).defaultValue(ResponseFormat.JSON);
                    // responseIncludes is a list whose default names six sections: RETAILER,
                    // ASSETS, OFFERS, CATEGORIES, FILTERS and QRCODE. Arrays.asList gives a
                    // fixed-size list, so code that tries to add to or remove from this default
                    // would throw.
                    paramBuilder.buildParam("responseIncludes",ResponseIncludes.class).isList().defaultValue(Arrays.asList(ResponseIncludes.RETAILER,ResponseIncludes.ASSETS,ResponseIncludes.OFFERS,ResponseIncludes.CATEGORIES,ResponseIncludes.FILTERS,ResponseIncludes.QRCODE));
                    return paramBuilder;
                }, requestValues);
    }

    /**
     * Mirrors createRetailerLocation's required address fields, but requires retailerLocationId in
     * place of retailerId. It declares no responseIncludes, so only responseFormat shapes the
     * reply.
     */
    public AltazoApiCall<WrappedRetailerLocationResponse> updateRetailerLocation(Map<String, Object> inputs, Object... requestValues) {

        return this.createCall(this,inputs,AltazoTypeToken.unscramble(""),"/retailer/location/update", AltazoApi.RequestType.POST,WrappedRetailerLocationResponse.class,
                paramBuilder -> {
                    paramBuilder.buildParam("deviceId",String.class).isRequired().orRequired("accountId");
                    paramBuilder.buildParam("accountId",Long.class).isRequired().orRequired("deviceId");
                    // The target location id is required alongside the full set of required
                    // address fields. An update that supplies only the id fails the same required
                    // checks as a create would.
                    paramBuilder.buildParam("retailerLocationId",Long.class).isRequired();
                    paramBuilder.buildParam("name",String.class).isRequired();
                    paramBuilder.buildParam("streetAddress",String.class).isRequired();
                    paramBuilder.buildParam("streetAddress2",String.class);
                    paramBuilder.buildParam("city",String.class).isRequired();
                    paramBuilder.buildParam("state",String.class).isRequired();
                    paramBuilder.buildParam("postalCode",String.class).isRequired();
                    paramBuilder.buildParam("country",String.class);
                    paramBuilder.buildParam("businessPhone",String.class);
                    paramBuilder.buildParam("businessPhoneExt",String.class);
                    paramBuilder.buildParam("website",String.class);
                    paramBuilder.buildParam("email",String.class);
                    paramBuilder.buildParam("internalId",String.class);
                    paramBuilder.buildParam("detailsHeader",String.class);
                    paramBuilder.buildParam("detailsBody",String.class);
                    paramBuilder.buildParam("hours",String.class);
                    paramBuilder.buildParam("logo",String.class).isFileUpload();
                    paramBuilder.buildParam("logoAssetId",Long.class);
                    paramBuilder.buildParam("picture1",String.class).isFileUpload();
                    paramBuilder.buildParam("",Long.class);
                    paramBuilder.buildParam("picture2",String.class).isFileUpload();
                    paramBuilder.buildParam("",Long.class);
                    paramBuilder.buildParam("categoryIds",Long.class).isList();
                    paramBuilder.buildParam("filterIds",Long.class).isList();
                    paramBuilder.buildParam("location",Location.class);
                    paramBuilder.buildParam("latitude",Double.class);
                    paramBuilder.buildParam("longitude",Double.class);
                    paramBuilder.buildParam("building",String.class);
                    paramBuilder.buildParam("googlePlaceId",String.class);
                    paramBuilder.buildParam("",String.class);
                    paramBuilder.buildParam("metaData",String.class);
                    paramBuilder.buildParam("paymentProvider",PaymentMethodProvider.class);
                    paramBuilder.buildParam("active",Boolean.class);
                    paramBuilder.buildParam("publicLocation",Boolean.class).defaultValue(false);
                    paramBuilder.buildParam("responseFormat",ResponseFormat.class).defaultValue(ResponseFormat.JSON);
                    return paramBuilder;
                },requestValues);
    }

    /**
     * Parses into the plain AltazoResponse rather than a wrapped location, since the delete path
     * declares no location-shaped result.
     */
    public AltazoApiCall<AltazoResponse> removeRetailerLocation(Map<String, Object> inputs, Object... requestValues) {

        return this.createCall(this,inputs,AltazoTypeToken.unscramble(""),"/retailer/location/delete", AltazoApi.RequestType.POST,AltazoResponse.class,
                (ParamBuilder paramBuilder)-> {
                    paramBuilder.buildParam("deviceId",String.class).isRequired().orRequired("accountId");
                    paramBuilder.buildParam("accountId",Long.class).isRequired().orRequired("deviceId");
                    // retailerLocationId is declared here without isRequired. Among this method's
                    // declarations, only the deviceId-or-accountId pair carries a required mark.
                    paramBuilder.buildParam("retailerLocationId",Long.class);
                    return paramBuilder;
                }, requestValues);
    }
}
