package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;

import rx.Observable;

/**
 * The user's own content on the app's server.
 */
public class UserSecurityDataRepository {

    private final ServerAPI serverAPI;

    public UserSecurityDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    /** Deletes the user's own activity (post); fails when the server refuses. */
    public Observable<ServerAPI.StatusResponse> deleteActivity(String activityId, String userId) {
        return ServerResponses.checked(serverAPI.deleteActivity(activityId, userId));
    }
}
