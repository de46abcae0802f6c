/*
 * Each test starts a stub REST backend, points the Altazo SDK at it with OWNER as the current
 * account, and drives AltazoApiHelper chains against it. The chains cover albums, notes,
 * completable actions, permissions, tournaments, flags, credentials and account updates. The call
 * helper hands each chain a callback that stores the status and response in a Result, then waits
 * until the status is set. Tests make their own albums through createAlbum, so every expected
 * value traces back to data created in the same test. tearDown clears the account and stops the
 * backend, so no state carries into the next test.
 */
package com.altazo.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.CompletableActionType;
import com.altazo.sdk.enums.NotableBatchOperation;
import com.altazo.sdk.enums.NoteApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumFullSearchResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.NoteSearchResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.ThirdPartyProfileResponse;
import com.altazo.sdk.responses.UserPermissionsResponse;
import com.altazo.sdk.responses.UserPermissionsSearchResponse;
import com.altazo.sdk.responses.WrappedCompletableActionResponse;

import com.belredex.allysian.AppBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import stub.rest.RestStub;

/** The façade's chains against the stub backend: positional arguments arrive as the right parameters. */
@RunWith(RobolectricTestRunner.class)
public class AltazoApiHelperTest {

    /**
     * The account the SDK acts as in every test; the first test expects the albums it creates to
     * report this owner.
     */
    private static final long OWNER = 7L;

    private RestStub backend;

    @Before
    public void setUp() throws Exception {
        backend = new RestStub(0).start();
        Altazo.init(backend.baseUrl(), "app");
        // Later chains that do not call accountId(...) still expect results tied to this account,
        // for example the keyword search that finds the OWNER's chat album.
        Altazo.getInstance().setAccountId(OWNER);
    }

    @After
    public void tearDown() {
        // Cleared before the backend stops, so a following test starts with no account until its
        // own setUp sets one.
        Altazo.getInstance().setAccountId(null);
        backend.stop();
    }

    @Test
    public void albumsAreCreatedAndFoundByStringIdsTypeAndOwnership() {
        // Three albums: two of type chat_group and one of type chat_single. Only the first is both
        // chat_group and titled with the word group, so each search below should match it alone.
        long chat = createAlbum("Group(2)", "chat_group");
        createAlbum("Other", "chat_group");
        createAlbum("Group(3)", "chat_single");

        // The album id goes in as a one-element list of strings built with String.valueOf. The
        // result is then narrowed further by MINE ownership and the chat_group type.
        Result<AlbumFullSearchResponse> byIds = call(cb -> AltazoApiHelper.noContext().accountId(OWNER).albumApi().performSearchAlbums(
                null, null, Collections.singletonList(String.valueOf(chat)), null, Collections.singletonList(Ownership.MINE),
                Collections.singletonList("chat_group"), null, null, AlbumApiMap.ALBUM_ID, false, 0, 10,
                null, null, null, null, null, null, null, null, null, SearchIndexMode.RDS, false, null, null, null,
                null, null, null, null, null, null, null, cb));
        assertEquals(AltazoApiCall.Status.Valid, byIds.status);
        assertEquals(1, byIds.response.getItems().size());
        AlbumFullResponse album = byIds.response.getItems().get(0);
        assertEquals("Group(2)", album.getTitle());
        // The "{}" metadata and PRIVATE visibility come from createAlbum, so the album is expected
        // to keep them unchanged.
        assertEquals("{}", album.getMetaData());
        assertEquals(Visibility.PRIVATE, album.getVisibility());
        assertEquals(Long.valueOf(OWNER), album.getOwner().getAccountId());

        // This chain sets no accountId and asks for MINE and SHARED with CLOUDINDEX. The keyword
        // "group" should skip "Other", which lacks the word, and "Group(3)", which is chat_single.
        Result<AlbumFullSearchResponse> byKeyword = call(cb -> AltazoApiHelper.noContext().albumApi().performSearchAlbums(
                null, null, null, "group", Arrays.asList(Ownership.MINE, Ownership.SHARED),
                Collections.singletonList("chat_group"), null, null, AlbumApiMap.ALBUM_ID, true, 0, 10,
                null, null, null, null, null, 10, 1, 1, 10, SearchIndexMode.CLOUDINDEX, false, null, null, null,
                null, null, null, null, null, null, null, cb));
        assertEquals(1, byKeyword.response.getItems().size());
        assertEquals(Long.valueOf(chat), byKeyword.response.getItems().get(0).getAlbumId());
    }

