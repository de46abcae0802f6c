/*
 * Binds a HomePresenter to the home screen. onViewCreated builds the presenter with its
 * repositories, binds it and starts each section's load. The presenter answers through the
 * HomeView callbacks below, which fill text views, rebuild row layouts or start activities. Wall
 * paging runs on three flags: wallLoading blocks another page while one is pending, wallEnded
 * stops paging once hideActivitiesUi reports the end, and wallRefreshing records whether the
 * pending request is a first page. The voting contest's Selfie is obtained from
 * VotingContestManager and calls back on vote changes, so the fragment registers on it and clears
 * that registration in onDestroyView.
 */
package com.belredex.allysian.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altazo.sdk.responses.AlbumFullResponse;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CognifitResponse;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.WidgetResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.repository.ActionTasksUpdateRepository;
import com.belredex.allysian.data.repository.ContestsDataRepository;
import com.belredex.allysian.data.repository.TaskDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.home.GetHomeScreenFeature;
import com.belredex.allysian.ui.channel.detail.ChannelPostDetailActivity;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardFragment;
import com.belredex.allysian.ui.home.selfie.TaskSelfieActivity;
import com.belredex.allysian.utils.Navigator;
import com.google.android.material.tabs.TabLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The home tab: the unseen-notification badge, the widget, the home sections and the activity
 * wall with its tabs (paged as the list scrolls; a long press reports a post or deletes one's
 * own), the challenge and voting-contest cards (the contest's photos with a vote / unvote toggle
 * each) and the next lesson. Opened with deep-link extras, it opens a channel post or a lesson when
 * it is published.
 * The actions dashboard lists the tasks: tapping one opens its selfie screen or follows its link;
 * the chosen ones are completed with the camera (photo-verified) or at once (the others).
 */
public class HomeFragment extends Fragment implements HomeView {

    /**
     * Extras of the host activity's intent, read once by openDeepLink. A channel id takes
     * precedence over a tier id.
     */
    public static final String EXTRA_DL_CHANNEL_ID = "dl_channel_id";
    public static final String EXTRA_DL_LEVEL_ID = "dl_level_id";
    public static final String EXTRA_DL_TIER_ID = "dl_tier_id";
    public static final String EXTRA_DL_TONE_ID = "dl_tone_id";
    public static final String EXTRA_DL_TONE_MASTER_ID = "dl_tone_master_id";

    /**
     * The order matters: a selected tab's position indexes HomeActivityWallTabs.values(), so the
     * i-th title has to name the i-th constant.
     */
    private static final int[] TAB_TITLES = {R.string.tab_wall_all, R.string.tab_wall_friends, R.string.tab_wall_following,
            R.string.tab_wall_followers, R.string.tab_wall_trending, R.string.tab_wall_my_posts};

    /**
     * Created and bound in onViewCreated and unbound in onDestroyView.
     */
    HomePresenter presenter;
    private TextView txtNotificationsUnseen;
    private TextView txtWidget;
    private TextView txtSections;
    private TextView txtWallMessage;
    private TextView txtContests;
    private TextView txtVotingContest;
    private LinearLayout layoutContestPhotos;
    private ContestsDataRepository contests;
    /**
     * The contest whose vote listener this fragment set, kept so that onDestroyView can clear it.
     */
    private Selfie votingSelfie;
    private LinearLayout layoutTasks;
    private Button btnCompleteTasks;
    private final WallAdapter wallAdapter = new WallAdapter();
    /**
     * True from a wall request until the presenter answers with rows, an end or an error. While it
     * is true, scrolling asks for nothing more.
     */
    private boolean wallLoading;
    /**
     * Set once the presenter reports that no further page exists. Only a refresh, such as a tab
     * change, clears it.
     */
    private boolean wallEnded;
    /**
     * Whether the pending wall request is a first page. hideActivitiesUi reads it to decide
     * whether the old rows go.
     */
    private boolean wallRefreshing;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtNotificationsUnseen = view.findViewById(R.id.txtHomeNotificationsUnseen);
        txtWidget = view.findViewById(R.id.txtHomeWidget);
        txtSections = view.findViewById(R.id.txtHomeSections);
        txtWallMessage = view.findViewById(R.id.txtHomeWallMessage);
        txtContests = view.findViewById(R.id.txtHomeContests);
        txtVotingContest = view.findViewById(R.id.txtHomeVotingContest);
        layoutContestPhotos = view.findViewById(R.id.layoutHomeContestPhotos);
        layoutTasks = view.findViewById(R.id.layoutHomeTasks);
        btnCompleteTasks = view.findViewById(R.id.btnHomeCompleteTasks);

