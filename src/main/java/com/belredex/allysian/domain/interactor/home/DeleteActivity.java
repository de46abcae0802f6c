/*
 * Deletes the post with the given id for the given user through the repository, and hands the
 * server's status to the subscriber on the UI thread.
 */
package com.belredex.allysian.domain.interactor.home;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.repository.UserSecurityDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;

import rx.Observable;

/**
 * Deletes one of the user's own posts.
 */
public class DeleteActivity extends UseCase<ServerAPI.StatusResponse> {

    private final String activityId;
    private final String userId;
    private final UserSecurityDataRepository repository;

    /**
     * The ids are fixed here, so one instance acts on one post; calling execute again builds a
     * fresh repository observable for the same ids.
     */
    public DeleteActivity(String activityId, String userId, UserSecurityDataRepository repository,
                          JobExecutor jobExecutor, UIThread uiThread) {
        super(jobExecutor, uiThread);
        this.activityId = activityId;
        this.userId = userId;
        this.repository = repository;
    }

    @Override
    protected Observable<ServerAPI.StatusResponse> buildUseCaseObservable() {
        return repository.deleteActivity(activityId, userId);
    }
}
