package com.belredex.allysian.ui.chat_v3;

import com.activeandroid.ActiveAndroid;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.common.AssetApi;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.belredex.allysian.AppBackend;
import com.belredex.allysian.data.database.ActiveAndroidCustomContentProvider;
import com.belredex.allysian.data.database.user.UserDBEntity;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stub.rest.RestStub;

/**
 * The stub backend on loopback and a logged-in user, for the chat screens' tests. The app starts with
 * the backend's address and the app key as its settings (tests run with a lazily started application).
 */
final class ChatBackend {

    final RestStub stub;

    ChatBackend() throws Exception {
        stub = AppBackend.start("app");
        Robolectric.setupContentProvider(ActiveAndroidCustomContentProvider.class);
    }

    void stop() {
        Altazo.getInstance().setAccountId(null);
        ActiveAndroid.dispose();
        AppBackend.stop(stub);
    }

    /** Logs the account in as the app does (local user row and SDK account). */
    void login(long accountId) {
        ProfileResponse profile = Altazo.getInstance().getGson().fromJson(
                "{\"profileInfo\":{\"accountId\":" + accountId + ",\"display\":\"User " + accountId + "\"},\"validated\":true}",
                ProfileResponse.class);
        AtomicReference<Object> done = new AtomicReference<>();
        UserDBEntity.processLoggedInUser(null, profile, null, null, null, true, (status, user, e, extras) -> done.set(status));
        AppBackend.await(() -> done.get() != null);
        ActiveAndroid.clearCache();
    }

    /** An album owned by the account, with these members; returns its id. */
    long album(long owner, String title, String type, String metaData, Long... members) {
        AtomicReference<Long> id = new AtomicReference<>();
        AltazoApiHelper.noContext().accountId(owner).albumApi().performCreateAlbum(title, null, null, null, null, null, null,
                null, null, null, type, null, null, false, false, false, false, null, null, Visibility.PRIVATE, null, null,
                metaData, (status, album, e, extras) -> id.set(album.getAlbumId()));
        AppBackend.await(() -> id.get() != null);
        if (members.length > 0) {
            AtomicReference<AltazoApiCall.Status> added = new AtomicReference<>();
            AltazoApiHelper.noContext().accountId(owner).albumApi().performAddUsersToAlbum(id.get(), false, false, false,
                    false, java.util.Arrays.asList(members), null, false, (status, r, e, extras) -> added.set(status));
            AppBackend.await(() -> added.get() != null);
        }
        return id.get();
    }

    AlbumFullResponse fullAlbum(long viewer, long albumId) {
        AtomicReference<AlbumFullResponse> found = new AtomicReference<>();
        AltazoApiHelper.noContext().accountId(viewer).albumApi().performGetAlbum(albumId, (status, album, e, extras) -> found.set(album));
        AppBackend.await(() -> found.get() != null);
        return found.get();
    }

    /** An asset the account makes through the SDK (/asset/create), with its file name and media type (null for a picture); returns its id. */
    static long asset(long owner, MediaType mediaType, String fileName) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", owner);
        params.put("fileName", fileName);
        params.put("mediaType", mediaType);
        AtomicReference<Long> id = new AtomicReference<>();
        new AssetApi(Altazo.getInstance()).createAsset(params, (IOnFinished<AssetResponse>) (status, asset, e, extras) -> id.set(asset.getAssetId())).execute();
        AppBackend.await(() -> id.get() != null);
        return id.get();
    }

    /** A copy of the stored object of that kind with that id (its id field ends in "Id"), or null. */
    Map<String, Object> stored(String kind, long id) {
        for (Map<String, Object> object : stub.objects(kind)) {
            if (String.valueOf(id).equals(String.valueOf(object.get(kind + "Id")))) {
                return object;
            }
        }
        return null;
    }

}
