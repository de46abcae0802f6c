/*
 * Launches the app under Robolectric and checks four things: the launcher intent resolves to
 * MainActivity, the running application is the SkylabApplication instance, the main screen has
 * four bottom tabs with chats last, and the local database holds the three named tables. The
 * manifest's providers are created by hand first, so the database exists before the query at the
 * end.
 */
package com.belredex.allysian.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.view.Menu;

import com.activeandroid.ActiveAndroid;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void closeDatabase() {
        // Disposing after each test keeps ActiveAndroid's open database and initialised state from
        // carrying into the next test.
        ActiveAndroid.dispose();
    }

    @Test
    public void launcherComesUpWithTabsAndOpenDatabase() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first launcher activity the package manager resolves, and the assert
        // below requires it to be MainActivity.
        String launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), launcher);
        assertSame(app, SkylabApplication.getInstance());
        // Android creates the manifest's providers at process start; Robolectric on first use.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Acquiring a client is what makes Robolectric create the provider. The client is
            // closed at once because only that creation is needed.
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.main_tabs)).getMenu();
        assertEquals(4, tabs.size());
        assertEquals(activity.getString(R.string.title_chats), tabs.getItem(3).getTitle().toString());
        assertTrue(activity.mainPresenter != null);

        // The manifest's content provider opened the local database with the registered tables.
        try (Cursor c = ActiveAndroid.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name IN ('User', 'ActivityItems', 'ChatDBEntity')", null)) {
            // A count of three means every named table exists. The IN list matches each table name
            // once, so one missing table gives two.
            assertEquals(3, c.getCount());
        }
    }
}
