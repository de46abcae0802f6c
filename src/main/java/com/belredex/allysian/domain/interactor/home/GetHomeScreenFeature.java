/*
 * Fetches the white-label settings from the server and passes their home screen item list to the
 * repository to keep before the subscriber gets the same list. The work is subscribed on the job
 * executor and the list is delivered on the UI thread.
 */
package com.belredex.allysian.domain.interactor.home;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Loads the home screen's sections from the server's white-label settings and keeps them on the
 * device (the activity wall and the contest cards read the kept ones).
 */
public class GetHomeScreenFeature extends UseCase<List<WhiteLabelSettingResponse.HomeScreenFeature.Item>> {

    private final ServerAPI serverAPI;
    private final WhiteLabelDataRepository whiteLabelDataRepository;

    public GetHomeScreenFeature(ServerAPI serverAPI, WhiteLabelDataRepository whiteLabelDataRepository,
                                JobExecutor jobExecutor, UIThread uiThread) {
        super(jobExecutor, uiThread);
        this.serverAPI = serverAPI;
        this.whiteLabelDataRepository = whiteLabelDataRepository;
    }

    @Override
    protected Observable<List<WhiteLabelSettingResponse.HomeScreenFeature.Item>> buildUseCaseObservable() {
        // Keeping runs inside map, before the list is emitted, so an error from
        // getWhiteLabelSettings reaches the subscriber's onError and nothing is kept.
        return serverAPI.getWhiteLabelSettings().map(settings -> {
            // A null response, a missing home_screen_feature or null items all become an empty
            // list, so the subscriber never gets null.
            List<WhiteLabelSettingResponse.HomeScreenFeature.Item> items =
                    settings == null || settings.home_screen_feature == null || settings.home_screen_feature.items == null
                            ? new ArrayList<>() : settings.home_screen_feature.items;
            // The empty list is passed to keep as well, not skipped.
            whiteLabelDataRepository.keepHomeScreenFeature(items);
            return items;
        });
    }
}
