/*
 * Checks how UserDBEntity stores the logged-in user and how it survives a Parcel. One stub REST
 * backend runs for the whole class, started before the first test and stopped after the last. Each
 * test gets an ActiveAndroid database through the provider, which is disposed afterwards. The
 * login test feeds a parsed profile into processLoggedInUser and waits for its callback. It then
 * reads back the stored user, the logged-in id and the saved login settings.
 */
package com.belredex.allysian.data.database.user;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Parcel;

import com.activeandroid.ActiveAndroid;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.ProfileResponse;
import com.belredex.allysian.AppBackend;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.ActiveAndroidCustomContentProvider;
import com.belredex.allysian.data.enums.user.UserInfoStatus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stub.rest.RestStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserDBEntityTest {

    private static RestStub backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // A single backend serves every test in the class instead of one per test.
        backend = AppBackend.start("app");
    }

    @AfterClass
    public static void stopBackend() {
        AppBackend.stop(backend);
    }

    @Before
    public void openDatabase() {
        Robolectric.setupContentProvider(ActiveAndroidCustomContentProvider.class);
    }

    @After
    public void closeDatabase() {
        ActiveAndroid.dispose();
    }

    @Test
    public void loggedInUserIsStoredAndReadBack() {
        // No user is logged in while the database is still empty.
        assertNull(UserDBEntity.loggedInId());
        ProfileResponse profile = Altazo.getInstance().getGson().fromJson(
                "{\"profileInfo\":{\"accountId\":42,\"display\":\"Ann Lee\"},\"validated\":true}", ProfileResponse.class);
        AtomicReference<UserDBEntity> stored = new AtomicReference<>();
        // The callback only records the user it is given; the loop below waits until it has done
        // so.
        UserDBEntity.processLoggedInUser(null, profile, "ann@example.com", "pw1", null, true, (status, user, e, extras) -> stored.set(user));
        // The wait is capped at 10 seconds. Each pass runs the tasks queued on the main looper so
        // that queued work can reach the callback. If the callback never fires, stored stays null
        // and the reads below fail.
        long until = System.currentTimeMillis() + 10_000;
        while (stored.get() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // The cache is cleared so that get reads the row back from the database instead of
        // returning an object held in memory.
        ActiveAndroid.clearCache();

        UserDBEntity back = UserDBEntity.get();
        // The display name "Ann Lee" yields the first name "Ann".
        assertEquals("Ann", back.first_name);
        // No picture yet, so the profile counts as not filled.
        assertEquals(UserInfoStatus.NOTFILLED, back.userInfoStatus);
        assertEquals(Boolean.FALSE, back.isBEadmin);
        assertEquals(Long.valueOf(42), UserDBEntity.loggedInId());
        assertEquals("42", UserDBEntity.loggedInIdString());
        // Logging in also sets the SDK's account id to the same value, 42.
        assertEquals(Long.valueOf(42), Altazo.getInstance().getAccountId());
        // an email login is remembered by its address, never by its password
        SharedPreferences environment = SkylabApplication.getInstance().getSharedPreferences("ENVIRONMENT", 0);
        assertEquals("ann@example.com", environment.getString("email_login", null));
        assertFalse(environment.contains("password_login"));
    }

    @Test
    public void userSurvivesAParcel() {
        // The parcel test works on a user that is never stored; admin_world is left unset on
        // purpose.
        UserDBEntity user = UserDBEntity.createNewUser();
        user.user_id = "5";
        user.last_name = "Lee";
        user.userInfoStatus = UserInfoStatus.FILLED;
        user.is_sa = true;
        user.gender = 2;
        Parcel parcel = Parcel.obtain();
        new UserDBEntity$$Parcelable(user).writeToParcel(parcel, 0);
        // The read has to start from the position where the write began.
        parcel.setDataPosition(0);
        UserDBEntity back = UserDBEntity$$Parcelable.CREATOR.createFromParcel(parcel).getParcel();
        assertEquals("5", back.user_id);
        assertEquals("Lee", back.last_name);
        assertEquals(UserInfoStatus.FILLED, back.userInfoStatus);
        assertEquals(Boolean.TRUE, back.is_sa);
        // The unset admin_world comes back null, and is_sa and gender come back as the boxed
        // values TRUE and 2.
        assertNull(back.admin_world);
        assertEquals(Integer.valueOf(2), back.gender);
    }
}
