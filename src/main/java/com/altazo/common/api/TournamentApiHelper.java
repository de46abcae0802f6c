/*
 * Requests one tournament, with its album data, from the SDK's TournamentApi. It builds the call
 * in the same way as the other call helpers: named parameters through helper.params, the callback
 * through helper.wrap, and the call through helper.run.
 */
package com.altazo.common.api;

import com.altazo.sdk.api.common.TournamentApi;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;

/**
 * Tournament calls of {@link AltazoApiHelper}, run through {@link TournamentApi}.
 */
public class TournamentApiHelper {

    private final AltazoApiHelper helper;

    TournamentApiHelper(AltazoApiHelper helper) {
        this.helper = helper;
    }

    public void performGetTournament(Long albumId,
                                     Long connectionAccountId,
                                     Ownership filter,
                                     IOnFinished<AlbumFullResponse> callback) {
        // The album id names the tournament, and connectionAccountId and the Ownership filter are
        // sent with it; a null value is handed to params unchanged.
        helper.run(new TournamentApi(helper.altazo()).getTournament(helper.params(
                "albumId", albumId,
                "connectionAccountId", connectionAccountId,
                "filter", filter), helper.wrap(callback)));
    }
}
