/*
 * Runs Robolectric UI tests of the chats tab, the conversation screen and ChatManagerV3 against
 * one stub REST backend, which is started once for the class and shared by every test. Before each
 * test, two accounts are put into the stub. The second account opens a one-to-one chat with the
 * first and posts a note in it, and then the first account is signed in locally. Tests then drive
 * MainActivity, the conversation's host activity or ChatManagerV3, and check both the views and
 * the objects the stub has stored. Asynchronous work is waited for with AppBackend.await polling a
 * condition. Views are measured and laid out by hand before rows are read, because RecyclerView
 * only creates children after layout. Started activities are taken from Robolectric's queue of
 * started intents and built explicitly, so each helper that reads that queue consumes the intent
 * it gets.
 */
package com.belredex.allysian.ui.chat_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.ActiveAndroid;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AccountHelp;
import com.altazo.common.app.SingleFragmentActivity;
import com.altazo.fragments.SkylabConversationV3Fragment;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.MediaType;
import com.belredex.allysian.AppBackend;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.ActiveAndroidCustomContentProvider;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.chat_v2.ShareChatModel;
import com.belredex.allysian.ui.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.stfalcon.chatkit.messages.MessageInput;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stub.rest.RestStub;

/**
 * The chats jobs against the stub backend: a one-to-one chat started by another user shows in the
 * chats tab with its unread dot; opening it shows the messages and clears the dot; a text sent
 * from the conversation reaches the backend and shows; a chat deleted by its owner leaves the list;
 * "New chat" opens or creates the chat with the people picked.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatsTest {
    private static RestStub backend;

    private long me;
    private long other;
    /**
     * Album id of the chat_single album owned by other, read from the stub by chat(); post() and
     * unread() both use it.
     */
    private long chatId;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppBackend.start("app");
    }

    @AfterClass
    public static void stopBackend() {
        AppBackend.stop(backend);
    }

    /** Two accounts; the other one starts a one-to-one chat with me and writes in it. */
    @Before
    public void chatFromAnotherUser() {
        // Set up again before every test because @After disposes ActiveAndroid.
        Robolectric.setupContentProvider(ActiveAndroidCustomContentProvider.class);
        me = account("Me");
        other = account("Olivia");
        // startChat signs in as other before opening the chat, so the album is owned by other,
        // which is what chat() searches for.
        startChat(other, me);
        // Must be set before post(), which writes its note into chatId.
        chatId = ((Number) chat().get("albumId")).longValue();
        post("Hello there", null);
        // Signing in as me comes last, so every test starts with me as the app's local user.
        logIn(me);
        // The other user's session left its view of the chat in the shared cache.
        ChatManagerV3.AllChatsObserver cache = new ChatManagerV3.AllChatsObserver();
        // Registering a throwaway observer gives access to the shared observable. It is then
        // emptied and the observer is detached, so the observer receives nothing later.
        ChatManagerV3.getInstance().addAllChatObserver(cache);
        cache.observable.clear();
        cache.observable.deleteObserver(cache);
    }

    @After
    public void closeDatabase() {
        // Closes the database after each test; the next @Before opens it again through
        // setupContentProvider.
        ActiveAndroid.dispose();
    }

    @Test
    public void chatShowsInTheListWithItsUnreadDot() {
        // The count is read from the backend, not the screen. It is 1 because other posted one
        // note in @Before.
        assertEquals(1, unread(me));
        View row = chatRow(openChatsTab());
        assertEquals("Olivia", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Hello there", ((TextView) row.findViewById(R.id.tvSummary)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imvBlueDot).getVisibility());
    }

    /**
     * Opening a chat and checking its unread dot both run in the same MainActivity, so the row
     * that is checked afterwards is the one that was clicked.
     */
    @Test
    public void openingTheChatShowsItsMessagesAndClearsTheDot() {
        MainActivity main = openChatsTab();
        chatRow(main).performClick();
        SkylabConversationV3Fragment conversation = conversation(main);
        RecyclerView messages = conversation.getView().findViewById(com.ul.R.id.messagesList);
        // Waits for the first page to load. The only message is the note posted in @Before.
        AppBackend.await(() -> messages.getAdapter().getItemCount() == 1);
        // findViewHolderForAdapterPosition returns null until the list has been laid out.
        layOut(conversation.getActivity());
        assertEquals("Hello there", ((TextView) messages.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.ul.R.id.messageText)).getText().toString());

        // The dot clears asynchronously, so the test polls it. The backend's count must then also
        // read 0.
        AppBackend.await(() -> chatRow(main).findViewById(R.id.imvBlueDot).getVisibility() == View.INVISIBLE);
        assertEquals(0, unread(me));
    }

    @Test
    public void infoButtonOpensTheChatDetails() {
        MainActivity main = openChatsTab();
        chatRow(main).performClick();
        SkylabConversationV3Fragment conversation = conversation(main);
        // On the conversation screen, Menu.FIRST is the item that opens the chat details, which
        // receive the chat as a chat_wrapper extra.
        shadowOf(conversation.getActivity()).clickMenuItem(Menu.FIRST);
        Intent details = shadowOf(conversation.getActivity()).getNextStartedActivity();
        assertEquals(GroupChatDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertNotNull(details.getExtras().get("chat_wrapper"));
    }

    @Test
    public void sentTextReachesTheBackendAndShows() {
        MainActivity main = openChatsTab();
        chatRow(main).performClick();
        SkylabConversationV3Fragment conversation = conversation(main);
        RecyclerView messages = conversation.getView().findViewById(com.ul.R.id.messagesList);
        AppBackend.await(() -> messages.getAdapter().getItemCount() == 1);

        MessageInput input = conversation.getView().findViewById(com.ul.R.id.input);
        input.getInputEditText().setText("Hi Olivia");
        // Sends through the ChatKit input's own button, as a tap would.
        input.getButton().performClick();

        // 2 = the note from @Before plus the text just sent.
        AppBackend.await(() -> messages.getAdapter().getItemCount() == 2);
        // lastEntry takes the note with the highest key in the stub's note store.
        Map<String, Object> note = backend.stored("note").lastEntry().getValue();
        assertEquals("Hi Olivia", note.get("comment"));
        assertEquals(me, ((Number) note.get("ownerId")).longValue());
        assertEquals(chatId, ((Number) note.get("notableId")).longValue());
        // After a send, the input box must be left empty.
        assertEquals("", input.getInputEditText().getText().toString());
        layOut(conversation.getActivity());
        // Adapter position 0 holds the newest message, so the text just sent is there.
        assertEquals("Hi Olivia", ((TextView) messages.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.ul.R.id.messageText)).getText().toString());
    }

    @Test
    public void refreshReloadsTheFirstPage() {
        MainActivity main = openChatsTab();
        chatRow(main).performClick();
        SkylabConversationV3Fragment conversation = conversation(main);
        RecyclerView messages = conversation.getView().findViewById(com.ul.R.id.messagesList);
        AppBackend.await(() -> messages.getAdapter().getItemCount() == 1);

        // One more note arrives after the first page loaded; onRefresh must bring the count from 1
        // to 2.
        postNotes(1);
        conversation.onRefresh();
        AppBackend.await(() -> messages.getAdapter().getItemCount() == 2);
    }

    @Test
    public void videoNoteShowsInItsBubble() {
        // The asset is written straight into the stub's store under a fresh id, as a video with a
        // local file URL, instead of being created through the SDK.
        long clip = backend.nextId();
        Map<String, Object> asset = new LinkedHashMap<>();
        asset.put("assetId", clip);
        asset.put("mediaType", "VIDEO");
        asset.put("fullURL", "file:///clip.mp4");
        backend.stored("asset").put(clip, asset);
        // The video note becomes the newest message, so it sits at adapter position 0.
        post("Watch this", Collections.singletonList(clip));
        MainActivity main = openChatsTab();
        chatRow(main).performClick();
        SkylabConversationV3Fragment conversation = conversation(main);
        RecyclerView messages = conversation.getView().findViewById(com.ul.R.id.messagesList);
        // 2 = the text note from @Before plus the video note.
        AppBackend.await(() -> messages.getAdapter().getItemCount() == 2);
        layOut(conversation.getActivity());
        View bubble = messages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, bubble.findViewById(com.ul.R.id.videoSurface).getVisibility());
        assertEquals("Video", ((TextView) bubble.findViewById(com.ul.R.id.mediaState)).getText().toString());
    }

    @Test
    public void chatWhoseLastNoteIsAVideoShowsVideo() {
        // The text is a single space and the asset is created through the SDK as a VIDEO. The
        // row's summary must then read "Video" rather than the blank text.
        post(" ", Collections.singletonList(ChatBackend.asset(other, MediaType.VIDEO, "clip.mp4")));
        View row = chatRow(openChatsTab());
        assertEquals("Video", ((TextView) row.findViewById(R.id.tvSummary)).getText().toString());
    }

    @Test
    public void chatDeletedByItsOwnerLeavesTheList() {
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = openChatsTab(screen.get());
        BottomNavigationView tabs = main.findViewById(R.id.main_tabs);
        // The chats tab badge shows at first, because the chat from @Before is unread.
        assertTrue(tabs.getBadge(R.id.tab_chats).isVisible());
        boolean[] deleted = {false};
        // The album is deleted as other, its owner. The flag turns true only on a Valid status, so
        // the await waits for success.
        AltazoApiHelper.noContext().accountId(other).albumApi().performDeleteAlbum(chatId, (status, r, e, o) -> deleted[0] = status == AltazoApiCall.Status.Valid);
        AppBackend.await(() -> deleted[0]);

        // Pausing and resuming the screen is how the test makes it pick up the deletion.
        screen.pause().resume();
        // Lays the list out on every poll, because the removed row only disappears from the
        // children after a layout.
        AppBackend.await(() -> {
            layOut(main);
            return ((RecyclerView) main.findViewById(R.id.rvChats)).getChildCount() == 0;
        });
        assertFalse(tabs.getBadge(R.id.tab_chats).isVisible());
    }

    @Test
    public void newChatWithOnePersonOpensTheirChat() {
        // Picking only the person who already has a chat with me must open that chat, which holds
        // the single note from @Before.
        MainActivity main = pickPeople("Olivia");
        RecyclerView messages = conversation(main).getView().findViewById(com.ul.R.id.messagesList);
        AppBackend.await(() -> messages.getAdapter().getItemCount() == 1);
    }

    @Test
    public void newChatWithTwoPeopleMakesAGroupWithBoth() {
        // A third account starts a chat with me, so it appears among my contacts in the picker.
        long noah = account("Noah");
        startChat(noah, me);
        // startChat left the third account signed in, so me is signed in again before picking.
        logIn(me);
        pickPeople("Olivia", "Noah");
        // The group is found by its chat_group type. Its title joins the picked names with ", " in
        // the order they were picked.
        Map<String, Object> group = backend.stored("album").values().stream()
                .filter(album -> "chat_group".equals(album.get("albumType"))).findFirst().get();
        assertEquals("Olivia, Noah", group.get("title"));
        assertEquals(me, ((Number) group.get("ownerId")).longValue());
        // Members are the permissions whose permissionableId equals the group's albumId. equals
        // compares objects, so both values must have the same boxed type.
        List<Object> members = backend.stored("permission").values().stream()
                .filter(p -> group.get("albumId").equals(p.get("permissionableId"))).map(p -> p.get("accountId")).collect(Collectors.toList());
        assertTrue(members.contains(other) && members.contains(noah));
    }

    @Test
    public void olderPagesGoAboveTheFirstOne() {
        // 24 notes plus the one from @Before make 25, one more than five pages of 5 would hold.
        // The first page shows 20 of them.
        postNotes(24);
        MainActivity main = openChatsTab();
        chatRow(main).performClick();
        ActivityController<SingleFragmentActivity> host = conversationHost(main);
        SkylabConversationV3Fragment conversation = conversation(host);
        RecyclerView messages = conversation.getView().findViewById(com.ul.R.id.messagesList);
        AppBackend.await(() -> messages.getAdapter().getItemCount() == 20);
        // The user leaves the chat and comes back before scrolling up.
        host.pause().resume();

        // Loads page 1 with a page size of 20. This adds the remaining 5 older notes, giving 25.
        conversation.onLoadMore(1, 20);
        AppBackend.await(() -> messages.getAdapter().getItemCount() == 25);
        // Position 24 is the oldest message, the note from @Before, because position 0 is the
        // newest. Scrolling there makes its view holder exist.
        messages.scrollToPosition(24);
        layOut(conversation.getActivity());
        assertEquals("Hello there", ((TextView) messages.findViewHolderForAdapterPosition(24).itemView
                .findViewById(com.ul.R.id.messageText)).getText().toString());
    }

    @Test
    public void pollAddsTheNewestPageWhenMoreArrivedThanItHolds() {
        MainActivity main = openChatsTab();
        chatRow(main).performClick();
        SkylabConversationV3Fragment conversation = conversation(main);
        RecyclerView messages = conversation.getView().findViewById(com.ul.R.id.messagesList);
        AppBackend.await(() -> messages.getAdapter().getItemCount() == 1);

        // 25 new notes are more than one page of 20 holds.
        postNotes(25);
        // Advances the main looper by a second so the conversation's poll runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // 21 = the one note already shown plus the newest page of 20. The 5 older new notes are
        // not added by the poll.
        AppBackend.await(() -> messages.getAdapter().getItemCount() == 21);
    }

    @Test
    public void explodingAGroupChatDeletesIt() {
        UserEntity user = new UserEntity();
        user.user_id = String.valueOf(other);
        user.connection_id = other;
        // The group chat is created as me, with other as its member, and the title "Team_12".
        ChatManagerV3.getInstance().createGroupChat(RuntimeEnvironment.getApplication(), "Team_12", Collections.singletonList(user));
        waitForStartedActivity();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_chats).performClick();
        AppBackend.await(() -> {
            layOut(main);
            RecyclerView shown = main.findViewById(R.id.rvChats);
            // 2 rows: the new group and the one-to-one chat from @Before.
            return shown != null && shown.getChildCount() == 2;
        });
        RecyclerView list = main.findViewById(R.id.rvChats);
        View group = list.getChildAt(0);
        // The group is the first row, and its title is shown without the "_12" suffix.
        assertEquals("Team", ((TextView) group.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, group.findViewById(R.id.layoutExplode).getVisibility());
        assertEquals(View.GONE, group.findViewById(R.id.layoutLeave).getVisibility());

        group.findViewById(R.id.layoutExplode).performClick();
        AppBackend.await(() -> {
            layOut(main);
            // Only the one-to-one chat is left after exploding.
            return list.getChildCount() == 1;
        });
        for (Map<String, Object> album : backend.stored("album").values()) {
            // No chat_group album owned by me may remain in the stub.
            assertTrue(!"chat_group".equals(album.get("albumType")) || !String.valueOf(me).equals(String.valueOf(album.get("ownerId"))));
        }
    }

    @Test
    public void sharingToSomeoneGoesIntoTheirExistingChat() {
        UserEntity user = new UserEntity();
        user.user_id = String.valueOf(other);
        user.connection_id = other;
        // Sharing to other must reuse the one-to-one chat made in @Before rather than create
        // another one.
        ChatManagerV3.getInstance().createSharingOneToOne(RuntimeEnvironment.getApplication(), user,
                new ShareChatModel("Look at this", null, "City park"));
        Intent opened = waitForStartedActivity();
        assertEquals(SingleFragmentActivity.class.getName(), opened.getComponent().getClassName());

        // The shared text and place become a note in chatId, written as me.
        Map<String, Object> note = backend.stored("note").lastEntry().getValue();
        assertEquals(chatId, ((Number) note.get("notableId")).longValue());
        assertEquals(me, ((Number) note.get("ownerId")).longValue());
        assertEquals("Look at this", note.get("comment"));
        assertEquals("City park", note.get("locationDescription"));
    }

    /** The other user writes that many notes, one after the other. */
    private void postNotes(int count) {
        // Notes are numbered from 1, so postNotes(3) writes "Note 1" to "Note 3".
        for (int i = 1; i <= count; i++) {
            post("Note " + i, null);
        }
    }

    /** The other user writes a note with these assets in the chat. */
    private void post(String text, List<Long> assetIds) {
        // A one-element array lets the callback lambda set the flag.
        boolean[] sent = {false};
        AltazoApiHelper.noContext().accountId(other).noteApi().performCreateNote(ClassNameApiMap.ALBUM, chatId, text,
                assetIds, null, null, null, null, null, (status, note, e, o) -> sent[0] = status == AltazoApiCall.Status.Valid);
        AppBackend.await(() -> sent[0]);
    }

    /** That account, logged in, starts a one-to-one chat with the other one. */
    private static void startChat(long from, long to) {
        // Signs in as from first, so the chat is created with from as its owner.
        logIn(from);
        UserEntity user = new UserEntity();
        user.user_id = String.valueOf(to);
        user.connection_id = to;
        ChatManagerV3.getInstance().openOneToOneChat(RuntimeEnvironment.getApplication(), user);
        // The chain ends by opening the new chat (found, created, member added, marked seen).
        waitForStartedActivity();
    }

    /** On the chats tab, "New chat", ticks these people in the picker and taps Done; waits for a chat to open. */
    private static MainActivity pickPeople(String... names) {
        MainActivity main = openChatsTab();
        // On the chats tab, Menu.FIRST is "New chat", which starts the contact picker for a
        // result.
        shadowOf(main).clickMenuItem(Menu.FIRST);
        Intent picking = shadowOf(main).getNextStartedActivity();
        assertEquals(AddContactsChatActivity.class.getName(), picking.getComponent().getClassName());
        // The picker is built from the intent MainActivity started, so it gets the same extras.
        AddContactsChatActivity picker = Robolectric.buildActivity(AddContactsChatActivity.class, picking).setup().get();
        RecyclerView contacts = picker.findViewById(R.id.rvContacts);
        for (String name : names) {
            // Each name is polled separately because the contacts load asynchronously. Each row is
            // a CheckBox whose text is the contact's name, and clicking it ticks that contact.
            AppBackend.await(() -> {
                layOut(picker);
                for (int i = 0; i < contacts.getChildCount(); i++) {
                    CheckBox contact = (CheckBox) contacts.getChildAt(i);
                    if (contact.getText().toString().equals(name)) {
                        contact.performClick();
                        return true;
                    }
                }
                return false;
            });
        }
        picker.findViewById(R.id.tvDone).performClick();
        // The picker and MainActivity are separate Robolectric activities, so the picker's result
        // is handed to MainActivity by hand.
        shadowOf(main).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Uses peek rather than get, so that conversation(main) can still consume the started
        // intent.
        AppBackend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return main;
    }

    private static long account(String name) {
        // The account is written straight into the stub's store under a fresh id; the name is what
        // the contact picker shows.
        long id = backend.nextId();
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("accountId", id);
        account.put("name", name);
        backend.stored("account").put(id, account);
        return id;
    }

    private static void logIn(long accountId) {
        // Replaces the local user table with a single row for the account. The same id then goes
        // into the ENVIRONMENT preferences and the SDK's signed-in status.
        UserDBEntity.clear();
        UserDBEntity user = UserDBEntity.createNewUser();
        user.user_id = String.valueOf(accountId);
        user.save();
        RuntimeEnvironment.getApplication().getSharedPreferences("ENVIRONMENT", 0).edit()
                .putLong(UserDBEntity.USER_ID_FIELD, accountId).commit();
        AccountHelp.setSignedInStatus(true, accountId);
    }

    private Map<String, Object> chat() {
        for (Map<String, Object> album : backend.stored("album").values()) {
            // Ids are compared as text, so a Long and an Integer holding the same number still
            // match.
            if ("chat_single".equals(album.get("albumType")) && String.valueOf(other).equals(String.valueOf(album.get("ownerId")))) {
                return album;
            }
        }
        return null;
    }

    /** The chat's unread count as the account gets it from the backend. */
    private int unread(long accountId) {
        // Stays null until the callback runs, which is the condition the await waits on.
        Integer[] count = new Integer[1];
        AltazoApiHelper.noContext().accountId(accountId).albumApi().performGetAlbum(chatId,
                (status, album, e, o) -> count[0] = album.getCompletableAction().getNotificationCount());
        AppBackend.await(() -> count[0] != null);
        return count[0];
    }

    private static MainActivity openChatsTab() {
        // Builds a fresh MainActivity each time it is called.
        return openChatsTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static MainActivity openChatsTab(MainActivity main) {
        main.findViewById(R.id.tab_chats).performClick();
        // Waits until the chats list exists and shows at least one row.
        AppBackend.await(() -> {
            layOut(main);
            RecyclerView list = main.findViewById(R.id.rvChats);
            return list != null && list.getChildCount() >= 1;
        });
        return main;
    }

    private static View chatRow(MainActivity main) {
        layOut(main);
        RecyclerView list = main.findViewById(R.id.rvChats);
        // The first child after layout, which is the only chat in most tests.
        return list.getChildAt(0);
    }

    private static SkylabConversationV3Fragment conversation(Activity from) {
        return conversation(conversationHost(from));
    }

    private static ActivityController<SingleFragmentActivity> conversationHost(Activity from) {
        // Consumes the next started intent and fails unless it starts the single-fragment host.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(SingleFragmentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup();
    }

    private static SkylabConversationV3Fragment conversation(ActivityController<SingleFragmentActivity> host) {
        // The host holds one fragment, which must be the conversation.
        Fragment fragment = host.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment instanceof SkylabConversationV3Fragment);
        return (SkylabConversationV3Fragment) fragment;
    }

    private static Intent waitForStartedActivity() {
        Intent[] started = new Intent[1];
        // Reads from the application's queue, where activities started with the application
        // context land.
        AppBackend.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A fixed 480x800 size, exactly, so RecyclerView has room to create its rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

}
