package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;

import java.util.List;

import rx.Observable;

/**
 * The photos of a voting contest and the votes on them.
 */
public interface ContestsRepository {

    Observable<ServerAPI.StatusResponse> voteSelfiePhoto(String tournamentId, String photoId);

    Observable<ServerAPI.StatusResponse> unvoteSelfiePhoto(String tournamentId, String photoId);

    Observable<List<SelfieContestPhoto>> getSelfiePhotos(String tournamentId);
}
