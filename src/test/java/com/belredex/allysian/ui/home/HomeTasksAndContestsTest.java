/*
 * Drives the home screen's tasks dashboard, contest cards and next-lesson button in MainActivity
 * under Robolectric against the "home" REST stub. setUp stores the local user ME and its
 * preference, then clears AltazoManager's static sInstance by reflection. Tests seed achievements
 * whose tiers become task rows, contest albums and photos, or a lesson, open MainActivity, tap
 * views, and check the intents Robolectric recorded, the records the stub stored, or the text on
 * screen. Screens and services that the app would start are built by hand from the recorded
 * intents.
 */
package com.belredex.allysian.ui.home;

import static com.belredex.allysian.AppBackend.await;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.belredex.allysian.AppBackend;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.data.database.ActiveAndroidCustomContentProvider;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.ActionTasksUpdateRepository;
import com.belredex.allysian.services.PostSelfieService;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardFragment;
import com.belredex.allysian.ui.home.selfie.TaskSelfieActivity;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.training.TrainingPostDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.rest.HomeRoutes;
import stub.rest.RestStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The app starts after setUp has pointed its settings at this test's backend.
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class HomeTasksAndContestsTest {

    /**
     * Account 7 is the signed-in user whose id the task completion record must carry.
     */
    private static final long ME = 7;
    private RestStub backend;

    @Before
    public void setUp() throws Exception {
        backend = AppBackend.start("home");
        Robolectric.setupContentProvider(ActiveAndroidCustomContentProvider.class);
        UserDBEntity me = new UserDBEntity();
        me.user_id = String.valueOf(ME);
        me.save();
        SkylabApplication.getInstance().getSharedPreferences("ENVIRONMENT", 0).edit().putLong(UserDBEntity.USER_ID_FIELD, ME).commit();
        // AltazoManager keeps the achievement list it loaded once; each test reads its own backend's.
        Field kept = AltazoManager.class.getDeclaredField("sInstance");
        // Reflection reaches the private static field; setting it to null makes the next use build
        // a new instance that reads this test's backend.
        kept.setAccessible(true);
        kept.set(null, null);
    }

    @After
    public void tearDown() {
        AppBackend.stop(backend);
        ActiveAndroid.dispose();
    }

    private MainActivity openMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the main looper so work queued during startup has run before the test looks at
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** An achievement (a dashboard category) whose tiers are tasks: {id, title, metaData} each. */
    private void achievement(long id, String title, Object[]... tiers) {
        // Each tier is an Object[] of {tier id, title, metaData JSON string}, in the order given.
        List<Map<String, Object>> tierList = new ArrayList<>();
        for (Object[] t : tiers) {
            Map<String, Object> tier = new LinkedHashMap<>();
            tier.put("achievementTierId", t[0]);
            tier.put("title", t[1]);
            tier.put("metaData", t[2]);
            tierList.add(tier);
        }
        Map<String, Object> achievement = new LinkedHashMap<>();
        achievement.put("achievementId", id);
        achievement.put("title", title);
        achievement.put("achievementType", "fitness");
        achievement.put("tiers", tierList);
        // Stored under the achievement id in the stub's achievement map.
        backend.stored("achievement").put(id, achievement);
    }

    /** The home screen once its actions dashboard lists the tasks. */
    private MainActivity openMainWithTasks() {
        MainActivity activity = openMain();
        // Waits until the dashboard has added at least one task row.
        await(() -> ((ViewGroup) activity.findViewById(R.id.layoutHomeTasks)).getChildCount() > 0);
        return activity;
    }

    private static View taskRow(MainActivity activity, int index) {
        // Rows are taken by index, and the dashboard test expects rows 0 and 2 to be the first and
        // third tiers.
        return ((ViewGroup) activity.findViewById(R.id.layoutHomeTasks)).getChildAt(index);
    }

    @Test
    public void aTasksSelfieScreenOpensAndItsUploadReachesTheBackendAndCompletesTheTask() {
        // photo_verify set to 1 sends this task through the selfie screen and the camera.
        achievement(30, "Walk", new Object[]{301L, "5k", "{\"photo_verify\":1}"});
        MainActivity activity = openMainWithTasks();

        taskRow(activity, 0).findViewById(R.id.txtTask).performClick();
        // Robolectric records the selfie screen's launch; the test then builds that screen from
        // the recorded intent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskSelfieActivity.class.getName(), opened.getComponent().getClassName());
        TaskSelfieActivity selfie = Robolectric.buildActivity(TaskSelfieActivity.class, opened).setup().get();
        selfie.findViewById(R.id.btnTakeSelfie).performClick();
        // The camera is requested for a result with ACTION_IMAGE_CAPTURE and is answered by hand
        // below.
        Intent camera = shadowOf(selfie).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 4 by 4 bitmap in the "data" extra stands where the camera returns its thumbnail when
        // given no output location.
        shadowOf(selfie).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));

        // The upload service HomePresenter.postSelfie started from the selfie screen.
        Intent upload = shadowOf(selfie).getNextStartedService();
        // The service is created and sent a single start command by hand, with flags 0 and start
        // id 1.
        Robolectric.buildService(PostSelfieService.class, upload).create().startCommand(0, 1);
        // The completion record must carry ME's id and the tier id as strings, and the name of the
        // file the upload intent points at.
        await(() -> !backend.stored("taskCompletion").isEmpty());
        Map<String, Object> completion = backend.stored("taskCompletion").firstEntry().getValue();
        assertEquals(String.valueOf(ME), completion.get("user_id"));
        assertEquals("301", completion.get("task"));
        assertEquals(new File(upload.getStringExtra("file_path")).getName(), completion.get("image"));
    }

    @Test
    public void chosenUrlTasksAreCompletedAsAnActivityWithoutTheCamera() {
        // photo_verify 0 with a linkto value means this task completes without a photo.
        achievement(31, "Read", new Object[]{311L, "Article", "{\"photo_verify\":0,\"linkto\":\"external_url\"}"});
        MainActivity activity = openMainWithTasks();

        ((CheckBox) taskRow(activity, 0).findViewById(R.id.chkTask)).setChecked(true);
        activity.findViewById(R.id.btnHomeCompleteTasks).performClick();
        // A chosen URL task is posted as an activity album titled after the tier, with the tier id
        // "311" in its metaData.
        await(() -> backend.stored("album").values().stream().anyMatch(album -> "activity".equals(album.get("albumType"))));
        Map<String, Object> posted = backend.stored("album").values().stream()
                .filter(album -> "activity".equals(album.get("albumType"))).findFirst().get();
        assertEquals("Article", posted.get("title"));
        assertTrue(String.valueOf(posted.get("metaData")).contains("\"311\""));
        // No screen is started, and the repository's task list is emptied once the post is made.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ActionTasksUpdateRepository.getInstance().getTaskList().isEmpty());
    }

    @Test
    public void theDashboardOpensTheCameraForTheChosenPhotoTasks() {
        // Three photo tasks; only rows 0 and 2, Squats and Plank, are chosen below.
        achievement(32, "Gym", new Object[]{321L, "Squats", "{\"photo_verify\":1}"},
                new Object[]{322L, "Stretch", "{\"photo_verify\":1}"}, new Object[]{323L, "Plank", "{\"photo_verify\":1}"});
        MainActivity activity = openMainWithTasks();

        ((CheckBox) taskRow(activity, 0).findViewById(R.id.chkTask)).setChecked(true);
        ((CheckBox) taskRow(activity, 2).findViewById(R.id.chkTask)).setChecked(true);
        activity.findViewById(R.id.btnHomeCompleteTasks).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskSelfieActivity.class.getName(), opened.getComponent().getClassName());
        // The selfie screen receives only the chosen task titles, in row order, and the
        // achievement's title as its category.
        assertEquals(Arrays.asList("Squats", "Plank"), opened.getStringArrayListExtra(TaskSelfieActivity.EXTRA_TASKS));
        assertEquals("Gym", opened.getStringExtra(TaskSelfieActivity.EXTRA_CATEGORY));
        // The static taskTypeResponse holds 321, the id of the first chosen tier, Squats.
        assertEquals(321L, ActionsDashboardFragment.taskTypeResponse.id);
        assertTrue(ActionTasksUpdateRepository.getInstance().getTaskList().isEmpty());
    }

    private long contestPhoto(long tournamentId, String image) {
        Map<String, Object> photo = new LinkedHashMap<>();
        photo.put("tournament_id", tournamentId);
        photo.put("image_path", image);
        photo.put("votes", 0);
        // Returns the id HomeRoutes.put gave the photo; each photo starts with zero votes.
        return HomeRoutes.put(backend, "contestPhoto", photo);
    }

    private static View photoRow(MainActivity activity, int index) {
        return ((ViewGroup) activity.findViewById(R.id.layoutHomeContestPhotos)).getChildAt(index);
    }

    private static String shown(MainActivity activity, int index) {
        // Joins the photo row's text and its vote button label with " / ", for one comparison per
        // row.
        return ((TextView) photoRow(activity, index).findViewById(R.id.txtContestPhoto)).getText() + " / "
                + ((Button) photoRow(activity, index).findViewById(R.id.btnContestVote)).getText();
    }

    @Test
    public void bothContestCardsShowAndAPhotosToggleVotesThenUnvotes() {
        Map<String, Object> tournament = new LinkedHashMap<>();
        tournament.put("title", "Best sunrise");
        long tournamentId = backend.nextId();
        tournament.put("albumId", tournamentId);
        backend.stored("album").put(tournamentId, tournament);
        // The challenge copies the tournament map and then takes its own title and id, so the two
        // albums differ only in those.
        Map<String, Object> challenge = new LinkedHashMap<>(tournament);
        challenge.put("title", "Run 5k");
        long challengeId = backend.nextId();
        challenge.put("albumId", challengeId);
        backend.stored("album").put(challengeId, challenge);
        // Two section entries link the challenges card and the voting contest card to one album id
        // each.
        for (Object[] section : new Object[][]{{"home_screen_feature_challenges", challengeId},
                {"home_screen_feature_voting_contest", tournamentId}}) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("key", section[0]);
            item.put("ids", List.of(section[1]));
            HomeRoutes.put(backend, "homeScreenFeature", item);
        }
        long photoId = contestPhoto(tournamentId, "sunrise.jpg");
        long goneId = contestPhoto(tournamentId, "dawn.jpg");
        MainActivity activity = openMain();
        // The contest shows both photos as rows: sunrise.jpg first, dawn.jpg second.
        await(() -> ((ViewGroup) activity.findViewById(R.id.layoutHomeContestPhotos)).getChildCount() == 2);
        TextView challengeCard = activity.findViewById(R.id.txtHomeContests);
        await(() -> challengeCard.getText().toString().contains("Run 5k"));
        assertTrue(((TextView) activity.findViewById(R.id.txtHomeVotingContest)).getText().toString().contains("Best sunrise"));
        // The stored map is re-read inside await; the checks rely on the stub changing this same
        // map when votes arrive.
        Map<String, Object> stored = backend.stored("contestPhoto").get(photoId);
        // Settled: the vote's request has come back (one vote or unvote runs at a time).
        Selfie contest = VotingContestManager.getsInstance().getSelfie(String.valueOf(tournamentId));

        // The first tap votes: the stored count reaches 1 and the button turns to Unvote; the
        // second tap undoes both.
        photoRow(activity, 0).findViewById(R.id.btnContestVote).performClick();
        await(() -> contest.canVote && ((Number) stored.get("votes")).longValue() == 1
                && shown(activity, 0).equals("sunrise.jpg: 1 votes / Unvote"));
        photoRow(activity, 0).findViewById(R.id.btnContestVote).performClick();
        await(() -> contest.canVote && ((Number) stored.get("votes")).longValue() == 0
                && shown(activity, 0).equals("sunrise.jpg: 0 votes / Vote"));

        // A vote the backend refuses (the photo was withdrawn) is rolled back on screen.
        backend.stored("contestPhoto").remove(goneId);
        photoRow(activity, 1).findViewById(R.id.btnContestVote).performClick();
        // Straight after the tap canVote is false, so no other vote can start while this one is in
        // flight.
        assertFalse(contest.canVote);
        await(() -> contest.canVote);
        // Once the refused request returns, the row goes back to zero votes and a Vote button.
        assertEquals("dawn.jpg: 0 votes / Vote", shown(activity, 1));
    }

    @Test
    public void theNextLessonButtonOpensTheLesson() {
        Map<String, Object> lesson = new LinkedHashMap<>();
        lesson.put("level_id", 3);
        lesson.put("tier_id", 4);
        lesson.put("tier_title", "Breathing");
        // The lesson's id comes from HomeRoutes.put and must come back as the post id extra.
        long lessonId = HomeRoutes.put(backend, "lesson", lesson);
        MainActivity activity = openMain();

        activity.findViewById(R.id.btnHomeNextLesson).performClick();
        // The wait needs the next recorded start to be the lesson screen, not just any started
        // activity.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null
                && TrainingPostDetailActivity.class.getName().equals(shadowOf(activity).peekNextStartedActivity().getComponent().getClassName()));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The level and tier ids, stored as numbers 3 and 4, reach the lesson screen as the
        // strings "3" and "4".
        assertEquals("3", opened.getStringExtra(TrainingPostDetailActivity.EXTRA_LEVEL_ID));
        assertEquals("4", opened.getStringExtra(TrainingPostDetailActivity.EXTRA_TIER_ID));
        assertEquals("Breathing", opened.getStringExtra(TrainingPostDetailActivity.EXTRA_TIER_TITLE));
        assertEquals(String.valueOf(lessonId), opened.getStringExtra(TrainingPostDetailActivity.EXTRA_POST_ID));
    }
}
