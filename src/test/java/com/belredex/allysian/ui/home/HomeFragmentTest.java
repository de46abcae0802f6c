package com.belredex.allysian.ui.home;

import android.os.Looper;

import com.activeandroid.ActiveAndroid;
import com.altazo.sdk.Altazo;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.ActiveAndroidCustomContentProvider;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.channel.detail.ChannelPostDetailActivity;
import com.belredex.allysian.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import android.widget.TextView;

import stub.rest.HomeRoutes;
import stub.rest.RestStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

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
        // 30 public posts, every third one mine, the newest last.
        for (int i = 1; i <= 30; i++) {
            Map<String, Object> album = new LinkedHashMap<>();
            album.put("albumType", "activity");
            album.put("title", "Post " + i);
            album.put("ownerId", i % 3 == 0 ? ME : 100L + i);
            album.put("visibility", "PUBLIC");
            album.put("startDate", 1_000_000L + i);
            long id = backend.nextId();
            album.put("albumId", id);
            backend.stored("album").put(id, album);
        }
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

    private HomeFragment openHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private static List<String> titles(HomeFragment home) {
        List<String> titles = new ArrayList<>();
        for (ActivityItem item : home.getWallItems()) {
            titles.add(item.actionTitle);
        }
        return titles;
    }

    @Test
    public void wallListsTheBackendsActivitiesAndPagesOn_withSectionsBadgeAndWidget() {
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("key", "home_screen_feature_challenges");
        section.put("title", "Challenges");
        HomeRoutes.put(backend, "homeScreenFeature", section);
        for (boolean seen : new boolean[]{false, false, true}) {
            Map<String, Object> notification = new LinkedHashMap<>();
            notification.put("user_id", ME);
            notification.put("seen", seen);
            HomeRoutes.put(backend, "userNotification", notification);
        }
        Map<String, Object> widget = new LinkedHashMap<>();
        widget.put("title", "Daily goal");
        HomeRoutes.put(backend, "widget", widget);

        HomeFragment home = openHome();
        await(() -> home.getWallItems().size() == 25);
        assertEquals("Post 30", titles(home).get(0));
        assertEquals("Post 6", titles(home).get(24));

        home.loadWall(false);
        await(() -> home.getWallItems().size() == 30);
        assertEquals("Post 1", titles(home).get(29));

        TextView badge = home.getView().findViewById(R.id.txtHomeNotificationsUnseen);
        await(() -> badge.getText().toString().startsWith("2"));
        TextView sections = home.getView().findViewById(R.id.txtHomeSections);
        await(() -> sections.getText().toString().contains("Challenges"));
        TextView widgetText = home.getView().findViewById(R.id.txtHomeWidget);
        await(() -> widgetText.getText().toString().contains("Daily goal"));
    }

    @Test
    public void withTheBackendDownMyPostsTabShowsTheCachedItems() {
        HomeFragment home = openHome();
        await(() -> home.getWallItems().size() == 25);

        backend.stop();
        TabLayout tabs = home.getView().findViewById(R.id.tabsHomeWall);
        tabs.getTabAt(HomePresenter.HomeActivityWallTabs.MY_POSTS.ordinal()).select();
        // The cached page holds my posts among the 25 newest (30 down to 6).
        await(() -> titles(home).equals(List.of("Post 30", "Post 27", "Post 24", "Post 21", "Post 18",
                "Post 15", "Post 12", "Post 9", "Post 6")));
    }

    @Test
    public void reportAndDeleteReachTheBackend() {
        HomeFragment home = openHome();
        await(() -> home.getWallItems().size() == 25);
        ActivityItem mine = home.getWallItems().get(0);
        ActivityItem theirs = home.getWallItems().get(1);

        home.presenter.reportActivity(theirs);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.message_activity_reported), ShadowToast.getTextOfLatestToast());
        assertEquals(1L, ((Number) backend.stored("album").get(Long.parseLong(theirs.activityId)).get("flagCount")).longValue());

        home.presenter.deleteActivity(String.valueOf(ME), theirs.activityId);
        home.presenter.deleteActivity(String.valueOf(ME), mine.activityId);
        await(() -> !backend.stored("album").containsKey(Long.parseLong(mine.activityId)));
        assertTrue(backend.stored("album").containsKey(Long.parseLong(theirs.activityId)));
        assertFalse(backend.stored("album").containsKey(Long.parseLong(mine.activityId)));
    }

    private long album(String title, String metaData) {
        Map<String, Object> album = new LinkedHashMap<>();
        album.put("title", title);
        album.put("metaData", metaData);
        long id = backend.nextId();
        album.put("albumId", id);
        backend.stored("album").put(id, album);
        return id;
    }

    @Test
    public void deepLinksOpenAChannelPostOnlyWhenPublished() {
        String shown = "{\"is_published\":true,\"visibility_show\":true}";
        long channel = album("Channel", shown);
        long post = album("Post", shown);
        long draft = album("Draft", "{\"is_published\":false,\"visibility_show\":true}");
        HomeFragment home = openHome();

        home.presenter.checkChannelsPublished(String.valueOf(channel), "tone", String.valueOf(draft));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.message_post_unpublished), ShadowToast.getTextOfLatestToast());

        home.presenter.checkChannelsPublished(String.valueOf(channel), "tone", String.valueOf(post));
        await(() -> shadowOf(home.getActivity()).peekNextStartedActivity() != null);
        android.content.Intent opened = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(ChannelPostDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(channel), opened.getStringExtra(ChannelPostDetailActivity.EXTRA_CHANNEL_ID));
    }

    @Test
    public void adsAreInsertedWhenTheWhiteLabelAdsSettingIsOn() {
        // The setting as the server has it and as kept from an earlier start.
        Map<String, Object> ads = new LinkedHashMap<>();
        ads.put("key", "home_screen_feature_activity_ads");
        ads.put("value", "on");
        HomeRoutes.put(backend, "homeScreenFeature", ads);
        SkylabApplication.getInstance().getSharedPreferences(WhiteLabelDataRepository.PREFERENCES, 0).edit()
                .putString(WhiteLabelDataRepository.KEY_HOME_SCREEN_FEATURE,
                        "[{\"key\":\"home_screen_feature_activity_ads\",\"value\":\"on\"}]").commit();
        HomeFragment home = openHome();
        await(() -> home.getWallItems().size() > 25);
        int adRows = 0;
        for (ActivityItem item : home.getWallItems()) {
            adRows += "ad".equals(item.cardSize) ? 1 : 0;
        }
        // One ad at most in each window of six rows, never first or last.
        assertEquals(home.getWallItems().size() - 25, adRows);
        assertTrue(adRows >= 1 && adRows <= 5);
        assertFalse("ad".equals(home.getWallItems().get(0).cardSize));
        assertFalse("ad".equals(home.getWallItems().get(home.getWallItems().size() - 1).cardSize));
    }
}
