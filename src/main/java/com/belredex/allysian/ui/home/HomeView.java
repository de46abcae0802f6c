/*
 * Declares the callbacks through which a HomePresenter updates its screen, and as an MvpView it is
 * bound to and unbound from a presenter. Implementers receive model objects such as activity
 * items, the widget, tasks and contest albums, as well as navigation requests, and decide how to
 * show them. TaskSelfieActivity implements it only to host a presenter for a selfie upload. It
 * reports stacking off, logs and toasts errors, and leaves every other callback empty.
 */
package com.belredex.allysian.ui.home;

import android.util.Pair;

import com.altazo.sdk.responses.AlbumFullResponse;
import com.belredex.allysian.data.api.models.CognifitResponse;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.WidgetResponse;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.ui.base.MvpView;

import java.util.List;
import java.util.Map;

/**
 * The home screen as HomePresenter drives it: the activity wall, the sections, the badge and
 * widget, tasks, lessons, contests and the post actions.
 */
public interface HomeView extends MvpView {

    /** Whether the wall pages by the server's stacks, and the stack window size. */
    Pair<Boolean, Integer> isStackedEnabled();

    void showLoadingActivitiesUi();

    /**
     * stackedEnabledPair has the same shape as the isStackedEnabled result, with the flag first
     * and the window size second.
     */
    void showActivitiesUi(List<ActivityItem> activityItems, boolean pullToRefresh, Pair<Boolean, Integer> stackedEnabledPair);

    void hideActivitiesUi(boolean animate);

    void showErrorActivitiesUi(Throwable e);

    void showLoading();

    void hideLoading();

    void showLoadingLike();

    void hideLoadingLike();

    void hideErrorLoadingItems();

    void showErrorLoadingItems();

    void showUIView(List<WhiteLabelSettingResponse.HomeScreenFeature.Item> items);

    void showNotificationUnseen(int count);

    void showWidget(WidgetResponse widgetResponse);

    /**
     * TaskSelfieActivity logs the throwable with Timber and shows a generic error toast.
     */
    void showError(Throwable e);

    void showDataTaskTypeSelfie(TaskTypeResponse parentTask, Category category, TaskTypeResponse taskTypeResponse);

    /**
     * Unlike showDataTaskTypeSelfie, which gets a single task type, this gets a list of task types
     * together with an int position.
     */
    void showCameraModule(TaskTypeResponse parentTask, Category category, List<TaskTypeResponse> taskTypeResponses, int position);

    void onExternalUrlClick(String url, Map<String, String> headers);

    void onShareClick();

    void onInternalUrlClick(String url);

    void onChannelClick(String channel);

    void onGroupsClick(String group);

    void showCognifit(CognifitResponse cognifitResponse);

    void showBrainEnhancingActionsUi(GetTasksResponse getTasksResponse);

    void showLearnDialogUi();

    void showChallengeContents(AlbumFullResponse challenge);

    void showSelfieContents(AlbumFullResponse votingContest);

    void goToChannels(String channelId, String toneId, String toneMasterId);

    void goToTrainning(String levelId, String tierId, String toneId, String toneMasterId);

    void showUnPublished();

    void lockedPost();

    void showFlagContentSuccess(ActivityItem activityItem);

    void showErrorAppSharingContestUi(Throwable e);
}
