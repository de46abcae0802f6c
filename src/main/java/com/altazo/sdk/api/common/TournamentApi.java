/*
 * Wraps the tournament lookup as one POST call to /tournament/get whose reply is parsed as
 * AlbumFullResponse. The lambda declares the accepted parameters, and AltazoApi's createCall joins
 * them with the caller's query map and any callDelegate arguments.
 */
package com.altazo.sdk.api.common;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.responses.AlbumFullResponse;

import java.util.Map;

/**
 * Represents the API for tournaments (contests and challenges), which are albums of their own
 * type.
 */
public class TournamentApi extends AltazoApi
{
    public TournamentApi(Altazo altazo)
    {
        super(altazo);
        // Set after super so that the inherited TAG names this subclass.
        TAG = TournamentApi.class.getSimpleName();
    }

    /**
     * Gets a tournament album; filter picks whose entries come with it (MINE: the requester's).
     */
    public AltazoApiCall<AlbumFullResponse> getTournament(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                "getTournament",
                "/tournament/get",
                RequestType.POST,
                AlbumFullResponse.class,
                (builder) -> {
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("albumId", Long.class).isRequired();
                         builder.buildParam("connectionAccountId", Long.class);
                         // When the caller gives no filter, the declared default is Ownership.ALL,
                         // so entries are narrowed to the requester's only when MINE is passed.
                         builder.buildParam("filter", Ownership.class).defaultValue(Ownership.ALL);
                         builder.buildParam("appKey", String.class);
        return builder;},
                callDelegate);
    }
}
