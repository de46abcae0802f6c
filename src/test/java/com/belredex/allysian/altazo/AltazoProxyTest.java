/*
 * Checks that albums of type activity become ActivityItem entities with their fields filled, and
 * that those items can then be stored through ActiveAndroid. The album helper builds each response
 * as JSON and parses it with the SDK's own Gson, so the mapping runs on the same kind of object
 * the SDK produces. The test maps two albums, checks the first one field by field and saves both
 * in one transaction. closeDatabase disposes ActiveAndroid after each test so that the next test
 * opens its database again.
 */
package com.belredex.allysian.altazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.belredex.allysian.data.database.ActiveAndroidCustomContentProvider;
import com.belredex.allysian.data.entities.ActivityItem;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AltazoProxyTest {

    @After
    public void closeDatabase() {
        ActiveAndroid.dispose();
    }

    @Test
    public void activityAlbumsBecomeWallItemsThatAreStored() {
        // The provider has to be set up before mapping, because the mapped items are persisted
        // through ActiveAndroid further down.
        Robolectric.setupContentProvider(ActiveAndroidCustomContentProvider.class);
        // The second album's metaData is not JSON, yet the result still holds two items and the
        // second keeps its title, so invalid metaData does not drop the album.
        List<ActivityItem> items = AltazoProxy.toActivityItemListFromFull(Arrays.asList(
                album(41L, "Ran 5k", "{\"highlight\":\"user\",\"cardSize\":\"big\",\"photo_verify\":1}"),
                album(42L, "Joined", "not json")));

        ActivityItem first = items.get(0);
        assertEquals("41", first.activityId);
        assertEquals("Ran 5k", first.actionTitle);
        // highlight and cardSize are read out of the first album's metaData JSON.
        assertEquals("user", first.highlight);
        assertEquals("big", first.cardSize);
        assertTrue(first.showOptions());
        // userid is the owner's numeric accountId 7, turned into the string "7"; the timestamp is
        // dateCreated in milliseconds.
        assertEquals("7", first.userid);
        assertEquals(Visibility.PUBLIC, first.visibility);
        assertEquals(1_700_000_000_000L, first.timestamp.getTime());
        assertEquals("Joined", items.get(1).actionTitle);

        // All persist calls share one transaction; endTransaction in the finally block ends it
        // even when a persist throws, and only a transaction marked successful is committed.
        ActiveAndroid.beginTransaction();
        try {
            for (ActivityItem item : items) {
                item.persist();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
        // A count of 2 shows that the item built from the album with invalid metaData is stored as
        // well.
        assertEquals(2, new Select().from(ActivityItem.class).count());
    }

    /**
     * Only the fields the mapping reads are set: albumType activity, PUBLIC visibility, a fixed
     * creation time and an owner whose accountId is 7.
     */
    private static AlbumFullResponse album(long id, String title, String metaData) {
        JsonObject owner = new JsonObject();
        owner.addProperty("accountId", 7L);
        JsonObject album = new JsonObject();
        album.addProperty("albumId", id);
        album.addProperty("title", title);
        album.addProperty("albumType", "activity");
        album.addProperty("visibility", "PUBLIC");
        album.addProperty("dateCreated", 1_700_000_000_000L);
        album.addProperty("metaData", metaData);
        album.add("owner", owner);
        return Altazo.getInstance().getGson().fromJson(album, AlbumFullResponse.class);
    }
}
