/*
 * Drives the group chat details screen under Robolectric against an in-process ChatBackend. Each
 * test starts from one group chat owned by OWNER with ANN and BEN as members. A test logs in a
 * viewer, opens the screen through open(), which parcels a ChatWrapper built from the backend's
 * view of the chat, and polls with AppBackend.await until the member list or media grid reaches a
 * known size before acting. Results are checked on the screen through its views, and in the
 * backend through the stored album record and the permission rows that members() reads. Recycler
 * views are measured and laid out by hand at 480 px wide so their rows exist as child views to
 * query or tap.
 */
package com.belredex.allysian.ui.chat_v3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altazo.common.api.AltazoApiHelper;
import com.altazo.fragments.SkylabBaseChatDetailFragment;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.MediaType;
import com.belredex.allysian.AppBackend;
import com.belredex.allysian.R;
import com.belredex.allysian.event_bus.rxbus.RxBusPublish;
import com.belredex.allysian.event_bus.rxbus.events.ChatDeleted;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.parceler.Parcels;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

/** The chat details screen against the stub backend: rename, remove and add members, leave, the media tabs. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class GroupChatDetailsActivityTest {

    /**
     * Account ids: OWNER owns the seeded chat, ANN and BEN are its other members, and CAT only
     * turns up in the add-member test.
     */
    private static final long OWNER = 21L;
    private static final long ANN = 22L;
    private static final long BEN = 23L;
    private static final long CAT = 24L;

    /**
     * A fresh backend is built for every test; chat holds the id that backend.album returned for
     * the seeded group.
     */
    private ChatBackend backend;
    private long chat;

    @Before
    public void setUp() throws Exception {
        backend = new ChatBackend();
        // The group starts with three members (OWNER, ANN, BEN), which is why each test waits for
        // three member rows before it acts.
        chat = backend.album(OWNER, "Group(3)", "chat_group", "{}", ANN, BEN);
    }

    @After
    public void tearDown() {
        // Shuts down this test's backend; setUp builds a new one for the next test.
        backend.stop();
    }

    @Test
    public void renameChangesTheChatsTitle() {
        backend.login(OWNER);
        GroupChatDetailsActivity activity = open(OWNER);
        // Waits for the screen's own asynchronous member load, so the rename cannot race it.
        AppBackend.await(() -> activity.rvChatMembers.getAdapter().getItemCount() == 3);

        activity.edtGroupName.setText("Trail crew");
        // Firing IME_ACTION_DONE on the field runs the editor-action path without a soft keyboard;
        // the await then needs both the stored title and the field text, so a rename that reaches
        // only one side fails.
        activity.edtGroupName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppBackend.await(() -> "Trail crew".equals(backend.stored("album", chat).get("title"))
                && "Trail crew".equals(activity.edtGroupName.getText().toString()));
    }

    @Test
    public void ownerRemovesAMember() {
        backend.login(OWNER);
        GroupChatDetailsActivity activity = open(OWNER);
        AppBackend.await(() -> activity.rvChatMembers.getAdapter().getItemCount() == 3);
        // Exact 480 px width with unbounded height, then a layout at the measured height, gives
        // every row a view holder; without it findViewHolderForAdapterPosition could return null.
        activity.rvChatMembers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        activity.rvChatMembers.layout(0, 0, 480, activity.rvChatMembers.getMeasuredHeight());
        // ben starts at -1 and ends at BEN's adapter position; the loop scans the whole data
        // source because the member order on screen is not assumed.
        int ben = -1;
        ChatContactsAdapter adapter = (ChatContactsAdapter) activity.rvChatMembers.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getDataSource().get(i).accountId == BEN) {
                ben = i;
            }
        }
        View remove = activity.rvChatMembers.findViewHolderForAdapterPosition(ben).itemView.findViewById(R.id.ibRemoveContact);
        // The owner viewing the chat gets a visible remove control on BEN's row.
        assertEquals(View.VISIBLE, remove.getVisibility());

        remove.performClick();

        AppBackend.await(() -> adapter.getItemCount() == 2);
        // members() keeps the backend's row order, so this also checks that OWNER's and ANN's rows
        // stay in that order after BEN's is gone.
        assertEquals(List.of(OWNER, ANN), members());
    }

    @Test
    public void memberLeavesAndTheScreenCloses() {
        backend.login(ANN);
        List<Object> events = new ArrayList<>();
        // Subscribed before the screen opens, so an event published while leaving is not missed;
        // events collects everything on the bus, not only chat events.
        Subscription subscription = RxBusPublish.getInstance().toObservable().subscribe(events::add);
        GroupChatDetailsActivity activity = open(ANN);
        AppBackend.await(() -> activity.rvChatMembers.getAdapter().getItemCount() == 3);
        // ANN is not the owner, so the delete section stays hidden for her.
        assertEquals(View.GONE, activity.llDelete.getVisibility());

        activity.onLeaveClick();

        // Leaving finishes the activity; waiting on isFinishing makes sure the leave completed
        // before the backend rows and the events are checked.
        AppBackend.await(activity::isFinishing);
        subscription.unsubscribe();
        assertEquals(List.of(OWNER, BEN), members());
        // Exactly one event reaches the bus, and it is a ChatDeleted carrying this chat's album
        // id.
        assertEquals(1, events.size());
        assertEquals(Long.valueOf(chat), ((ChatDeleted) events.get(0)).getAlbum().getAlbumId());
    }

    @Test
    public void ownerAddsAContactPickedFromHisOtherChats() {
        backend.login(OWNER);
        // A one-to-one chat with CAT gives the owner a contact outside the group: the picker then
        // lists ANN and BEN from the group plus CAT, three rows.
        backend.album(OWNER, "Cat and me", "chat_single", "{}", CAT);
        GroupChatDetailsActivity activity = open(OWNER);
        AppBackend.await(() -> activity.rvChatMembers.getAdapter().getItemCount() == 3);

        activity.onAddMemberClick();
        // Robolectric records the picker launch instead of starting it; its request code is
        // checked because receiveResult later matches the result to it through the same intent.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1230, picker.requestCode);
        // The picker is built by hand from the recorded intent, since nothing starts it under
        // Robolectric.
        AddContactsChatActivity contacts = Robolectric.buildActivity(AddContactsChatActivity.class, picker.intent).setup().get();
        RecyclerView list = contacts.findViewById(R.id.rvContacts);
        // Everyone the owner shares a chat with, but not the owner.
        AppBackend.await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row of the contact list is itself a CheckBox whose text is the account id, so
            // CAT's row is the one reading "24".
            CheckBox box = (CheckBox) list.getChildAt(i);
            if (box.getText().toString().equals(String.valueOf(CAT))) {
                box.setChecked(true);
            }
        }
        // Done sets the picker's result code and data, which are handed back to the details screen
        // as if the picker had returned.
        contacts.findViewById(R.id.tvDone).performClick();
        shadowOf(activity).receiveResult(picker.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());

        // Four rows means the three original members plus CAT, and CAT must also hold a permission
        // row in the backend.
        AppBackend.await(() -> members().contains(CAT) && activity.rvChatMembers.getAdapter().getItemCount() == 4);
    }

    @Test
    public void mediaTabsListEachKindWhereItBelongs() {
        backend.login(OWNER);
        // Two notes carry five assets; the first wait expects four grid cells, so the audio clip
        // is not shown, and the tabs then split the rest into two plain photos, one video and one
        // GIF.
        note(ChatBackend.asset(ANN, null, "beach.jpg"), ChatBackend.asset(ANN, null, "dunes.png"), ChatBackend.asset(ANN, MediaType.VIDEO, "waves.mp4"));
        note(ChatBackend.asset(ANN, null, "seal.gif"), ChatBackend.asset(ANN, MediaType.AUDIO, "hello.m4a"));
        GroupChatDetailsActivity activity = open(OWNER);
        AppBackend.await(() -> marks(activity).size() == 4);

        activity.tvMediaPhotos.performClick();
        // Photo cells show no visible mark, so each reads as an empty string.
        assertEquals(List.of("", ""), marks(activity));
        activity.tvMediaVideos.performClick();
        assertEquals(List.of("Video"), marks(activity));
        activity.tvMediaGifs.performClick();
        assertEquals(List.of("GIF"), marks(activity));
    }

    /** Ann posts a note with these assets in the chat. */
    private void note(Long... assetIds) {
        // performCreateNote reports through a callback; the AtomicReference carries the status
        // across so await can block until it arrives, whatever that status is.
        AtomicReference<AltazoApiCall.Status> sent = new AtomicReference<>();
        // The note is posted as ANN and attached by ClassNameApiMap.ALBUM to this chat's album id,
        // with a single space as its text.
        AltazoApiHelper.noContext().accountId(ANN).noteApi().performCreateNote(ClassNameApiMap.ALBUM, chat, " ",
                List.of(assetIds), null, null, null, null, null, (status, note, e, o) -> sent.set(status));
        AppBackend.await(() -> sent.get() != null);
    }

    /** The media grid's cells as the screen shows them: each one's mark (Video, GIF), or "" for none. */
    private static List<String> marks(GroupChatDetailsActivity activity) {
        // The screen settles first; ButterKnife takes the next tap only after that.
        shadowOf(Looper.getMainLooper()).idle();
        // The grid is measured and laid out like the member list so that each cell exists as a
        // child view.
        RecyclerView grid = activity.rvMediaList;
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 480, grid.getMeasuredHeight());
        List<String> marks = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView mark = grid.getChildAt(i).findViewById(R.id.tvMediaType);
            // Children without a tvMediaType view are skipped, so only media cells are counted.
            if (mark != null) {
                // A hidden mark counts as "", which is how photo cells differ from video and GIF
                // cells.
                marks.add(mark.getVisibility() == View.VISIBLE ? mark.getText().toString() : "");
            }
        }
        return marks;
    }

    private GroupChatDetailsActivity open(long viewer) {
        // The wrapper carries the chat as the given viewer sees it, with null as its second
        // argument; Parcels.wrap is needed because the extra travels as a Parceler parcel.
        SkylabBaseChatDetailFragment.ChatWrapper wrapper = new SkylabBaseChatDetailFragment.ChatWrapper(backend.fullAlbum(viewer, chat), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatDetailsActivity.class)
                .putExtra(GroupChatDetailsActivity.ARG_CHAT_WRAPPER, Parcels.wrap(wrapper));
        // setup() takes the activity through create, start and resume, so its views are bound when
        // the test gets it.
        return Robolectric.buildActivity(GroupChatDetailsActivity.class, intent).setup().get();
    }

    /** The chat's members in the backend, by account id. */
    private List<Long> members() {
        List<Long> members = new ArrayList<>();
        // Permission rows for this chat are picked by comparing both ids as strings, so a Long and
        // an Integer or String with the same digits still match.
        for (Map<String, Object> p : backend.stub.objects("permission")) {
            if (String.valueOf(chat).equals(String.valueOf(p.get("permissionableId")))) {
                // accountId is read as a Number, so any numeric type the store holds becomes a
                // long.
                members.add(((Number) p.get("accountId")).longValue());
            }
        }
        return members;
    }
}
