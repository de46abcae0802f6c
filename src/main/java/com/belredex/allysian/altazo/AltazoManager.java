package com.belredex.allysian.altazo;

import android.content.Context;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.common.AccountApi;
import com.altazo.sdk.api.games.AppDataApi;
import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.responses.AchievementResponse;
import com.altazo.sdk.responses.AchievementSearchResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.altazo.sdk.responses.AppResponse;
import com.altazo.sdk.responses.ProfileResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's account of its backend application, kept through the SDK: the white-label configuration
 * (the application's data, whose profile is the executive account), the achievement list, who is
 * the application's owner or employee, and usage analytics.
 */
public class AltazoManager {

    private static final String TAG = AltazoManager.class.getSimpleName();

    private static AltazoManager sInstance;

    private volatile AppResponse whiteLabel;
    private volatile AchievementSearchResponse achievements;

    /** Answers whether an account is the application's owner or one of its employees. */
    public interface OnAppOwnerOrEmployee {
        void onResult(boolean isAppOwnerOrEmployee);
    }

    public static synchronized AltazoManager getInstance() {
        if (sInstance == null) {
            sInstance = new AltazoManager();
        }
        return sInstance;
    }

    /**
     * The executive account: the application's own profile in the white-label configuration, or
     * null before that is loaded.
     */
    public static Long getExecutiveAccountId() {
        AppResponse whiteLabel = getInstance().whiteLabel;
        if (whiteLabel == null || whiteLabel.getProfile() == null || whiteLabel.getProfile().getProfileInfo() == null) {
            return null;
        }
        return whiteLabel.getProfile().getProfileInfo().getAccountId();
    }

    /**
     * Fills the SDK's identity into a URL or header value: {accountId} (the signed-in account),
     * {deviceId} and {appKey}. Null stays null.
     */
    public static String processPlaceholderString(String value) {
        if (value == null) {
            return null;
        }
        Altazo altazo = Altazo.getInstance();
        return value.replace("{accountId}", altazo.getAccountId() == null ? "" : String.valueOf(altazo.getAccountId()))
                .replace("{deviceId}", String.valueOf(altazo.getDeviceId()))
                .replace("{appKey}", altazo.getAppKey() == null ? "" : altazo.getAppKey());
    }

    /** Records one usage event (stand-in for an analytics service: the event goes to the log). */
    public void sendAnalytics(String category, String action, String label) {
        LogCat.d(TAG, "analytics: " + category + " / " + action + " / " + label);
    }

    /**
     * Loads the white-label configuration (the application's data, then the app server's white-label
     * settings, kept on the device for WhiteLabelDataRepository and the screens' white-label presenter)
     * and keeps it; without forceRefresh a kept one is handed back at once. Settings that fail to load
     * leave the ones kept before.
     */
    public void getWhiteLabel(boolean forceRefresh, IOnFinished<AppResponse> callback) {
        AppResponse kept = whiteLabel;
        if (!forceRefresh && kept != null) {
            callback.onFinished(AltazoApiCall.Status.Valid, kept, null);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("includeGameData", false);
        new AppDataApi(Altazo.getInstance()).getAppData(params, (IOnFinished<AppResponse>) (status, response, e, extras) -> {
            if (status != AltazoApiCall.Status.Valid) {
                callback.onFinished(status, response, e, extras);
                return;
            }
            whiteLabel = response;
            Dependencies.getServerAPI().getWhiteLabelSettings()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> callback.onFinished(status, response, e, extras))
                    .subscribe(settings -> {
                        new WhiteLabelDataRepository(SkylabApplication.getInstance()).keep(settings);
                        WhiteLabelSettingActivity.whiteLabelSettingPresenter = new WhiteLabelSettingPresenter(SkylabApplication.getInstance());
                    }, error -> LogCat.d(TAG, "white-label settings not loaded: " + error));
        }).execute();
    }

    /**
     * Asks the backend for the account's profile: an account whose type is other than a plain
     * member is the application's owner or an employee. Any failure answers false.
     */
    public void isAppOwnerOrEmployee(Context context, Long accountId, OnAppOwnerOrEmployee callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        new AccountApi(Altazo.getInstance()).getProfile(params, (IOnFinished<ProfileResponse>) (status, response, e, extras) -> {
            boolean ownerOrEmployee = false;
            if (status == AltazoApiCall.Status.Valid && response.getProfileInfo() != null) {
                String type = response.getProfileInfo().getAccountTypeString();
                ownerOrEmployee = type != null && !type.isEmpty()
                        && !AccountType.MEMBER.name().equals(type) && !AccountType.NULL.name().equals(type);
            }
            callback.onResult(ownerOrEmployee);
        }).execute();
    }

    /** The application's achievements with their tiers, loaded once in one list and kept. */
    public void getAchievementFlatFile(IOnFinished<AchievementSearchResponse> callback) {
        AchievementSearchResponse kept = achievements;
        if (kept != null) {
            callback.onFinished(AltazoApiCall.Status.Valid, kept, null);
            return;
        }
        new AchievementApi(Altazo.getInstance()).searchAchievements(new HashMap<>(),
                (IOnFinished<AchievementSearchResponse>) (status, response, e, extras) -> {
                    if (status == AltazoApiCall.Status.Valid) {
                        achievements = response;
                    }
                    callback.onFinished(status, response, e, extras);
                }).execute();
    }

    /**
     * The task categories of the actions dashboard, from the achievement list kept by
     * getAchievementFlatFile (no categories before it is loaded).
     */
    public GetTasksResponse getTasksResponse() {
        GetTasksResponse tasksResponse = new GetTasksResponse();
        tasksResponse.categories = new ArrayList<>();
        AchievementSearchResponse kept = achievements;
        if (kept != null && kept.getItems() != null) {
            for (AchievementResponse achievement : kept.getItems()) {
                tasksResponse.categories.add(AltazoProxy.achievementToCategory(achievement, true));
            }
        }
        return tasksResponse;
    }

    /**
     * Posts the completion of tasks on the activity wall: a public activity album titled after the
     * task at position (or the parent task), in the task's category, naming the tasks done (their
     * hashkeys) in its metaData.
     */
    public void createActivity(TaskTypeResponse parentTask, Category category, List<TaskTypeResponse> tasks, int position,
                               String mediaUrl, String description, IOnFinished<AlbumResponse> callback) {
        TaskTypeResponse task = tasks != null && position >= 0 && position < tasks.size() ? tasks.get(position) : parentTask;
        List<String> hashkeys = new ArrayList<>();
        if (tasks != null) {
            for (TaskTypeResponse done : tasks) {
                hashkeys.add(done.hashkey);
            }
        }
        Map<String, Object> metaData = new HashMap<>();
        metaData.put("tasks", hashkeys);
        metaData.put("category", category == null ? null : category.title);
        metaData.put("parent_task", parentTask == null ? null : parentTask.hashkey);
        AltazoApiHelper.noContext().albumApi().performCreateAlbum(task == null ? null : task.title,
                null, null, mediaUrl, null, null, null, System.currentTimeMillis(), null, description,
                "activity", null, null, true, false, false, false, null, null, Visibility.PUBLIC, null, null,
                Altazo.getInstance().getGson().toJson(metaData), callback);
    }

    /** The achievement list has no Api class in the SDK; its one call goes through the same machinery. */
    private static final class AchievementApi extends AltazoApi {

        AchievementApi(Altazo altazo) {
            super(altazo);
            TAG = AchievementApi.class.getSimpleName();
        }

        AltazoApiCall<AchievementSearchResponse> searchAchievements(Map<String, Object> params, Object... extras) {
            return createCall(this, params, "searchAchievements", "/achievement/search", RequestType.POST,
                    AchievementSearchResponse.class, builder -> {
                        builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                        builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                        builder.buildParam("appKey", String.class);
                        builder.buildParam("start", Integer.class).defaultValue(0);
                        builder.buildParam("limit", Integer.class).defaultValue(0);
                        return builder;
                    }, extras);
        }
    }
}