    @Test
    public void notesAreCreatedSearchedAndDeletedInOneBatch() {
        long chat = createAlbum("Chat", "chat_single");
        // Attaches a note to the album, with a comment, JSON metadata and a location text that the
        // search below reads back field by field.
        Result<NoteFullResponse> created = call(cb -> AltazoApiHelper.noContext().noteApi().performCreateNote(
                ClassNameApiMap.ALBUM, chat, "hello", null, null, null, null, "{\"k\":1}", "Paris", null, cb));
        assertEquals(AltazoApiCall.Status.Valid, created.status);

        // The cast fixes T for the generic call. With .response read straight off the result there
        // is no assignment target for Java to infer T from, so the lambda's callback type would
        // not match.
        NoteSearchResponse found = call((Consumer<IOnFinished<NoteSearchResponse>>) cb -> AltazoApiHelper.noContext().noteApi()
                .performSearchNotes(ClassNameApiMap.ALBUM, chat, null, NoteApiMap.ID, null, true, 0, 10, true, cb)).response;
        assertEquals(1, found.getItems().size());
        NoteFullResponse note = found.getItems().get(0);
        assertEquals(created.response.getNoteId(), note.getNoteId());
        assertEquals("hello", note.getComment());
        assertEquals("{\"k\":1}", note.getMetaData());
        assertEquals("Paris", note.getLocationDescription());

        // The batch delete runs under noContext("delete_chats"). The repeated search that follows
        // must then find zero notes on the album.
        assertEquals(AltazoApiCall.Status.Valid, call((Consumer<IOnFinished<AltazoResponse>>) cb -> AltazoApiHelper.noContext("delete_chats")
                .noteApi().performBatchOperation(chat, ClassNameApiMap.ALBUM, NotableBatchOperation.DELETE_ALL_NOTES_IN_NOTABLE, cb)).status);
        assertEquals(0, call((Consumer<IOnFinished<NoteSearchResponse>>) cb -> AltazoApiHelper.noContext().noteApi()
                .performSearchNotes(ClassNameApiMap.ALBUM, chat, null, NoteApiMap.ID, null, true, 0, 10, true, cb)).response.getItems().size());
    }

    @Test
    public void seenActionIsCreatedThenUpdated() {
        long chat = createAlbum("Chat", "chat_single");
        // Creates a SEEN action with metadata "m" and count 3. The completable type is expected
        // back as the string "ALBUM".
        WrappedCompletableActionResponse created = call((Consumer<IOnFinished<WrappedCompletableActionResponse>>) cb -> AltazoApiHelper
                .noContext().completableApi().performCreateAction(ClassNameApiMap.ALBUM, chat, CompletableActionType.SEEN, "m", 3, cb)).response;
        assertEquals(Long.valueOf(chat), created.getItem().getCompletableId());
        assertEquals("ALBUM", created.getItem().getCompletableType());
        assertEquals(Integer.valueOf(3), created.getItem().getNotificationCount());

        // Updates by the id returned from the create. Setting the count to 0 must read back as 0,
        // so zero is kept as a value rather than dropped.
        WrappedCompletableActionResponse updated = call((Consumer<IOnFinished<WrappedCompletableActionResponse>>) cb -> AltazoApiHelper
                .noContext().completableApi().performUpdateAction(created.getItem().getCompletableActionId(), CompletableActionType.SEEN, "m2", 0, cb)).response;
        assertEquals("m2", updated.getItem().getMetaData());
        assertEquals(Integer.valueOf(0), updated.getItem().getNotificationCount());
    }

