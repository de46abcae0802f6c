/*
 * Stores the won badge's id through the badges repository, run on the job executor, and reports
 * the repository's Boolean result on the UI thread.
 */
package com.belredex.allysian.event_bus.socket;

import com.belredex.allysian.data.repository.BadgesDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.event_bus.badges.WinBadge;

import rx.Observable;

/**
 * Keeps the id of a badge the user won.
 */
public class SaveBadgeId extends UseCase<Boolean> {

    private final WinBadge winBadge;
    private final BadgesDataRepository badgesDataRepository;

    /**
     * The badge is fixed per instance; each execute call asks the repository to save that same
     * badge again.
     */
    public SaveBadgeId(WinBadge winBadge, BadgesDataRepository badgesDataRepository, JobExecutor jobExecutor, UIThread uiThread) {
        super(jobExecutor, uiThread);
        this.winBadge = winBadge;
        this.badgesDataRepository = badgesDataRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        return badgesDataRepository.saveBadgeId(winBadge);
    }
}
