/*
 * Keeps its list in step with ChatManagerV3's chat cache through an observer. onCreateView
 * registers the observer and onDestroyView removes it, and each cache change posts showChats to
 * the UI thread. onResume draws what the cache already holds, then calls loadChats, which pages
 * through the chats and lets the cache updates redraw the list. Row taps go to onChatClick, whose
 * leave and delete actions empty the cache and load again on success. The options menu starts
 * AddContactsChatActivity, and onActivityResult turns its picks into UserEntity values for
 * ChatManagerV3.
 */
package com.belredex.allysian.ui.chat_v3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.fragments.SkylabBaseChatDetailFragment.IChatWrapper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

/**
 * The chats tab: every chat of the logged-in user, most recently updated first, one
 * ChatRoomItemPresenter row each, kept in step with ChatManagerV3's shared chat cache. A tap opens
 * the conversation; the row's swipe panels leave the chat, delete it (explode) or clear its
 * messages. The main screen's unread count follows each change. Its "New chat" action picks
 * people: one opens the one-to-one chat, several get a new group chat titled with their names.
 */
public class ChatsFragment extends Fragment {

    /**
     * The chat types requested on every page load.
     */
    private static final List<String> CHAT_TYPES = Arrays.asList("chat_single", "chat_group", "chat_smart", "chat_broadcast", "GROUP");
    private static final int MENU_NEW_CHAT = Menu.FIRST;

    private AltazoRecyclerAdapter<IChatWrapper> adapter;
    private View emptyView;

    /**
     * Runs showChats on the UI thread for each cache change; a null activity means the fragment is
     * detached, and the change is skipped.
     */
    private final ChatManagerV3.AllChatsObserver observer = new ChatManagerV3.AllChatsObserver() {
        @Override
        public void update(Observable o, Object arg) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(ChatsFragment.this::showChats);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu is not called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, MENU_NEW_CHAT, Menu.NONE, R.string.chat_new).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_NEW_CHAT) {
            // Started from the fragment so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(new Intent(getContext(), AddContactsChatActivity.class), AddContactsChatActivity.REQUEST_CODE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<ConnectionResponse> picked = data == null ? null : data.getParcelableArrayListExtra(AddContactsChatActivity.CONTACTS_KEY);
        // A cancelled pick, a foreign request code or an empty pick ends here.
        if (requestCode != AddContactsChatActivity.REQUEST_CODE || resultCode != Activity.RESULT_OK || picked == null || picked.isEmpty()) {
            return;
        }
        List<UserEntity> users = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (ConnectionResponse contact : picked) {
            UserEntity user = new UserEntity();
            user.user_id = String.valueOf(contact.getConnectionAccountId());
            user.connection_id = contact.getConnectionId();
            users.add(user);
            names.add(contact.getDisplay());
        }
        // One pick opens its one-to-one chat. Two or more make a group titled with the names
        // joined by ", ", for example "Ann, Bo".
        if (users.size() == 1) {
            ChatManagerV3.getInstance().openOneToOneChat(getContext(), users.get(0));
        } else {
            ChatManagerV3.getInstance().createGroupChat(getContext(), TextUtils.join(", ", names), users);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chat_list, container, false);
        emptyView = root.findViewById(R.id.tvChatsEmpty);
        RecyclerView list = root.findViewById(R.id.rvChats);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AltazoRecyclerAdapter<>(getContext());
        adapter.setOnItemClickListener(this::onChatClick);
        list.setAdapter(adapter);
        // showChats does nothing until observer.observable is set.
        ChatManagerV3.getInstance().addAllChatObserver(observer);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Draws the cached chats at once, then reloads from the first page.
        showChats();
        loadChats(0);
    }

    /**
     * Loads the chats page by page (each with its members and last message for the rows) into
     * the shared cache, which updates the list.
     */
    private void loadChats(int start) {
        ChatManagerV3.getInstance().performGetChats(Arrays.asList(Ownership.MINE, Ownership.SHARED), CHAT_TYPES, start, null,
                (status, response, e, objects) -> {
                    // Each page starts where the last one ended: 0, then 20, then 40 when pages
                    // hold 20. Paging stops on a failed call, when no more results remain, or once
                    // the fragment is detached.
                    if (status == AltazoApiCall.Status.Valid && Boolean.TRUE.equals(response.hasMoreResults()) && isAdded()) {
                        loadChats(start + response.getCount());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // There is nothing to remove when the observer holds no cache.
        if (observer.observable != null) {
            observer.observable.deleteObserver(observer);
        }
        super.onDestroyView();
    }

    private void showChats() {
        if (adapter == null || observer.observable == null) {
            return;
        }
        // Sorted on a copy, newest update first; a null date counts as 0, so undated chats go
        // last.
        List<IChatWrapper> chats = new ArrayList<>(observer.observable.getValue().values());
        chats.sort((a, b) -> Long.compare(orZero(b.getDateUpdated()), orZero(a.getDateUpdated())));
        // The list is rebuilt whole on each change.
        adapter.clear();
        adapter.addAll(chats, ChatRoomItemPresenter.class);
        emptyView.setVisibility(chats.isEmpty() ? View.VISIBLE : View.GONE);
        ChatManagerV3.getInstance().updateMainActivityUnreadChatCount(getActivity());
    }

    private void onChatClick(IChatWrapper chat, View view, int position) {
        // After a successful leave or delete, the cache is emptied and reloaded from the first
        // page, so the removed chat disappears from the list.
        IOnFinished<AltazoResponse> reload = (status, response, e, objects) -> {
            if (status == AltazoApiCall.Status.Valid && observer.observable != null) {
                observer.observable.clear();
                loadChats(0);
            }
        };
        // The id of the tapped view tells which swipe panel was used; any other view opens the
        // chat.
        int id = view.getId();
        if (id == R.id.layoutLeave) {
            ChatManagerV3.getInstance().performLeaveChat(chat.getChatId(), reload);
        } else if (id == R.id.layoutExplode) {
            ChatManagerV3.getInstance().performDeleteChat(chat.getChatId(), false, reload);
        } else if (id == R.id.layoutDelete) {
            ChatManagerV3.getInstance().performDeleteChat(chat.getChatId(), true, reload);
        } else {
            ChatManagerV3.getInstance().openChat(getContext(), chat);
        }
    }

    private static long orZero(Long value) {
        return value == null ? 0L : value;
    }
}
