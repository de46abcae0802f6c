/*
 * Runs the home screen: methods read from the server API, the Altazo SDK helpers, cached
 * ActiveAndroid rows and white-label settings, then push results to the attached HomeView on the
 * main thread. The activity wall keeps paging state in fields (page index, server cursor,
 * end-of-feed flag) that loadActivities reads and updates on each call. Task lookups in
 * getTaskTypeSelfie and requestTaskType store the chosen task in a field that postSelfie later
 * reads, so the lookup has to happen before the selfie upload. Voting, contests, publish checks,
 * reporting and badge saving are independent request-and-show flows.
 */
package com.belredex.allysian.ui.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.api.models.CognifitResponse;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.NextOpenLessonResponse;
import com.belredex.allysian.data.api.models.SelfieRequest;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.TrainingResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.entities.TierPost;
import com.belredex.allysian.data.entities.TrainingPostDetail;
import com.belredex.allysian.data.repository.ActionTasksUpdateRepository;
import com.belredex.allysian.data.repository.BadgesDataRepository;
import com.belredex.allysian.data.repository.SkylabRoomRepository;
import com.belredex.allysian.data.repository.UserSecurityDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.di.component.subcomponent.room.SkylabRoomComponent;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.home.DeleteActivity;
import com.belredex.allysian.domain.interactor.home.GetHomeScreenFeature;
import com.belredex.allysian.domain.repository.ChallengeRepository;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.domain.repository.IViralityStatsRepository;
import com.belredex.allysian.domain.repository.SharingContestsRepository;
import com.belredex.allysian.domain.repository.TaskRepository;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.domain.repository.WidgetRepository;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.socket.SaveBadgeId;
import com.belredex.allysian.services.PostSelfieService;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardFragment;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AchievementResponse;
import com.altazo.sdk.responses.AchievementTierResponse;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import org.parceler.Transient;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * State kept in fields between calls: the activity wall paging cursor and page index, the last
 * chosen task, a reused progress dialog, a one-shot newly created post and the selected wall tab.
 * One instance therefore has to serve one home screen; a second screen sharing it would share that
 * paging and task state.
 */
public class HomePresenter extends Presenter<HomeView> implements SkylabRoomComponent.ISkylabRoomAccess {

    /**
     * Task chosen by the last getTaskTypeSelfie or requestTaskType call. postSelfie reads its id
     * and hashkey when it starts the upload service, so it is only meaningful after one of those
     * lookups has run.
     */
    private TaskTypeResponse taskTypeResponse;
    /**
     * Single dialog reused across loads. launchNextLesson takes its Context for navigation, so
     * showProgressDialog must have created it before a lesson response arrives.
     */
    private ProgressDialog progressDialog;

    public @Transient @Inject SkylabRoomRepository databaseAccess;
    /**
     * Taken from Dependencies in the constructor rather than passed in; used for the
     * unseen-notification count, the widget, the next lesson and activity deletion.
     */
    private ServerAPI serverAPI;
    private WidgetRepository widgetRepository;
    private TaskRepository taskRepository;
    private GetHomeScreenFeature getHomeScreenFeature;

    /**
     * Cursor for stacked feeds. It is null at offset 0 and when the server returns none, which
     * means end of feed. The offline fallback stores an empty string to mean that more cached rows
     * remain.
     */
    private String paginationIdentifier;
    /**
     * End-of-feed flag for non-stacked feeds. It is copied from the search response, or computed
     * from the local row count when the fallback is used.
     */
    private boolean hasMoreResults;
    /**
     * Zero-based page index. IsPullToRefresh resets or advances it before each load, and
     * loadActivities multiplies it by the page size of 25 to get the offset.
     */
    private int currentPage = 0;
    private UserActivitiesRepository userActivitiesRepository;
    private ChannelRepository channelRepository;
    private TrainingRepository trainingRepository;
    private ContestsRepository contestsRepository;
    private SharingContestsRepository sharingContestsRepository;
    private ChallengeRepository challengeRepository;
    private IViralityStatsRepository viralityStatsRepository;
    private WhiteLabelDataRepository wlRepository;
    /**
     * One-shot item. On a Valid response loadActivities puts it at the head of the loaded page if
     * the server did not return it, then clears it.
     */
    private ActivityItem newlyCreatedPostActivityItem;
    /**
     * Only stored and returned here. HomeActivityWallTabs.getFiltersForSearchByTab turns a tab
     * into the ownership filters that the wall search needs.
     */
    private HomeActivityWallTabs homeActivitySelectedTab;

    private static final int LEADER_BOARD = 8;

    /**
     * Stores the injected repositories and the home-screen use case. Only serverAPI comes from the
     * static Dependencies instead. wlRepository is created lazily by the contest loaders, and
     * databaseAccess is filled by setDatabaseAccess.
     */
    public HomePresenter(WidgetRepository widgetRepository,
                         TaskRepository taskRepository,
                         ContestsRepository contestsRepository,
                         ChallengeRepository challengeRepository,
                         UserActivitiesRepository userActivitiesRepository,
                         TrainingRepository trainingRepository,
                         ChannelRepository channelRepository,
                         SharingContestsRepository sharingContestsRepository,
                         GetHomeScreenFeature getHomeScreenFeature,
                         IViralityStatsRepository viralityStatsRepository) {
        this.widgetRepository = widgetRepository;
        this.taskRepository = taskRepository;
        this.contestsRepository = contestsRepository;
        this.challengeRepository = challengeRepository;
        this.userActivitiesRepository = userActivitiesRepository;
        this.sharingContestsRepository = sharingContestsRepository;
        this.channelRepository = channelRepository;
        this.trainingRepository = trainingRepository;
        this.serverAPI = Dependencies.getServerAPI();

        this.getHomeScreenFeature = getHomeScreenFeature;

        this.viralityStatsRepository = viralityStatsRepository;
    }

     /**
      * Fetches the unseen notification count off the main thread and shows it on the badge. The
      * request is tracked in subscriptions.
      */
     void getCountNotificationUnseen() {
        HomeView view = view();
        // The view is captured before the request. Errors are only printed, so on failure the
        // badge keeps whatever count it showed before.
        subscriptions.add( serverAPI.getCountNotificationUnseen(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gCountResponse -> {
                    if (view != null) {
                        view.showNotificationUnseen(gCountResponse.count);
                    }
                }, Throwable::printStackTrace
                ));
    }
    @Override
    public void setDatabaseAccess() {
        if(databaseAccess==null){
            SkylabApplication.getAppComponent()
                    .getSkylabRoomComponent()
                    .inject(this);
        }
    }

