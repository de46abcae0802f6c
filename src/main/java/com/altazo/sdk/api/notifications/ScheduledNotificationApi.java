/*
 * Builds calls for the scheduled-notification endpoints under /notification/schedule, covering
 * create, delete, get, search and update. Each method passes the caller's vars and modifiers, a
 * path, POST, a response class and a parameter-declaring lambda to createCall from AltazoApi, and
 * returns the AltazoApiCall it builds. Every call requires accountId, and delete, get and update
 * also require scheduledNotificationId to pick their target. Create and update share most of their
 * optional fields, while search is the only call that declares defaults for paging, sorting and
 * status filtering.
 */
package com.altazo.sdk.api.notifications;

import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.Conduits;
import com.altazo.sdk.enums.CronType;
import com.altazo.sdk.enums.EVENTS;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.ScheduledNotificationApiMap;
import com.altazo.sdk.enums.ScheduledNotificationStatus;
import com.altazo.sdk.enums.ScheduledNotificationTemplateType;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.responses.ScheduledNotificationSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedScheduledNotificationFullResponse;
import com.altazo.sdk.responses.WrappedScheduledNotificationResponse;

import java.util.Arrays;
import java.util.Map;

public class ScheduledNotificationApi extends AltazoApi{

    {
        // Assigned after super(client) returns, so the AltazoApi constructor body runs before TAG
        // holds "ScheduledNotificationApi".
        TAG = ScheduledNotificationApi.class.getSimpleName();
    }

    public ScheduledNotificationApi(Altazo client) {
        super(client);
    }

    /**
     * Creation requires accountId, name, message and a type given as a Conduits constant;
     * everything else is optional. Only two fields declare defaults here: active is declared true
     * and eventType is declared EVENTS.CUSTOM.
     */
    public AltazoApiCall<WrappedScheduledNotificationFullResponse> createScheduledNotification(Map<String, Object> vars, Object... modifiers){
        return createCall(this, vars,
                AltazoTypeToken.unscramble(""),
                "/notification/schedule/create",
                AltazoApi.RequestType.POST,
                WrappedScheduledNotificationFullResponse.class,
                params -> {
                    params.buildParam("accountId", Long.class).isRequired();
                    params.buildParam("name", String.class).isRequired();
                    params.buildParam("type", Conduits.class).isRequired();
                    params.buildParam("message", String.class).isRequired();
                    params.buildParam("contentId", Long.class);
                    params.buildParam("contentName", String.class);
                    params.buildParam("contentType", String.class);
                    params.buildParam("parentId", Long.class);
                    params.buildParam("parentType", String.class);
                    params.buildParam("appKey", String.class);
                    params.buildParam("groupingId", String.class);
                    params.buildParam("connectionGroupIds", String.class);
                    params.buildParam("connectionAccountIds", String.class);
                    // isDeprecated marks the single audienceId, while audienceIds declares the
                    // same kind of Long id as a list.
                    params.buildParam("audienceId", Long.class).isDeprecated();
                    params.buildParam("audienceIds", Long.class).isList();
                    params.buildParam("albumIds", Long.class).isList();
                    params.buildParam("reportId", Long.class);
                    params.buildParam("reportParams", String.class);
                    params.buildParam("endpointURL", String.class);
                    params.buildParam("payload", String.class);
                    // The schedule fields are plain declarations with no defaults: scheduledDate,
                    // startDate and endDate as Long, and cronExpression as a String alongside a
                    // CronType constant.
                    params.buildParam("scheduledDate", Long.class);
                    params.buildParam("startDate", Long.class);
                    params.buildParam("endDate", Long.class);
                    params.buildParam("cronExpression", String.class);
                    params.buildParam("cronType", CronType.class);
                    params.buildParam("metaData", String.class);
                    params.buildParam("conditionalInput", String.class);
                    params.buildParam("templateType", String.class);
                    params.buildParam("visibility", Visibility.class);
                    params.buildParam("active", Boolean.class).defaultValue(true);
                    // sendNow has no declared default, unlike active and eventType around it.
                    params.buildParam("sendNow", Boolean.class);
                    params.buildParam("eventType", EVENTS.class).defaultValue(EVENTS.CUSTOM);
                    params.buildParam("deepLinkURI", String.class);
                    return params;
                },
                modifiers);
    }

    /**
     * Deletion is keyed by accountId and scheduledNotificationId and returns a plain
     * AltazoResponse. deleteByGroupingId is declared with a default of false.
     */
    public AltazoApiCall<AltazoResponse> deleteScheduledNotification(Map<String, Object> vars, Object... modifiers){
        return createCall(this, vars,
                AltazoTypeToken.unscramble(""),
                "/notification/schedule/delete",
                AltazoApi.RequestType.POST,
                AltazoResponse.class,
                params -> {
                    params.buildParam("accountId", Long.class).isRequired();
                    params.buildParam("scheduledNotificationId", Long.class).isRequired();
                    params.buildParam("deleteByGroupingId", Boolean.class).defaultValue(false);
                    return params;
                },
                modifiers);
    }

    /**
     * get returns WrappedScheduledNotificationResponse, whereas create and update return the Full
     * variant.
     */
    public AltazoApiCall<WrappedScheduledNotificationResponse> getScheduledNotification(Map<String, Object> vars, Object... modifiers){
        return createCall(this, vars,
                AltazoTypeToken.unscramble(""),
                "/notification/schedule/get",
                AltazoApi.RequestType.POST,
                WrappedScheduledNotificationResponse.class,
                params -> {
                    params.buildParam("accountId", Long.class).isRequired();
                    params.buildParam("scheduledNotificationId", Long.class).isRequired();
                    return params;
                },
                modifiers);
    }

