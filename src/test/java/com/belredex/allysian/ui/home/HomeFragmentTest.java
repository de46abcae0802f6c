/*
 * Drives the home screen's activity wall inside MainActivity under Robolectric against a REST stub
 * started by AppBackend.start("home"). setUp stores a local user row and the ENVIRONMENT
 * preference for ME, then thirty public activity albums, so the tests can check paging, tab
 * filtering, the cache while the backend is down, long-press menus, deep links and ad rows.
 * openHome builds MainActivity from an intent, drains the main looper and returns the HomeFragment
 * in main_content; the wall loads asynchronously, so the tests poll with await. Extra data goes
 * into the stub through HomeRoutes.put or the stored album map before the screen opens.
 */
package com.belredex.allysian.ui.home;

import static com.belredex.allysian.AppBackend.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.ActiveAndroid;
import com.belredex.allysian.AppBackend;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.ActiveAndroidCustomContentProvider;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.ui.channel.detail.ChannelPostDetailActivity;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.training.TrainingPostDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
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
public class HomeFragmentTest {

    /**
     * Account 7 is the signed-in user: the local user row, the preference and the owner of every
     * third post.
     */
    private static final long ME = 7;
    private RestStub backend;

    @Before
    public void setUp() throws Exception {
        // The returned stub is what tests seed and inspect; tearDown hands it back to
        // AppBackend.stop.
        backend = AppBackend.start("home");
        // Registers the ActiveAndroid content provider before the user row below is saved through
        // it.
        Robolectric.setupContentProvider(ActiveAndroidCustomContentProvider.class);
        UserDBEntity me = new UserDBEntity();
        me.user_id = String.valueOf(ME);
        me.save();
        // commit() writes synchronously, so the user id is in place before MainActivity reads it.
        SkylabApplication.getInstance().getSharedPreferences("ENVIRONMENT", 0).edit().putLong(UserDBEntity.USER_ID_FIELD, ME).commit();
        // 30 public posts, every third one mine, the newest last.
        for (int i = 1; i <= 30; i++) {
            Map<String, Object> album = new LinkedHashMap<>();
            album.put("albumType", "activity");
            album.put("title", "Post " + i);
            // Posts 3, 6, …, 30 (ten of them) belong to ME; post i otherwise belongs to 100 + i,
            // so Post 1 is 101's, Post 2 is 102's and Post 5 is 105's.
            album.put("ownerId", i % 3 == 0 ? ME : 100L + i);
            album.put("visibility", "PUBLIC");
            // startDate grows with i, so newest first puts Post 30 at the top and Post 1 at the
            // bottom.
            album.put("startDate", 1_000_000L + i);
            // The same id is the album's albumId and its key in the stored map.
            long id = backend.nextId();
            album.put("albumId", id);
            backend.stored("album").put(id, album);
        }
    }

    @After
    public void tearDown() {
        AppBackend.stop(backend);
        // Releases ActiveAndroid's database after the stub is stopped.
        ActiveAndroid.dispose();
    }

    private HomeFragment openHome() {
        return openHome(new Intent(Intent.ACTION_MAIN));
    }

    private HomeFragment openHome(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Draining the main looper runs the work queued while the activity started, so the
        // fragment is attached when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if main_content holds any fragment other than HomeFragment.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private static List<String> titles(HomeFragment home) {
        List<String> titles = new ArrayList<>();
        for (ActivityItem item : home.getWallItems()) {
            titles.add(item.actionTitle);
        }
        return titles;
    }

    private static void selectTab(HomeFragment home, HomePresenter.HomeActivityWallTabs tab) {
        ((TabLayout) home.getView().findViewById(R.id.tabsHomeWall)).getTabAt(tab.ordinal()).select();
    }

