/*
 * Builds request descriptors for reading, regenerating and writing app data. Each method hands the
 * inherited createCall the args map, a value from AltazoTypeToken.unscramble, an endpoint path,
 * POST, a response class and a lambda that declares the accepted parameters, then returns the
 * AltazoApiCall. getAppData and updateAppData declare mostly the same filter fields. updateAppData
 * also adds challengeIds and marks the deviceId/accountId pair, appKey and data as required.
 */
package com.altazo.sdk.api.games;

import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.GameLevelApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.PurchaseType;
import com.altazo.sdk.enums.ResponseGroup;
import com.altazo.sdk.responses.AppResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

public class AppDataApi extends AltazoApi {
    /**
     * Passes the Altazo instance to AltazoApi and sets the inherited TAG to "AppDataApi".
     */
    public AppDataApi(Altazo altazo) {
        super(altazo);
        this.TAG = AppDataApi.class.getSimpleName();
    }

    /**
     * Gets app data.
     *
     * @param args as defined in the {@link #getAppData} method
     * @return a reference to the API call to be executed
     */
    public AltazoApiCall<AppResponse> getAppData(Map<String,Object> args, Object ...callParams) {
        // No parameter of getAppData is marked required or given a default, accountId and deviceId
        // included, unlike updateAppData.
        return createCall(this, args, AltazoTypeToken.unscramble(""),
                "/app/get", RequestType.POST,
                AppResponse.class, (pb) -> {
                        pb.buildParam("accountId", Long.class);
                        pb.buildParam("deviceId", String.class);
                        pb.buildParam("appKey", String.class);
                        pb.buildParam("includeGameData", Boolean.class);
                        pb.buildParam("keyword", String.class);
                        // sortField is typed as GameLevelApiMap and filter as Ownership, so these
                        // two are declared as enum values.
                        pb.buildParam("sortField", GameLevelApiMap.class);
                        pb.buildParam("descending", Boolean.class);
                        pb.buildParam("start", Integer.class);
                        pb.buildParam("limit", Integer.class);
                        pb.buildParam("gameObjectCount", Boolean.class);
                        pb.buildParam("filter", Ownership.class);
                        pb.buildParam("dateCreated", Long.class);
                        pb.buildParam("ownerId", Long.class);
                        // Four ID filters, missionIds, gameIds, packIds and gameLevelIds, are
                        // declared as lists of Long. challengeIds does not appear here.
                        pb.buildParam("missionIds", Long.class).isList();
                        pb.buildParam("gameIds", Long.class).isList();
                        pb.buildParam("packIds", Long.class).isList();
                        pb.buildParam("gameLevelIds", Long.class).isList();
                        // appVersion is a String, and the two includeHigherVersion flags after it
                        // are Booleans with no default.
                        pb.buildParam("appVersion", String.class);
                        pb.buildParam("includeHigherVersionPacks", Boolean.class);
                        pb.buildParam("includeHigherVersionLevels", Boolean.class);
                        // responseGroups is a list of ResponseGroup values, and purchaseType takes
                        // a single PurchaseType.
                        pb.buildParam("responseGroups", ResponseGroup.class).isList();
                        pb.buildParam("purchaseType", PurchaseType.class);
                        return pb;
                }, callParams);
    }

    /**
     * Regenerates app data.
     *
     * @param args as defined in the {@link #regenerateAppData} method
     * @return a reference to the API call to be executed
     */
    public AltazoApiCall<AltazoResponse> regenerateAppData(Map<String,Object> args, Object ...callParams ) {
        // regenerateAppData posts to "/app/regen" and declares only an optional accountId. Its
        // result is typed to the plain AltazoResponse.
        return createCall(this, args, AltazoTypeToken.unscramble(""),
                "/app/regen", RequestType.POST,
                AltazoResponse.class, (pb) -> {
                        pb.buildParam("accountId", Long.class);
                        return pb;
                },
                callParams);
    }

    /**
     * Updates app data.
     *
     * @param args as defined in the {@link #updateAppData} method
     * @return a reference to the API call to be executed
     */
    public AltazoApiCall<AppResponse> updateAppData(Map<String,Object> args, Object ...callParams) {
        // updateAppData posts to "/app/post" and is typed to AppResponse, like getAppData, but its
        // builder adds required fields and challengeIds.
        return createCall(this, args, (AltazoTypeToken.unscramble("")),
                "/app/post", RequestType.POST,
                AppResponse.class, (pb) -> {
                        // accountId and deviceId are each marked required and name each other
                        // through orRequired, while appKey is required on its own.
                        pb.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                        pb.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                        pb.buildParam("appKey", String.class).isRequired();
                        pb.buildParam("includeGameData", Boolean.class);
                        pb.buildParam("keyword", String.class);
                        pb.buildParam("sortField", GameLevelApiMap.class);
                        pb.buildParam("descending", Boolean.class);
                        pb.buildParam("start", Integer.class);
                        pb.buildParam("limit", Integer.class);
                        pb.buildParam("gameObjectCount", Boolean.class);
                        pb.buildParam("filter", Ownership.class);
                        pb.buildParam("dateCreated", Long.class);
                        pb.buildParam("ownerId", Long.class);
                        pb.buildParam("missionIds", Long.class).isList();
                        // challengeIds is declared only in this builder, between missionIds and
                        // gameIds.
                        pb.buildParam("challengeIds", Long.class).isList();
                        pb.buildParam("gameIds", Long.class).isList();
                        pb.buildParam("packIds", Long.class).isList();
                        pb.buildParam("gameLevelIds", Long.class).isList();
                        pb.buildParam("appVersion", String.class);
                        pb.buildParam("includeHigherVersionPacks", Boolean.class);
                        pb.buildParam("includeHigherVersionLevels", Boolean.class);
                        pb.buildParam("responseGroups", ResponseGroup.class).isList();
                        pb.buildParam("purchaseType", PurchaseType.class);
                        // data is declared last. Together with appKey and the accountId/deviceId
                        // pair, it is one of the fields marked required.
                        pb.buildParam("data", String.class).isRequired();
                        return pb;
                },
                callParams);
    }

}
