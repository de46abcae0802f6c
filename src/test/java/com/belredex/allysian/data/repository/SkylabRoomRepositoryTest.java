/*
 * Checks SkylabRoomRepository on top of the Room database SkylabAltazoDatabase. Each test takes
 * the database for the application context; afterwards it closes the database and destroys the
 * instance so that the next test starts with a new one. Items refer to their creator through
 * userid. getActivity is expected to return the item joined with the stored user whose user_id
 * matches, with a null user when no such row exists, and null for an unknown activityId.
 */
package com.belredex.allysian.data.repository;

import com.altazo.sdk.enums.Visibility;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.db.SkylabAltazoDatabase;
import com.belredex.allysian.data.entities.ActivityItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SkylabRoomRepositoryTest {
    private SkylabRoomRepository repository;

    @Before
    public void openDatabase() {
        // The repository wraps the instance that getDatabase returns, which is the same one
        // closeDatabase closes.
        repository = new SkylabRoomRepository(SkylabAltazoDatabase.getDatabase(RuntimeEnvironment.getApplication()));
    }

    @After
    public void closeDatabase() {
        // Closing comes first, then the instance is dropped so that the next test opens a fresh
        // one.
        SkylabAltazoDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        SkylabAltazoDatabase.destroyInstance();
    }

    private static UserDBEntity user(String userId, String firstName) {
        UserDBEntity user = new UserDBEntity();
        user.user_id = userId;
        user.first_name = firstName;
        return user;
    }

    private static ActivityItem item(String activityId, String creatorId) {
        ActivityItem item = new ActivityItem();
        item.activityId = activityId;
        item.userid = creatorId;
        item.timestamp = new Date(1700000000000L);
        item.visibility = Visibility.PUBLIC;
        return item;
    }

    @Test
    public void storedItemComesBackJoinedWithItsCreator() {
        // Two users are stored so that the join has to pick user 8, the one matching userid,
        // rather than simply any stored user.
        repository.users().insert(user("7", "Ana"));
        repository.users().insert(user("8", "Ben"));
        repository.activities().insert(item("a1", "8"));

        ActivityItem activity = repository.getActivity("a1");

        assertEquals("8", activity.userid);
        assertEquals(new Date(1700000000000L), activity.timestamp);
        assertEquals(Visibility.PUBLIC, activity.visibility);
        assertEquals("Ben", activity.user.first_name);
    }

    @Test
    public void unknownItemIsNullAndItemWithoutStoredCreatorHasNoUser() {
        // Creator 99 has no user row.
        repository.activities().insert(item("a2", "99"));

        assertNull(repository.getActivity("missing"));
        // The item is still found even though no user matches, and its user is null.
        assertNull(repository.getActivity("a2").user);
    }

    @Test
    public void insertOrUpdateUpdatesARowThatAlreadyExists() {
        repository.users().insert(user("7", "Ana"));
        repository.activities().insert(item("a3", "7"));

        // insertOrUpdate replaces the rows whose keys already exist, user_id 7 and activityId a3.
        // The read then shows the new summary and the new first name.
        repository.users().insertOrUpdate(user("7", "Anna"));
        ActivityItem changed = item("a3", "7");
        changed.summary = "edited";
        repository.activities().insertOrUpdate(changed);

        ActivityItem activity = repository.getActivity("a3");
        assertEquals("edited", activity.summary);
        assertEquals("Anna", activity.user.first_name);
    }
}
