/*
 * Drives the tournament screens against a stub REST backend that is started once for the class and
 * stopped after it. Each test stores albums in the backend and points the signed-in settings at a
 * curated entry album. That album lists tournament album ids in its metaData and carries the
 * categories to show. The test then opens a screen and polls with await until the list fills. The
 * first test follows a category row from the main tabs to the category screen. The second repeats
 * a search on the tournament screen and reads the single result row after each search. The content
 * provider is set up before each test, and after each test the main looper is drained before
 * ActiveAndroid is disposed.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import static com.belredex.allysian.AppBackend.await;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.activeandroid.ActiveAndroid;
import com.belredex.allysian.AppBackend;
import com.belredex.allysian.R;
import com.belredex.allysian.SignIn;
import com.belredex.allysian.data.database.ActiveAndroidCustomContentProvider;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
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

import java.util.LinkedHashMap;
import java.util.Map;

import stub.rest.RestStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TournamentTabsFragmentTest {

    /**
     * Static so the one backend started in startBackend serves both tests and every album call.
     */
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
        // Robolectric creates the provider and runs its onCreate here; otherwise it would not
        // exist until first use. tearDown disposes the database again.
        Robolectric.setupContentProvider(ActiveAndroidCustomContentProvider.class);
    }

    @After
    public void tearDown() {
        // Runs what the last tap left queued (ButterKnife re-enables clicks from the main looper).
        shadowOf(Looper.getMainLooper()).idle();
        // Disposing only after idling lets the work queued by the last tap run while the database
        // is still open.
        ActiveAndroid.dispose();
    }

    /**
     * Stores one album in the backend under the id from nextId and returns that id. metaData is
     * kept as a raw JSON string, and each category id becomes its own entry. For example,
     * album("Spring Cup", "tournaments", shown, 7) stores categories [{categoryId: 7}].
     */
    private long album(String title, String type, String metaData, long... categories) {
        long id = backend.nextId();
        Map<String, Object> album = new LinkedHashMap<>();
        album.put("albumId", id);
        album.put("title", title);
        album.put("albumType", type);
        album.put("metaData", metaData);
        java.util.List<Map<String, Object>> of = new java.util.ArrayList<>();
        for (long category : categories) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("categoryId", category);
            of.add(c);
        }
        album.put("categories", of);
        backend.stored("album").put(id, album);
        return id;
    }

    @Test
    public void aTabListsCategoriesAndACategoryListsItsTournaments() {
        String shown = "{\"is_published\":true,\"visibility_show\":true}";
        long spring = album("Spring Cup", "tournaments", shown, 7);
        long autumn = album("Autumn Cup", "tournaments", shown, 8);
        // The entry album names both tournaments by id and carries categories 7 and 8, which give
        // the two rows awaited below. Row 0 is category 7, holding Spring Cup, and row 1 is
        // category 8, holding Autumn Cup.
        long entry = album("Tournaments", "curated_tournaments", "{\"albums\":[\"" + spring + "\",\"" + autumn + "\"]}", 7, 8);
        // The setting value is the entry album's id as a string, so the signed-in app starts from
        // this album.
        SignIn.withSettings(backend, WhiteLabelDataRepository.KEY_CURATED_TOURNAMENTS_ALBUM_ID, String.valueOf(entry));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.main_tabs)).setSelectedItemId(R.id.tab_tournaments);
        // Runs the tab switch's queued main-looper work so rvChannels is attached before
        // findViewById looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rvChannels);
        // Rows are counted once laid out, so waiting for two means both categories have arrived.
        await(() -> list.getChildCount() == 2);
        assertEquals(main.getString(R.string.category_row, 7L),
                ((TextView) list.getChildAt(0).findViewById(R.id.txtCategoryName)).getText().toString());
        assertEquals("Spring Cup", ((TextView) list.getChildAt(0).findViewById(R.id.txtCategoryTournaments)).getText().toString());

        // The shadow records the started intent instead of launching the screen, so the next line
        // can read it.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TournamentCategoryActivity.class.getName(), opened.getComponent().getClassName());
        // The category travels as an extra; a system that saw file descriptors in it would refuse to start the screen.
        assertFalse(opened.hasFileDescriptors());

        // Building the category screen from the recorded intent gives it the same extras the click
        // put in.
        TournamentCategoryActivity category = Robolectric.buildActivity(TournamentCategoryActivity.class, opened).setup().get();
        TextView text = category.findViewById(R.id.txtPlainScreen);
        await(() -> text.getText().toString().contains("Cup"));
        // The expected text is the category header for 7, a newline, then the one tournament filed
        // under 7. Autumn Cup is under 8 and must not appear.
        assertEquals(category.getString(R.string.screen_tournament_category, 7L) + "\nSpring Cup", text.getText().toString());
    }

    @Test
    public void aRepeatedSearchListsAFoundPostOnce() {
        String shown = "{\"is_published\":true,\"visibility_show\":true}";
        long post = album("Cup final", "tournaments_post", shown, 7);
        // The replace puts a posts list naming the post's id just after the opening brace, giving
        // {"posts":["<id>"],"is_published":true,"visibility_show":true}.
        long spring = album("Spring Cup", "tournaments", shown.replace("{", "{\"posts\":[\"" + post + "\"],"), 7);
        // Found posts are filed under category -1.
        long entry = album("Tournaments", "curated_tournaments", "{\"albums\":[\"" + spring + "\"]}", -1);
        SignIn.withSettings(backend, WhiteLabelDataRepository.KEY_CURATED_TOURNAMENTS_ALBUM_ID, String.valueOf(entry));

        TournamentActivity activity = Robolectric.buildActivity(TournamentActivity.class).setup().get();
        SwipeRefreshLayout loading = activity.findViewById(R.id.swipeRefreshLayout);
        RecyclerView list = activity.findViewById(R.id.rvChannels);
        EditText search = activity.findViewById(R.id.etSearchTournament);
        // Waiting for loading to stop as well keeps the first search from overlapping the initial
        // load.
        await(() -> list.getChildCount() == 1 && !loading.isRefreshing());
        // The row's text view is looked up once, so each search must update this same view for the
        // assert to see the result.
        TextView found = list.getChildAt(0).findViewById(R.id.txtCategoryTournaments);
        // Searching "final" twice checks that a repeated search still shows the post once rather
        // than twice. "zzz" matches nothing and must leave the text empty.
        for (String key : new String[]{"final", "final", "zzz"}) {
            search.setText(key);
            // Sends the keyboard's search action, which is what starts the search and its loading
            // indicator.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            await(() -> !loading.isRefreshing());
            assertEquals(key.equals("final") ? "Cup final" : "", found.getText().toString());
        }
    }
}
