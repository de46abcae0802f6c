/*
 * Hands the repository's branding colour to the subscriber on the UI thread, with the subscription
 * made on the job executor.
 */
package com.belredex.allysian.domain.interactor.wl_settings;

import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.IWhiteLabelRepository;

import rx.Observable;

/**
 * The brand's main colour (a Color.parseColor string), when the white-label settings name one.
 */
public class GetBrandingColor extends UseCase<String> {

    private final IWhiteLabelRepository repository;

    public GetBrandingColor(IWhiteLabelRepository repository, JobExecutor jobExecutor, UIThread uiThread) {
        super(jobExecutor, uiThread);
        this.repository = repository;
    }

    @Override
    protected Observable<String> buildUseCaseObservable() {
        // When no colour is configured the repository emits nothing, so the subscriber may get
        // onCompleted without any onNext.
        return repository.getBrandingColor();
    }
}
