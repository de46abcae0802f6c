package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.SelfieRequest;

import rx.Observable;

/**
 * Completing the user's tasks on the server.
 */
public interface TaskRepository {

    /** Completes the request's tasks for the user; fails when the server refuses. */
    Observable<ServerAPI.StatusResponse> postTaskSelfie(String userId, SelfieRequest selfieRequest);
}