    /**
     * Loads one page of activity albums for the wall. It first checks the white-label gate, works
     * out the page offset and the cursor state, then searches the server. On a Valid response the
     * items are persisted locally; on any other status it falls back to cached rows. Ads are then
     * inserted if the setting is on, and the items go to the view. Without an attached view
     * nothing happens.
     */
    void loadActivities(boolean pullToRefresh, List<Long> categoryIds, String query,
                        List<Ownership> ownershipList, List<Long> selectedCategoryIds) {
        HomeView view = this.view();

        if(view==null){
            return;
        }

        // Static presenter reference. When it is absent the wall is shown and the default ads
        // frequency is used.
        WhiteLabelSettingPresenter wlPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (wlPresenter != null && !wlPresenter.isActivityWallEnabled()) {
            view.hideActivitiesUi(false);
            return;
        }

        // Default ads frequency, unless the white label settings provide one.
        int adsFrequency = WhiteLabelSettingPresenter.DEFAULT_ACTIVITY_WALL_ADS_FREQUENCY;
        if (wlPresenter != null) {
            adsFrequency = wlPresenter.getActivityWallAdsFrequency();
        }

        // Must run before the offset is computed: a refresh sets page 0, and any other call moves
        // to the next page.
        IsPullToRefresh(pullToRefresh);

        int limit = 25;
        int offset = 0;
        // With limit 25, page 0 gives offset 0, page 1 gives 25 and page 2 gives 50.
        offset = this.currentPage * limit;

        // first tells whether the view wants stacked posts. That switches paging from offset/limit
        // to the server cursor in paginationIdentifier.
        Pair<Boolean, Integer> stackedEnabledPair = view.isStackedEnabled();

        // The full loading UI appears only on refresh; loading more pages keeps the current list
        // on screen.
        if (pullToRefresh) {
            view.showLoadingActivitiesUi();
        }

        if (stackedEnabledPair.first) {
            // The first page always starts the cursor over, even if an earlier load had reached
            // the end.
            if (offset == 0) {
                this.paginationIdentifier = null;
            } else {
                // If paginationIdentifier is null, we reached the end of the list, or
                // there was an error retrieving stacked posts.
                if (this.paginationIdentifier == null) {
                    LogCat.d(
                            HomePresenter.class.getSimpleName(),
                            "Reached the end of the feed due to pagination identifier being null. Not loading more results.");
                    view.hideActivitiesUi(false);
                    return;
                }
            }
        } else {
            // Non-stacked mode stops once a previous response said there were no more results. The
            // first page (offset 0) always loads.
            if ((offset != 0) && !this.hasMoreResults) {
                LogCat.d(
                        HomePresenter.class.getSimpleName(),
                        "Reached the end of the feed due to hasMoreResults being false. Not loading more results.");
                view.hideActivitiesUi(false);
                return;
            }
        }
        // An empty filter means all activities. Note that this adds to the caller's list.
        if (ownershipList.size() == 0) {
            ownershipList.add(Ownership.ALL);
        }

        // The lambda below needs effectively final copies of the ads frequency and the offset.
        final int adFrequency = adsFrequency;

        final List<String> albumTypes = new ArrayList<>();
        albumTypes.add("activity");
        final int finalOffset = offset;
        // Searches activity albums ordered by album start date. Stacked mode nulls offset and
        // limit and instead sends the page size and cursor in later arguments; non-stacked mode
        // does the reverse. Both modes filter by the selected category ids.
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchAlbums(null,
                        null,
                        null,
                        null,
                        ownershipList,
                        albumTypes,
                        null,
                        null,
                        AlbumApiMap.ALBUM_START_DATE,
                        true,
                        stackedEnabledPair.first ? null : offset,
                        stackedEnabledPair.first ? null : limit,
                        null,
                        null,
                        null,
                        selectedCategoryIds,
                        null,
                        null,
                        null,
                        4,
                        100,
                        null,
                        stackedEnabledPair.first,
                        null,
                        stackedEnabledPair.first ? limit : null,
                        stackedEnabledPair.first ? paginationIdentifier : null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        (status, response, e, callback) -> {

                            // Stays null when neither the server nor the local fallback yields
                            // rows. That routes the result to the error branch after the switch.
                            List<ActivityItem> activityItems = null;
                            switch (status) {
                                case Valid:

                                    if (stackedEnabledPair.first) {
                                        // An empty or missing identifier is stored as null, which
                                        // the next non-first load treats as end of feed.
                                        this.paginationIdentifier = TextUtils.isEmpty(response.getPaginationIdentifier()) ? null : response.getPaginationIdentifier();
                                    } else {
                                        this.hasMoreResults = response.hasMoreResults();
                                    }

                                    activityItems = AltazoProxy.toActivityItemListFromFull(response.getItems());

                                    // If newly created post is not in the loaded items list, put it in, so the user can see it right after creation.
                                    ActivityItem newlyCreatedPostActivityItem = getNewlyCreatedPostActivityItem();
                                    // The newly created post is added only when it exists and no
                                    // loaded item has the same activityId;
                                    // isNewlyCreatedPostInList returns true for a null post.
                                    boolean isNewlyCreatedPostInList = isNewlyCreatedPostInList(newlyCreatedPostActivityItem, activityItems);
                                    if (!isNewlyCreatedPostInList) {
                                        activityItems.add(0, newlyCreatedPostActivityItem);
                                    }
                                    // Clear newly created post.
                                    setNewlyCreatedPostActivityItem(null);

                                    // Writes every item in one transaction. If any persist throws,
                                    // setTransactionSuccessful is never reached, and
                                    // endTransaction in the finally block rolls the batch back.
                                    ActiveAndroid.beginTransaction();
                                    try {
                                        for (ActivityItem activityItem : activityItems) {
                                            activityItem.persist();
                                        }

                                        ActiveAndroid.setTransactionSuccessful();
                                    } finally {
                                        ActiveAndroid.endTransaction();
                                    }
                                    break;
                                // Any non-Valid status reads cached activity rows instead, but
                                // only when PUBLIC, MINE or FEATURED is among the filters. Other
                                // filters, such as ALL alone, leave activityItems null.
                                default:
                                    if (ownershipList.contains(Ownership.PUBLIC) || ownershipList.contains(Ownership.MINE) || ownershipList.contains(Ownership.FEATURED)) {
                                        From select = new Select()
                                                .from(ActivityItem.class)
                                                .orderBy("TIMESTAMP DESC");

                                        StringBuilder queryWhere = new StringBuilder();
                                        List<Object> args = new ArrayList<>();

                                        // Placeholders and args are appended in the same order.
                                        // With all three filters the clause is ALBUMTYPE = ? AND
                                        // (VISIBILITY = ? OR user_id = ? OR APPROVALSTATUS = ?).
                                        queryWhere.append("ALBUMTYPE = ?");
                                        args.add("activity");

                                        // Each selected ownership adds one OR term and one
                                        // argument. For example, MINE alone yields ALBUMTYPE = ?
                                        // AND (creator id = ?) with args activity and the
                                        // logged-in user id.
                                        StringBuilder innerQueryWhere = new StringBuilder();
                                        if (ownershipList.contains(Ownership.PUBLIC)) {
                                            innerQueryWhere.append("VISIBILITY = ?");
                                            args.add(Visibility.PUBLIC.toString());
                                        }
                                        if (ownershipList.contains(Ownership.MINE)) {
                                            if (innerQueryWhere.length() > 0)
                                                innerQueryWhere.append(" OR ");
                                            innerQueryWhere.append(ActivityItem.CREATOR_ID_FIELD + " = ?");
                                            args.add(UserDBEntity.loggedInIdString());
                                        }
                                        if (ownershipList.contains(Ownership.FEATURED)) {
                                            if (innerQueryWhere.length() > 0)
                                                innerQueryWhere.append(" OR ");
                                            innerQueryWhere.append("APPROVALSTATUS = ?");
                                            args.add(ApprovalStatus.FEATURED.toString());
                                        }

                                        if (innerQueryWhere.length() > 0) {
                                            // Wrap inside parenthesis.
                                            queryWhere.append(" AND (");
                                            queryWhere.append(innerQueryWhere);
                                            queryWhere.append(")");
                                        }

                                        // The ALBUMTYPE term and its argument are always present,
                                        // so the where clause is always applied.
                                        if (queryWhere.length() > 0 && args.size() > 0)
                                            select.where(queryWhere.toString(), args.toArray());

                                        // Counted before offset and limit are set, so this is the
                                        // total number of matching cached rows, not the page size.
                                        int totalItems = select.count();

                                        select.offset(finalOffset)
                                                .limit(limit);

                                        activityItems = select.execute();

                                        // For example, with 60 cached rows: offset 25 checks 60 >
                                        // 50, which is true, so more rows remain; offset 50 checks
                                        // 60 > 75, which is false, so paging ends.
                                        boolean moreResults = totalItems > (finalOffset + limit);
                                        if (stackedEnabledPair.first) {
                                            // In stacked mode the empty string is a non-null
                                            // marker that keeps paging going, while null ends it.
                                            paginationIdentifier = moreResults ? "" : null;
                                        } else {
                                            hasMoreResults = moreResults;
                                        }
                                    }
                                    break;
                            }

                            if (activityItems != null) {
                                // The ads setting is read on every load. The view is updated only
                                // after that read emits, so an error in the read leaves the list
                                // unshown.
                                final List<ActivityItem> updatedActivityItems = activityItems;
                                (new WhiteLabelDataRepository(view.getContext())).getHomeScreenFeatureActivityAds()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(keyValue -> {
                                            Timber.e("ITEM ADS ------------------> "+new Gson().toJson(keyValue));
                                            // Ads are inserted only when the setting exists and
                                            // its value is exactly on.
                                            boolean noAds = keyValue == null || !"on".equals(keyValue.value);
                                            if(!noAds) {
                                                // Ad cards are inserted into the same list that is
                                                // handed to the view, so the view sees the ad slots
                                                // as items.
                                                this.insertAds(updatedActivityItems, adFrequency);
                                            }

                                            if (view != null) {
                                                view.showActivitiesUi(updatedActivityItems, pullToRefresh, stackedEnabledPair);
                                                view.hideLoading();
                                            }
                                        }, Throwable::printStackTrace);
                            } else {
                                // Reached when no items were produced. The error is shown only
                                // when the callback supplied one.
                                if (e != null) {
                                    if (view != null) {
                                        view.showErrorActivitiesUi(e);
                                        view.hideActivitiesUi(false);
                                    }
                                    if (e != null)
                                        e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * Reports whether the newly created post already appears in the loaded page, matched by
     * activityId. It returns true for a null post, which means there is nothing to insert.
     */
    private boolean isNewlyCreatedPostInList(ActivityItem newlyCreatedPost, List<ActivityItem> list) {
        if (newlyCreatedPost == null) {
            // If there is no newly created post, return true so it doesn't try to add it to the list later.
            return true;
        }

        // A null list counts as empty, so a non-null post is reported as missing and will be added
        // at the head.
        List<ActivityItem> actualItems = (list == null ? Arrays.asList() : list);
        boolean isNewlyCreatedPostInList = false;

        for (ActivityItem activityItem : actualItems) {
            if (activityItem != null && newlyCreatedPost.activityId.equals(activityItem.activityId)) {
                isNewlyCreatedPostInList = true;
                break;
            }
        }

        return isNewlyCreatedPostInList;
    }

    /**
     * Inserts ad placeholder cards at random positions, about once per adsFrequency items. Each
     * step picks a random offset inside the next window after previousIndex and inserts there if
     * that is not the final position. The window then moves adsFrequency + 1 further on. Failures,
     * including the last narrow window, are logged and end the insertion with the ads added so far
     * kept.
     */
    private void insertAds(List<ActivityItem> activityItems, int adsFrequency) {
        // Lists of two or fewer items get no ads.
        if (activityItems == null || activityItems.size() <= 2) {
            return;
        }
        // One shared instance, marked only by cardSize "ad", is inserted at every ad slot.
        final ActivityItem adActivityItem = new ActivityItem();
        adActivityItem.cardSize = "ad";
        final Random rand = new Random();
        int previousIndex = 1;
        int size = activityItems.size();
        while (previousIndex < size) {
            int remainingSize = size - previousIndex;
            if (remainingSize <= 0) {
                break;
            }
            try {
                int bounds = Math.min(remainingSize, adsFrequency);
                // The random offset lies between 1 and bounds - 1. Worked example with 10 items
                // and frequency 4: bounds is 4, so the offset is 1 to 3. An offset of 2 gives an
                // insert at index 3, and the next window starts at 6. When the remaining size
                // drops to 1, nextInt(0) throws and the catch below stops the loop.
                int randomNumber = rand.nextInt(bounds-1) + 1;
                int curNumber = previousIndex + randomNumber;
                // Decrementing before the check means an ad never goes at the last index of the
                // list as it stood, so the list does not end on an ad.
                size--;

                if (curNumber < size) {
                    activityItems.add(curNumber, adActivityItem);
                }
                // The next search window starts adsFrequency + 1 positions further on.
                previousIndex += (adsFrequency+1);
                // The size is re-read because each insertion lengthens the list.
                size = activityItems.size();
            } catch (Exception e) {
                Log.e(HomePresenter.class.getSimpleName(), "Exception Caught: ", e);
                break;
            }
        }
    }

    /**
     * A pull-to-refresh resets to page 0; any other call advances one page. This must run before
     * the offset is computed in loadActivities.
     */
    private void IsPullToRefresh(boolean pullToRefresh) {
        if (pullToRefresh) {
            currentPage = 0;
        } else {
            currentPage++;
        }
    }

    /**
     * Makes no request: when a view is attached it always reports an error Throwable, and
     * isDisplayUI is not read.
     */
    void loadCurrentAppSharingContests(boolean isDisplayUI) {
        LogCat.d(HomePresenter.class.getSimpleName(), "TODO: replace current app sharing contests with Altazo.");

        HomeView view = this.view();

        if (view != null) {
            view.showErrorAppSharingContestUi(new Throwable("Altazo: App-Sharing Contest Not Implemented."));
        }
    }

    /**
     * Picks the task behind a home-screen link. The link title is split into group, category and
     * task; a task matching all three and the link value is searched for in the cached categories.
     * Depending on that task's photo_verify, the selfie screen is shown with local data, or the
     * task is fetched from the server by hashKey. The chosen task is stored in taskTypeResponse
     * for postSelfie.
     */
    public void getTaskTypeSelfie(GetTasksResponse getTasksResponse, WhiteLabelSettingResponse.LinktoData taskData,long hashKey) {
        HomeView view = view();
        if (view != null) view.showLoadingLike();
        // Without a view, or with no link data and a negative key, it returns with the
        // like-loading indicator hidden.
        if (view == null || (taskData == null && hashKey < 0)) {
            if (view != null) {
                view.hideLoadingLike();
            }
            return;
        }

        // Without the cached task list or a titled link, the task is looked up on the server by
        // hashKey instead.
        if (getTasksResponse == null || getTasksResponse.categories == null || taskData == null || taskData.title == null) {
            requestTaskType(hashKey);
            return;
        }

        Category chosenCategory = null;
        // For example, a title of "A/B/C" gives group A, category B and task C. A title of just
        // "A" leaves both other parts empty, so the search below is skipped.
        final String[] parts = taskData.title.split("/");
        String group = parts.length > 0 ? parts[0] : "";
        String categoryTitle = parts.length > 1 ? parts[1] : "";
        String taskTitle = parts.length > 2 ? parts[2] : "";


        final long taskId = taskData.value;
        // -1 means no task has been examined yet. Otherwise it holds photo_verify of the last task
        // visited.
        int needCheckServer = -1;
        // Cleared so that a task from an earlier call cannot be taken as a match in this one.
        taskTypeResponse = null;

        Log.e(">>>",taskTitle);

        // A title without all three non-empty parts skips the search and falls through to the
        // default task below.
        if (!TextUtils.isEmpty(group) && !TextUtils.isEmpty(categoryTitle) && !TextUtils.isEmpty(taskTitle)) {
            for (Category category: getTasksResponse.categories) {
                if (group.equals(category.group) &&
                        categoryTitle.equals(category.title) &&
                        category.tasks != null &&
                        category.tasks.size() > 0) {
                    int i = 0;
                    for (; i < category.tasks.size(); i++) {
                        Category.Task task = category.tasks.get(i);
                        // Overwritten for every task visited, not only the matched one.
                        needCheckServer = task.photo_verify;
                        // A match needs both the task title and the link value equal to the task
                        // id.
                        if (task.title != null && task.title.equals(taskTitle) && taskId == task.id) {
                            // taskTypeResponse is a field; it is cleared above at the start of each lookup.
                            if (taskTypeResponse == null) {
                                taskTypeResponse = new TaskTypeResponse();
                            }
                            taskTypeResponse.cloneFromTask(task);
                            chosenCategory = category;
                            break;
                        }
                    }

                    // An unmatched category leaves i equal to the list size and ends the whole
                    // search. After a match the outer loop continues with later categories.
                    if (i == category.tasks.size()) {
                        break;
                    }
                }
            }
        }


        // Reached when no task was matched in this call.
        if (taskTypeResponse == null) {
            // Default task: the id comes from the link value, with photo verification on and
            // activity creation on. Setting needCheckServer to 1 sends it straight to the selfie
            // screen.
            taskTypeResponse = new TaskTypeResponse();
            taskTypeResponse.id = taskId;
            taskTypeResponse.photo_verify = 1;
            taskTypeResponse.is_to_create_activity = true;
            needCheckServer = 1;
        }
        Log.e(">>>",String.valueOf(needCheckServer));
        Log.e(">>>>",String.valueOf(hashKey));
        // Only a photo_verify of 0 on a matched task sends the lookup to the server with hashKey.
        // Any other value shows the selfie screen, with the parent task taken from
        // ActionTasksUpdateRepository.
        if (needCheckServer != 0) {
            view.hideLoadingLike();
            view.showDataTaskTypeSelfie(AltazoProxy.categoryTaskToTaskTypeResponse(ActionTasksUpdateRepository.getInstance().getParentTask()), chosenCategory, taskTypeResponse);
        } else {
            requestTaskType(hashKey);
        }
    }

    /**
     * Looks up a task by achievement tier id in the achievement flat file. A linked task performs
     * its link action; otherwise the selfie screen opens with that task and its achievement as the
     * category. The result is stored in taskTypeResponse. With no network, a connection toast is
     * shown instead of a request.
     */
    private void requestTaskType(long taskId) {
        HomeView view = this.view();
        if (view == null) {
            return;
        }

        view.showLoadingLike();
        if(CommonUtils.isNetworkOnline(view.getContext())) {
            AltazoManager.getInstance().getAchievementFlatFile(((status, response, e, os) -> {
                if (status.equals(AltazoApiCall.Status.Valid)) {

                    AchievementTierResponse tierResponse = null;
                    AchievementResponse achievementResponse = null;
                    // The first tier whose id equals taskId ends both loops, so a later duplicate
                    // id is never used.
                    for (AchievementResponse ach : response.getItems()) {
                        for (AchievementTierResponse tier : ach.getTiers()) {
                            if (tier.getAchievementTierId().equals(taskId)) {
                                tierResponse = tier;
                                achievementResponse = ach;
                                break;
                            }
                        }
                        if (tierResponse != null) {
                            break;
                        }
                    }

                    if (tierResponse != null) {
                        view.hideLoadingLike();
                        Category.Task task = AltazoProxy.achievementTierToCategoryTask(tierResponse, achievementResponse.getTitle());

                        taskTypeResponse = AltazoProxy.categoryTaskToTaskTypeResponse(task);
                        // A linked task performs its link action instead of opening the selfie
                        // screen. The return below is taken for any non-null linkto, even one
                        // whose value matches no branch.
                        if (taskTypeResponse.linkto != null) {
                            if ("external_url".equalsIgnoreCase(taskTypeResponse.linkto.value)) {
                                // Without headers the view handles the URL; with headers,
                                // Navigator opens it and passes them along.
                                if (taskTypeResponse.linkto_headers == null) {
                                    view.onExternalUrlClick(taskTypeResponse.linkto_url, null);
                                } else {
                                    Navigator.openWebExternalURL(view.getContext(), taskTypeResponse.linkto_url, taskTypeResponse.linkto_headers);
                                }

                                // Reports the task as done by posting its hashkey for the current
                                // user. Success only logs; failure shows the error.
                                SelfieRequest selfieRequest = new SelfieRequest();
                                selfieRequest.tasks = new ArrayList<>();
                                selfieRequest.tasks.add(taskTypeResponse.hashkey);
                                taskRepository.postTaskSelfie(getUserId(), selfieRequest)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(updateTasksResponse -> {
                                            Log.e("","Update Data:::::::");
                                        }, throwable -> {
                                            view.hideLoadingLike();
                                            view.showError(throwable);
                                        });
                            } else if (taskTypeResponse.linkto.value.equalsIgnoreCase("share_the_app")) {
                                view.onShareClick();
                            } else if ("internal_url".equalsIgnoreCase(taskTypeResponse.linkto.value)) {
                                view.onInternalUrlClick(taskTypeResponse.linkto_url);
                            } else if ("channels".equalsIgnoreCase(taskTypeResponse.linkto.value)) {
                                view.onChannelClick(taskTypeResponse.linkto.value);
                            } else if ("groups".equalsIgnoreCase(taskTypeResponse.linkto.value)) {
                                view.onGroupsClick(taskTypeResponse.linkto.value);
                            }
                            return;
                        }

                        // Reached only for tasks without a link. The parent task comes from the
                        // shared ActionTasksUpdateRepository, not from this lookup.
                        TaskTypeResponse parentTask = AltazoProxy.categoryTaskToTaskTypeResponse(ActionTasksUpdateRepository.getInstance().getParentTask());
                        view.showDataTaskTypeSelfie(parentTask, AltazoProxy.achievementShortToCategory(achievementResponse), taskTypeResponse);
                    } else {
                        // A Valid response with no matching tier shows the error value from the
                        // callback.
                        view.hideLoadingLike();
                        view.showError(e);
                    }
                } else {
                    view.hideLoadingLike();
                    view.showError(e);
                }
            }));
        } else {
            view.hideLoadingLike();
            Toast.makeText(view.getContext(),view.getContext().getString(R.string.errors_connection),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the actions dashboard from local state only. It passes an empty CognifitResponse and
     * the tasks AltazoManager already holds, and makes no request.
     */
    void loadActionsDashboard() {
        HomeView view = view();
        if (view != null) {
            view.showLoadingLike();
            // Shows an empty CognifitResponse and the tasks AltazoManager already holds, without
            // making a request.
            CognifitResponse cognifitResponse = new CognifitResponse();
            view.showCognifit(cognifitResponse);

            view.showBrainEnhancingActionsUi(AltazoManager.getInstance().getTasksResponse());

            view.hideLoadingLike();
        }
    }


    /**
     * Fetches the home widget off the main thread and shows it, or shows the error; the request is
     * tracked in subscriptions.
     */
    void loadWidget() {
        HomeView view = view();
        subscriptions.add(serverAPI.getWidget()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(widgetResponse -> {
                    if (view != null) view.showWidget(widgetResponse);
                }, e -> {
                    if (view != null) view.showError(e);
                }));
    }

    /**
     * Collects the tasks for the given hashkeys from the achievement flat file and opens the
     * camera module on the first one (index 0). It then clears the shared selection state in
     * ActionTasksUpdateRepository so the next selection starts empty. An empty or null list does
     * nothing.
     */
    void updateTasks(List<String> hashkeys) {
        if (hashkeys == null || hashkeys.isEmpty()) {
            return;
        }

       HomeView view = view();

        AltazoManager.getInstance().getAchievementFlatFile((status, response, e, os) -> {
            // Any non-Valid status returns without opening the camera and without clearing the
            // shared task state below.
            if (status != AltazoApiCall.Status.Valid) return;
            List<Category.Task> tasks = new ArrayList<>();
            List<Category.Task> hashkeyTasks = new ArrayList<>();
            List<String> rankTypes = new ArrayList<>();

            List<TaskTypeResponse> taskTypeResponses = new ArrayList<>();
            Category category = null;

            // Every achievement is converted to a category again for each hashkey. Duplicate
            // hashkeys yield duplicate entries. category ends up as the category of the last
            // match, and stays null when nothing matches.
            for (String hashkey : hashkeys) {
                for (AchievementResponse achievementResponse : response.getItems()) {
                    Category cat = AltazoProxy.achievementToCategory(achievementResponse, true);
                    for (Category.Task task : cat.tasks) {
                        if (task.hashkey.equals(hashkey)) {
                            tasks.add(task);
                            TaskTypeResponse taskTypeResponse = new TaskTypeResponse();
                            taskTypeResponse.cloneFromTask(task);
                            taskTypeResponses.add(taskTypeResponse);
                            rankTypes.add(achievementResponse.getRankType());
                            category = cat;
                        }
                    }
                }
            }

            // The parent task is read before the shared repository is reset below; reversing the
            // order would pass a null parent.
            TaskTypeResponse parentTaskTypeResponse = AltazoProxy.categoryTaskToTaskTypeResponse(ActionTasksUpdateRepository.getInstance().getParentTask());
            if (view != null) {
                view.showCameraModule(parentTaskTypeResponse, category, taskTypeResponses, 0);
            }

            //Reset hashlist for the upcoming request
            ActionTasksUpdateRepository.getInstance().getTaskList().clear();
            ActionTasksUpdateRepository.getInstance().getRootTaskCount().clear();
            ActionTasksUpdateRepository.getInstance().getClickedSubtasks().clear();
            ActionTasksUpdateRepository.getInstance().setParentTask(null);
        });
    }

    /**
     * Same collection of tasks as updateTasks, but it creates the activity directly through
     * AltazoManager rather than opening the camera, and ignores the result. The shared task state
     * is then cleared for the next selection.
     */
    public void updateURLTasks(List<String> hashkeys) {
        if (hashkeys == null || hashkeys.isEmpty()) {
            return;
        }

        HomeView view = view();

        AltazoManager.getInstance().getAchievementFlatFile((status, response, e, os) -> {
            // A non-Valid status returns without creating anything and without clearing the shared
            // task state.
            if (status != AltazoApiCall.Status.Valid) return;
            List<Category.Task> tasks = new ArrayList<>();
            List<Category.Task> hashkeyTasks = new ArrayList<>();
            List<String> rankTypes = new ArrayList<>();

            List<TaskTypeResponse> taskTypeResponses = new ArrayList<>();
            Category category = null;

            // Duplicate hashkeys add duplicate tasks, and category is taken from the last match.
            for (String hashkey : hashkeys) {
                for (AchievementResponse achievementResponse : response.getItems()) {
                    Category cat = AltazoProxy.achievementToCategory(achievementResponse, true);
                    for (Category.Task task : cat.tasks) {
                        if (task.hashkey.equals(hashkey)) {
                            tasks.add(task);
                            TaskTypeResponse taskTypeResponse = new TaskTypeResponse();
                            taskTypeResponse.cloneFromTask(task);
                            taskTypeResponses.add(taskTypeResponse);
                            rankTypes.add(achievementResponse.getRankType());
                            category = cat;
                        }
                    }
                }
            }

            TaskTypeResponse parentTaskTypeResponse = AltazoProxy.categoryTaskToTaskTypeResponse(ActionTasksUpdateRepository.getInstance().getParentTask());
            if (view != null) {
                // The activity is created only if a view was attached when the method was called.
                AltazoManager.getInstance().createActivity(parentTaskTypeResponse, category, taskTypeResponses, 0,
                        null, null, (createStatus, createResponse, createError, createArgs) -> {
                            // The result of the activity creation is not used here.
                        });
            }

            //Reset hashlist for the upcoming request
            ActionTasksUpdateRepository.getInstance().getTaskList().clear();
            ActionTasksUpdateRepository.getInstance().getRootTaskCount().clear();
            ActionTasksUpdateRepository.getInstance().getClickedSubtasks().clear();
            ActionTasksUpdateRepository.getInstance().setParentTask(null);
        });
    }

    /**
     * Returns null when no user row is stored locally, rather than throwing.
     */
    private String getUserId() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        return userDBEntity == null ? null : userDBEntity.user_id;
    }

    /**
     * Shows a blocking progress dialog and fetches the next open lesson. On success
     * launchNextLesson navigates to it.
     */
    public void getNextOpenLesson() {
        HomeView view = this.view();
        if (view == null) {
            return;
        }

        showProgressDialog(view.getContext().getString(R.string.message_loading));

        subscriptions.add(serverAPI.getNextOpenLesson()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::launchNextLesson, throwable -> {
                    // An HTTP 404 means there is no open lesson and shows the learn dialog. Other
                    // HTTP codes only dismiss the dialog, and non-HTTP failures also show the
                    // learn dialog.
                    if (throwable instanceof HttpException) {
                        HttpException exception = (HttpException) throwable;
                        if (exception.code() == 404) {
                            view.showLearnDialogUi();
                        }
                    } else {
                        view.showLearnDialogUi();
                    }
                    dismissProgressDialog();
                }));
    }

    /**
     * Opens the lesson's training post, using the progress dialog's Context, which
     * showProgressDialog created beforehand. A null response shows the learn dialog instead; the
     * dialog is dismissed in both cases.
     */
    private void launchNextLesson(NextOpenLessonResponse nextOpenLessonResponse) {
        if (nextOpenLessonResponse != null) {
            Navigator.openTrainingPostDetail(progressDialog.getContext(),
                    nextOpenLessonResponse.level.id,
                    nextOpenLessonResponse.tier.id,
                    nextOpenLessonResponse.tier.title,
                    nextOpenLessonResponse.id);
        } else {
            HomeView view = view();
            if (view != null) {
                view.showLearnDialogUi();
            }
        }
        dismissProgressDialog();
    }

    /**
     * Closes any open dialog first, then reuses the single non-cancelable dialog, creating it on
     * first use with the view's Context. Without a view nothing is shown.
     */
    private void showProgressDialog(String message) {
        dismissProgressDialog();
        HomeView view = view();
        if (view != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(view.getContext());
                progressDialog.setCancelable(false);
            }
            // After the dismiss above this is normally false, so the message is updated and the
            // dialog shown again.
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        }
    }

    /**
     * Any exception from dismiss is printed rather than passed to the caller, so dialog cleanup
     * never aborts a response handler.
     */
    private void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one analytics share event per shared item; zero or a negative count sends none.
     */
    public void setSharedContent(int num) {
        for (int i = 0; i < num; i++) {
            AltazoManager.getInstance().sendAnalytics("Usage", "Shares", "Shared");
        }
    }

    /**
     * Loads the home-screen feature items through the use case. Each emission is shown; on error
     * the error state is shown and loading hidden. The success path does not call hideLoading
     * here.
     */
    void getItemsView() {
        HomeView view = this.view();

        if(view==null){
            return;
        }

        view.showLoading();
        view.hideErrorLoadingItems();
        getHomeScreenFeature.execute(new DefaultSubscriber<List<WhiteLabelSettingResponse.HomeScreenFeature.Item>>() {
            @Override
            public void onNext(List<WhiteLabelSettingResponse.HomeScreenFeature.Item> value) {
                super.onNext(value);
                view.showUIView(value);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
                super.onError(e);
                view.showErrorLoadingItems();
                view.hideLoading();
            }
        });
    }

    /**
     * Starts the upload service with the photo path, only when the view is a Context. A task id is
     * attached when one is known, and the hashkey only when this presenter chose the task.
     */
    public void postSelfie(File file) {
        HomeView view = view();
        if(view instanceof Context){
            Intent intent = new Intent((Context)view(), PostSelfieService.class);
            intent.setAction("upload_image");
            intent.putExtra("file_path",file.getAbsolutePath());
            long id = -1;
            // Id priority: this presenter's task first, then the static task on
            // ActionsDashboardFragment, otherwise -1, which means no task extras.
            if(taskTypeResponse==null){
                if(ActionsDashboardFragment.taskTypeResponse==null){
                    id = -1;
                }else{
                    id = ActionsDashboardFragment.taskTypeResponse.id;
                }
            }else{
                id = taskTypeResponse.id;
            }
            if(id!=-1){
                intent.putExtra("task_type_id",id);
                if(taskTypeResponse!=null){
                    intent.putExtra("task_hashkey_id", taskTypeResponse.hashkey);
                }
            }
            ((Context)view).startService(intent);
        }
    }

    /**
     * Finds the challenges entry in the home-screen settings, picks a random challenge id from it
     * and shows that tournament. The white-label repository is created lazily on first use.
     */
    void getChallengeContest() {
        final HomeView view = view();
        if (view == null) {
            return;
        }

        if (wlRepository == null) {
            wlRepository = new WhiteLabelDataRepository(view.getContext());
        }
        wlRepository.getHomeScreenFeature()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    long challengeId = -1;

                    // The id check sits inside the loop, so the first item with a usable id is
                    // fetched and the loop stops there.
                    for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : items) {
                        if ("home_screen_feature_challenges".equals(item.key)) {
                            challengeId = item.getRandomChallengeId(view.getContext());
                        }
                        if (challengeId != -1) {
                            AltazoApiHelper.set(view.getContext())
                                    .displayUi(false)
                                    .displayErrorUi(false)
                                    .accountId(UserDBEntity.loggedInId())
                                    .tournamentApi()
                                    .performGetTournament(challengeId, null, Ownership.MINE, (status, response, e, callback) -> {
                                        if (status == AltazoApiCall.Status.Valid) {
                                            view.showChallengeContents(response);
                                        } else if (status != AltazoApiCall.Status.Invalid) {
                                            if (e != null)
                                                e.printStackTrace();
                                            // Retries from the start, which re-reads the settings
                                            // and may pick another random id. An Invalid status
                                            // ends with no retry and no UI.
                                            getChallengeContest();
                                        }
                                    });
                            break;
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Same flow as getChallengeContest, for the voting contest, and the tournament is shown as
     * selfie contents.
     */
    void getVotingContest() {
        final HomeView view = view();
        if (view == null) {
            return;
        }

        if (wlRepository == null) {
            wlRepository = new WhiteLabelDataRepository(view.getContext());
        }
        wlRepository.getHomeScreenFeature()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    long tournamentId = -1;

                    // This loop runs to the end, so the last matching item's id is used.
                    for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : items) {
                        if ("home_screen_feature_voting_contest".equals(item.key)) {
                            tournamentId = item.getRandomTournamentId(view.getContext());
                        }
                    }

                    if (tournamentId != -1) {
                        AltazoApiHelper.set(view.getContext())
                                .displayUi(false)
                                .displayErrorUi(false)
                                .accountId(UserDBEntity.loggedInId())
                                .tournamentApi()
                                .performGetTournament(tournamentId, null, Ownership.MINE, (status, response, e, callback) -> {
                                    if (status == AltazoApiCall.Status.Valid) {
                                        view.showSelfieContents(response);
                                    } else if (status != AltazoApiCall.Status.Invalid) {
                                        if (e != null)
                                            e.printStackTrace();
                                        // Non-Valid statuses other than Invalid retry the whole
                                        // lookup; Invalid ends without UI.
                                        getVotingContest();
                                    }
                                });
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Applies a vote optimistically. Votes are blocked until the round trip ends; the count is
     * updated off the main thread, the UI refreshed, and then the server is called. Success
     * unblocks; failure reverts the counters, reruns the update and unblocks. An in-flight vote
     * for the same tournament makes later calls return immediately.
     */
    public void vote(String tournamentId, SelfieContestPhoto taggedContestPhoto) {
        Selfie dSelfie = VotingContestManager.getsInstance().getSelfie(tournamentId);
        if (!dSelfie.canVote)
            return;

        //create observable, update votes and notify data change
        dSelfie.canVote = false;
        // The create body runs once per subscription, so the failure path below runs updateVotes
        // again when it resubscribes.
        Observable<Boolean> observable = Observable.create(s -> {
            Log.e("Thread",Thread.currentThread().getName());
            dSelfie.updateVotes(taggedContestPhoto, true, null);
            s.onNext(true);
        });

        //execute the vote update on a background thread
        observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    HomeView homeView = view();
                    if (homeView != null) {
                        //update votes on ui
                        dSelfie.updateChildVotes(taggedContestPhoto, true, null);
                    }
                    //start request to update votes to server
                    contestsRepository.voteSelfiePhoto(tournamentId, taggedContestPhoto.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                //request success
                                dSelfie.canVote = true;
                            }, throwable -> {
                                //request failed so we rollback votes and update ui
                                taggedContestPhoto.votes--;
                                taggedContestPhoto.voted = false;
                                // The counters are reverted by hand before the same observable
                                // reruns updateVotes and the view is refreshed; canVote is reset
                                // only after that.
                                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean13 -> {
                                    if (homeView != null) {
                                        //update votes on ui
                                        dSelfie.updateChildVotes(taggedContestPhoto, true,null);
                                    }
                                    dSelfie.canVote = true;
                                }, Throwable::printStackTrace);
                            });
                });
    }

    /**
     * Mirror of vote for removing a vote: the server call is unvote, and a failure restores votes
     * and voted before the update reruns.
     */
    public void unVote(String tournamentId, SelfieContestPhoto taggedContestPhoto) {
        Selfie dSelfie = VotingContestManager.getsInstance().getSelfie(tournamentId);
        if (!dSelfie.canVote)
            return;

        dSelfie.canVote = false;
        // As in vote, each subscription reruns updateVotes, including the rollback one.
        Observable<Boolean> observable = Observable.create(s -> {
            dSelfie.updateVotes(taggedContestPhoto, true, null);
            s.onNext(true);
        });
        observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    HomeView homeView = view();
                    if (homeView != null) {
                        dSelfie.updateChildVotes(taggedContestPhoto, true, null);
                    }

                    contestsRepository.unvoteSelfiePhoto(tournamentId, taggedContestPhoto.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                dSelfie.canVote = true;

                            }, throwable -> {
                                taggedContestPhoto.votes++;
                                taggedContestPhoto.voted = true;
                                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean13 -> {
                                    if (homeView != null) {
                                        dSelfie.updateChildVotes(taggedContestPhoto, true, null);
                                    }
                                    dSelfie.canVote = true;
                                }, Throwable::printStackTrace);
                            });
                });
    }

