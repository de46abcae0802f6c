/*
 * Puts the category and task names from its intent into the screen's text and opens the system
 * camera when the button is pressed. On a good result it writes the returned bitmap to a JPEG in
 * the cache directory, passes that file to postSelfie, and closes. The HomePresenter is created
 * and bound in onCreate and unbound in onDestroy. Of the HomeView callbacks, only isStackedEnabled
 * and showError do anything; the rest are empty.
 */
package com.belredex.allysian.ui.home.selfie;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;
import android.widget.Toast;

import com.altazo.sdk.responses.AlbumFullResponse;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.CognifitResponse;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.WidgetResponse;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.repository.TaskDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.home.HomePresenter;
import com.belredex.allysian.ui.home.HomeView;

import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The selfie (photo verification) screen of tasks; shows which tasks of which category it was
 * opened for and takes the selfie with the camera. As the HomeView of its own HomePresenter it
 * uploads the photo (HomePresenter.postSelfie starts the upload service from a view that is a
 * Context) for the task chosen on the actions dashboard.
 */
public class TaskSelfieActivity extends BaseActivity implements HomeView {

    /**
     * Keys under which intent() stores the category name and the task list that onCreate reads
     * back.
     */
    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_TASKS = "tasks";
    /**
     * Checked in onActivityResult so that results of any other request are ignored.
     */
    static final int REQUEST_SELFIE = 1;

    private HomePresenter presenter;

    public static Intent intent(Context context, String category, ArrayList<String> tasks) {
        return new Intent(context, TaskSelfieActivity.class).putExtra(EXTRA_CATEGORY, category)
                .putStringArrayListExtra(EXTRA_TASKS, tasks);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_selfie);
        // With no task list in the intent, the text shows an empty string in its place instead of
        // passing null to TextUtils.join.
        ArrayList<String> tasks = getIntent().getStringArrayListExtra(EXTRA_TASKS);
        ((TextView) findViewById(R.id.txtPlainScreen)).setText(getString(R.string.screen_task_selfie,
                tasks == null ? "" : TextUtils.join(", ", tasks), getIntent().getStringExtra(EXTRA_CATEGORY)));
        // Only the task repository is given, and this screen uses the presenter for nothing but
        // postSelfie.
        presenter = new HomePresenter(null, new TaskDataRepository(Dependencies.getServerAPI()), null, null, null, null, null,
                null, null, null);
        // Bound here and unbound in onDestroy, so the presenter holds this view for the activity's
        // whole life.
        presenter.bindView(this);
        findViewById(R.id.btnTakeSelfie).setOnClickListener(v -> {
            try {
                // Without EXTRA_OUTPUT the camera app returns only a small bitmap in the result's
                // data extra. If no camera app is installed this throws ActivityNotFoundException,
                // which is reported through showError.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_SELFIE);
            } catch (ActivityNotFoundException e) {
                showError(e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, another request code, or a result without a Bitmap under data
        // returns early with no message, leaving the screen open for another try.
        if (requestCode != REQUEST_SELFIE || resultCode != Activity.RESULT_OK || data == null
                || !(data.getParcelableExtra("data") instanceof Bitmap)) {
            return;
        }
        // The millisecond timestamp gives each capture's cache file a name distinct from earlier
        // ones.
        File file = new File(getCacheDir(), "selfie_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even if writing fails. The bitmap is compressed to
        // JPEG at quality 90 of 100, and on IOException the error is shown and nothing is
        // uploaded.
        try (OutputStream out = new FileOutputStream(file)) {
            ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            showError(e);
            return;
        }
        presenter.postSelfie(file);
        // The activity closes right after starting the upload, without waiting for its result.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinding pairs with the bindView call in onCreate.
        presenter.unbindView(this);
        super.onDestroy();
    }

    @Override
    public Pair<Boolean, Integer> isStackedEnabled() {
        // Stacking off with a window size of 0, since this screen shows no activity wall.
        return new Pair<>(false, 0);
    }

    /**
     * This and the other empty callbacks do nothing, because the screen has no wall, widget or
     * navigation of its own to update.
     */
    @Override
    public void showLoadingActivitiesUi() {
    }

    @Override
    public void showActivitiesUi(List<ActivityItem> activityItems, boolean pullToRefresh, Pair<Boolean, Integer> stackedEnabledPair) {
    }

    @Override
    public void hideActivitiesUi(boolean animate) {
    }

    @Override
    public void showErrorActivitiesUi(Throwable e) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoadingLike() {
    }

    @Override
    public void hideLoadingLike() {
    }

    @Override
    public void hideErrorLoadingItems() {
    }

    @Override
    public void showErrorLoadingItems() {
    }

    @Override
    public void showUIView(List<WhiteLabelSettingResponse.HomeScreenFeature.Item> items) {
    }

    @Override
    public void showNotificationUnseen(int count) {
    }

    @Override
    public void showWidget(WidgetResponse widgetResponse) {
    }

    @Override
    public void showError(Throwable e) {
        // The full throwable goes to the log, while the user sees only the generic message.
        Timber.e(e);
        Toast.makeText(this, R.string.msg_common_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDataTaskTypeSelfie(TaskTypeResponse parentTask, Category category, TaskTypeResponse taskTypeResponse) {
    }

    @Override
    public void showCameraModule(TaskTypeResponse parentTask, Category category, List<TaskTypeResponse> taskTypeResponses, int position) {
    }

    @Override
    public void onExternalUrlClick(String url, Map<String, String> headers) {
    }

    @Override
    public void onShareClick() {
    }

    @Override
    public void onInternalUrlClick(String url) {
    }

    @Override
    public void onChannelClick(String channel) {
    }

    @Override
    public void onGroupsClick(String group) {
    }

    @Override
    public void showCognifit(CognifitResponse cognifitResponse) {
    }

    @Override
    public void showBrainEnhancingActionsUi(GetTasksResponse getTasksResponse) {
    }

    @Override
    public void showLearnDialogUi() {
    }

    @Override
    public void showChallengeContents(AlbumFullResponse challenge) {
    }

    @Override
    public void showSelfieContents(AlbumFullResponse votingContest) {
    }

    @Override
    public void goToChannels(String channelId, String toneId, String toneMasterId) {
    }

    @Override
    public void goToTrainning(String levelId, String tierId, String toneId, String toneMasterId) {
    }

    @Override
    public void showUnPublished() {
    }

    @Override
    public void lockedPost() {
    }

    @Override
    public void showFlagContentSuccess(ActivityItem activityItem) {
    }

    @Override
    public void showErrorAppSharingContestUi(Throwable e) {
    }
}
