/*
 * Drives PhoneAssociatedAccountsActivity against the stub REST backend. The screen lists the
 * accounts tied to a phone credential; the user picks one of them to log in, or signs up for a new
 * account. The class-wide backend holds the app data for key "app". Before each test, two accounts
 * and one credential holding the token, the secret and both account ids are stored. open hands the
 * activity a parsed profile that lists the same two accounts and that credential. Tests tap rows
 * and buttons, wait with await for the asynchronous requests, and then check the logged-in user,
 * the next started activity and the backend's records. After each test the main looper is drained,
 * the SDK account id is cleared and the database is disposed.
 */
package com.belredex.allysian.presentation.auth;

import static com.belredex.allysian.AppBackend.await;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.ActiveAndroid;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.ThirdPartyProfileResponse;
import com.belredex.allysian.AppBackend;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.ActiveAndroidCustomContentProvider;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.location.LocationActivity;
import com.belredex.allysian.ui.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.rest.RestStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneAssociatedAccountsActivityTest {

    private static final String TOKEN = "+15550100";
    private static final String SECRET = "s3cret";

    private static RestStub backend;
    private long ann;
    private long bob;
    private long credentialId;

    /** The app starts with the backend's address and its app key as settings; the backend holds that key's app data. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppBackend.start("app");
        Map<String, Object> whiteLabel = new LinkedHashMap<>();
        // The same fresh id is used both as the record's key and as its appDataId.
        long appDataId = backend.nextId();
        whiteLabel.put("appDataId", appDataId);
        whiteLabel.put("appKey", "app");
        backend.stored("appData").put(appDataId, whiteLabel);
    }

    @AfterClass
    public static void stopBackend() {
        AppBackend.stop(backend);
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ActiveAndroidCustomContentProvider.class);
        ann = account("Ann Lee");
        bob = account("Bob Stone");
        // The credential gets its own id from nextId, separate from the two accounts' ids.
        credentialId = backend.nextId();
        Map<String, Object> credential = new LinkedHashMap<>();
        credential.put("thirdPartyCredentialId", credentialId);
        credential.put("thirdPartyToken", TOKEN);
        credential.put("networkUID", "PHONE_V2");
        credential.put("secret", SECRET);
        // Both expiry times lie one day (86,400,000 ms) after setup, so the credential is still
        // valid while a test runs.
        credential.put("tokenExpires", System.currentTimeMillis() + 86_400_000L);
        credential.put("secretExpires", System.currentTimeMillis() + 86_400_000L);
        credential.put("accounts", new ArrayList<>(Arrays.asList(ann, bob)));
        backend.stored("credential").put(credentialId, credential);
    }

    @After
    public void tearDown() {
        // Runs what the last tap left queued (ButterKnife re-enables clicks from the main looper).
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the SDK account id keeps one test's login from carrying over into the next
        // test.
        Altazo.getInstance().setAccountId(null);
        ActiveAndroid.dispose();
    }

    /**
     * Stores an account record keyed by its new id; the image URL points at the loopback address.
     */
    private long account(String name) {
        long id = backend.nextId();
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("accountId", id);
        account.put("name", name);
        account.put("profileImage", "http://127.0.0.1/media/" + id + ".png");
        backend.stored("account").put(id, account);
        return id;
    }

    private PhoneAssociatedAccountsActivity open(String secret) {
        return open(secret, null);
    }

    private PhoneAssociatedAccountsActivity open(String secret, String displayName) {
        // accountId 0 in profileInfo stands for no account yet. The associated accounts come in
        // the order Ann, Bob, so row 0 is Ann and row 1 is Bob.
        ThirdPartyProfileResponse profile = Altazo.getInstance().getGson().fromJson("{\"profileInfo\":{\"accountId\":0},"
                + "\"associatedAccounts\":[{\"accountId\":" + ann + "},{\"accountId\":" + bob + "}],"
                + "\"thirdPartyCredential\":{\"thirdPartyCredentialId\":" + credentialId + ",\"thirdPartyToken\":\"" + TOKEN + "\"}}",
                ThirdPartyProfileResponse.class);
        Context app = RuntimeEnvironment.getApplication();
        // The cast selects the Parcelable overload of putExtra.
        Intent intent = new Intent(app, PhoneAssociatedAccountsActivity.class)
                .putExtra(PhoneAssociatedAccountsActivity.ARG_THIRD_PARTY_PROFILE_RESPONSE, (android.os.Parcelable) profile)
                .putExtra(PhoneAssociatedAccountsActivity.ARG_THIRD_PARTY_SECRET, secret)
                .putExtra(PhoneAssociatedAccountsActivity.ARG_DISPLAY_NAME, displayName);
        // setup takes the activity through create, start and resume, so the list can fill.
        return Robolectric.buildActivity(PhoneAssociatedAccountsActivity.class, intent).setup().get();
    }

    /**
     * Waits until the list has drawn more than row children, then taps the checkbox in that row;
     * tapping the same row twice unchecks it again.
     */
    private static void check(Activity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.user_list);
        await(() -> list.getChildCount() > row);
        ((CheckBox) list.getChildAt(row).findViewById(R.id.account_check)).performClick();
    }

    @Test
    public void choosingAnAccountStoresTheUserAndOpensTheMainScreen() {
        // Ann's id is saved as the onboarding users-added-as-friends setting before the screen
        // opens; the test expects it to drive the friend step after the login.
        RuntimeEnvironment.getApplication().getSharedPreferences(WhiteLabelDataRepository.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(WhiteLabelDataRepository.KEY_ONBOARDING_USERS_ADDED_AS_FRIENDS, String.valueOf(ann)).commit();
        PhoneAssociatedAccountsActivity activity = open(SECRET);

        // Row 1 is Bob, so Bob becomes the logged-in user.
        check(activity, 1);
        activity.findViewById(R.id.continueButton).performClick();
        // Logging in runs asynchronously, so the test waits until the activity finishes.
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Long.valueOf(bob), UserDBEntity.loggedInId());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The onboarding account became the new user's friend.
        await(() -> backend.stored("connection").size() == 2);
        // Two connection records are expected once the friend step for the onboarding setting
        // reaches the backend.
        assertEquals(2, backend.stored("connection").size());
    }

    @Test
    public void continueWithoutAChoiceSendsNothingAndARefusalKeepsTheScreen() {
        // "wrong" does not match the stored secret, so the later login attempt is refused.
        PhoneAssociatedAccountsActivity activity = open("wrong");
        // A row checked and then unchecked is no choice.
        check(activity, 0);
        check(activity, 0);

        activity.findViewById(R.id.continueButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast comes from the screen's own check, before any request is made.
        assertEquals("Must select an account first. Please try again.", ShadowToast.getTextOfLatestToast());
        // Nothing was sent: the request would have put up its progress dialog first.
        assertNull(ShadowDialog.getLatestDialog());

        // This time a row stays checked, so the tap on continue does send a request.
        check(activity, 0);
        // Idling for a second runs what the earlier tap queued on the main looper, which lets
        // continue react to the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.findViewById(R.id.continueButton).performClick();
        await(() -> "Error logging in".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Error logging in", ShadowToast.getTextOfLatestToast());
        // After the refusal the progress dialog still exists but is no longer shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        // A refused login stores no user.
        assertNull(UserDBEntity.get());
    }

    @Test
    public void signingUpAfterALoginNamesANewAccountAndOpensTheLocationStep() {
        // Logging in as Bob first means a user is already logged in when the second screen opens.
        PhoneAssociatedAccountsActivity first = open(SECRET);
        check(first, 1);
        first.findViewById(R.id.continueButton).performClick();
        await(first::isFinishing);
        assertEquals(Long.valueOf(bob), UserDBEntity.loggedInId());

        // The second screen gets a display name, which the sign-up uses as the new account's name.
        PhoneAssociatedAccountsActivity activity = open(SECRET, "Cara Diaz");

        // switchText starts a sign-up instead of logging in with a listed account.
        activity.findViewById(R.id.switchText).performClick();
        await(activity::isFinishing);

        Long created = UserDBEntity.loggedInId();
        // The sign-up creates a third account, different from both listed ones.
        assertTrue(created != ann && created != bob);
        assertEquals("Cara Diaz", backend.stored("account").get(created).get("name"));
        // Bob's stored name is unchanged, so the sign-up did not rename the account that was
        // logged in before.
        assertEquals("Bob Stone", backend.stored("account").get(bob).get("name"));
        assertEquals("Cara", UserDBEntity.get().first_name);
        // A new account has no picture yet: onboarding goes on with the location step.
        assertEquals(LocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
