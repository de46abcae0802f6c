/*
 * Tests the manager against a stub backend that is started once for the class with the app key
 * app. Before each test, account 5 is set and the manager's static instance is cleared by
 * reflection. The manager's calls answer through callbacks: each test stores the answer in an
 * AtomicReference and runs the main looper until it is set. The tests cover white-label loading,
 * the owner-or-employee check by account role, the achievement file and placeholder substitution.
 */
package com.belredex.allysian.altazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.games.AppDataApi;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AchievementSearchResponse;
import com.altazo.sdk.responses.AppResponse;
import com.belredex.allysian.AppBackend;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stub.rest.HomeRoutes;
import stub.rest.RestStub;

@RunWith(RobolectricTestRunner.class)
public class AltazoManagerTest {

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
    public void setUp() throws Exception {
        Altazo.getInstance().setAccountId(5L);
        // The home screen loads (and keeps) the achievement list as it opens; start without it.
        Field kept = AltazoManager.class.getDeclaredField("sInstance");
        kept.setAccessible(true);
        // The static field is reset to null, so state held by an earlier test's manager instance
        // is dropped.
        kept.set(null, null);
    }

    @Test
    public void whiteLabelNamesTheExecutiveAccountAndKeepsTheServersSettingsOnceLoaded() {
        Map<String, Object> setting = new LinkedHashMap<>();
        setting.put("key", "curated_channels_album_id");
        setting.put("value", 77L);
        // The setting is stored in the backend before the app data is posted, so the white-label
        // load below finds it.
        HomeRoutes.put(backend, "whiteLabelSetting", setting);
        Map<String, Object> data = new HashMap<>();
        data.put("accountId", 9L);
        data.put("data", "{\"theme\":\"blue\"}");
        AtomicReference<AltazoApiCall.Status> posted = new AtomicReference<>();
        // Posting app data with accountId 9 is what the load below must report as the executive
        // account.
        new AppDataApi(Altazo.getInstance()).updateAppData(data, (IOnFinished<AppResponse>) (s, r, e, x) -> posted.set(s)).execute();
        await(posted);
        assertEquals(AltazoApiCall.Status.Valid, posted.get());

        AtomicReference<AltazoApiCall.Status> loaded = new AtomicReference<>();
        // After this load, the test checks that both the executive id and the curated channels
        // setting, 77, are kept.
        AltazoManager.getInstance().getWhiteLabel(true, (s, r, e, x) -> loaded.set(s));
        await(loaded);
        assertEquals(AltazoApiCall.Status.Valid, loaded.get());
        assertEquals(Long.valueOf(9L), AltazoManager.getExecutiveAccountId());
        // The repository reads the setting outside the callback, which shows that the load stored
        // it.
        assertEquals(Long.valueOf(77L), new WhiteLabelDataRepository(RuntimeEnvironment.getApplication())
                .getCuratedChannels().toBlocking().single().id);
    }

    @Test
    public void onlyAccountsBeyondPlainMembersAreOwnersOrEmployees() {
        // EMPLOYEE counts as owner or employee and MEMBER does not; an account missing from the
        // store (23) answers false, not null.
        account(21L, "EMPLOYEE");
        account(22L, "MEMBER");
        assertEquals(Boolean.TRUE, ownerOrEmployee(21L));
        assertEquals(Boolean.FALSE, ownerOrEmployee(22L));
        assertEquals(Boolean.FALSE, ownerOrEmployee(23L));
    }

    @Test
    public void achievementFileListsTheTiers() {
        Map<String, Object> tier = new LinkedHashMap<>();
        tier.put("achievementTierId", 301L);
        Map<String, Object> achievement = new LinkedHashMap<>();
        achievement.put("achievementId", 30L);
        achievement.put("title", "Walk");
        achievement.put("tiers", Collections.singletonList(tier));
        // The achievement is written straight into the stub's store instead of through a create
        // call.
        backend.stored("achievement").put(30L, achievement);

        AtomicReference<AltazoApiCall.Status> status = new AtomicReference<>();
        List<AchievementSearchResponse> file = new ArrayList<>();
        AltazoManager.getInstance().getAchievementFlatFile((s, r, e, x) -> {
            file.add(r);
            status.set(s);
        });
        await(status);
        assertEquals(AltazoApiCall.Status.Valid, status.get());
        assertEquals("Walk", file.get(0).getItems().get(0).getTitle());
        assertEquals(Long.valueOf(301L), file.get(0).getItems().get(0).getTiers().get(0).getAchievementTierId());
    }

    @Test
    public void placeholdersTakeTheSignedInIdentity() {
        // {accountId} takes the current account, 5, and {appKey} takes the key the backend was
        // started with, app.
        assertEquals("https://x/5?k=app", AltazoManager.processPlaceholderString("https://x/{accountId}?k={appKey}"));
        // A null template returns null.
        assertNull(AltazoManager.processPlaceholderString(null));
    }

    private Boolean ownerOrEmployee(long accountId) {
        AtomicReference<Boolean> answer = new AtomicReference<>();
        AltazoManager.getInstance().isAppOwnerOrEmployee(RuntimeEnvironment.getApplication(), accountId, answer::set);
        await(answer);
        return answer.get();
    }

    private void account(long id, String role) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("accountId", id);
        account.put("username", "user" + id);
        account.put("role", role);
        backend.stored("account").put(id, account);
    }

    /**
     * Waits until the callback has stored any non-null answer, so Boolean.FALSE also counts as
     * answered.
     */
    private static void await(AtomicReference<?> answer) {
        AppBackend.await(() -> answer.get() != null);
    }
}