    /**
     * Fetches the channel album and its tone master album in one search, and opens the channel
     * post only if both are published and visible. Otherwise it reports the content as
     * unpublished. Request failures show a generic error unless the message mentions 404.
     */
    void checkChannelsPublished(String channelId, String toneID, String toneMasterID) {
        HomeView view = view();

        if(view==null){
            return;
        }

        List<Long> albumsIds = new ArrayList<>();
        // Long.parseLong throws NumberFormatException for a non-numeric id before any request is
        // made. toneID is not searched and is only passed through.
        albumsIds.add(Long.parseLong(channelId));
        albumsIds.add(Long.parseLong(toneMasterID));
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchAlbums(
                        null,
                        null,
                        albumsIds,
                        null,
                        Collections.singletonList(Ownership.ALL),
                        null,
                        null,
                        null,
                        AlbumApiMap.ALBUM_ID,
                        null,
                        0,
                        albumsIds.size(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        SearchIndexMode.RDS,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        (status, response, e, os) -> {
                            if (status == AltazoApiCall.Status.Valid) {
                                ChannelDetail mChannel = null;
                                Post2 mChannelPost = null;

                                // Results are told apart by album id. An album missing from the
                                // response leaves its value null for toChannelPostDetail.
                                for (AlbumFullResponse albumFull : response.getItems()) {
                                    if (albumFull.getAlbumId().equals(Long.parseLong(channelId))) {
                                        mChannel = AltazoProxy.toChannelDetail(albumFull, null, false);
                                    } else if (albumFull.getAlbumId().equals(Long.parseLong(toneMasterID))) {
                                        mChannelPost = AltazoProxy.toChannelPost(albumFull, channelId, false);
                                    }
                                }
                                PostDetail mPostDetails = AltazoProxy.toChannelPostDetail(mChannel, mChannelPost, null);

                                // Both the post and its channel must be published and visible;
                                // failing either check shows the unpublished notice.
                                if(mPostDetails.is_published && mPostDetails.visibility_show) {
                                    if(mPostDetails.channel.is_published && mPostDetails.channel.visibility_show) {
                                        view.goToChannels(channelId, toneID, toneMasterID);
                                    } else {
                                        view.showUnPublished();
                                    }
                                } else {
                                    view.showUnPublished();
                                }
                            } else {
                                // The error text decides: a message containing 404 means
                                // unpublished. Any other message, no message or no error at all
                                // gives a generic toast.
                                if(e == null) {
                                    Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                                } else {
                                    String errMess = e.getMessage();
                                    if(errMess == null) {
                                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                                    } else {
                                        if(errMess.contains("404")) {
                                            view.showUnPublished();
                                        } else {
                                            Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        });
    }

    /**
     * Fetches the tier album and the tone master post in one search and opens the training post
     * when everything is published, visible and unlocked. Otherwise it shows the locked notice,
     * and failed requests show a generic toast.
     */
    void checkTrainingPublished(String levelId, String tierId, String toneId, String toneMasterId) {
        HomeView view = view();

        if(view==null){
            return;
        }

        List<Long> albumsIds = new ArrayList<>();
        // The level id is not searched; only the tier and post ids are parsed, and a non-numeric
        // value throws before the request.
        albumsIds.add(Long.parseLong(tierId));
        albumsIds.add(Long.parseLong(toneMasterId));
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchAlbums(
                        null,
                        null,
                        albumsIds,
                        null,
                        Collections.singletonList(Ownership.ALL),
                        null,
                        null,
                        null,
                        AlbumApiMap.ALBUM_ID,
                        null,
                        0, //offset
                        albumsIds.size(), //limit
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        SearchIndexMode.RDS,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        (status, response, e, os) -> {
                            if (status == AltazoApiCall.Status.Valid) {
                                TrainingResponse.Tier mTraining = null;
                                TierPost.Post mTrainingPost = null;
                                AlbumFullResponse albumFullPost = null;

                                for (AlbumFullResponse albumFull : response.getItems()) {
                                    if (albumFull.getAlbumId().equals(Long.parseLong(tierId))) {
                                        mTraining = AltazoProxy.toTrainingTier(levelId, albumFull);
                                    } else if (albumFull.getAlbumId().equals(Long.parseLong(toneMasterId))) {
                                        mTrainingPost = AltazoProxy.toTrainingTierPost(albumFull);
                                        albumFullPost = albumFull;
                                    }
                                }
                                // The level is built here already published and visible, so its
                                // check below always passes and only the tier and post flags
                                // decide.
                                TrainingResponse.Level mLevel = new TrainingResponse.Level();
                                mLevel.id = levelId;
                                mLevel.is_published = true;
                                mLevel.visibility_show = true;
                                TrainingPostDetail mPostDetails = AltazoProxy.toTrainingTierPostDetail(mLevel, mTraining, mTrainingPost, albumFullPost, null);



                                // A locked post is handled the same way as an unpublished one.
                                if(mPostDetails.is_published && mPostDetails.visibility_show && !mPostDetails.locked) {
                                    if(mPostDetails.level.is_published && mPostDetails.level.visibility_show
                                            && mPostDetails.tier.is_published && mPostDetails.tier.visibility_show) {
                                        view.goToTrainning(levelId, tierId, toneId, toneMasterId);
                                    } else {
                                        view.lockedPost();
                                    }
                                } else {
                                    view.lockedPost();
                                }


                            } else {
                                if(view != null) {
                                    Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
    }

    /**
     * Flags the activity's album for review. Success tells the view which item was reported; any
     * other status shows an error toast. activityId must be numeric or parsing throws before the
     * request.
     */
    public void reportActivity(ActivityItem activityItem) {
        HomeView view = view();
        if (view == null) {
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .flagApi().
                        performCreateFlag(ClassNameApiMap.ALBUM, Long.parseLong(activityItem.activityId), null, new IOnFinished<AltazoResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException e, Object... os) {
                        switch (status) {
                            case Valid:
                                view.showFlagContentSuccess(activityItem);
                                break;
                            default:
                                Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_report_activity), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
    }

    /**
     * Saves the won badge's id through a SaveBadgeId use case built on the spot. The result goes
     * to a DefaultSubscriber, so nothing reaches the view.
     */
    void saveWinBadge(WinBadge winBadge) {
        HomeView view = view();
        if(view==null){
            return;
        }
        BadgeDataStoreFactory factory = new BadgeDataStoreFactory(view.getContext());
        BadgesDataRepository badgesDataRepository = new BadgesDataRepository(factory);
        (new SaveBadgeId(winBadge, badgesDataRepository, new JobExecutor(), new UIThread())).execute(new DefaultSubscriber<>());
    }

    /**
     * Deletes the activity through a DeleteActivity use case built on the spot. The result goes to
     * a DefaultSubscriber, so the view is not told of success or failure.
     */
    public void deleteActivity(String userId, String activityId) {
        UserSecurityDataRepository securityDataRepository = new UserSecurityDataRepository(serverAPI);
        (new DeleteActivity(activityId, userId, securityDataRepository, new JobExecutor(), new UIThread())).execute(new DefaultSubscriber());
    }

    /**
     * The tabs of the home activity wall.
     */
    public enum HomeActivityWallTabs {
        ALL,
        FRIENDS,
        FOLLOWING,
        FOLLOWERS,
        TRENDING,
        MY_POSTS;

        /**
         * This returns the appropriate Ownerships associated with different activity wall tabs.
         *
         * @return A list of ownerships for querying Altazo Activities.
         */
        public static List<Ownership> getFiltersForSearchByTab(HomeActivityWallTabs tab) {
            // A null tab is treated as ALL. Every constant has its own case, so the default branch
            // is not reached for any current value.
            HomeActivityWallTabs selectedTab = (tab == null ? HomeActivityWallTabs.ALL : tab);

            switch (selectedTab) {
                case FRIENDS:
                    return Arrays.asList(Ownership.SHARED);
                case FOLLOWING:
                    return Arrays.asList(Ownership.FOLLOWING);
                case FOLLOWERS:
                    return Arrays.asList(Ownership.FOLLOWER);
                case TRENDING:
                    return Arrays.asList(Ownership.FEATURED);
                case MY_POSTS:
                    return Arrays.asList(Ownership.MINE);
                case ALL:
                    return Arrays.asList(Ownership.ALL);
                default:
                    throw new IllegalArgumentException(String.format("The value for parameter 'tab' (%s) is not currently supported.", tab));
            }
        }
    }

    public HomeActivityWallTabs getHomeActivitySelectedTab() {
        return homeActivitySelectedTab;
    }

    public void setHomeActivitySelectedTab(HomeActivityWallTabs homeActivitySelectedTab) {
        this.homeActivitySelectedTab = homeActivitySelectedTab;
    }

    public ActivityItem getNewlyCreatedPostActivityItem() {
        return newlyCreatedPostActivityItem;
    }

    /**
     * Callers set this after creating a post; loadActivities reads it and then clears it on the
     * next Valid response.
     */
    public void setNewlyCreatedPostActivityItem(ActivityItem newlyCreatedPostActivityItem) {
        this.newlyCreatedPostActivityItem = newlyCreatedPostActivityItem;
    }

}
