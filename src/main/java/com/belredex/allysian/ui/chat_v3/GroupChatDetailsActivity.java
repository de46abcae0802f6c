/*
 * Shows a chat's detail screen: its editable title, member list, owner-only delete and add-member
 * actions, and a four-column media grid filtered by tab. onCreate unwraps the chat wrapper from
 * the intent, configures the views, and asks a GroupChatDetailsPresenter to load the album and the
 * first media page for the wrapper's chat id. The presenter answers through the View callbacks at
 * the bottom, such as setContactsList, setMediaAssets, updateTitle, userRemoved and chatDeleted.
 * User actions go back to the presenter. currentTab decides which presenter list the gallery
 * shows, and hasMoreMediaResults gates paging requests from the endless adapter.
 */
package com.belredex.allysian.ui.chat_v3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.event_bus.rxbus.RxBusPublish;
import com.belredex.allysian.event_bus.rxbus.events.ChatDeleted;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.chat_v3.models.ChatMediaAdapterModel;
import com.belredex.allysian.utils.UIUtils;
import com.altazo.common.help.BundleHelp;
import com.altazo.fragments.SkylabBaseChatDetailFragment;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.ConnectionResponse;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class GroupChatDetailsActivity extends BaseActivity
        implements GroupChatDetailsPresenter.View, EndlessRecyclerViewAdapter.RequestToLoadMoreListener {

    private static final String TAB_ALL = "ALL";
    private static final String TAB_PHOTOS = "PHOTOS";
    private static final String TAB_VIDEOS = "VIDEOS";
    private static final String TAB_GIFS = "GIFS";

    /**
     * Starts on the ALL tab. Each tab click overwrites it and redraws the gallery.
     */
    private String currentTab = TAB_ALL;

    @BindView(R.id.rvChatMembers) RecyclerView rvChatMembers;
    @BindView(R.id.rvMediaList) RecyclerView rvMediaList;
    @BindView(R.id.llAddContacts) LinearLayout llAddContacts;
    @BindView(R.id.ibAddContact) ImageButton ibAddContact;
    @BindView(R.id.swDisturb) SwitchCompat swDisturb;
    @BindView(R.id.llDelete) LinearLayout llDelete;
    @BindView(R.id.llLeave) LinearLayout llLeave;
    @BindView(R.id.edtGroupName) AppCompatEditText edtGroupName;
    @BindView(R.id.tvMediaAll) AppCompatTextView tvMediaAll;
    @BindView(R.id.tvMediaPhotos) AppCompatTextView tvMediaPhotos;
    @BindView(R.id.tvMediaVideos) AppCompatTextView tvMediaVideos;
    @BindView(R.id.tvMediaGifs) AppCompatTextView tvMediaGifs;
    @BindView(R.id.progressBarChatMembers) ProgressBar progressBarChatMembersList;
    @BindView(R.id.ivBackArrow) ImageButton ibBack;
    @BindView(R.id.tvViewAll)
    TextView viewAll;

    public static final String ARG_ALBUM_RESPONSE = "album_response";
    public static final String ARG_CHAT_WRAPPER = "chat_wrapper";
    private AlbumFullResponse albumResponse;
    private SkylabBaseChatDetailFragment.IChatWrapper chatWrapper;

    private GroupChatDetailsPresenter presenter;
    private ChatContactsAdapter adapter;
    MediaAdapter galleryAdapter;
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    /**
     * Stays false until the first setMediaAssets callback, so load-more requests arriving before
     * then are ignored.
     */
    private boolean hasMoreMediaResults = false;

    /**
     * Wraps the album in a ChatWrapper with a null second argument and stores it under
     * ARG_CHAT_WRAPPER, the same key onCreate reads.
     */
    public static void start(Context context, AlbumFullResponse album) {
        Intent intent = new Intent(context, GroupChatDetailsActivity.class);
        intent.putExtra(ARG_CHAT_WRAPPER, Parcels.wrap(new SkylabBaseChatDetailFragment.ChatWrapper(album, null)));
        context.startActivity(intent);
    }

    public static void start(Context context, SkylabBaseChatDetailFragment.IChatWrapper chatWrapper) {
        Intent intent = new Intent(context, GroupChatDetailsActivity.class);
        intent.putExtra(ARG_CHAT_WRAPPER, Parcels.wrap(chatWrapper));
        context.startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Only fetches the next page when the last media response reported more results. onCreate
        // passes true as the second argument for the initial load, and paging passes false.
        if (hasMoreMediaResults) {
            boolean isNotFirstLoad = false;
            presenter.loadMedia(chatWrapper.getChatId(), isNotFirstLoad);

        }
    }

    @OnClick(R.id.tvMediaAll)
    void onMediaAllClick() {
        currentTab = TAB_ALL;
        updateMediaGallery();
    }

    @OnClick(R.id.tvMediaPhotos)
    void onMediaPhotosClick() {
        currentTab = TAB_PHOTOS;
        updateMediaGallery();
    }

    @OnClick(R.id.tvMediaVideos)
    void onMediaVideosClick() {
        currentTab = TAB_VIDEOS;
        updateMediaGallery();
    }

    @OnClick(R.id.tvMediaGifs)
    void onMediaGifsClick() {
        currentTab = TAB_GIFS;
        updateMediaGallery();
    }

    /**
     * Clears the gallery's current list and resets all four tab backgrounds to white. It then
     * highlights only the selected tab and hands the gallery the presenter's list for that tab.
     * currentTab only ever holds the four constants, so exactly one case runs.
     */
    private void updateMediaGallery() {
        galleryAdapter.getDataSource().clear();
        tvMediaAll.setBackgroundResource(R.color.white);
        tvMediaPhotos.setBackgroundResource(R.color.white);
        tvMediaVideos.setBackgroundResource(R.color.white);
        tvMediaGifs.setBackgroundResource(R.color.white);
        switch (currentTab) {
            case TAB_ALL:
                tvMediaAll.setBackgroundResource(R.drawable.post_menu_selector);
                galleryAdapter.setDataSource(presenter.getAllAssets());
                break;
            case TAB_PHOTOS:
                tvMediaPhotos.setBackgroundResource(R.drawable.post_menu_selector);
                galleryAdapter.setDataSource(presenter.getImagesAssets());
                break;
            case TAB_VIDEOS:
                tvMediaVideos.setBackgroundResource(R.drawable.post_menu_selector);
                galleryAdapter.setDataSource(presenter.getVideoAssets());
                break;
            case TAB_GIFS:
                tvMediaGifs.setBackgroundResource(R.drawable.post_menu_selector);
                galleryAdapter.setDataSource(presenter.getGifAssets());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatv3_info_layout);

        presenter = new GroupChatDetailsPresenter();
        // The presenter is bound before any load is requested, so its callbacks have a view to
        // reach.
        presenter.bindView(this);

        adapter = new ChatContactsAdapter(getLayoutInflater(),
                new ChatContactsAdapter.ChatContactsClickListener() {
                    @Override
                    public void onUserRemoveClick(ChatContactsAdapterModel chatContactsAdapterModel, int position) {
                        GroupChatDetailsActivity.this.presenter.removeUserFromChat(chatContactsAdapterModel);
                    }

                    @Override
                    public void onUserClick() {
                    }
                }
        );
        galleryAdapter = new MediaAdapter(getLayoutInflater());

        edtGroupName.clearFocus();
        // Renames the chat on the keyboard's Done action or on a hardware Enter key-down. event is
        // null for plain IME actions, hence the null check. The trimmed text must be non-empty;
        // otherwise an error is shown on the field and nothing is sent. Returning true stops
        // further handling of the key.
        edtGroupName.setOnEditorActionListener((v, actionId, event) -> {
            final boolean isEnterKeyDown = event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;

            if (actionId == EditorInfo.IME_ACTION_DONE || isEnterKeyDown) {
                String groupName = edtGroupName.getText().toString().trim();

                if (!groupName.isEmpty()) {
                    presenter.updateChatTitle(groupName);
                } else {
                    edtGroupName.setError(getString(R.string.empty_title_chat));
                }

                return true; // consume.
            }

            return false; // pass on to other listeners.
        });

        if (getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey(ARG_ALBUM_RESPONSE) ) {
            albumResponse = (AlbumFullResponse) getIntent().getExtras().get(ARG_ALBUM_RESPONSE);
        }

        // chatWrapper must be set here before setupUi and the presenter loads below, because all
        // of them read it.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(ARG_CHAT_WRAPPER) ) {
            chatWrapper = (SkylabBaseChatDetailFragment.IChatWrapper) Parcels.unwrap(
                    BundleHelp.getParcelable(getIntent().getExtras(), ARG_CHAT_WRAPPER)
            );
        }

        // setupUi runs before the adapters are attached. It only touches the title and visibility,
        // not the lists.
        setupUi();

        rvChatMembers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvChatMembers.setAdapter(adapter);

        // The media grid shows four items per row. The endless adapter wraps the gallery adapter,
        // shows the loading row layout, and reports scroll-to-end to this activity through
        // onLoadMoreRequested.
        rvMediaList.setLayoutManager(new GridLayoutManager(this, 4));
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(this, galleryAdapter, this, R.layout.item_loading_with_text, true);
        rvMediaList.setAdapter(endlessRecyclerViewAdapter);

        hideViewAllButton();

        presenter.loadAlbumResponse(chatWrapper.getChatId());
        presenter.loadMedia(chatWrapper.getChatId(), true);

        setColorFilterWhiteLabel(ibBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hide view all
        hideViewAllButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1230, RESULT_OK and non-null data is handled. The string
        // list under CONTACTS_IDS_KEY is forwarded to the presenter as the ids to add.
        if (requestCode == 1230 &&
                resultCode == RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null && extras.containsKey("CONTACTS_IDS_KEY")) {
                ArrayList<String> idsList = extras.getStringArrayList("CONTACTS_IDS_KEY");
                presenter.addContact(idsList);
            }
        }
    }

    private void setupUi() {
        // update ui
        updateTitle(chatWrapper.getTitle());

        // Owners see delete. Add contacts appears only for an owner of a multi-user chat.
        // Non-owners see neither, and the leave row is left as the layout defines it.
        if (chatWrapper.isLoggedInUserTheOwner(UserDBEntity.loggedInId())) {
            llDelete.setVisibility(View.VISIBLE);

            if (chatWrapper.isMultiUserChat())
                llAddContacts.setVisibility(View.VISIBLE);
            else
                llAddContacts.setVisibility(View.GONE);

        } else {
            llDelete.setVisibility(View.GONE);
            llAddContacts.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ivBackArrow)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.llDelete)
    void onDeleteClick() {
        presenter.deleteChat();
    }

    @OnClick(R.id.llLeave)
    void onLeaveClick() {
        presenter.leaveChat();
    }

    @OnClick(R.id.llAddContacts)
    void onAddMemberClick() {
        AddContactsChatActivity.start(this);
    }

    @OnClick(R.id.tvViewAll)
    void onViewAllMembersClick() {
        Intent chatIntent = ChatMembersActivity.calling(this, null, this.chatWrapper);
        // calling may return null, in which case the tap does nothing.
        if (chatIntent != null) {
            startActivity(chatIntent);
        }
    }

    /**
     * The button shows only when the adapter holds more than 20 members: 21 makes it visible, and
     * 20 or fewer hides it. It is re-evaluated on create, on resume and whenever the member list
     * is replaced.
     */
    private void hideViewAllButton() {
        // Hide view all button
        viewAll.setVisibility((adapter.getDataSource().size() > 20) ? View.VISIBLE : View.GONE);
    }

    // region presenter view callbacks

    @Override
    public void setContactsList(List<ChatContactsAdapterModel> models) {
        adapter.setDataSource(models);

        // Hide view all button
        hideViewAllButton();
    }

    /**
     * Publishes the deletion on the Rx bus before finishing, so other listeners learn of it while
     * this screen closes.
     */
    @Override
    public void chatDeleted(AlbumFullResponse createdAlbumResponse) {
        RxBusPublish.getInstance().send(new ChatDeleted(createdAlbumResponse));
        finish();
    }

    @Override
    public void userRemoved(ChatContactsAdapterModel model) {
        // Starts from an empty placeholder and keeps the last connection whose id matches the
        // removed row. If none matches, the placeholder is what gets passed to remove. The adapter
        // row is removed either way.
        ConnectionResponse connection = new ConnectionResponse();
        for (ConnectionResponse response : chatWrapper.getConnections()) {
            if (response.getConnectionId().longValue() == model.connectionId) {
                connection = response;
            }
        }
        chatWrapper.getConnections().remove(connection);
        adapter.removeUserFromList(model);
    }

    @Override
    public void updateTitle(String title) {
        boolean isGroupChat = chatWrapper.isGroupChat();
        boolean isChatSingle = !chatWrapper.isSingleChat();
        boolean isBroadcastChat = chatWrapper.isBroadcastChat();

        // The argument is only used to extract a number. The displayed title always comes from the
        // wrapper. For example, if lastLong returns 42 and the wrapper title is "Team_42", the
        // trailing "_42" is cut and "Team" is shown.
        Long uniqueId = ChatRoomItemPresenter.ViewHolder.lastLong(title);
        title = chatWrapper.getTitle();
        if (uniqueId != null && title.endsWith("_" + uniqueId.toString())) {
            title = title.substring(0, title.lastIndexOf("_"));
        }

        // isChatSingle holds the negation of isSingleChat(). Renaming therefore stays enabled only
        // when the chat is none of group, broadcast or single. Once the listener is cleared here,
        // nothing in this class sets it again.
        if (isGroupChat  || isBroadcastChat  || !isChatSingle)
            edtGroupName.setOnEditorActionListener(null);

        // This branch runs for a single chat that is neither group nor broadcast. It shows the
        // first connection whose account is not the logged-in user, and keeps the wrapper title if
        // none is found.
        if (!isGroupChat && !isChatSingle && !isBroadcastChat) {
            ConnectionResponse singleChatOtherConnection = null;
            for (ConnectionResponse connection:chatWrapper.getConnections()) {
                if (!connection.getConnectionAccountId().equals(UserDBEntity.loggedInId())) {
                    singleChatOtherConnection = connection;
                    break;
                }
            }

            if (singleChatOtherConnection != null) {
                title = singleChatOtherConnection.getDisplay();
            }
        }

        // After the text is set, the keyboard is hidden and focus is dropped so the field is not
        // left in edit mode after a rename.
        edtGroupName.setText(title);
        UIUtils.hideSoftKeyboard(this);
        edtGroupName.clearFocus();
    }

    @Override
    public void setAlbum(AlbumFullResponse albumResponse) {
        // The fresh album goes into the wrapper, so later reads of its title, owner and
        // connections reflect the server state.
        chatWrapper.updateUnderlyingContent(albumResponse);
    }

    @Override
    public void setMediaAssets(ArrayList<ChatMediaAdapterModel> chatMediaAdapterModelList, boolean hasMoreResults) {
        // The gallery is refilled from the presenter's list for the current tab. The hasMore flag
        // is then both passed to the endless adapter and stored for onLoadMoreRequested.
        updateMediaGallery();

        endlessRecyclerViewAdapter.onDataReady(hasMoreResults);
        hasMoreMediaResults = hasMoreResults;
    }

    @Override
    public void showLoadChatMembersProgress(boolean load) {
        progressBarChatMembersList.setVisibility(load ? View.VISIBLE : View.GONE);
    }

}