    /**
     * Only accountId is required for a search; every other filter is optional, and several declare
     * defaults below.
     */
    public AltazoApiCall<ScheduledNotificationSearchResponse> getScheduledNotifications(Map<String, Object> vars, Object... modifiers){
        return createCall(this, vars,
                AltazoTypeToken.unscramble(""),
                "/notification/schedule/search",
                AltazoApi.RequestType.POST,
                ScheduledNotificationSearchResponse.class,
                params -> {
                    params.buildParam("accountId", Long.class).isRequired();
                    params.buildParam("groupingId", String.class);
                    params.buildParam("audienceId", Long.class);
                    // filter declares Ownership.MINE as its default.
                    params.buildParam("filter", Ownership.class).defaultValue(Ownership.MINE);
                    params.buildParam("types", Conduits.class).isList();
                    params.buildParam("contentIds", Long.class).isList();
                    params.buildParam("contentTypes", String.class).isList();
                    params.buildParam("parentIds", Long.class).isList();
                    params.buildParam("parentTypes", String.class).isList();
                    // The declared default lists four statuses: NEW, ERROR, COMPLETE and
                    // PROCESSING. The default is built with Arrays.asList, so it is fixed-size,
                    // and any attempt to add to or remove from that default list throws
                    // UnsupportedOperationException.
                    params.buildParam("statuses", ScheduledNotificationStatus.class).isList().defaultValue(Arrays.asList(ScheduledNotificationStatus.NEW, ScheduledNotificationStatus.ERROR, ScheduledNotificationStatus.COMPLETE, ScheduledNotificationStatus.PROCESSING));
                    params.buildParam("templateTypes", ScheduledNotificationTemplateType.class).isList();
                    params.buildParam("appKey", String.class);
                    params.buildParam("keyword", String.class);
                    // sortField declares ScheduledNotificationApiMap.CREATED with descending true.
                    // For example, a search giving only accountId declares start 0 and limit 20,
                    // and the next page would pass start 20 with the same limit.
                    params.buildParam("sortField", ScheduledNotificationApiMap.class).defaultValue(ScheduledNotificationApiMap.CREATED);
                    params.buildParam("descending", Boolean.class).defaultValue(true);
                    params.buildParam("start", Integer.class).defaultValue(0);
                    params.buildParam("limit", Integer.class).defaultValue(20);
                    params.buildParam("activeOnly", Boolean.class).defaultValue(true);
                    // groupByGroupingId is declared false by default, as are the grouping flags on
                    // delete and update.
                    params.buildParam("groupByGroupingId", Boolean.class).defaultValue(false);
                    return params;
                },
                modifiers);
    }

    /**
     * Update requires only scheduledNotificationId and accountId. Unlike create, active has no
     * declared default here, and errorMessage and status are accepted, with status given as a
     * String rather than the ScheduledNotificationStatus enum used by search.
     */
    public AltazoApiCall<WrappedScheduledNotificationFullResponse> updateScheduledNotification(Map<String, Object> vars, Object... modifiers){
        return createCall(this, vars,
                AltazoTypeToken.unscramble(""),
                "/notification/schedule/update",
                AltazoApi.RequestType.POST,
                WrappedScheduledNotificationFullResponse.class,
                params -> {
                    params.buildParam("scheduledNotificationId", Long.class).isRequired();
                    params.buildParam("accountId", Long.class).isRequired();
                    params.buildParam("name", String.class);
                    params.buildParam("type", Conduits.class);
                    params.buildParam("message", String.class);
                    params.buildParam("payload", String.class);
                    params.buildParam("contentId", Long.class);
                    params.buildParam("contentName", String.class);
                    params.buildParam("contentType", String.class);
                    params.buildParam("parentId", Long.class);
                    params.buildParam("parentType", String.class);
                    params.buildParam("appKey", String.class);
                    params.buildParam("groupingId", String.class);
                    params.buildParam("connectionGroupIds", String.class);
                    params.buildParam("connectionAccountIds", String.class);
                    params.buildParam("albumIds", Long.class).isList();
                    params.buildParam("audienceId", Long.class).isDeprecated();
                    params.buildParam("audienceIds", Long.class).isList();
                    params.buildParam("reportId", Long.class);
                    params.buildParam("reportParams", String.class);
                    params.buildParam("endpointURL", String.class);
                    params.buildParam("scheduledDate", Long.class);
                    params.buildParam("startDate", Long.class);
                    params.buildParam("endDate", Long.class);
                    params.buildParam("cronExpression", String.class);
                    params.buildParam("cronType", CronType.class);
                    params.buildParam("metaData", String.class);
                    params.buildParam("conditionalInput", String.class);
                    params.buildParam("templateType", String.class);
                    params.buildParam("visibility", Visibility.class);
                    params.buildParam("active", Boolean.class);
                    params.buildParam("errorMessage", String.class);
                    params.buildParam("status", String.class);
                    // updateByGroupingId mirrors deleteByGroupingId, with a declared default of
                    // false.
                    params.buildParam("updateByGroupingId", Boolean.class).defaultValue(false);
                    params.buildParam("sendNow", Boolean.class);
                    // eventType keeps its EVENTS.CUSTOM default on update, so an update that omits
                    // it still declares CUSTOM, while an omitted active declares nothing.
                    params.buildParam("eventType", EVENTS.class).defaultValue(EVENTS.CUSTOM);
                    params.buildParam("deepLinkURI", String.class);
                    return params;
                },
                modifiers);
    }
}
