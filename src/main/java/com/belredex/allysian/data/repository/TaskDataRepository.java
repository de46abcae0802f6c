/*
 * Sends the selfie that proves the chosen tasks to the server. A refused or missing reply becomes
 * a stream error.
 */
package com.belredex.allysian.data.repository;

import android.text.TextUtils;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.SelfieRequest;
import com.belredex.allysian.domain.repository.TaskRepository;

import rx.Observable;

/**
 * Tasks through the app's server.
 */
public class TaskDataRepository implements TaskRepository {

    private final ServerAPI serverAPI;

    public TaskDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<ServerAPI.StatusResponse> postTaskSelfie(String userId, SelfieRequest selfieRequest) {
        // The task ids travel as one comma-joined string, so two tasks a and b are sent as "a,b".
        return ServerResponses.checked(serverAPI.postTaskSelfie(userId, TextUtils.join(",", selfieRequest.tasks)));
    }
}
