package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.ServerAPI;

import rx.Observable;

/**
 * Votes on the photos of a voting contest.
 */
public interface ContestsRepository {

    Observable<ServerAPI.StatusResponse> voteSelfiePhoto(String tournamentId, String photoId);

    Observable<ServerAPI.StatusResponse> unvoteSelfiePhoto(String tournamentId, String photoId);
}
