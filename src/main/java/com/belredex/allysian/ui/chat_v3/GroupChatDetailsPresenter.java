/*
 * Keeps one chat's state between asynchronous server calls and the bound view. loadAlbumResponse
 * has to succeed first: it stores the album and then chains into the member load. Rename, add,
 * remove, delete and leave all read that stored album and return early without it. Media paging
 * keeps its own state, an offset and the models gathered so far; loadMedia advances that state and
 * the type getters filter it. Each callback checks view() before touching the screen, because a
 * reply can arrive after the view is unbound.
 */
package com.belredex.allysian.ui.chat_v3;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.chat_v3.models.ChatMediaAdapterModel;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.NoteApiMap;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AssetFullResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.UserPermissionsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Drives the chat details screen: loads the chat album and all its members, pages the media posted
 * in the chat (the assets of its notes) split into photos, videos and gifs, and renames, adds and
 * removes members, leaves and deletes the chat, reporting back through {@link View}.
 */
public class GroupChatDetailsPresenter extends Presenter<GroupChatDetailsPresenter.View> {

    public interface View extends MvpView {
        void setContactsList(List<ChatContactsAdapterModel> models);

        void chatDeleted(AlbumFullResponse album);

        void userRemoved(ChatContactsAdapterModel model);

        void updateTitle(String title);

        void setAlbum(AlbumFullResponse album);

        void setMediaAssets(ArrayList<ChatMediaAdapterModel> models, boolean hasMoreResults);

        void showLoadChatMembersProgress(boolean load);
    }

    /**
     * Counts notes, not cells. Each request asks for 20 notes, so a page can hold more or fewer
     * media cells, depending on how many assets each note carries and how many of them are audio.
     */
    private static final int MEDIA_PAGE_SIZE = 20;

    /**
     * The last album loaded. It is null until the first successful loadAlbumResponse and is
     * replaced on each reload after a rename or an add.
     */
    private AlbumFullResponse album;
    /**
     * Offset into the chat's notes for the next media request. Each valid reply advances it by the
     * number of notes returned, and a first load resets it to 0.
     */
    private int mediaStart;
    /**
     * Every media model loaded since the last first load, in the order the pages arrived.
     * getAllAssets copies this list and the type getters filter it.
     */
    private final List<ChatMediaAdapterModel> allAssets = new ArrayList<>();

    public GroupChatDetailsPresenter() {
    }

    /** Loads the chat album (title, owner) and then every member of it. */
    public void loadAlbumResponse(Long chatId) {
        // The progress indicator is hidden either on failure below or at the end of loadMembers,
        // so on success it covers both requests.
        if (view() != null) {
            view().showLoadChatMembersProgress(true);
        }
        ChatManagerV3.getInstance().performGetFullAlbum(null, chatId, (status, body, e, os) -> {
            if (view() == null) {
                return;
            }
            if (status != AltazoApiCall.Status.Valid) {
                view().showLoadChatMembersProgress(false);
                return;
            }
            // Stored before loadMembers runs, because loadMembers reads this field.
            album = body;
            view().setAlbum(body);
            view().updateTitle(body.getTitle());
            loadMembers();
        });
    }

    private void loadMembers() {
        // A local copy, so the ownership checks use the album this request was made for even if a
        // later reload replaces the field before the reply arrives.
        final AlbumFullResponse members = album;
        ChatManagerV3.getInstance().getAllMembersOfAlbum(view().getContext(), members, true, true, permissions -> {
            if (view() == null) {
                return;
            }
            Long me = UserDBEntity.loggedInId();
            // False when no user is logged in, so then no row can be removed.
            boolean iAmOwner = me != null && me.equals(members.getOwnerId());
            // Albums whose type is chat_single allow no removal at all.
            boolean removable = !"chat_single".equals(members.getAlbumType());
            List<ChatContactsAdapterModel> models = new ArrayList<>();
            for (UserPermissionsResponse permission : permissions) {
                ConnectionResponse connection = permission.getConnection();
                // Entries without a connection id are skipped, so the view can get fewer rows than
                // the permissions returned.
                if (connection == null || connection.getConnectionId() == null) {
                    continue;
                }
                ChatContactsAdapterModel model = new ChatContactsAdapterModel();
                model.connectionId = connection.getConnectionId();
                model.accountId = connection.getConnectionAccountId();
                model.display = connection.getDisplay();
                model.profileImage = connection.getProfileImage();
                // The owner is matched by account id against the album's owner id. A null account
                // id never counts as the owner.
                model.isOwner = model.accountId != null && model.accountId.equals(members.getOwnerId());
                model.isAdmin = Boolean.TRUE.equals(permission.isAdmin());
                model.isPending = Boolean.TRUE.equals(permission.isPending());
                // Example: if the logged-in user owns a group chat, every other row is removable
                // and their own owner row is not. In a chat_single album no row is removable, and
                // a member who is not the owner sees no remove option on any row.
                model.canRemove = iAmOwner && removable && !model.isOwner;
                models.add(model);
            }
            view().setContactsList(models);
            view().showLoadChatMembersProgress(false);
        });
    }

