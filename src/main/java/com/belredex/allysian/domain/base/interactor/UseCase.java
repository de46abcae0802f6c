package com.belredex.allysian.domain.base.interactor;

import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * One action of the app: its work runs on the job executor and its result comes back on the UI
 * thread to the given subscriber.
 */
public abstract class UseCase<T> {

    private final JobExecutor jobExecutor;
    private final UIThread uiThread;

    protected UseCase(JobExecutor jobExecutor, UIThread uiThread) {
        this.jobExecutor = jobExecutor;
        this.uiThread = uiThread;
    }

    protected abstract Observable<T> buildUseCaseObservable();

    public void execute(Subscriber<T> subscriber) {
        buildUseCaseObservable()
                .subscribeOn(Schedulers.from(jobExecutor))
                .observeOn(uiThread.getScheduler())
                .subscribe(subscriber);
    }
}