    /** Long-presses the wall's row at a position and opens its post menu. */
    private static PopupMenu longPress(HomeFragment home, int position) {
        RecyclerView wall = home.getView().findViewById(R.id.rvHomeWall);
        // Scrolling first and then laying out makes the row at position exist; otherwise
        // findViewHolderForAdapterPosition returns null and the long click throws.
        wall.scrollToPosition(position);
        layOut(wall);
        wall.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        // The menu the long click showed is the latest one Robolectric recorded.
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void layOut(RecyclerView wall) {
        // A fixed 480 by 800 frame lays out only the rows that fit, so scrolling past them reaches
        // the end of the loaded page.
        wall.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        wall.layout(0, 0, 480, 800);
    }

    private static void choose(PopupMenu menu, int title) {
        for (int i = 0; i < menu.getMenu().size(); i++) {
            // Items are matched by their visible title against the string resource, and the click
            // listener is called directly; a missing title ends in an AssertionError naming it.
            if (menu.getMenu().getItem(i).getTitle().toString().equals(SkylabApplication.getInstance().getString(title))) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + SkylabApplication.getInstance().getString(title));
    }

    @Test
    public void wallListsTheBackendsActivitiesAndPagesOn_withSectionsBadgeAndWidget() {
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("key", "home_screen_feature_challenges");
        section.put("title", "Challenges");
        HomeRoutes.put(backend, "homeScreenFeature", section);
        // Three notifications for ME, two of them unseen, so the badge must start with "2".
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
        // The first page holds 25 items: Post 30 down to Post 6.
        await(() -> home.getWallItems().size() == 25);
        assertEquals("Post 30", titles(home).get(0));
        assertEquals("Post 6", titles(home).get(24));

        // The user scrolls the wall to its end.
        RecyclerView wall = home.getView().findViewById(R.id.rvHomeWall);
        layOut(wall);
        // A scroll far past the end reaches the bottom of the wall and brings in the remaining
        // five posts, leaving Post 1 last of 30.
        wall.scrollBy(0, 100_000);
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
    public void followingAndFollowersTabsListThePostsOfTheFollowRelations() {
        // Pairs are {accountId, followedId}: ME follows 101 and 102, 105 follows ME, and 104 → 101
        // involves no one ME relates to.
        for (long[] pair : new long[][]{{ME, 101}, {ME, 102}, {105, ME}, {104, 101}}) {
            Map<String, Object> follow = new LinkedHashMap<>();
            follow.put("accountId", pair[0]);
            follow.put("followedId", pair[1]);
            HomeRoutes.put(backend, "follow", follow);
        }
        HomeFragment home = openHome();
        await(() -> home.getWallItems().size() == 25);

        selectTab(home, HomePresenter.HomeActivityWallTabs.FOLLOWING);
        // FOLLOWING lists the posts of 101 and 102 (Post 1 and Post 2), newest first; FOLLOWERS
        // lists 105's Post 5, and 104's follow adds nothing.
        await(() -> titles(home).equals(List.of("Post 2", "Post 1")));
        selectTab(home, HomePresenter.HomeActivityWallTabs.FOLLOWERS);
        await(() -> titles(home).equals(List.of("Post 5")));
    }

    @Test
    public void withTheBackendDownMyPostsTabShowsTheCachedItemsAndAllOnlyTheError() {
        HomeFragment home = openHome();
        await(() -> home.getWallItems().size() == 25);

        // The stub stops while the wall is open, so later tab loads get no answer from the
        // backend.
        backend.stop();
        // Post 3 is missing from the list because only the first page of 25 was ever loaded.
        selectTab(home, HomePresenter.HomeActivityWallTabs.MY_POSTS);
        // The cached page holds my posts among the 25 newest (30 down to 6).
        await(() -> titles(home).equals(List.of("Post 30", "Post 27", "Post 24", "Post 21", "Post 18",
                "Post 15", "Post 12", "Post 9", "Post 6")));

        // ALL has nothing to fall back on, so it shows the wall error message with an empty list.
        selectTab(home, HomePresenter.HomeActivityWallTabs.ALL);
        TextView message = home.getView().findViewById(R.id.txtHomeWallMessage);
        await(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.message_wall_error), message.getText().toString());
        assertTrue(home.getWallItems().isEmpty());
    }

    @Test
    public void longPressReportsAPostAndDeletesOnlyOnesOwn_afterATabSwitch() {
        HomeFragment home = openHome();
        await(() -> home.getWallItems().size() == 25);
        // Row 1 is Post 29, owned by 129, so it is someone else's post.
        ActivityItem theirs = home.getWallItems().get(1);

        PopupMenu theirMenu = longPress(home, 1);
        // Someone else's post offers a single item, report, and no delete.
        assertEquals(1, theirMenu.getMenu().size());
        choose(theirMenu, R.string.action_report);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.message_activity_reported), ShadowToast.getTextOfLatestToast());
        // activityId holds the album id as a string; reporting raises that album's flagCount in
        // the stub to 1.
        assertEquals(1L, ((Number) backend.stored("album").get(Long.parseLong(theirs.activityId)).get("flagCount")).longValue());

