/*
 * Drives the channels tab of MainActivity against the stub backend. It covers the list of
 * channels, narrowing the list by typed text, searching for posts and what a tapped row opens.
 * openChannels stores albums of types channel, channel_post and curated_channels and gives the
 * curated-channels setting the curated album's id. It then opens MainActivity on the channels tab
 * and waits for two rows. The class shares one backend, and each test gets its own ActiveAndroid
 * database.
 */
package com.belredex.allysian.ui.channel;

import static com.belredex.allysian.AppBackend.await;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.ActiveAndroid;
import com.belredex.allysian.AppBackend;
import com.belredex.allysian.R;
import com.belredex.allysian.SignIn;
import com.belredex.allysian.data.database.ActiveAndroidCustomContentProvider;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.channel.detail.ChannelDetailActivity;
import com.belredex.allysian.ui.channel.detail.ChannelPostDetailActivity;
import com.belredex.allysian.ui.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.rest.RestStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {

    private static RestStub backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppBackend.start("app");
    }

    @AfterClass
    public static void stopBackend() {
        AppBackend.stop(backend);
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ActiveAndroidCustomContentProvider.class);
    }

    @After
    public void tearDown() {
        // Runs what the last tap left queued (ButterKnife re-enables clicks from the main looper).
        shadowOf(Looper.getMainLooper()).idle();
        ActiveAndroid.dispose();
    }

    /** An album in the backend: its category, and its metaData as the channel lists read it. */
    static long album(RestStub backend, String title, String type, long category, String metaData) {
        // The new id also serves as dateCreated, and the album belongs to the single given
        // category.
        long id = backend.nextId();
        Map<String, Object> album = new LinkedHashMap<>();
        album.put("albumId", id);
        album.put("title", title);
        album.put("albumType", type);
        album.put("metaData", metaData);
        Map<String, Object> categoryOf = new LinkedHashMap<>();
        categoryOf.put("categoryId", category);
        album.put("categories", Collections.singletonList(categoryOf));
        album.put("dateCreated", id);
        backend.stored("album").put(id, album);
        return id;
    }

    static String shown(long rank, boolean published) {
        return "{\"rank\":" + rank + ",\"is_published\":" + published + ",\"visibility_show\":true,"
                + "\"image_path\":\"http://127.0.0.1/media\",\"image_name\":\"c.png\"}";
    }

    /**
     * Reads the title of each row the list has drawn, in display order.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txtTitleChannel)).getText().toString());
        }
        return titles;
    }

    /**
     * The Daily News id is kept because both tests expect it in the intent that opens a detail
     * screen.
     */
    private long news;

    /** Two published channels and a draft in category 7, the first with one post, and a channel in category 8; the main screen on its channels tab. */
    private RecyclerView openChannels(MainActivity[] main) {
        long post = album(backend, "Election night", "channel_post", 7, shown(1, true));
        // The replace puts a posts array right after the only opening brace, giving
        // {"posts":["<post id>"],"rank":2,...}, so Daily News holds the post Election night.
        news = album(backend, "Daily News", "channel", 7, shown(2, true).replace("{", "{\"posts\":[\"" + post + "\"],"));
        long sports = album(backend, "Sports Weekly", "channel", 7, shown(1, true));
        long draft = album(backend, "Draft", "channel", 7, shown(3, false));
        // A channel of category 8, with a post that a search in category 7 leaves out.
        long recap = album(backend, "Election recap", "channel_post", 8, shown(1, true));
        long weather = album(backend, "Weather", "channel", 8, shown(1, true).replace("{", "{\"posts\":[\"" + recap + "\"],"));
        // The curated album lists four channels: the unpublished draft and Weather from category 8
        // are among them on purpose.
        long entry = album(backend, "Channels", "curated_channels", 7,
                "{\"albums\":[\"" + news + "\",\"" + sports + "\",\"" + draft + "\",\"" + weather + "\"]}");
        // The curated-channels setting is given the curated album's id, so the tab reads its
        // channels from that album.
        SignIn.withSettings(backend, WhiteLabelDataRepository.KEY_CURATED_CHANNELS_ALBUM_ID, String.valueOf(entry));

        main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main[0].findViewById(R.id.main_tabs)).setSelectedItemId(R.id.tab_channels);
        // Runs the work that switching tabs queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main[0].findViewById(R.id.rvChannels);
        // Two rows are expected, Daily News and Sports Weekly: Draft is unpublished and Weather is
        // in category 8.
        await(() -> list.getChildCount() == 2);
        return list;
    }

    @Test
    public void channelsAreListedNarrowedByAQueryAndOpened() {
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = openChannels(main);

        // Published channels only, by rank.
        assertEquals(java.util.Arrays.asList("Sports Weekly", "Daily News"), titles(list));

        ((EditText) main[0].findViewById(R.id.etSearchChannel)).setText("NEWS");
        // Typing "NEWS" narrows the list to Daily News without any search action, so the match
        // ignores letter case.
        await(() -> list.getChildCount() == 1);
        assertEquals(Collections.singletonList("Daily News"), titles(list));

        // Tapping the row opens ChannelDetailActivity with the channel's id as a string.
        list.getChildAt(0).findViewById(R.id.root).performClick();
        Intent opened = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(news), opened.getStringExtra(ChannelDetailActivity.EXTRA_CHANNEL_ID));
    }

    @Test
    public void aSearchFindsAChannelPostThatOpensOnThePost() {
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = openChannels(main);

        EditText search = main[0].findViewById(R.id.etSearchChannel);
        search.setText("election");
        // The search action switches the list from channels to posts. "election" matches both
        // posts, but only Election night is expected because Election recap is in category 8.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> titles(list).equals(Collections.singletonList("Election night")));
        assertEquals(Collections.singletonList("Election night"), titles(list));

        // A post row opens ChannelPostDetailActivity, and the id it carries is that of the post's
        // channel, Daily News, not that of the post.
        list.getChildAt(0).findViewById(R.id.root).performClick();
        Intent opened = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(ChannelPostDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(news), opened.getStringExtra(ChannelPostDetailActivity.EXTRA_CHANNEL_ID));
    }
}
