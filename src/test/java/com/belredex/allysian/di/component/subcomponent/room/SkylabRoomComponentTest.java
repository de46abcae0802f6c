/*
 * Checks that HomePresenter.setDatabaseAccess takes a SkylabRoomRepository from the app's
 * dependency graph and keeps it across calls, and that this repository works on the Room database.
 * After the test the database is closed and its instance destroyed.
 */
package com.belredex.allysian.di.component.subcomponent.room;

import com.altazo.sdk.Altazo;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.db.SkylabAltazoDatabase;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.repository.SkylabRoomRepository;
import com.belredex.allysian.ui.home.HomePresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class SkylabRoomComponentTest {

    @After
    public void closeDatabase() {
        SkylabAltazoDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        SkylabAltazoDatabase.destroyInstance();
    }

    @Test
    public void homePresenterGetsTheRoomRepositoryOnceFromTheAppGraph() {
        // The presenter builds its REST client from this setting; no call is made here.
        Altazo.getInstance().setBaseUrl("http://localhost/");
        // All ten constructor arguments are null, because the test calls only setDatabaseAccess.
        HomePresenter presenter = new HomePresenter(null, null, null, null, null, null, null, null, null, null);
        presenter.setDatabaseAccess();
        SkylabRoomRepository repository = presenter.databaseAccess;
        // After a second call the field still holds the same object, so the repository is obtained
        // once.
        presenter.setDatabaseAccess();
        assertSame(repository, presenter.databaseAccess);

        UserDBEntity creator = new UserDBEntity();
        creator.user_id = "5";
        creator.first_name = "Eve";
        // The creator is stored before the item that refers to it by userid 5, and the join then
        // returns Eve.
        repository.users().insert(creator);
        ActivityItem item = new ActivityItem();
        item.activityId = "h1";
        item.userid = "5";
        repository.activities().insert(item);
        assertEquals("Eve", repository.getActivity("h1").user.first_name);
    }
}