        // The tab's items are cached again, as rows already kept.
        selectTab(home, HomePresenter.HomeActivityWallTabs.MY_POSTS);
        // With the backend up, MY_POSTS lists all ten of ME's posts, 30 down to 3.
        await(() -> titles(home).size() == 10);
        ActivityItem mine = home.getWallItems().get(1);
        assertEquals("Post 27", mine.actionTitle);
        choose(longPress(home, 1), R.string.action_delete);
        // Deleting removes the album from the stub and its row from the wall, leaving nine rows
        // with Post 30 still first.
        await(() -> !backend.stored("album").containsKey(Long.parseLong(mine.activityId)));
        assertFalse(titles(home).contains("Post 27"));
        assertEquals(9, titles(home).size());
        assertEquals("Post 30", titles(home).get(0));
    }

    /**
     * Stores a bare album holding only a title, a metaData JSON string and its new id, and returns
     * that id for use as a deep-link target.
     */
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
    public void deepLinksOpenAChannelPostOrALessonOnlyWhenPublished() {
        // Metadata for an item that is published and visible; the draft below differs only in
        // is_published.
        String shown = "{\"is_published\":true,\"visibility_show\":true}";
        long channel = album("Channel", shown);
        long post = album("Post", shown);
        long draft = album("Draft", "{\"is_published\":false,\"visibility_show\":true}");
        long tier = album("Tier", shown);
        long lesson = album("Lesson", shown);
        // The base link carries the channel id and tone id "9"; each open copies it with new
        // Intent(channelLink), so the master id of one case does not leak into the next.
        Intent channelLink = new Intent(Intent.ACTION_MAIN).putExtra(HomeFragment.EXTRA_DL_CHANNEL_ID, String.valueOf(channel))
                .putExtra(HomeFragment.EXTRA_DL_TONE_ID, "9");

        // A link to the unpublished draft shows the unpublished message as a toast.
        openHome(new Intent(channelLink).putExtra(HomeFragment.EXTRA_DL_TONE_MASTER_ID, String.valueOf(draft)));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(SkylabApplication.getInstance().getString(R.string.message_post_unpublished), ShadowToast.getTextOfLatestToast());

        // A published post opens ChannelPostDetailActivity with the channel and post ids as
        // strings and no title extra.
        HomeFragment home = openHome(new Intent(channelLink).putExtra(HomeFragment.EXTRA_DL_TONE_MASTER_ID, String.valueOf(post)));
        await(() -> shadowOf(home.getActivity()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(ChannelPostDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(channel), opened.getStringExtra(ChannelPostDetailActivity.EXTRA_CHANNEL_ID));
        assertEquals(String.valueOf(post), opened.getStringExtra(ChannelPostDetailActivity.EXTRA_POSTS));
        assertNull(opened.getStringExtra(ChannelPostDetailActivity.EXTRA_TITLE));

        // Level, tier, tone and master ids together make a lesson link, which opens
        // TrainingPostDetailActivity with the tier and lesson ids and no tier title.
        HomeFragment lessonHome = openHome(new Intent(Intent.ACTION_MAIN).putExtra(HomeFragment.EXTRA_DL_LEVEL_ID, "3")
                .putExtra(HomeFragment.EXTRA_DL_TIER_ID, String.valueOf(tier)).putExtra(HomeFragment.EXTRA_DL_TONE_ID, "9")
                .putExtra(HomeFragment.EXTRA_DL_TONE_MASTER_ID, String.valueOf(lesson)));
        await(() -> shadowOf(lessonHome.getActivity()).peekNextStartedActivity() != null);
        opened = shadowOf(lessonHome.getActivity()).getNextStartedActivity();
        assertEquals(TrainingPostDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(tier), opened.getStringExtra(TrainingPostDetailActivity.EXTRA_TIER_ID));
        assertEquals(String.valueOf(lesson), opened.getStringExtra(TrainingPostDetailActivity.EXTRA_POST_ID));
        assertNull(opened.getStringExtra(TrainingPostDetailActivity.EXTRA_TIER_TITLE));
    }

    @Test
    public void adsAreInsertedWhenTheWhiteLabelAdsSettingIsOn() {
        Map<String, Object> ads = new LinkedHashMap<>();
        ads.put("key", "home_screen_feature_activity_ads");
        ads.put("value", "on");
        // Turns on the white-label ads setting under the ads key with the value "on".
        HomeRoutes.put(backend, "homeScreenFeature", ads);
        // A first start loads the sections from the backend and keeps them; the next one's wall reads them.
        HomeFragment first = openHome();
        TextView sections = first.getView().findViewById(R.id.txtHomeSections);
        // Waiting for the key to appear in the sections text makes sure the first start has loaded
        // and kept the sections before the second start reads them.
        await(() -> sections.getText().toString().contains("home_screen_feature_activity_ads"));
        HomeFragment home = openHome();
        // More than 25 rows on a first page of 25 posts means ad rows were inserted.
        await(() -> home.getWallItems().size() > 25);
        int adRows = 0;
        for (ActivityItem item : home.getWallItems()) {
            // Ad rows are recognised by a cardSize of "ad".
            adRows += "ad".equals(item.cardSize) ? 1 : 0;
        }
        // One ad at most in each window of six rows, never first or last.
        assertEquals(home.getWallItems().size() - 25, adRows);
        assertTrue(adRows >= 1 && adRows <= 5);
        assertFalse("ad".equals(home.getWallItems().get(0).cardSize));
        assertFalse("ad".equals(home.getWallItems().get(home.getWallItems().size() - 1).cardSize));
    }
}
