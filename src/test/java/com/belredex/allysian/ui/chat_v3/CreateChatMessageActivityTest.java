/*
 * Tests CreateChatMessageActivity broadcasting a note to a group through the group's
 * chat_broadcast album, with a fresh ChatBackend for each test. Each test creates a GROUP album
 * whose metadata names an audience id and a broadcast album id of -1. It opens the activity with
 * the group's full album as a Parcelable extra, types the text and calls the send handler
 * directly. It then waits for the activity to finish and reads the stub's albums, permissions and
 * notes. Audience members are accounts put straight into the stub whose audienceIds name the same
 * audience.
 */
package com.belredex.allysian.ui.chat_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.belredex.allysian.AppBackend;
import com.belredex.allysian.SignIn;
import com.belredex.allysian.ui.groups.profile.metadata.GroupMetaData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Broadcasting a note to a group through its broadcast chat, against the stub backend. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class CreateChatMessageActivityTest {

    /**
     * This must match both the albumAudienceId in the group's metadata and the audienceIds of the
     * accounts made by inAudience.
     */
    private static final long AUDIENCE = 77L;
    private static final long ANN = 12L;
    private static final long BEN = 13L;

    /**
     * Made in setUp and stopped in tearDown, so each test starts with its own stub and database.
     */
    private ChatBackend backend;
    private long owner;

    @Before
    public void setUp() throws Exception {
        backend = new ChatBackend();
        // The group's owner signs in; the white-label configuration names them its executive account,
        // the one audiences are added as.
        owner = SignIn.asExecutive(backend.stub);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void broadcastCreatesTheGroupsChatStoresItsIdAndPostsTheNote() {
        // The broadcast album id starts at -1. After the first broadcast, the metadata must hold
        // the new chat's id.
        long group = backend.album(owner, "Runners", "GROUP", "{\"albumAudienceId\":" + AUDIENCE + ",\"groupBroadcastAlbumId\":-1}");
        // This account joins the audience before the broadcast, so it must become a member of the
        // new chat.
        inAudience(ANN);

        Activity activity = broadcast(group, "Meet at six");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Map<String, Object>> chats = broadcastChats();
        assertEquals(1, chats.size());
        long chat = ((Number) chats.get(0).get("albumId")).longValue();
        // The chat's title is the group's title, an underscore and the group's id.
        assertEquals("Runners_" + group, chats.get(0).get("title"));
        // The group's metadata now names the chat, and the group's audience came in as its members.
        GroupMetaData meta = Altazo.getInstance().getGson().fromJson(
                String.valueOf(backend.stored("album", group).get("metaData")), GroupMetaData.class);
        assertEquals(Long.valueOf(chat), meta.getGroupBroadcastAlbumId());
        assertTrue(membersOf(chat).contains(ANN));
        List<Map<String, Object>> notes = notesIn(chat);
        assertEquals(1, notes.size());
        assertEquals("Meet at six", notes.get(0).get("comment"));
    }

    @Test
    public void aSecondBroadcastGoesToTheStoredChat() {
        long group = backend.album(owner, "Runners", "GROUP", "{\"albumAudienceId\":" + AUDIENCE + ",\"groupBroadcastAlbumId\":-1}");
        broadcast(group, "first");
        // This account joins the audience only after the first broadcast.
        inAudience(BEN);

        Activity second = broadcast(group, "second");

        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        // Still one chat, because the second broadcast reuses the id stored in the metadata.
        assertEquals(1, broadcastChats().size());
        long chat = ((Number) broadcastChats().get(0).get("albumId")).longValue();
        // Both notes, "first" and "second", land in that same chat.
        assertEquals(2, notesIn(chat).size());
        // The audience is added again, so who joined it since is reached too.
        assertTrue(membersOf(chat).contains(BEN));
    }

    @Test
    public void backCancelsWithoutPosting() {
        long group = backend.album(owner, "Runners", "GROUP", "{\"albumAudienceId\":" + AUDIENCE + ",\"groupBroadcastAlbumId\":-1}");
        CreateChatMessageActivity activity = open(group).get();

        // Calls the back handler directly, as the send handler is called in broadcast().
        activity.onBackClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Cancelling must leave no note at all in the stub.
        assertTrue(backend.stub.objects("note").isEmpty());
    }

    private ActivityController<CreateChatMessageActivity> open(long group) {
        // Fetched as the owner, because the extra must be a full album response.
        AlbumFullResponse album = backend.fullAlbum(owner, group);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateChatMessageActivity.class)
                .putExtra(CreateChatMessageActivity.EXTRA_GROUP_ALBUM, (android.os.Parcelable) album);
        return Robolectric.buildActivity(CreateChatMessageActivity.class, intent).setup();
    }

    private Activity broadcast(long group, String text) {
        CreateChatMessageActivity activity = open(group).get();
        activity.etMessageInput.setText(text);
        // The bound handler itself: ButterKnife's debouncing click guard is static and outlives a test's looper.
        activity.onSendMessageClick();
        // Finishing is the sign that the send completed, so the test waits for it before reading
        // the stub.
        AppBackend.await(activity::isFinishing);
        return activity;
    }

    /** An account of the group's audience. */
    private void inAudience(long account) {
        Map<String, Object> stored = new java.util.LinkedHashMap<>();
        stored.put("accountId", account);
        // Stored as text, as the stub keeps audienceIds.
        stored.put("audienceIds", String.valueOf(AUDIENCE));
        backend.stub.stored("account").put(account, stored);
    }

    private List<Long> membersOf(long album) {
        List<Long> members = new ArrayList<>();
        for (Map<String, Object> p : backend.stub.objects("permission")) {
            // Compared as text, so the id matches whatever number type the stub stored.
            if (String.valueOf(album).equals(String.valueOf(p.get("permissionableId")))) {
                members.add(((Number) p.get("accountId")).longValue());
            }
        }
        return members;
    }

    private List<Map<String, Object>> broadcastChats() {
        List<Map<String, Object>> chats = new ArrayList<>();
        for (Map<String, Object> album : backend.stub.objects("album")) {
            if ("chat_broadcast".equals(album.get("albumType"))) {
                chats.add(album);
            }
        }
        return chats;
    }

    private List<Map<String, Object>> notesIn(long chat) {
        List<Map<String, Object>> notes = new ArrayList<>();
        for (Map<String, Object> note : backend.stub.objects("note")) {
            if (String.valueOf(chat).equals(String.valueOf(note.get("notableId")))) {
                notes.add(note);
            }
        }
        return notes;
    }
}
