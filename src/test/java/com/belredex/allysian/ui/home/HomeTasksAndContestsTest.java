package com.belredex.allysian.ui.home;

import android.content.Intent;
import android.os.Looper;

import com.activeandroid.ActiveAndroid;
import com.altazo.sdk.Altazo;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.database.ActiveAndroidCustomContentProvider;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.services.PostSelfieService;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.training.TrainingPostDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.rest.HomeRoutes;
import stub.rest.RestStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTasksAndContestsTest {

    private static final long ME = 7;
    private RestStub backend;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(ActiveAndroidCustomContentProvider.class);
        backend = new RestStub(0).start();
        Altazo.init(backend.baseUrl(), "app");
        UserDBEntity me = new UserDBEntity();
        me.user_id = String.valueOf(ME);
        me.save();
        SkylabApplication.getInstance().getSharedPreferences("ENVIRONMENT", 0).edit().putLong(UserDBEntity.USER_ID_FIELD, ME).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
        ActiveAndroid.dispose();
    }

    private static void await(BooleanSupplier condition) {
        long until = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private MainActivity openMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static HomeFragment home(MainActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void aSelfieUploadReachesTheBackendAndCompletesTheTask() throws Exception {
        File photo = File.createTempFile("selfie", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // As HomePresenter.postSelfie starts it.
        Intent intent = new Intent(SkylabApplication.getInstance(), PostSelfieService.class).setAction("upload_image")
                .putExtra("file_path", photo.getAbsolutePath()).putExtra("task_type_id", 12L).putExtra("task_hashkey_id", "walk-5k");
        Robolectric.buildService(PostSelfieService.class, intent).create().startCommand(0, 1);

        await(() -> !backend.stored("taskCompletion").isEmpty());
        Map<String, Object> completion = backend.stored("taskCompletion").firstEntry().getValue();
        assertEquals(String.valueOf(ME), completion.get("user_id"));
        assertEquals("walk-5k", completion.get("task"));
        assertEquals(photo.getName(), completion.get("image"));
    }

    @Test
    public void voteThenUnvoteChangesTheContestsCountInTheBackend() {
        Map<String, Object> stored = new LinkedHashMap<>();
        stored.put("tournament_id", "55");
        stored.put("votes", 0);
        long photoId = HomeRoutes.put(backend, "contestPhoto", stored);
        SelfieContestPhoto photo = new SelfieContestPhoto();
        photo.id = String.valueOf(photoId);
        HomePresenter presenter = home(openMain()).presenter;

        presenter.vote("55", photo);
        await(() -> Integer.valueOf(1).equals(stored.get("votes")) && VotingContestManager.getsInstance().getSelfie("55").canVote);
        assertEquals(1, photo.votes);
        assertTrue(photo.voted);

        presenter.unVote("55", photo);
        await(() -> Integer.valueOf(0).equals(stored.get("votes")) && VotingContestManager.getsInstance().getSelfie("55").canVote);
        assertEquals(0, photo.votes);

        // A refused vote (the photo is not in this contest) is rolled back.
        presenter.vote("56", photo);
        await(() -> VotingContestManager.getsInstance().getSelfie("56").canVote);
        assertEquals(0, photo.votes);
        assertEquals(Integer.valueOf(0), stored.get("votes"));
    }

    @Test
    public void theNextLessonOpensTheTrainingPostScreen() {
        Map<String, Object> lesson = new LinkedHashMap<>();
        lesson.put("level_id", 3);
        lesson.put("tier_id", 4);
        lesson.put("tier_title", "Breathing");
        long lessonId = HomeRoutes.put(backend, "lesson", lesson);
        MainActivity activity = openMain();

        home(activity).presenter.getNextOpenLesson();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null
                && TrainingPostDetailActivity.class.getName().equals(shadowOf(activity).peekNextStartedActivity().getComponent().getClassName()));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("3", opened.getStringExtra(TrainingPostDetailActivity.EXTRA_LEVEL_ID));
        assertEquals("4", opened.getStringExtra(TrainingPostDetailActivity.EXTRA_TIER_ID));
        assertEquals("Breathing", opened.getStringExtra(TrainingPostDetailActivity.EXTRA_TIER_TITLE));
        assertEquals(String.valueOf(lessonId), opened.getStringExtra(TrainingPostDetailActivity.EXTRA_POST_ID));
    }
}