    @Test
    public void membersAddedWithPermissionsAreSearchedByPendingState() {
        long chat = createAlbum("Group", "chat_group");
        // Accounts 11 and 12 are added with the final flag false, then 13 with it true. The
        // members query expects OWNER, 11 and 12 in that order, and the pending query expects only
        // one entry, marked pending.
        assertEquals(AltazoApiCall.Status.Valid, call((Consumer<IOnFinished<AltazoResponse>>) cb -> AltazoApiHelper.noContext()
                .userPermissionsApi().performAddConnectionsToPermissionable(PermissionableType.ALBUM, chat, true, true, true, true,
                        false, null, Arrays.asList(11L, 12L), false, cb)).status);
        // Its status is not asserted, but call still fails the test if the response is null.
        call((Consumer<IOnFinished<AltazoResponse>>) cb -> AltazoApiHelper.noContext().userPermissionsApi()
                .performAddConnectionsToPermissionable(PermissionableType.ALBUM, chat, true, false, false, false, false, null,
                        Collections.singletonList(13L), true, cb));

        assertEquals(Arrays.asList(OWNER, 11L, 12L), members(chat));
        UserPermissionsSearchResponse pending = call((Consumer<IOnFinished<UserPermissionsSearchResponse>>) cb -> AltazoApiHelper.noContext()
                .userPermissionsApi().search(null, PermissionableType.ALBUM, chat, null, 0, 100, false, true, cb)).response;
        assertEquals(1, pending.getItems().size());
        assertTrue(pending.getItems().get(0).isPending());
    }

    /**
     * Lists the connection account id of each member in the order the search returns them. The
     * second-to-last search flag is true here, while the pending search sets the last one instead.
     */
    private List<Long> members(long album) {
        UserPermissionsSearchResponse members = call((Consumer<IOnFinished<UserPermissionsSearchResponse>>) cb -> AltazoApiHelper.noContext()
                .userPermissionsApi().search(null, PermissionableType.ALBUM, album, null, 0, 100, true, false, cb)).response;
        List<Long> ids = new ArrayList<>();
        for (UserPermissionsResponse member : members.getItems()) {
            ids.add(member.getConnection().getConnectionAccountId());
        }
        return ids;
    }

    @Test
    public void tournamentIsReadFlaggedAwayThenARepeatFlagIsRefusedWithTheServersMessage() {
        // A tournaments-type album is read back through tournamentApi with MINE ownership.
        long contest = createAlbum("Contest", "tournaments");
        Result<AlbumFullResponse> tournament = call(cb -> AltazoApiHelper.noContext().tournamentApi()
                .performGetTournament(contest, null, Ownership.MINE, cb));
        assertEquals("Contest", tournament.response.getTitle());

        // After one successful flag, a search by the album id is expected to return nothing. A
        // second flag on the same album must come back Invalid with the server's message.
        assertEquals(AltazoApiCall.Status.Valid, flag(contest).status);
        // Here the id list holds the Long itself rather than its string form, and every filter
        // other than the ids is null.
        assertEquals(0, call((Consumer<IOnFinished<AlbumFullSearchResponse>>) cb -> AltazoApiHelper.noContext().albumApi().performSearchAlbums(
                null, null, Collections.singletonList(contest), null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, cb))
                .response.getItems().size());
        Result<AltazoResponse> again = flag(contest);
        assertEquals(AltazoApiCall.Status.Invalid, again.status);
        assertEquals("already flagged", again.response.getMessage());
    }

