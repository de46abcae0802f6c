/*
 * Covers the common APIs against the per-test REST stub: accounts, albums, notes, assets with file
 * upload, asset collections, completable actions, likes and griplys. Most tests chain calls,
 * feeding an id from one response into the next. Several also read the stub's stored objects
 * through backend.stub to check what was actually sent. Valid marks success, and Invalid marks a
 * refusal that still carries a response, often with a message.
 */
package com.altazo.sdk.api.common;

import static com.altazo.sdk.api.AltazoApiCall.Status.Invalid;
import static com.altazo.sdk.api.AltazoApiCall.Status.Valid;
import static com.altazo.sdk.api.StubBackendRule.params;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.StubBackendRule;
import com.altazo.sdk.api.StubBackendRule.Finished;
import com.altazo.sdk.enums.AudienceGender;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.CompletableActionType;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.responses.AccountLoginResponse;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumFullSearchResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.AssetCollectionResponse;
import com.altazo.sdk.responses.AssetFullResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.LikableResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.NoteSearchResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.ProfileSearchResponse;
import com.altazo.sdk.responses.WrappedCompletableActionResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommonApiTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    private final Altazo altazo = Altazo.getInstance();

    @Test
    public void accountSignsUpLogsInAndFindsOthers() throws Exception {
        Finished<AccountLoginResponse> ann = backend.run(cb -> new AccountApi(altazo).createAccount(params("username", "ann", "password", "pw1"), cb));
        // The new account's id is read from the profile info nested in the sign-up response.
        Long annId = ann.response.getProfileInfo().getAccountId();
        assertNotNull(annId);

        Finished<ProfileResponse> in = backend.run(cb -> new AccountApi(altazo).loginConsumer(params("username", "ann", "password", "pw1"), cb));
        assertEquals(Valid, in.status);
        assertEquals(annId, in.response.getProfileInfo().getAccountId());
        Finished<ProfileResponse> wrong = backend.run(cb -> new AccountApi(altazo).loginConsumer(params("username", "ann", "password", "pw2"), cb));
        // A wrong password yields Invalid with a message rather than an exception.
        assertEquals(Invalid, wrong.status);
        assertEquals("wrong username or password", wrong.response.getMessage());
        Finished<AltazoResponse> plain = backend.run(cb -> new AccountApi(altazo).login(params("username", "ann", "password", "pw1"), cb));
        // login is typed to the base AltazoResponse; the cast shows the object delivered is an
        // AccountLoginResponse.
        assertEquals(annId, ((AccountLoginResponse) plain.response).getProfileInfo().getAccountId());

        Finished<AccountLoginResponse> bob = backend.run(cb -> new AccountApi(altazo).createAccount(params("username", "bob", "password", "pw3"), cb));
        // The search runs as the first account; the keyword "bo" matches exactly one account, the
        // second one created.
        altazo.setAccountId(annId);
        Finished<ProfileSearchResponse> found = backend.run(cb -> new AccountApi(altazo).searchAccounts(params("keyword", "bo"), cb));
        assertEquals(Integer.valueOf(1), found.response.getCount());
        assertEquals(bob.response.getProfileInfo().getAccountId(), found.response.getItems().get(0).getProfileInfo().getAccountId());
    }

    @Test
    public void updatedGenderAndLocaleAreReadBack() throws Exception {
        Finished<AccountLoginResponse> cleo = backend.run(cb -> new AccountApi(altazo).createAccount(params("username", "cleo", "password", "pw4"), cb));
        altazo.setAccountId(cleo.response.getProfileInfo().getAccountId());
        // Neither updateAccount nor getProfile names an account in params; the account set just
        // before decides which profile is changed and read, and the gender comes back as the same
        // enum.
        backend.run(cb -> new AccountApi(altazo).updateAccount(params("gender", AudienceGender.FEMALE, "locale", "fr_FR"), cb));
        Finished<ProfileResponse> read = backend.run(cb -> new AccountApi(altazo).getProfile(params(), cb));
        assertEquals(AudienceGender.FEMALE, read.response.getProfileInfo().getGender());
        assertEquals("fr_FR", read.response.getProfileInfo().getLocale());
    }

    @Test
    public void albumIsCreatedReadBackAndFound() throws Exception {
        // This overload takes extra arguments before and after the callback, and the callback
        // receives them in that order as extras: "extra-1", then 2.
        Finished<AlbumResponse> created = backend.run(cb -> new AlbumApi(altazo).createAlbum(
                params("title", "Beach trip", "tags", Arrays.asList("sea", "sun")), "extra-1", cb, 2));
        assertEquals(Valid, created.status);
        assertArrayEquals(new Object[]{"extra-1", 2}, created.extras);
        Long albumId = created.response.getAlbumId();

        Finished<AlbumFullResponse> read = backend.run(cb -> new AlbumApi(altazo).getAlbum(params("albumId", albumId), cb));
        assertEquals("Beach trip", read.response.getTitle());
        // The tags list is sent and read back as the joined string "sea,sun".
        assertEquals("sea,sun", read.response.getTags());
        // No visibility was sent, so PRIVATE is what the stub returns.
        assertEquals(Visibility.PRIVATE, read.response.getVisibility());

        Finished<AlbumFullSearchResponse> found = backend.run(cb -> new AlbumApi(altazo).searchAlbums(params("keyword", "beach"), cb));
        assertEquals(1, found.response.getItems().size());
        assertEquals(Valid, backend.run(cb -> new AlbumApi(altazo).removeAlbum(params("albumId", albumId), cb)).status);
        // Once the album is removed, reading the same id gives Invalid.
        assertEquals(Invalid, backend.run(cb -> new AlbumApi(altazo).getAlbum(params("albumId", albumId), cb)).status);
    }

    @Test
    public void notesAreSearchedByTheirNotable() throws Exception {
        Location here = new Location("gps");
        here.setLatitude(40.5);
        here.setLongitude(-73.25);
        Finished<NoteFullResponse> note = backend.run(cb -> new NoteApi(altazo).createNote(
                params("notableType", ClassNameApiMap.ALBUM, "notableId", 5L, "comment", "hello", "location", here), cb));
        assertEquals(Valid, note.status);
        assertEquals(Double.valueOf(40.5), note.response.getLatitude());

        Finished<NoteSearchResponse> five = backend.run(cb -> new NoteApi(altazo).searchNotes(
                params("notableType", ClassNameApiMap.ALBUM, "notableId", 5L), cb));
        assertEquals(1, five.response.getItems().size());
        assertEquals("hello", five.response.getItems().get(0).getComment());
        // The search filters on notable id, so id 6 finds none of the notes made for id 5.
        Finished<NoteSearchResponse> six = backend.run(cb -> new NoteApi(altazo).searchNotes(
                params("notableType", ClassNameApiMap.ALBUM, "notableId", 6L), cb));
        assertEquals(0, six.response.getItems().size());
    }

    @Test
    public void assetUploadIsSentAsMultipart() throws Exception {
        // A real three-byte temp file is needed because media is passed as a path that the SDK
        // reads.
        File media = File.createTempFile("photo", ".png");
        Files.write(media.toPath(), new byte[]{1, 2, 3});
        Finished<AssetResponse> created = backend.run(cb -> new AssetApi(altazo).createAsset(
                params("caption", "sunset", "media", media.getPath()), cb));
        assertEquals(Valid, created.status);
        Map<String, Object> stored = backend.stub.objects("asset").get(0);
        // The stub stores the uploaded file's name under media, which shows the file went out as a
        // multipart part.
        assertEquals(media.getName(), stored.get("media"));

        Finished<AssetFullResponse> read = backend.run(cb -> new AssetApi(altazo).getAsset(params("assetId", created.response.getAssetId()), cb));
        assertEquals("sunset", read.response.getCaption());
        assertEquals(Valid, backend.run(cb -> new AssetApi(altazo).updateAsset(
                params("assetId", created.response.getAssetId(), "versionName", "1.2.0"), cb)).status);
        // get(0) is the only stored asset, and the update changed its versionName in place.
        assertEquals("1.2.0", backend.stub.objects("asset").get(0).get("versionName"));
        // A path that cannot be read gives Invalid, and the stored asset count stays at 1.
        Finished<AssetResponse> unreadable = backend.run(cb -> new AssetApi(altazo).createAsset(params("media", "/no/such/file"), cb));
        assertEquals(Invalid, unreadable.status);
        assertEquals(1, backend.stub.objects("asset").size());
    }

    @Test
    public void collectionIsUpdatedByItsId() throws Exception {
        Finished<AssetCollectionResponse> made = backend.run(cb -> new AssetCollectionApi(altazo).addOrUpdateAssetCollection(
                params("collectionType", "TRIP", "title", "Coast"), cb));
        Long id = made.response.getCollectionId();
        Finished<AssetCollectionResponse> renamed = backend.run(cb -> new AssetCollectionApi(altazo).addOrUpdateAssetCollection(
                params("collectionType", "TRIP", "collectionId", id, "title", "North coast"), cb));
        assertEquals(id, renamed.response.getCollectionId());
        Finished<AssetCollectionResponse> read = backend.run(cb -> new AssetCollectionApi(altazo).getAssetCollection(params("collectionId", id), cb));
        assertEquals("North coast", read.response.getTitle());
    }

    @Test
    public void completableActionMarksAnAlbumSeen() throws Exception {
        Finished<WrappedCompletableActionResponse> created = backend.run(cb -> new CompletableActionApi(altazo).createAction(
                params("completableType", ClassNameApiMap.ALBUM, "completableId", 5L, "action", CompletableActionType.SEEN), cb));
        assertEquals("SEEN", created.response.getItem().getAction());
        Long id = created.response.getItem().getCompletableActionId();

        Finished<WrappedCompletableActionResponse> updated = backend.run(cb -> new CompletableActionApi(altazo).updateAction(
                params("completableActionId", id, "notificationCount", 3), cb));
        assertEquals(Integer.valueOf(3), updated.response.getItem().getNotificationCount());
    }

    @Test
    public void likeIsAddedAndRemoved() throws Exception {
        Map<String, Object> like = params("likableType", ClassNameApiMap.ALBUM, "likableId", 5L);
        // The same map serves every call; the second remove is Invalid because the like is already
        // gone.
        assertEquals(Valid, backend.run(cb -> new LikeApi(altazo).addLike(like, cb)).status);
        Finished<LikableResponse> removed = backend.run(cb -> new LikeApi(altazo).removeLike(like, cb));
        assertEquals(Valid, removed.status);
        assertEquals(Invalid, backend.run(cb -> new LikeApi(altazo).removeLike(like, cb)).status);
    }

    @Test
    public void griplyIsCreatedForTheSignedInAccount() throws Exception {
        // The rule leaves no account id, and without one createGriply is Invalid.
        assertEquals(Invalid, backend.run(cb -> new GriplyApi(altazo).createGriply(params("url", "https://example.org/a"), cb)).status);
        altazo.setAccountId(12L);
        Finished<AltazoResponse> made = backend.run(cb -> new GriplyApi(altazo).createGriply(params("url", "https://example.org/a"), cb));
        assertEquals(Valid, made.status);
        // assertEquals compares boxed objects here, so the stored accountId must be the Long 12
        // taken from the instance.
        assertEquals(12L, backend.stub.objects("griply").get(0).get("accountId"));
    }
}
