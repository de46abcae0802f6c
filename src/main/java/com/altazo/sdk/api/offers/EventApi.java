/*
 * Wraps two event endpoints as typed call objects. Each public method hands the inherited
 * createCall this instance, the caller's parameter map, a token from AltazoTypeToken.unscramble,
 * an endpoint path, RequestType.POST, the response class that fixes the call's generic type, and a
 * lambda that declares the accepted parameters on a builder. The varargs paramOrder is forwarded
 * unchanged, so createCall receives both the map and the ordered values. The class keeps no state
 * of its own beyond what the superclass holds.
 */
package com.altazo.sdk.api.offers;

import com.altazo.sdk.data.AltazoTypeToken;
import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.OfferTransactionApiMap;
import com.altazo.sdk.responses.EventAttendanceSearchResponse;
import com.altazo.sdk.responses.OfferResponse;

import java.util.Map;

/**
 * Event api calls
 */
public class EventApi extends AltazoApi {

    /**
     * The Altazo instance goes to AltazoApi first, and TAG is assigned afterwards, so any value
     * the superclass constructor gives it is overwritten with this class's simple name.
     */
    public EventApi(Altazo altazo) {
        super(altazo);
        TAG = EventApi.class.getSimpleName();
    }

    /**
     * Attend to an event
     * @param params Map of params
     * @param paramOrder Order of params
     * @return AltazoApiCall{@link com.altazo.sdk.api.AltazoApiCall}
     */
    public AltazoApiCall<OfferResponse> attendEvent(Map<String, Object> params, Object...  paramOrder){
        // A Location object and separate latitude and longitude values are all declared here, and
        // none is marked required, so the lambda itself imposes no choice between them.
        return createCall(this, params, AltazoTypeToken.unscramble(""), "/event/attend", RequestType.POST, OfferResponse.class, builder -> {
            builder.buildParam("deviceId", String.class);
            builder.buildParam("accountId", Long.class);
            builder.buildParam("appKey", String.class);
            builder.buildParam("listingId", Long.class);
            builder.buildParam("retailerLocationId", Long.class);
            builder.buildParam("offerLocationId", Long.class);
            builder.buildParam("transactionId", Long.class);
            builder.buildParam("status", Integer.class);
            builder.buildParam("location", Location.class);
            builder.buildParam("latitude", Double.class);
            builder.buildParam("longitude", Double.class);
            return builder;
        }, paramOrder);
    }

    /**
     * Search for transactions that is associated/assigned/created for the retailer
     * @param params Map of params
     * @param paramOrder Order of params
     * @return AltazoApiCall{@link com.altazo.sdk.api.AltazoApiCall}
     */
    public AltazoApiCall<EventAttendanceSearchResponse> searchEventTransactions(Map<String, Object> params, Object... paramOrder){
        // customerAccountIds and affiliatedCategoryIds are declared with isList() over a Long
        // element type, while startDate and endDate are single Long values.
        return createCall(this, params, AltazoTypeToken.unscramble(""), "/event/attendance/search", RequestType.POST, EventAttendanceSearchResponse.class, builder -> {
            builder.buildParam("deviceId", String.class);
            builder.buildParam("accountId", Long.class);
            builder.buildParam("keyword", String.class);
            builder.buildParam("retailerId", Long.class);
            builder.buildParam("retailerLocationId", Long.class);
            builder.buildParam("listingId", Long.class);
            builder.buildParam("offerId", Long.class);
            builder.buildParam("offerLocationId", Long.class);
            builder.buildParam("customerAccountIds", Long.class).isList();
            builder.buildParam("affiliatedCategoryIds", Long.class).isList();
            builder.buildParam("startDate", Long.class);
            builder.buildParam("endDate", Long.class);
            // Only the sort settings get defaults: OfferTransactionApiMap.CREATED with descending
            // TRUE; start and limit are declared without any.
            builder.buildParam("sortField", OfferTransactionApiMap.class).defaultValue(OfferTransactionApiMap.CREATED);
            builder.buildParam("descending", Boolean.class).defaultValue(Boolean.TRUE);
            builder.buildParam("start", Integer.class);
            builder.buildParam("limit", Integer.class);
            return builder;
        }, paramOrder);
    }


}