        TabLayout tabs = view.findViewById(R.id.tabsHomeWall);
        for (int title : TAB_TITLES) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        RecyclerView wall = view.findViewById(R.id.rvHomeWall);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        wall.setLayoutManager(layoutManager);
        wall.setAdapter(wallAdapter);
        wall.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires when the last row is visible. Example: with 20 rows, a last visible
                // position of 19 is at least 19, so the next page is requested. An empty list also
                // passes, because -1 is at least -1. Repeats while a page is pending are dropped
                // by loadWall's flags.
                if (layoutManager.findLastVisibleItemPosition() >= wallAdapter.getItemCount() - 1) {
                    loadWall(false);
                }
            }
        });

        ServerAPI serverAPI = Dependencies.getServerAPI();
        contests = new ContestsDataRepository(serverAPI);
        presenter = new HomePresenter(null, new TaskDataRepository(serverAPI), contests,
                null, null, null, null, null,
                new GetHomeScreenFeature(serverAPI, new WhiteLabelDataRepository(getContext()), new JobExecutor(), new UIThread()),
                null);
        // Bound before any request, so that replies have a view to reach.
        presenter.bindView(this);
        try {
            presenter.setDatabaseAccess();
        } catch (RuntimeException e) {
            // The Room database needs the implementation Room's processor generates; without it
            // the presenter goes on without the Room repository (it never reads it).
            Timber.e(e);
        }
        // Set before the first loadWall, which reads the selected tab to build the search filters.
        presenter.setHomeActivitySelectedTab(HomePresenter.HomeActivityWallTabs.ALL);
        view.findViewById(R.id.btnHomeNextLesson).setOnClickListener(v -> presenter.getNextOpenLesson());
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab change resets the wall to the first page of the new tab's filters.
                presenter.setHomeActivitySelectedTab(HomePresenter.HomeActivityWallTabs.values()[tab.getPosition()]);
                loadWall(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        presenter.getItemsView();
        presenter.getCountNotificationUnseen();
        presenter.loadWidget();
        // The dashboard shows the tasks of the achievement list, which is loaded first.
        AltazoManager.getInstance().getAchievementFlatFile((status, response, e, extras) -> presenter.loadActionsDashboard());
        loadWall(true);
        // Reads the host activity's intent. It is null when the fragment has no activity, and then
        // nothing opens.
        openDeepLink(getActivity() == null ? null : getActivity().getIntent());
    }

    @Override
    public void onDestroyView() {
        // Clears the listener so that vote changes after the view is gone no longer reach this
        // fragment. showContestPhotos also checks getView() for replies that are already in
        // flight.
        if (votingSelfie != null) {
            votingSelfie.setOnVotesChanged(null);
            votingSelfie = null;
        }
        presenter.unbindView(this);
        super.onDestroyView();
    }

    /** Loads the wall's first page (refresh) or its next one, for the selected tab. */
    void loadWall(boolean refresh) {
        // A refresh always goes out. A next page goes out only when none is pending and the wall
        // has not ended. A refresh while a page is pending starts a second request.
        if (!refresh && (wallLoading || wallEnded)) {
            return;
        }
        wallLoading = true;
        // Reset so that a refreshed tab can page again after an earlier tab reached its end.
        wallEnded = false;
        wallRefreshing = refresh;
        // The tab's filters are copied into a new list before being handed over.
        presenter.loadActivities(refresh, null, null,
                new ArrayList<>(HomePresenter.HomeActivityWallTabs.getFiltersForSearchByTab(presenter.getHomeActivitySelectedTab())),
                null);
    }

    private void openDeepLink(Intent intent) {
        if (intent == null) {
            return;
        }
        String toneId = intent.getStringExtra(EXTRA_DL_TONE_ID);
        String toneMasterId = intent.getStringExtra(EXTRA_DL_TONE_MASTER_ID);
        // Only one target opens: the channel post if a channel id is present, otherwise the lesson
        // if a tier id is present, with the level id read alongside it. With neither, nothing
        // opens.
        if (intent.getStringExtra(EXTRA_DL_CHANNEL_ID) != null) {
            presenter.checkChannelsPublished(intent.getStringExtra(EXTRA_DL_CHANNEL_ID), toneId, toneMasterId);
        } else if (intent.getStringExtra(EXTRA_DL_TIER_ID) != null) {
            presenter.checkTrainingPublished(intent.getStringExtra(EXTRA_DL_LEVEL_ID), intent.getStringExtra(EXTRA_DL_TIER_ID),
                    toneId, toneMasterId);
        }
    }

    List<ActivityItem> getWallItems() {
        // The live list, not a copy. Changes show on the wall only after the adapter is notified.
        return wallAdapter.items;
    }

    @Override
    public Pair<Boolean, Integer> isStackedEnabled() {
        return new Pair<>(false, 0);
    }

    @Override
    public void showLoadingActivitiesUi() {
        txtWallMessage.setVisibility(View.GONE);
    }

    @Override
    public void showActivitiesUi(List<ActivityItem> activityItems, boolean pullToRefresh, Pair<Boolean, Integer> stackedEnabledPair) {
        wallLoading = false;
        // A refresh replaces the rows, and a later page is appended. wallEnded is left as it is,
        // so only hideActivitiesUi stops paging.
        if (pullToRefresh) {
            wallAdapter.items.clear();
        }
        wallAdapter.items.addAll(activityItems);
        wallAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideActivitiesUi(boolean animate) {
        wallLoading = false;
        wallEnded = true;
        // A first page that ends here (the wall is off, or it could not be loaded) leaves no rows of
        // the tab shown before; a later page keeps the rows loaded.
        if (wallRefreshing) {
            wallAdapter.items.clear();
            wallAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorActivitiesUi(Throwable e) {
        // An error does not set wallEnded, so scrolling to the end again retries the same page.
        wallLoading = false;
        txtWallMessage.setText(R.string.message_wall_error);
        txtWallMessage.setVisibility(View.VISIBLE);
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
        txtSections.setText(null);
    }

    @Override
    public void showErrorLoadingItems() {
        txtSections.setText(R.string.message_sections_error);
    }

    @Override
    public void showUIView(List<WhiteLabelSettingResponse.HomeScreenFeature.Item> items) {
        List<String> titles = new ArrayList<>();
        boolean challenges = false;
        boolean votingContest = false;
        for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : items) {
            // Falls back to the item's key when it has no title. Example: a titled item
            // "Challenges" and an untitled item keyed "x" give "Challenges, x".
            titles.add(item.title != null ? item.title : item.key);
            challenges |= "home_screen_feature_challenges".equals(item.key);
            votingContest |= "home_screen_feature_voting_contest".equals(item.key);
        }
        // Each contest is requested at most once per call, however many items carry its key.
        if (challenges) {
            presenter.getChallengeContest();
        }
        if (votingContest) {
            presenter.getVotingContest();
        }
        txtSections.setText(getString(R.string.home_sections, TextUtils.join(", ", titles)));
    }

    @Override
    public void showNotificationUnseen(int count) {
        txtNotificationsUnseen.setText(getString(R.string.notifications_unseen, count));
    }

    @Override
    public void showWidget(WidgetResponse widgetResponse) {
        // The ternary covers the whole concatenation, so a null widget clears the text. Example:
        // title "Daily" with description "Walk" shows "Daily: Walk", and with no description it
        // shows just "Daily".
        txtWidget.setText(widgetResponse == null ? null : widgetResponse.title
                + (widgetResponse.description == null ? "" : ": " + widgetResponse.description));
    }

    @Override
    public void showError(Throwable e) {
        Toast.makeText(getContext(), R.string.msg_common_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDataTaskTypeSelfie(TaskTypeResponse parentTask, Category category, TaskTypeResponse taskTypeResponse) {
        // The task goes into the shared static field before the selfie screen starts, and the
        // screen itself receives only the task's title.
        ActionsDashboardFragment.taskTypeResponse = taskTypeResponse;
        ArrayList<String> tasks = new ArrayList<>();
        tasks.add(taskTypeResponse.title);
        startActivity(TaskSelfieActivity.intent(getContext(), category == null ? null : category.title, tasks));
    }

    @Override
    public void showCameraModule(TaskTypeResponse parentTask, Category category, List<TaskTypeResponse> taskTypeResponses, int position) {
        ArrayList<String> tasks = new ArrayList<>();
        for (TaskTypeResponse task : taskTypeResponses) {
            tasks.add(task.title);
        }
        // An out-of-range position leaves the static field as it was, while the screen still
        // receives every title.
        if (position < taskTypeResponses.size()) {
            ActionsDashboardFragment.taskTypeResponse = taskTypeResponses.get(position);
        }
        startActivity(TaskSelfieActivity.intent(getContext(), category == null ? null : category.title, tasks));
    }

    @Override
    public void onExternalUrlClick(String url, Map<String, String> headers) {
        Navigator.openWebExternalURL(getContext(), url, headers);
    }

    @Override
    public void onShareClick() {
        presenter.setSharedContent(1);
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain"), getString(R.string.action_share)));
    }

    @Override
    public void onInternalUrlClick(String url) {
        Navigator.openWebExternalURL(getContext(), url, null);
    }

    @Override
    public void onChannelClick(String channel) {
        Toast.makeText(getContext(), channel, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGroupsClick(String group) {
        Toast.makeText(getContext(), group, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCognifit(CognifitResponse cognifitResponse) {
    }

    @Override
    public void showBrainEnhancingActionsUi(GetTasksResponse getTasksResponse) {
        // Rows are rebuilt from scratch on each call. photoTasks holds only the hashkeys of this
        // response that are photo-verified, and the complete button below uses it to split the
        // chosen tasks.
        layoutTasks.removeAllViews();
        List<String> photoTasks = new ArrayList<>();
        for (Category category : getTasksResponse.categories) {
            for (Category.Task task : category.tasks) {
                if (task.photo_verify != 0) {
                    photoTasks.add(task.hashkey);
                }
                View row = getLayoutInflater().inflate(R.layout.item_home_task, layoutTasks, false);
                TextView title = row.findViewById(R.id.txtTask);
                title.setText(getString(R.string.home_task, category.title, task.title));
                title.setOnClickListener(v -> {
                    WhiteLabelSettingResponse.LinktoData taskData = new WhiteLabelSettingResponse.LinktoData();
                    // The click passes a path built as group/category/task together with the task
                    // id.
                    taskData.title = category.group + "/" + category.title + "/" + task.title;
                    taskData.value = task.id;
                    presenter.getTaskTypeSelfie(getTasksResponse, taskData, task.id);
                });
                ((CheckBox) row.findViewById(R.id.chkTask)).setOnCheckedChangeListener((button, checked) -> {
                    // Edits the list that getTaskList returns. The complete button calls that
                    // getter again when tapped and splits what it returns.
                    List<String> chosen = ActionTasksUpdateRepository.getInstance().getTaskList();
                    if (checked) {
                        chosen.add(task.hashkey);
                    } else {
                        chosen.remove(task.hashkey);
                    }
                });
                layoutTasks.addView(row);
            }
        }
        // Hidden when the response has no tasks.
        btnCompleteTasks.setVisibility(layoutTasks.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        btnCompleteTasks.setOnClickListener(v -> {
            List<String> withCamera = new ArrayList<>();
            List<String> urlTasks = new ArrayList<>();
            for (String hashkey : ActionTasksUpdateRepository.getInstance().getTaskList()) {
                (photoTasks.contains(hashkey) ? withCamera : urlTasks).add(hashkey);
            }
            presenter.updateTasks(withCamera);
            presenter.updateURLTasks(urlTasks);
            // Reloading the dashboard comes back through this method and rebuilds the rows.
            presenter.loadActionsDashboard();
        });
    }

    @Override
    public void showLearnDialogUi() {
        new AlertDialog.Builder(getContext()).setMessage(R.string.message_learn).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void showChallengeContents(AlbumFullResponse challenge) {
        txtContests.setText(getString(R.string.home_challenge, challenge.getTitle()));
    }

    @Override
    public void showSelfieContents(AlbumFullResponse votingContest) {
        txtVotingContest.setText(getString(R.string.home_voting_contest, votingContest.getTitle()));
        // The Selfie is looked up by the album id as a string. Its listener redraws the photo rows
        // whenever the votes change.
        Selfie selfie = VotingContestManager.getsInstance().getSelfie(String.valueOf(votingContest.getAlbumId()));
        votingSelfie = selfie;
        selfie.setOnVotesChanged((changed, photo) -> showContestPhotos(changed));
        contests.getSelfiePhotos(selfie.tournamentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                    // Locks on the selfie, so that code synchronizing on the same object sees the
                    // list replaced in one step. The request runs on the io scheduler and the
                    // reply arrives on the main thread.
                    synchronized (selfie) {
                        selfie.photos.clear();
                        selfie.photos.addAll(photos);
                    }
                    showContestPhotos(selfie);
                }, Timber::e);
    }

    /** The voting contest's photos, each with its votes and a vote / unvote toggle. */
    private void showContestPhotos(Selfie selfie) {
        if (getView() == null) {
            return;
        }
        layoutContestPhotos.removeAllViews();
        // Iterates a copy, so the loop is unaffected if selfie.photos is replaced while the rows
        // are built.
        for (SelfieContestPhoto photo : new ArrayList<>(selfie.photos)) {
            View row = getLayoutInflater().inflate(R.layout.item_home_contest_photo, layoutContestPhotos, false);
            ((TextView) row.findViewById(R.id.txtContestPhoto)).setText(getString(R.string.home_contest_photo, photo.image_path, photo.votes));
            Button vote = row.findViewById(R.id.btnContestVote);
            vote.setText(photo.voted ? R.string.action_unvote : R.string.action_vote);
            vote.setOnClickListener(v -> {
                // The choice reads photo.voted at click time, while the button text shows the
                // value from when the row was built.
                if (photo.voted) {
                    presenter.unVote(selfie.tournamentId, photo);
                } else {
                    presenter.vote(selfie.tournamentId, photo);
                }
            });
            layoutContestPhotos.addView(row);
        }
    }

    @Override
    public void goToChannels(String channelId, String toneId, String toneMasterId) {
        // The deep link names the post (its tone master album) but carries no title.
        startActivity(ChannelPostDetailActivity.intent(getContext(), channelId, toneMasterId, null));
    }

    @Override
    public void goToTrainning(String levelId, String tierId, String toneId, String toneMasterId) {
        // The tone id is not passed on, and the title is null.
        Navigator.openTrainingPostDetail(getContext(), levelId, tierId, null, toneMasterId);
    }

    @Override
    public void showUnPublished() {
        Toast.makeText(getContext(), R.string.message_post_unpublished, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void lockedPost() {
        Toast.makeText(getContext(), R.string.message_content_is_locked, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFlagContentSuccess(ActivityItem activityItem) {
        Toast.makeText(getContext(), R.string.message_activity_reported, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorAppSharingContestUi(Throwable e) {
    }

    /** Report for every post; delete for one's own. */
    private void showPostActions(View anchor, ActivityItem item) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        // Menu ids: 1 reports the post and 2 deletes it. The listener's else branch takes any id
        // other than 1, and delete is the only other item added.
        menu.getMenu().add(0, 1, 0, R.string.action_report);
        String userId = UserDBEntity.loggedInIdString();
        // A post is one's own when the logged-in id string equals the item's userid. With no
        // logged-in user, only report is offered.
        if (userId != null && userId.equals(item.userid)) {
            menu.getMenu().add(0, 2, 1, R.string.action_delete);
        }
        menu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == 1) {
                presenter.reportActivity(item);
            } else {
                // The row is removed at once, without waiting for the server's reply.
                presenter.deleteActivity(userId, item.activityId);
                // By activityId: cached rows may share one local id, which Model.equals compares.
                for (int position = 0; position < wallAdapter.items.size(); position++) {
                    if (item.activityId.equals(wallAdapter.items.get(position).activityId)) {
                        wallAdapter.items.remove(position);
                        wallAdapter.notifyItemRemoved(position);
                        break;
                    }
                }
            }
            return true;
        });
        menu.show();
    }

    /** The wall's rows: a post's title and summary, or an ad. */
    private class WallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<ActivityItem> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass, since RecyclerView.ViewHolder is abstract. Child views are
            // looked up by id on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_activity, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ActivityItem item = items.get(position);
            // Items whose card size is "ad" show a fixed title, no summary and no actions.
            boolean ad = "ad".equals(item.cardSize);
            ((TextView) holder.itemView.findViewById(R.id.txtActivityTitle)).setText(ad ? getString(R.string.home_ad) : item.actionTitle);
            ((TextView) holder.itemView.findViewById(R.id.txtActivitySummary)).setText(ad ? null : item.summary != null ? item.summary : item.actionDescription);
            // The listener is set to null explicitly on ads because holders are reused: an ad
            // bound into a holder that last showed a post would otherwise keep that post's menu.
            holder.itemView.setOnLongClickListener(ad ? null : v -> {
                showPostActions(v, item);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
