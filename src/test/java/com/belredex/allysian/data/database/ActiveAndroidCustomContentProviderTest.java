/*
 * Checks that when the database file already has a schema version newer than the app's, starting
 * the ActiveAndroid provider rebuilds it at version 22. The test creates skylab_v8.db by hand with
 * a table that the app never defines, sets its version to 23 and only then sets up the provider.
 */
package com.belredex.allysian.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActiveAndroidCustomContentProviderTest {

    @After
    public void closeDatabase() {
        ActiveAndroid.dispose();
    }

    @Test
    public void databaseFromANewerSchemaIsRecreated() {
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabase newer = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("skylab_v8.db"), null);
        newer.execSQL("CREATE TABLE Stale (Id INTEGER PRIMARY KEY)");
        // Version 23 is one above the version 22 that the provider is expected to leave.
        newer.setVersion(23);
        newer.close();

        // Setting up the provider opens the file prepared above.
        Robolectric.setupContentProvider(ActiveAndroidCustomContentProvider.class);

        SQLiteDatabase db = ActiveAndroid.getDatabase();
        assertEquals(22, db.getVersion());
        // Two of the three names are expected as tables: the rebuilt schema should hold User and
        // CChannel and no longer the hand-made Stale table.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name IN ('Stale', 'User', 'CChannel')", null)) {
            assertEquals(2, c.getCount());
        }
    }
}