    @Test
    public void screenShowsASpinnerWhileTheCallRunsThenTheRefusal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Uses its own Result and await instead of call, because call would also demand a non-null
        // response; only the status is recorded.
        Result<AltazoResponse> refused = new Result<>();
        // Album 999 is never created, so the stub refuses the flag. displayUi and displayErrorUi
        // tie the spinner and the error toast to the activity.
        AltazoApiHelper.set(activity).displayUi(true).displayErrorUi(true).flagApi()
                .performCreateFlag(ClassNameApiMap.ALBUM, 999L, null, (status, response, e, extras) -> refused.status = status);
        // Checked straight after the call returns and before waiting, so the progress bar must
        // already be the last child of the content view.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ProgressBar);
        await(refused);
        assertEquals(AltazoApiCall.Status.Invalid, refused.status);
        // By the time the callback has run, the spinner must no longer be the last child.
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof ProgressBar);
        assertEquals("nothing to flag", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void credentialCreatesAnAccountThatIsChosenAndRenamedLater() {
        // Signed out first, so the credential call below has no current account.
        Altazo.getInstance().setAccountId(null);
        // The last argument true is expected to create a new account with a positive id and a
        // credential on network PHONE_V2.
        Result<ThirdPartyProfileResponse> signUp = call(cb -> AltazoApiHelper.noContext().thirdPartyApi()
                .performGetCredential("5550100", null, "secret", "PHONE_V2", true, cb));
        long account = signUp.response.getProfileInfo().getAccountId();
        assertTrue(account > 0);
        assertEquals("PHONE_V2", signUp.response.getThirdPartyCredential().getNetwork().getNetworkUID());

        // The same credential, now with its id and false, is expected to return profile account 0
        // and list the created account among the associated accounts.
        ThirdPartyProfileResponse unnamed = call((Consumer<IOnFinished<ThirdPartyProfileResponse>>) cb -> AltazoApiHelper.noContext()
                .thirdPartyApi().performGetCredential("5550100", signUp.response.getThirdPartyCredential().getThirdPartyCredentialId(),
                        "secret", "PHONE_V2", false, cb)).response;
        assertEquals(Long.valueOf(0), unnamed.getProfileInfo().getAccountId());
        assertEquals(Long.valueOf(account), unnamed.getAssociatedAccounts().get(0).getAccountId());

        // With accountId(account) on the chain, the same request must come back with that account
        // as the profile.
        ThirdPartyProfileResponse chosen = call((Consumer<IOnFinished<ThirdPartyProfileResponse>>) cb -> AltazoApiHelper.noContext()
                .accountId(account).thirdPartyApi().performGetCredential("5550100", null, "secret", "PHONE_V2", false, cb)).response;
        assertEquals(Long.valueOf(account), chosen.getProfileInfo().getAccountId());

        // performUpdateAccount takes the chosen profile and returns a builder. The setters are
        // applied before execute(cb) sends the request, and the new display name must read back.
        Result<ProfileResponse> renamed = call(cb -> AltazoApiHelper.noContext().accountApi()
                .performUpdateAccount(chosen).setName("Ann Lee").setAcceptedTerms(true).execute(cb));
        assertEquals(AltazoApiCall.Status.Valid, renamed.status);
        assertEquals("Ann Lee", renamed.response.getProfileInfo().getDisplay());
    }

    /**
     * Flags the album with the reason "spam"; whatever result comes back is returned as it is.
     */
    private Result<AltazoResponse> flag(long album) {
        return call(cb -> AltazoApiHelper.noContext().flagApi().performCreateFlag(ClassNameApiMap.ALBUM, album, "spam", cb));
    }

    /**
     * Creates a PRIVATE album with "{}" metadata and the given title and type. It fails the test
     * unless the status is Valid, and returns the new album id.
     */
    private long createAlbum(String title, String type) {
        Result<AlbumResponse> created = call(cb -> AltazoApiHelper.noContext().albumApi().performCreateAlbum(
                title, null, null, null, null, false, null, null, null, null, type, null, null, false, false, false, false,
                null, null, Visibility.PRIVATE, null, null, "{}", cb));
        assertEquals(AltazoApiCall.Status.Valid, created.status);
        return created.response.getAlbumId();
    }

    /**
     * status stays null until a callback runs; await tests exactly that field, so the response
     * must be set in the same callback.
     */
    private static final class Result<T> {
        AltazoApiCall.Status status;
        T response;
    }

    /** Runs one chain and waits for its callback on the main looper. */
    private static <T> Result<T> call(Consumer<IOnFinished<T>> chain) {
        Result<T> result = new Result<>();
        // The callback writes both fields; the exception and extras it receives are ignored.
        chain.accept((status, response, exception, extras) -> {
            result.status = status;
            result.response = response;
        });
        await(result);
        // Every chain run through this helper must yield a response, even a refused one such as
        // the second flag.
        assertNotNull(result.response);
        return result;
    }

    private static void await(Result<?> result) {
        AppBackend.await(() -> result.status != null);
    }
}
