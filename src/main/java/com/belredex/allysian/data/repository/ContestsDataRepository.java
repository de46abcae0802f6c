/*
 * Forwards contest calls to ServerAPI. Voting and unvoting go through ServerResponses.checked, so
 * a missing reply, or one with valid false, becomes a stream error carrying the server's message.
 * The photo list is unwrapped from its response.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.domain.repository.ContestsRepository;

import java.util.List;

import rx.Observable;

/**
 * Contest photos and votes through the app's server.
 */
public class ContestsDataRepository implements ContestsRepository {

    private final ServerAPI serverAPI;

    public ContestsDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<ServerAPI.StatusResponse> voteSelfiePhoto(String tournamentId, String photoId) {
        return ServerResponses.checked(serverAPI.voteSelfiePhoto(tournamentId, photoId));
    }

    @Override
    public Observable<ServerAPI.StatusResponse> unvoteSelfiePhoto(String tournamentId, String photoId) {
        return ServerResponses.checked(serverAPI.unvoteSelfiePhoto(tournamentId, photoId));
    }

    @Override
    public Observable<List<SelfieContestPhoto>> getSelfiePhotos(String tournamentId) {
        // Unlike the vote calls, this reply is not checked: the items list is emitted exactly as
        // the response holds it.
        return serverAPI.getSelfiePhotos(tournamentId).map(response -> response.items);
    }
}