    /** One page of the chat's media; the first load starts over. */
    public void loadMedia(Long chatId, boolean isFirstLoad) {
        // A first load starts the list over. Later calls continue from mediaStart without clearing
        // what is already loaded.
        if (isFirstLoad) {
            mediaStart = 0;
            allAssets.clear();
        }
        AltazoApiHelper.noContext()
                .accountId(UserDBEntity.loggedInId())
                .noteApi()
                .performSearchNotes(ClassNameApiMap.ALBUM, chatId, null, NoteApiMap.ID, null, true, mediaStart, MEDIA_PAGE_SIZE, true, (status, body, e, os) -> {
                    if (view() == null) {
                        return;
                    }
                    ArrayList<ChatMediaAdapterModel> page = new ArrayList<>();
                    boolean hasMore = false;
                    // On failure or null items, the view still receives an empty page with hasMore
                    // false. The offset stays where it was, so a retry asks for the same notes
                    // again.
                    if (status == AltazoApiCall.Status.Valid && body.getItems() != null) {
                        for (NoteFullResponse note : body.getItems()) {
                            if (note.getAttachedAssets() == null) {
                                continue;
                            }
                            for (AssetFullResponse asset : note.getAttachedAssets()) {
                                ChatMediaAdapterModel model = toMediaModel(asset);
                                if (model != null) {
                                    page.add(model);
                                }
                            }
                        }
                        // Example: with the offset at 0, a reply of 20 notes carrying 31 assets, 3
                        // of them audio, gives a page of 28 models and moves the offset to 20.
                        mediaStart += body.getItems().size();
                        // A null flag counts as no more results.
                        hasMore = Boolean.TRUE.equals(body.hasMoreResults());
                    }
                    // Appended before the view is told, so the type getters already include this
                    // page when setMediaAssets runs.
                    allAssets.addAll(page);
                    view().setMediaAssets(page, hasMore);
                });
    }

    /** Audio is no grid media: null. A gif is told by its file name or URL. */
    private static ChatMediaAdapterModel toMediaModel(AssetFullResponse asset) {
        MediaType mediaType = asset.getAttachedMediaType();
        if (mediaType == MediaType.AUDIO) {
            return null;
        }
        ChatMediaAdapterModel model = new ChatMediaAdapterModel();
        model.assetId = asset.getAssetId();
        model.thumbnailUrl = asset.getThumbnailURL();
        model.fullUrl = asset.getFullURL();
        // Anything that is neither audio nor video becomes a photo unless its file name, or
        // failing that its full URL, ends in .gif.
        if (mediaType == MediaType.VIDEO) {
            model.type = ChatMediaAdapterModel.Type.VIDEO;
        } else if (isGif(asset.getFileName()) || isGif(asset.getFullURL())) {
            model.type = ChatMediaAdapterModel.Type.GIF;
        } else {
            model.type = ChatMediaAdapterModel.Type.PHOTO;
        }
        return model;
    }

    private static boolean isGif(String name) {
        // Case-insensitive suffix check: "Party.GIF" and "a.gif" match, while "gif.png" and null
        // do not.
        return name != null && name.toLowerCase().endsWith(".gif");
    }

    public List<ChatMediaAdapterModel> getAllAssets() {
        // Returns a copy, so callers cannot change the presenter's list.
        return new ArrayList<>(allAssets);
    }

    public List<ChatMediaAdapterModel> getImagesAssets() {
        return assetsOf(ChatMediaAdapterModel.Type.PHOTO);
    }

    public List<ChatMediaAdapterModel> getVideoAssets() {
        return assetsOf(ChatMediaAdapterModel.Type.VIDEO);
    }

    public List<ChatMediaAdapterModel> getGifAssets() {
        return assetsOf(ChatMediaAdapterModel.Type.GIF);
    }

    /**
     * Scans allAssets in order and builds a new list on each call, so the result reflects the
     * media loaded up to that moment.
     */
    private List<ChatMediaAdapterModel> assetsOf(ChatMediaAdapterModel.Type type) {
        List<ChatMediaAdapterModel> found = new ArrayList<>();
        for (ChatMediaAdapterModel model : allAssets) {
            if (model.type == type) {
                found.add(model);
            }
        }
        return found;
    }

    /** Renames the chat; the screen shows the name the server then holds. */
    public void updateChatTitle(String title) {
        // With no album loaded there is no chat id, so nothing is sent and no callback follows.
        if (album == null) {
            return;
        }
        final Long chatId = album.getAlbumId();
        AltazoApiHelper.set(view().getContext())
                .accountId(UserDBEntity.loggedInId())
                .displayErrorUi(true)
                .albumApi()
                .performUpdateAlbum(chatId, null, null, null, null, null, null, title, null, null, null, null, null, null, null, null, (status, body, e, os) -> {
                    if (status == AltazoApiCall.Status.Valid && view() != null) {
                        loadAlbumResponse(chatId);
                    }
                });
    }

    /** Removes one member (or withdraws a pending invitation) from the chat. */
    public void removeUserFromChat(ChatContactsAdapterModel model) {
        if (album == null) {
            return;
        }
        // A pending invitation is withdrawn by account id, and an active member is removed by
        // connection id. The other list is null, so one request affects exactly one person.
        List<Long> members = model.isPending ? null : Collections.singletonList(model.connectionId);
        List<Long> pending = model.isPending ? Collections.singletonList(model.accountId) : null;
        ChatManagerV3.getInstance().performRemoveUsers(album.getAlbumId(), members, pending, (status, body, e, os) -> {
            if (status == AltazoApiCall.Status.Valid && view() != null) {
                // The view is told only on success and the member list is not reloaded, so the
                // view itself drops the row.
                view().userRemoved(model);
            }
        });
    }

    /** Adds the chosen contacts (connection ids) as members, then reloads the member list. */
    public void addContact(ArrayList<String> ids) {
        // A null or empty selection sends no request.
        if (album == null || ids == null || ids.isEmpty()) {
            return;
        }
        final Long chatId = album.getAlbumId();
        List<Long> connections = new ArrayList<>();
        for (String id : ids) {
            // Whitespace is trimmed, so " 42 " becomes 42. A non-numeric id throws
            // NumberFormatException before any request is sent.
            connections.add(Long.valueOf(id.trim()));
        }
        AltazoApiHelper.set(view().getContext())
                .accountId(UserDBEntity.loggedInId())
                .displayErrorUi(true)
                .albumApi()
                .performAddUsersToAlbum(chatId, false, false, false, false, connections, null, false, (status, body, e, os) -> {
                    // On success a full reload follows, which shows the new members with their
                    // pending state.
                    if (status == AltazoApiCall.Status.Valid && view() != null) {
                        loadAlbumResponse(chatId);
                    }
                });
    }

    public void deleteChat() {
        if (album == null) {
            return;
        }
        // Captured so the callback reports the album this request was made for.
        final AlbumFullResponse deleted = album;
        ChatManagerV3.getInstance().performDeleteChat(deleted.getAlbumId(), false, (status, body, e, os) -> {
            if (status == AltazoApiCall.Status.Valid && view() != null) {
                view().chatDeleted(deleted);
            }
        });
    }

    public void leaveChat() {
        if (album == null) {
            return;
        }
        final AlbumFullResponse left = album;
        ChatManagerV3.getInstance().performLeaveChat(left.getAlbumId(), (status, body, e, os) -> {
            if (status == AltazoApiCall.Status.Valid && view() != null) {
                // Leaving is reported through chatDeleted as well, so the view treats leaving and
                // deleting the same way.
                view().chatDeleted(left);
            }
        });
    }
}
