/*
 * Singleton that handles chats built on albums. It creates group, broadcast and one-to-one chat
 * albums through the album API helper, adds users, audiences and permission connections to them,
 * posts chat notes, opens the conversation screen and keeps an in-memory cache of chats. Each
 * operation is a chain of asynchronous callbacks in which the next request starts only after the
 * previous one returns a Valid status, so a failure usually ends the chain at that step. Chats
 * that are loaded or updated are wrapped and stored in one shared AllChatsObservable, keyed by
 * chat id, which notifies every registered AllChatsObserver. The observable is created in
 * getInstance together with the instance, so callers must get the manager through getInstance
 * before the cache can be used.
 */
package com.belredex.allysian.ui.chat_v3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.chat_v2.ShareChatModel;
import com.belredex.allysian.ui.groups.profile.metadata.GroupMetaData;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.main.MainPresenter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.app.SingleFragmentActivity;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.fragments.SkylabBaseChatDetailFragment;
import com.altazo.fragments.SkylabBaseChatDetailFragment.ChatWrapper;
import com.altazo.fragments.SkylabBaseChatDetailFragment.IChatWrapper;
import com.altazo.fragments.SkylabConversationV3Fragment;
import com.altazo.responses.ChatMetaData;
import com.altazo.responses.ChatNoteMetaData;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.AudienceOperator;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.CompletableActionType;
import com.altazo.sdk.enums.NotableBatchOperation;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumFullSearchResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.AudienceResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.UserPermissionsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import rx.android.schedulers.AndroidSchedulers;

public class ChatManagerV3 {

    /**
     * Created lazily on the first getInstance call and reused by every later call.
     */
    private static ChatManagerV3 instance;
    /**
     * The one cache shared by all callers. It is static but assigned only inside getInstance, at
     * the same moment as the instance, so it is null until the manager has been obtained once.
     */
    private static AllChatsObservable allChatsObservable;

    /**
     * The first call builds both the manager and the chat cache. Later calls return the same
     * manager and leave the cache, and the observers registered on it, untouched.
     */
    public static ChatManagerV3 getInstance() {
        if (instance == null) {
            instance = new ChatManagerV3();
            allChatsObservable = new AllChatsObservable();
        }
        return instance;
    }

    @Deprecated
    public interface IOnSyncAlbumMembers {
        /**
         * Reports whether both directions of the member sync succeeded, together with the two
         * albums that were compared.
         */
        void onAlbumMembersSyncComplete(boolean isComplete, AlbumFullResponse albumA, AlbumFullResponse albumB);
    }

    public interface IOnLoadAllAlbumMembers {
        /**
         * Receives the full list accumulated over every page of the permission search, not a
         * single page.
         */
        void onLoadedAllAlbumMembers(List<UserPermissionsResponse> userPermissions);
    }

    public interface IOnAddedMembersToAlbum {
        /**
         * isComplete is true only when every request in the batch returned Valid. The album passed
         * back is the one the caller supplied, not a reloaded copy.
         */
        void onAddedMembersToAlbum(boolean isComplete, AlbumFullResponse album);
    }

    public interface IOnGroupBroadcastChatCreated {
        /**
         * On every failure path the first album is the group album passed in and the broadcast
         * album is null. On success the second album is the fully loaded broadcast chat.
         */
        void onGroupBroadcastChatCreated(boolean isComplete, AlbumFullResponse album, AlbumFullResponse groupBroadcastAlbum);
    }

    /**
     * Base observer whose update does nothing, so subclasses override it to react.
     * addAllChatObserver sets observable before registering, so an override can read the current
     * cache through observable.getValue().
     */
    public static class AllChatsObserver implements Observer {

        /**
         * Set by addAllChatObserver. It gives the observer direct access to the cached map,
         * because notifications carry no argument.
         */
        public AllChatsObservable observable;

        public AllChatsObserver() {

        }

        public void setObservable(AllChatsObservable observable) {
            this.observable = observable;
        }

        @Override
        public void update(Observable o, Object arg) {
        }

    }

    /**
     * Cache of chats keyed by chat id. Every put and clear marks the observable as changed and
     * notifies with no argument, so observers are expected to re-read getValue rather than inspect
     * the arg.
     */
    public static class AllChatsObservable extends Observable {

        /**
         * Keys are chat ids, so storing a wrapper whose id is already present replaces the older
         * wrapper. The cache therefore holds at most one entry per chat.
         */
        private Map<Long, IChatWrapper> chats = new HashMap<>();

        public AllChatsObservable() {
            super();
        }

        /**
         * setChanged is required because java.util.Observable.notifyObservers does nothing unless
         * the changed flag is set. Without it observers would never hear about the new chat.
         */
        public void putChat(IChatWrapper chatWrapper) {
            this.chats.put(chatWrapper.getChatId(), chatWrapper);
            setChanged();
            notifyObservers();
        }

        /**
         * Adds the whole batch and then notifies once, so observers redraw once per page instead
         * of once per chat. An empty list still triggers one notification.
         */
        public void putChats(List<IChatWrapper> chatWrappers) {
            for(IChatWrapper chatWrapper : chatWrappers) {
                this.chats.put(chatWrapper.getChatId(), chatWrapper);
            }
            setChanged();
            notifyObservers();
        }

        /**
         * Returns the live map itself. Changes made through it, such as the clear in
         * processChatAlbums, do not notify observers on their own.
         */
        public Map<Long, IChatWrapper> getValue() {
            return chats;
        }

        /**
         * Empties the cache and notifies, so observers see an empty map.
         */
        public void clear() {
            this.chats.clear();
            setChanged();
            notifyObservers();
        }
    }

    /**
     * Climbs the getParent chain to the top-level activity, because the caller may be an activity
     * embedded inside another. Only when that root is MainActivity with a non-null presenter is
     * the unread count refreshed. A null activity, or any other root type, does nothing.
     */
    public void updateMainActivityUnreadChatCount(Activity activity) {
        if(activity != null) {
            while (activity != null && activity.getParent() != null) {
                activity = activity.getParent();
            }
        }
        if (activity instanceof MainActivity) {
            MainPresenter mainPresenter = ((MainActivity) activity).mainPresenter;
            if (mainPresenter != null) {
                mainPresenter.getUnreadChatsCount();
            }
        }
    }

    /**
     * Finds or creates the broadcast chat linked to a group album. The group's metadata supplies
     * its audience id and any stored broadcast album id. If an id is stored, that album is loaded.
     * If none is stored, or loading it fails, a new private broadcast chat is created and its id
     * is written back into the group's metadata. Depending on the group, the audience is then
     * attached as members, and the full broadcast album is loaded and passed to the listener.
     */
    public void performCreateOrGetGroupBroadcastChatAlbum(Context context, AlbumFullResponse albumFullResponse, final IOnGroupBroadcastChatCreated listener) {
        // A null group album fails at once, with a toast and a failure callback, before any
        // network request.
        if(albumFullResponse == null) {
            ToastHelp.textError("Error: group album is null.");
            if(listener != null) {
                listener.onGroupBroadcastChatCreated(false, albumFullResponse, null);
            }
            return;
        }
        // Holds at most one id, the group's album audience id. It stays empty when the group
        // metadata cannot be read, and then the broadcast chat is created with no audiences.
        final ArrayList<Long> audienceIds = new ArrayList<>();
        final GroupMetaData groupMetaData = AltazoProxy.toGroupMetaData(albumFullResponse.getMetaData(), albumFullResponse.getAlbumId());
        if(groupMetaData != null) {
            audienceIds.add(groupMetaData.getAlbumAudienceId());
        }
        WhiteLabelDataRepository repo = new WhiteLabelDataRepository(context);
        // If this id lookup fails, the error is printed and the listener gets null.
        repo
                .getBroadcastGroupAlbumAllId()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(albumId -> {
                    final boolean includeAudiencesAsMembers;
                    final boolean autoAddFollowers;
                    // Compares the group with the repository's broadcast-all album id. For
                    // example, if the repository returns 500 and the group album id is 500,
                    // audiences are not added as members and followers are auto-added. For group
                    // 501 the flags are reversed. A null id from the repository always takes the
                    // second branch.
                    if(albumId != null && albumFullResponse.getAlbumId().equals(albumId)) {
                        // Don't add member audiences as members
                        includeAudiencesAsMembers = false;
                        autoAddFollowers = true;
                    } else {
                        // Add member audiences as members
                        includeAudiencesAsMembers = true;
                        autoAddFollowers = false;
                    }

                    final long groupBroadcastAlbumId;
                    final boolean hasGroupBroadcastAlbum;
                    // -1 in the metadata marks a group that has no broadcast chat yet. Missing
                    // metadata is treated the same way.
                    final GroupMetaData itemGroupMetaData = AltazoProxy.toGroupMetaData(albumFullResponse.getMetaData(), albumFullResponse.getAlbumId());
                    if(itemGroupMetaData != null) {
                        hasGroupBroadcastAlbum = !itemGroupMetaData.getGroupBroadcastAlbumId().equals(-1L);
                        groupBroadcastAlbumId = itemGroupMetaData.getGroupBroadcastAlbumId();
                    } else {
                        hasGroupBroadcastAlbum = false;
                        groupBroadcastAlbumId = -1L;
                    }

                    // Final step shared by every successful branch. It turns the result of loading
                    // the full broadcast album into the listener call.
                    final IOnFinished<AlbumFullResponse> onGetFullGroupChatAlbumFinishedListener = (status, body, e, os) -> {
                        if(status.equals(AltazoApiCall.Status.Valid)) {
                            if(listener != null) {
                                listener.onGroupBroadcastChatCreated(true, albumFullResponse, body);
                            }
                        }
                        else {
                            if(listener != null) {
                                listener.onGroupBroadcastChatCreated(false, albumFullResponse, null);
                            }
                        }
                    };

                    // Reloads the broadcast album after the audience update whether or not that
                    // update succeeded, so the listener still gets a result. It uses the owner and
                    // id from the update response.
                    final IOnAddAudienceIds onAddAudienceIdsListener = (isComplete, body) -> {
                        performGetFullAlbum(body.getOwnerId(), body.getAlbumId(), onGetFullGroupChatAlbumFinishedListener);
                    };

                    // Runs after a new broadcast chat is created. It goes on only when creation
                    // succeeded and the group metadata could be read. It stores the new chat's id
                    // in the group's metadata so that the next call takes the load-existing branch
                    // instead of creating another chat.
                    final IOnFinished<AlbumFullResponse> onCreateGroupChatFinishedListener = (status, body, e, os) -> {
                        if(status.equals(AltazoApiCall.Status.Valid) && groupMetaData != null) {
                            groupMetaData.setGroupBroadcastAlbumId(body.getAlbumId());
                            // The whole group metadata is serialized again with the new broadcast
                            // id and sent as the group album's metadata field, using the logged-in
                            // account.
                            final String metaData = Altazo.getInstance().getGson().toJson(groupMetaData, GroupMetaData.class);
                            AltazoApiHelper
                                    .set(context)
                                    .accountId(UserDBEntity.loggedInId())
                                    .albumApi()
                                    .performUpdateAlbum(albumFullResponse.getAlbumId(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, metaData, (status1, body1, e1, os1) -> {
                                        if(status1 == AltazoApiCall.Status.Valid) {
                                            if(includeAudiencesAsMembers) {
                                                AudienceOperator audienceOperator = AudienceOperator.OR;
                                                // The audience operator comes from the new chat's
                                                // own metadata and falls back to OR when that
                                                // metadata cannot be read.
                                                final ChatMetaData chatMetaData = AltazoProxy.toChatMetaData(body.getMetaData(), body.getAlbumId());
                                                if(chatMetaData != null) {
                                                    audienceOperator = chatMetaData.getAudienceOperator();
                                                }
                                                performAddAudiencesToAlbum(context, body, audienceIds, includeAudiencesAsMembers, audienceOperator, onAddAudienceIdsListener);
                                            } else {
                                                performGetFullAlbum(body1.getOwnerId(), body.getAlbumId(), onGetFullGroupChatAlbumFinishedListener);
                                            }
                                        } else if(listener != null) {
                                            listener.onGroupBroadcastChatCreated(false, albumFullResponse, null);
                                        }
                                    });
                        } else if(listener != null) {
                            listener.onGroupBroadcastChatCreated(false, albumFullResponse, null);
                        }
                    };

                    // A stored id is loaded as the group album's owner. If the load does not
                    // return Valid, a new broadcast chat is created, which then replaces the
                    // stored id through onCreateGroupChatFinishedListener.
                    if(hasGroupBroadcastAlbum) {
                        performGetFullAlbum(albumFullResponse.getOwnerId(), groupBroadcastAlbumId,(status, body, e, os) -> {
                            if(status.equals(AltazoApiCall.Status.Valid)) {
                                if(includeAudiencesAsMembers) {
                                    AudienceOperator audienceOperator = AudienceOperator.OR;
                                    final ChatMetaData chatMetaData = AltazoProxy.toChatMetaData(body.getMetaData(), body.getAlbumId());
                                    if(chatMetaData != null) {
                                        audienceOperator = chatMetaData.getAudienceOperator();
                                    }
                                    performAddAudiencesToAlbum(context, body, audienceIds, includeAudiencesAsMembers, audienceOperator, onAddAudienceIdsListener);
                                } else {
                                    // No audience step is needed here, so the successful load
                                    // result is passed directly to the final step.
                                    onGetFullGroupChatAlbumFinishedListener.onFinished(status, body, e, os);
                                }
                            } else {
                                // The title joins the group title and album id. For a group titled
                                // "Team" with id 42 the chat is named "Team_42". The operator
                                // passed is always OR.
                                ChatManagerV3.getInstance().createBroadcastChat(
                                        context,
                                        albumFullResponse.getOwnerId(),
                                        albumFullResponse.getTitle() + "_" + albumFullResponse.getAlbumId(),
                                        Visibility.PRIVATE,
                                        autoAddFollowers,
                                        audienceIds,
                                        AudienceOperator.OR,
                                        onCreateGroupChatFinishedListener
                                );
                            }
                        });
                    } else {
                        // Same creation as the failed-load branch, used when the group has no
                        // stored broadcast chat.
                        ChatManagerV3.getInstance().createBroadcastChat(
                                context,
                                albumFullResponse.getOwnerId(),
                                albumFullResponse.getTitle() + "_" + albumFullResponse.getAlbumId(),
                                Visibility.PRIVATE,
                                autoAddFollowers,
                                audienceIds,
                                AudienceOperator.OR,
                                onCreateGroupChatFinishedListener
                        );
                    }
                }, throwable -> {
                    if(throwable != null) {
                        throwable.printStackTrace();
                    }
                    if(listener != null) {
                        listener.onGroupBroadcastChatCreated(false, albumFullResponse, null);
                    }
                });
    }

    public interface IOnAddAudienceIds {
        /**
         * isComplete reflects only whether the album update returned Valid. album is the response
         * body from that update.
         */
        void onAddAudienceIdsComplete(boolean isComplete, AlbumResponse album);
    }

    /**
     * Sends the audience ids, the include flag and the operator as extra request parameters on an
     * album update made with the executive account. Every standard update field is passed as null
     * and the target is the album's id. The listener receives the Valid check and the response
     * body.
     */
    public void performAddAudiencesToAlbum(Context context, AlbumResponse album, ArrayList<Long> audienceIds, boolean includeAudiencesAsMembers, AudienceOperator audienceOperator, IOnAddAudienceIds listener) {
        AltazoApiHelper
                .set(context)
                .addParam("audienceIds", audienceIds)
                .addParam("includeAudiencesAsMembers", includeAudiencesAsMembers)
                .addParam("audienceOperator", audienceOperator)
                .accountId(AltazoManager.getExecutiveAccountId())
                .albumApi()
                .performUpdateAlbum(album.getAlbumId(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (status, body, e, os) -> {
                    if (listener != null) {
                        listener.onAddAudienceIdsComplete(status.equals(AltazoApiCall.Status.Valid), body);
                    }
                });
    }

    /**
     * Same audience update as the album overload, but the target album id is taken from the chat
     * wrapper's chat id.
     */
    public void performAddAudiencesToAlbum(Context context, SkylabBaseChatDetailFragment.IChatWrapper chatWrapper, ArrayList<Long> audienceIds, boolean includeAudiencesAsMembers, AudienceOperator audienceOperator, IOnAddAudienceIds listener) {
        AltazoApiHelper
                .set(context)
                .addParam("audienceIds", audienceIds)
                .addParam("includeAudiencesAsMembers", includeAudiencesAsMembers)
                .addParam("audienceOperator", audienceOperator)
                .accountId(AltazoManager.getExecutiveAccountId())
                .albumApi()
                .performUpdateAlbum(chatWrapper.getChatId(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (status, body, e, os) -> {
                    if (listener != null) {
                        listener.onAddAudienceIdsComplete(status.equals(AltazoApiCall.Status.Valid), body);
                    }
                });
    }

    @Deprecated
    public void syncAlbumMembersBetweenTwoAlbums(Context context, AlbumFullResponse albumA, AlbumFullResponse albumB, Boolean includeRegularMembers, Boolean includePendingMembers, IOnSyncAlbumMembers listener) {
        ChatManagerV3.getInstance().getAllMembersOfAlbum(
                context,
                albumA,
                includeRegularMembers,
                includePendingMembers,
                userPermissionsA -> ChatManagerV3.getInstance().getAllMembersOfAlbum(
                    context,
                    albumB,
                    includeRegularMembers,
                    includePendingMembers,
                    userPermissionsB -> {
                        // Find out who is in album A but not in album B, and add those users to album B
                        ArrayList<UserPermissionsResponse> permissionsA = new ArrayList<>(userPermissionsA);
                        // Copies are filtered while the original lists stay intact, because the
                        // nested loops and owner checks below must test against full membership.
                        ArrayList<UserPermissionsResponse> permissionsB = new ArrayList<>(userPermissionsB);
                        // Removes from the copy of A every member whose connection account id also
                        // appears in B. For example, with A holding accounts 1, 2 and 3 and B
                        // holding 2 and 4, A's copy is left with 1 and 3 and B's copy, after the
                        // next loop, with 4.
                        for (Iterator<UserPermissionsResponse> it = permissionsA.iterator(); it.hasNext(); ) {
                            boolean found = false;
                            UserPermissionsResponse permissionsA2 = it.next();
                            for (Iterator<UserPermissionsResponse> it2 = userPermissionsB.iterator(); it2.hasNext(); ) {
                                UserPermissionsResponse permissionsB2 = it2.next();
                                if (permissionsA2.getConnection().getConnectionAccountId().equals(permissionsB2.getConnection().getConnectionAccountId())) {
                                    found = true;
                                    break;
                                }
                            }
                            if (found) {
                                it.remove();
                            }
                        }

                        // Find out who is in album B but not in album A, and add those users to album A
                        for (Iterator<UserPermissionsResponse> it = permissionsB.iterator(); it.hasNext(); ) {
                            boolean found = false;
                            UserPermissionsResponse permissionsB2 = it.next();
                            for (Iterator<UserPermissionsResponse> it2 = userPermissionsA.iterator(); it2.hasNext(); ) {
                                UserPermissionsResponse permissionsA2 = it2.next();
                                if (permissionsB2.getConnection().getConnectionAccountId().equals(permissionsA2.getConnection().getConnectionAccountId())) {
                                    found = true;
                                    break;
                                }
                            }
                            if (found) {
                                it.remove();
                            }
                        }

                        // Handle proxying of permissions for album owner -> member
                        if (!albumA.getOwnerId().equals(albumB.getOwnerId())) {
                            // Album A owner is added to album B when not already a member there
                            if (!userPermissionsB.stream().anyMatch(p -> p.getConnection().getConnectionAccountId().equals(albumA.getOwnerId()))) {
                                permissionsA.add(AltazoProxy.toAlbumOwnerUserPermissionType(albumA));
                            }
                            // Album B owner is added to album A when not already a member there
                            if (!userPermissionsA.stream().anyMatch(p -> p.getConnection().getConnectionAccountId().equals(albumB.getOwnerId()))) {
                                permissionsB.add(AltazoProxy.toAlbumOwnerUserPermissionType(albumB));
                            }
                        }
                        // Add remaining B members to A
                        addMissingMembersToAlbum(context, permissionsB, albumA, (isComplete1, album1) ->
                                // Add remaining A members to B
                                addMissingMembersToAlbum(context, permissionsA, albumB, (isComplete2, album2) -> {
                                    if (listener != null) {
                                        listener.onAlbumMembersSyncComplete(isComplete1 && isComplete2, albumA, albumB);
                                    }
                                }));
                    }));
    }

    /**
     * Adds the given permissions to an album in three groups. Pending takes precedence over admin,
     * so a pending admin is added as pending. An empty list reports success without any request.
     */
    public void addMissingMembersToAlbum(Context context, ArrayList<UserPermissionsResponse> userPermissions, AlbumFullResponse album, IOnAddedMembersToAlbum listener) {
        if (userPermissions.size() == 0) {
            if (listener != null) {
                listener.onAddedMembersToAlbum(true, album);
            }
            return;
        }
        // Each list holds connection account ids taken from the permission entries, sorted into
        // one list per permission kind.
        ArrayList<Long> pendingAccountIds = new ArrayList<>();
        ArrayList<Long> adminAccountIds = new ArrayList<>();
        ArrayList<Long> memberAccountIds = new ArrayList<>();
        for (UserPermissionsResponse p : userPermissions) {
            if (p.isPending()) {
                pendingAccountIds.add(p.getConnection().getConnectionAccountId());
            } else if (p.isAdmin()) {
                adminAccountIds.add(p.getConnection().getConnectionAccountId());
            } else {
                memberAccountIds.add(p.getConnection().getConnectionAccountId());
            }
        }

        // Chains the requests so that regular members are added first, then admins, then pending
        // users. Each step starts only after the previous one reports back. The result is true
        // only if all three succeed, and the original album is reported rather than the callback
        // albums.
        IOnAddedMembersToAlbum onAddedMembersToAlbum = (addedMembers, album1) ->
                performAddAccountsToAlbum(context, adminAccountIds, album, true, false, (addedAdmins, album2) ->
                        performAddAccountsToAlbum(context, pendingAccountIds, album, false, true, (addedPending, album3) -> {
                            if (listener != null) {
                                listener.onAddedMembersToAlbum(addedMembers && addedAdmins && addedPending, album);
                            }
                        }));

        performAddAccountsToAlbum(context, memberAccountIds, album, false, false, onAddedMembersToAlbum);
    }

    /**
     * Grants the listed accounts access to the album in a single request made as the album's
     * owner. isAdmin and isPending are passed straight through. An empty list reports success with
     * no request.
     */
    public void performAddAccountsToAlbum(Context context, List<Long> accountIds, AlbumFullResponse album, Boolean isAdmin, Boolean isPending, IOnAddedMembersToAlbum listener) {
        if (accountIds.size() == 0) {
            if (listener != null) {
                listener.onAddedMembersToAlbum(true, album);
            }
            return;
        }

        AltazoApiHelper
                .set(context)
                .accountId(album.getOwnerId())
                .userPermissionsApi()
                .performAddConnectionsToPermissionable(
                        PermissionableType.ALBUM,
                        album.getAlbumId(),
                        true,
                        true,
                        true,
                        true,
                        isAdmin,
                        null,
                        accountIds,
                        isPending,
                        (status2, body2, e2, os2) -> {
                            if (listener != null) {
                                listener.onAddedMembersToAlbum(status2.equals(AltazoApiCall.Status.Valid), album);
                            }
                        }
                );
    }


    /**
     * Entry point for the paging below. It starts at offset 0 with a fresh list that every page
     * appends to.
     */
    public void getAllMembersOfAlbum(Context context, AlbumFullResponse album, Boolean includeRegularMembers, Boolean includePendingMembers, IOnLoadAllAlbumMembers listener) {
        getAllMembersOfAlbum(context, album, 0, new ArrayList<>(), includeRegularMembers, includePendingMembers, listener);
    }

    /**
     * Loads member permissions 100 at a time as the album owner and recurses until the server
     * reports no more results. For example, with 230 members, the pages start at 0, 100 and 200,
     * the last page holds 30, and the listener receives all 230. The next offset adds the count
     * actually returned, not the requested page size.
     */
    private void getAllMembersOfAlbum(Context context, AlbumFullResponse album, int start, List<UserPermissionsResponse> permissions, Boolean includeRegularMembers, Boolean includePendingMembers, IOnLoadAllAlbumMembers listener) {
        AltazoApiHelper
                .set(context)
                .accountId(album.getOwnerId())
                .userPermissionsApi()
                .search(null, PermissionableType.ALBUM, album.getAlbumId(), null, start, 100, includeRegularMembers, includePendingMembers, (status, body, e, os) -> {
                    if (status == AltazoApiCall.Status.Valid) {
                        permissions.addAll(body.getItems());
                        if (body.hasMoreResults()) {
                            int nextStart = start + body.getCount().intValue();
                            getAllMembersOfAlbum(context, album, nextStart, permissions, includeRegularMembers, includePendingMembers, listener);
                        } else {
                            if (listener != null) {
                                listener.onLoadedAllAlbumMembers(permissions);
                            }
                        }
                    }
                });
    }



    /**
     * A completable id of -1 means the album has no completable yet, so a SEEN action is created
     * on it. Otherwise the existing action is updated to SEEN by its action id. On success the
     * returned action replaces the album's action and the cache entry is refreshed. The listener
     * is called on both success and failure and is given the album object passed in. The album's
     * completable action must be non-null.
     */
    public void createOrUpdateCompletableAction(Context context, AlbumFullResponse album, IOnFinished<AlbumFullResponse> listener) {
        if (album.getCompletableAction().getCompletableId().equals(-1L)) {
            AltazoApiHelper
                    .set(context, "create_completable_on_chat")
                    .accountId(UserDBEntity.loggedInId())
                    .completableApi()
                    .performCreateAction(ClassNameApiMap.ALBUM, album.getAlbumId(), CompletableActionType.SEEN, null, 0, (status, body, e, os) -> {
                        if (status.equals(AltazoApiCall.Status.Valid)) {
                            album.setCompletableAction(body.getItem());
                            processChatAlbum(album);
                        }
                        if (listener != null) {
                            listener.onFinished(status, album, e, os);
                        }
                    });
        } else {
            AltazoApiHelper
                    .set(context, "update_completable_on_chat")
                    .accountId(UserDBEntity.loggedInId())
                    .completableApi()
                    .performUpdateAction(album.getCompletableAction().getCompletableActionId(), CompletableActionType.SEEN, null, 0, (status, body, e, os) -> {
                        if (status.equals(AltazoApiCall.Status.Valid)) {
                            album.setCompletableAction(body.getItem());
                            processChatAlbum(album);
                        }
                        if (listener != null) {
                            listener.onFinished(status, album, e, os);
                        }
                    });
        }
    }

    /**
     * Same create-or-update logic for a chat wrapper. Here the wrapper object itself is stored in
     * the cache, so the cache and the caller share one instance.
     */
    public void createOrUpdateCompletableAction(Context context, SkylabBaseChatDetailFragment.IChatWrapper chatWrapper, IOnFinished<SkylabBaseChatDetailFragment.IChatWrapper> listener) {
        if (chatWrapper.getCompletableAction().getCompletableId().equals(-1L)) {
            AltazoApiHelper
                    .set(context, "create_completable_on_chat")
                    .accountId(UserDBEntity.loggedInId())
                    .completableApi()
                    .performCreateAction(ClassNameApiMap.ALBUM, chatWrapper.getChatId(), CompletableActionType.SEEN, null, 0, (status, body, e, os) -> {
                        if (status.equals(AltazoApiCall.Status.Valid)) {
                            chatWrapper.setCompletableAction(body.getItem());
                            processChatAlbum(chatWrapper);
                        }
                        if (listener != null) {
                            listener.onFinished(status, chatWrapper, e, os);
                        }
                    });
        } else {
            AltazoApiHelper
                    .set(context, "update_completable_on_chat")
                    .accountId(UserDBEntity.loggedInId())
                    .completableApi()
                    .performUpdateAction(chatWrapper.getCompletableAction().getCompletableActionId(), CompletableActionType.SEEN, null, 0, (status, body, e, os) -> {
                        if (status.equals(AltazoApiCall.Status.Valid)) {
                            chatWrapper.setCompletableAction(body.getItem());
                            processChatAlbum(chatWrapper);
                        }
                        if (listener != null) {
                            listener.onFinished(status, chatWrapper, e, os);
                        }
                    });
        }
    }

    /**
     * Creates a private group chat album, adds the given users to it and opens the chat.
     */
    public void createGroupChat(final Context context, final String title, final List<UserEntity> users) {
        // Creates the album as the logged-in user with the chat_group type and empty JSON
        // metadata. On Valid it adds the users, loads the full album with the logged-in account,
        // marks it SEEN and opens the chat. Failures after creation end the chain; the add-users
        // and full-load helpers show the server message themselves.
        AltazoApiHelper
                .set(context)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performCreateAlbum(
                        title,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        "chat_group",
                        null,
                        null,
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        Visibility.PRIVATE,
                        null,
                        null,
                        "{}",
                        (status, body, e, os) -> {
                            switch (status) {
                                case Valid:
                                    performAddUsersToAlbum(body, users, (status2, body2, e2, os2) -> {
                                        if(status2.equals(AltazoApiCall.Status.Valid)) {
                                            performGetFullAlbum(null, body.getAlbumId(), (status3, body3, e3, os3) -> {
                                                if(status3.equals(AltazoApiCall.Status.Valid)) {
                                                    createOrUpdateCompletableAction(context, body3, (status4, body4, e4, os4) -> {
                                                        // The chat opens whatever status the completable
                                                        // request returned, because that listener always
                                                        // receives the loaded album.
                                                        openChat(context,body4);
                                                    });
                                                }
                                            });
                                        }
                                    });
                                    break;
                                default:
                                    ToastHelp.showServerMessage(body.getMessage());
                            }
                        });
    }

    /**
     * Creates a broadcast chat album and loads it in full.
     */
    public void createBroadcastChat(final Context context, final Long ownerId, final String title, final Visibility visibility, final Boolean autoFollow, final ArrayList<Long> audienceIds, final AudienceOperator audienceOperator, IOnFinished<AlbumFullResponse> listener) {
        // The operator stored in the chat metadata falls back to OR when null, while the raw
        // request parameter below still carries the value passed in, which may be null.
        final ChatMetaData chatMetaData = new ChatMetaData();
        chatMetaData.setAudienceOperator(audienceOperator == null ? AudienceOperator.OR : audienceOperator);
        final String metaData = Altazo.getInstance().getGson().toJson(chatMetaData, ChatMetaData.class);
        AltazoApiHelper
                .set(context)
                .accountId(ownerId)
                .addParam("audienceIds", audienceIds)
                .addParam("includeAudiencesAsMembers", audienceIds != null && audienceIds.size() > 0 ? true : null)
                .addParam("audienceOperator", audienceOperator)
                .albumApi()
                .performCreateAlbum(
                        title,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        "chat_broadcast",
                        null,
                        null,
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        visibility,
                        null,
                        null,
                        metaData,
                        (status, body, e, os) -> {
                            // On success the new album is loaded in full as its owner and marked
                            // SEEN. The listener then gets the completable status with the loaded
                            // album, which is the same object that the completable step updated.
                            if (status.equals(AltazoApiCall.Status.Valid)) {
                                performGetFullAlbum(body.getOwnerId(), body.getAlbumId(), (status2, body2, e2, os2) -> {
                                    if (status2.equals(AltazoApiCall.Status.Valid)) {
                                        createOrUpdateCompletableAction(context, body2, (status3, body3, e3, os3) -> {
                                            if (listener != null) {
                                                listener.onFinished(status3, body2, e3, os3);
                                            }
                                        });
                                    } else {
                                        if (listener != null) {
                                            listener.onFinished(status2, body2, e2, os2);
                                        }
                                    }
                                });
                            }
                            else {
                                if (listener != null) {
                                    // A failed creation passes a new empty AlbumFullResponse
                                    // rather than null, so listeners can read the body without a
                                    // null check.
                                    listener.onFinished(status, new AlbumFullResponse(), e, os);
                                }
                            }
                        });
    }


    public void createSharingGroup(final Context context, final List<UserEntity> users, ShareChatModel model) {
        // The title counts the invited users, so three users give "Group(3)". An empty list gives
        // "Group(0)".
        final String title = String.format("Group(%d)", users.size());
        // Same chain as createGroupChat, but it ends by posting the shared comment, cover asset
        // and location as the first note. The chat opens only after the note is created.
        AltazoApiHelper
                .set(context)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performCreateAlbum(
                        title,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        "chat_group",
                        null,
                        null,
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        Visibility.PRIVATE,
                        null,
                        null,
                        "{}",
                        (status, body, e, os) -> {
                            switch (status) {
                                case Valid:
                                    performAddUsersToAlbum(body, users, (status2, body2, e2, os2) -> {
                                        if(status2.equals(AltazoApiCall.Status.Valid)) {
                                            performGetFullAlbum(null, body.getAlbumId(), (status3, body3, e3, os3) -> {
                                                if(status3.equals(AltazoApiCall.Status.Valid)) {
                                                    createOrUpdateCompletableAction(context, body3, (status4, body4, e4, os4) -> {
                                                        final String comment = model.getComment();
                                                        performCreateChatNote(context, comment, model.coverAssetId, body4, model.locationDescription);
                                                    });
                                                }
                                            });
                                        }
                                    });
                                    break;
                                default:
                                    ToastHelp.showServerMessage(body.getMessage());
                            }
                        });
    }

    /**
     * Broadcast chats have their audiences attached as members before the note is posted, except
     * the broadcast-all album. Other album types post directly. The note is posted whether or not
     * the audience update succeeded. An error from the repository lookup is only printed, and no
     * note is posted.
     */
    private void performCreateChatNote(Context context, String comment, Long coverId, AlbumFullResponse albumFullResponse, String locationDescriptionOverride) {
        if(albumFullResponse == null) {
            ToastHelp.textError("Error: album is null.");
            return;
        }
        // The album type must be non-null, because equals is called on it.
        if(albumFullResponse.getAlbumType().equals("chat_broadcast")) {
            WhiteLabelDataRepository repo = new WhiteLabelDataRepository(context);
            repo
                .getBroadcastGroupAlbumAllId()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(albumId -> {
                    final boolean includeAudiencesAsMembers;
                    if (albumId != null && albumFullResponse.getAlbumId().equals(albumId)) {
                        // Don't add member audiences as members
                        includeAudiencesAsMembers = false;
                    } else {
                        // Add member audiences as members
                        includeAudiencesAsMembers = true;
                    }
                    if(includeAudiencesAsMembers) {
                        AudienceOperator audienceOperator = AudienceOperator.OR;
                        final ChatMetaData chatMetaData = AltazoProxy.toChatMetaData(albumFullResponse.getMetaData(), albumFullResponse.getAlbumId());
                        if (chatMetaData != null) {
                            audienceOperator = chatMetaData.getAudienceOperator();
                        }
                        final List<Long> audienceIds = new ArrayList<>();
                        // Audience ids come from the album's own audience list, so an album with
                        // no audiences sends an empty list.
                        for(AudienceResponse audienceResponse : albumFullResponse.getAudiences()) {
                            audienceIds.add(audienceResponse.getId());
                        }
                        // The cast succeeds because the list was built as an ArrayList just above.
                        performAddAudiencesToAlbum(context, albumFullResponse, (ArrayList<Long>) audienceIds, includeAudiencesAsMembers, audienceOperator, (isComplete, album) -> {
                            performCreateChatNoteInternal(context, comment, coverId, albumFullResponse, locationDescriptionOverride);
                        });
                    }
                    else {
                        performCreateChatNoteInternal(context, comment, coverId, albumFullResponse, locationDescriptionOverride);
                    }
                }, throwable -> {
                    if(throwable != null) {
                        throwable.printStackTrace();
                    }
                });
        }
        else {
            performCreateChatNoteInternal(context, comment, coverId, albumFullResponse, locationDescriptionOverride);
        }
    }

    /**
     * Posts the note on the album as the logged-in user with no context and with both UI flags
     * off. An empty ChatNoteMetaData is serialized as the note metadata. The chat opens only when
     * the status is Valid, and any other status is dropped without a message here.
     */
    private void performCreateChatNoteInternal(Context context, String comment, Long coverId, AlbumFullResponse albumFullResponse, String locationDescriptionOverride) {
        if(albumFullResponse == null) {
            ToastHelp.textError("Error: album is null.");
            return;
        }
        final ChatNoteMetaData chatNoteMetaData = new ChatNoteMetaData();
        final String metaData = Altazo.getInstance().getGson().toJson(chatNoteMetaData, ChatNoteMetaData.class);
        // A null cover id sends no asset list at all rather than an empty one.
        final List<Long> assetIds = coverId != null ? Collections.singletonList(coverId) : null;
        final String noteText = TextUtils.isEmpty(comment) ? " " : comment; // An empty comment is sent as a single space
        AltazoApiHelper
                .noContext()
                .accountId(UserDBEntity.loggedInId())
                .displayErrorUi(false)
                .displayUi(false)
                .noteApi()
                .performCreateNote(
                        ClassNameApiMap.ALBUM,
                        albumFullResponse.getAlbumId(),
                        noteText,
                        assetIds,
                        null,
                        null,
                        null,
                        metaData,
                        locationDescriptionOverride,
                        null,
                        (status, body, e, os) -> {
                            switch (status) {
                                case Valid:
                                    openChat(context, albumFullResponse);
                                    break;
                            }
                        });
    }

    /**
     * Orders the two ids numerically so that both users produce the same title for their shared
     * chat. For example, "42" and "7" give "7-42", whereas comparing them as strings would put
     * "42" first. Equal ids give "5-5". Ids that are not numeric make parseLong throw
     * NumberFormatException.
     */
    private String createOneToOneTitle(String user1, String user2) {
        long userId1 = Long.parseLong(user1);
        long userId2 = Long.parseLong(user2);
        if(userId1 < userId2) {
            return userId1 + "-" + userId2;
        }
        return userId2 + "-" + userId1;
    }

    /**
     * Opens SkylabConversationV3Fragment inside a SingleFragmentActivity. The fragment arguments
     * carry the logged-in user id, the fixed value 1000L and the album.
     */
    public void openChat(Context context, AlbumFullResponse albumFullResponse) {
        final Bundle args = SkylabConversationV3Fragment.createArgs(UserDBEntity.loggedInId(), 1000L, albumFullResponse);
        IntentHelp
                .build(context, SingleFragmentActivity.class)
                .setExtras(BundleHelp
                        .build()
                        .putAll(SingleFragmentActivity.createExtras(false, false, false, null, SkylabConversationV3Fragment.class.getName(), args))
                        .getBundle())
                .startActivity();
    }

    /**
     * Same launch as the album overload, with the fragment arguments built from the chat wrapper.
     */
    public void openChat(Context context, SkylabBaseChatDetailFragment.IChatWrapper chatWrapper) {
        final Bundle args = SkylabConversationV3Fragment.createArgs(UserDBEntity.loggedInId(), 1000L, chatWrapper);
        IntentHelp
                .build(context, SingleFragmentActivity.class)
                .setExtras(BundleHelp
                        .build()
                        .putAll(SingleFragmentActivity.createExtras(false, false, false, null, SkylabConversationV3Fragment.class.getName(), args))
                        .getBundle())
                .startActivity();
    }

    /**
     * 1-1 Personal message
     */
    public void openOneToOneChat(Context context, AlbumFullResponse albumFullResponse) {
        // Builds exactly the same intent as openChat for an album.
        final Bundle args = SkylabConversationV3Fragment.createArgs(UserDBEntity.loggedInId(), 1000L, albumFullResponse);
        IntentHelp
                .build(context, SingleFragmentActivity.class)
                .setExtras(BundleHelp
                        .build()
                        .putAll(SingleFragmentActivity.createExtras(false, false, false, null, SkylabConversationV3Fragment.class.getName(), args))
                        .getBundle())
                .startActivity();
    }

    /**
     * Searches the first page of up to 10 chat_single albums that the user owns or that are shared
     * with them, using the pair title as the search text. The results are then checked for an
     * exact title match, because the search may return near matches. A match gets the shared note
     * posted on it; otherwise a new one-to-one chat is created and the note is posted there.
     */
    public void createSharingOneToOne(final Context context, final UserEntity user, ShareChatModel model) {
        // The title depends only on the two user ids, so either user finds the same chat.
        final String title = createOneToOneTitle(user.user_id, UserDBEntity.loggedInIdString());
        List<Ownership> ownerships = new ArrayList<>();
        ownerships.add(Ownership.MINE);
        ownerships.add(Ownership.SHARED);

        AltazoApiHelper
                .set(context)
                .albumApi()
                .performSearchAlbums(
                        null,
                        null,
                        null,
                        title,
                        ownerships,
                        Collections.singletonList("chat_single"),
                        null,
                        null,
                        AlbumApiMap.ALBUM_UPDATED,
                        true,
                        0,
                        10,
                        null,
                        null,
                        null,
                        null,
                        null,
                        10,
                        1,
                        1,
                        10,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null, (status, body, e, os) -> {
                            switch (status) {
                                case Valid:
                                    // Look for an existing chat album with this title
                                    boolean foundForTitle = false;
                                    AlbumFullResponse foundAlbumFullResponse = null;
                                    // Takes the first album whose title equals the pair title
                                    // exactly. Chats beyond the first 10 results are never
                                    // examined.
                                    for(AlbumFullResponse item : body.getItems()) {
                                        if(item.getTitle().equals(title)) {
                                            foundAlbumFullResponse = item;
                                            foundForTitle = true;
                                            break;
                                        }
                                    }

                                    if(foundForTitle) {
                                        final String comment = model.getComment();
                                        performCreateChatNote(context, comment, model.coverAssetId, foundAlbumFullResponse, model.locationDescription);
                                    } else {
                                        performCreateSharingOneToOneChat(context, user, title, model);
                                    }
                                    break;
                                default:
                                    ToastHelp.showServerMessage(body.getMessage());
                            }
                        });
    }

    /**
     * Uses the same title lookup as createSharingOneToOne. An existing chat is opened directly,
     * and otherwise a new chat_single album is created, the user is added and the chat opens.
     */
    public void openOneToOneChat(final Context context, final UserEntity user) {
        final String title = createOneToOneTitle(user.user_id, UserDBEntity.loggedInIdString());
        List<Ownership> ownerships = new ArrayList<>();
        ownerships.add(Ownership.MINE);
        ownerships.add(Ownership.SHARED);

        AltazoApiHelper
                .set(context)
                .albumApi()
                .performSearchAlbums(
                        null,
                        null,
                        null,
                        title,
                        ownerships,
                        Collections.singletonList("chat_single"),
                        null,
                        null,
                        AlbumApiMap.ALBUM_UPDATED,
                        true,
                        0,
                        10,
                        null,
                        null,
                        null,
                        null,
                        null,
                        10,
                        1,
                        1,
                        10,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null, (status, body, e, os) -> {
                            switch (status) {
                                case Valid:
                                    // Look for an existing chat album with this title
                                    boolean foundForTitle = false;
                                    AlbumFullResponse foundAlbumFullResponse = null;
                                    for(AlbumFullResponse item : body.getItems()) {
                                        if(item.getTitle().equals(title)) {
                                            foundAlbumFullResponse = item;
                                            foundForTitle = true;
                                            break;
                                        }
                                    }

                                    if(foundForTitle) {
                                        openChat(context, foundAlbumFullResponse);
                                    } else {
                                        performCreateOneToOneChat(context, user, title);
                                    }
                                    break;
                                default:
                                    ToastHelp.showServerMessage(body.getMessage());
                            }
                        });
    }

    private void performAddUsersToAlbum(AlbumResponse album, List<UserEntity> users, IOnFinished<AltazoResponse> onFinished) {
        // Convenience overload with all four invite and link flags set to true.
        performAddUsersToAlbum(album, users, true, true, true, true, onFinished);
    }

    /**
     * Sends the users' connection ids, not their user ids, in one request made as the logged-in
     * user. An empty user list still sends a request with no ids.
     */
    public void performAddUsersToAlbum(AlbumResponse album, List<UserEntity> users, boolean emailInvites, boolean smsInvites, boolean emailLinks, boolean smsLinks, IOnFinished<AltazoResponse> onFinished) {
        // Add users
        final List<Long> userIds = new ArrayList<>();
        for(UserEntity user : users) {
            userIds.add(user.connection_id);
        }
        AltazoApiHelper
                .noContext()
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performAddUsersToAlbum(
                        album.getAlbumId(),
                        emailInvites,
                        smsInvites,
                        emailLinks,
                        smsLinks,
                        userIds,
                        null,
                        false,
                        (status, response, e, os) -> {
                            // Only non-Valid responses show the server message, and only when a
                            // response body exists. The callback below runs in every case.
                            switch (status){
                                case Valid:
                                    break;
                                default:
                                    if(response != null) {
                                        ToastHelp.showServerMessage(response.getMessage());
                                    }
                            }
                            if(onFinished != null) {
                                onFinished.onFinished(status, response, e, os);
                            }
                        });
    }


    private void performCreateSharingOneToOneChat(final Context context, final UserEntity user, final String title, ShareChatModel model) {
        // Creates the pair-titled chat_single album as the logged-in user and adds the single
        // other user. It then loads the full album, marks it SEEN and posts the shared note, which
        // opens the chat once the note is created.
        AltazoApiHelper
                .set(context)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performCreateAlbum(
                        title,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        "chat_single",
                        null,
                        null,
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        Visibility.PRIVATE,
                        null,
                        null,
                        "{}",
                        (status, body, e, os) -> {
                            switch (status) {
                                case Valid:
                                    performAddUsersToAlbum(body, Collections.singletonList(user), (status2, body2, e2, os2) -> {
                                        if(status2.equals(AltazoApiCall.Status.Valid)) {
                                            performGetFullAlbum(null, body.getAlbumId(), (status3, body3, e3, os3) -> {
                                                if(status3.equals(AltazoApiCall.Status.Valid)) {
                                                    createOrUpdateCompletableAction(context, body3, (status4, body4, e4, os4) -> {
                                                        final String comment = model.getComment();
                                                        performCreateChatNote(context, comment, model.coverAssetId, body4, model.locationDescription);
                                                    });
                                                }
                                            });
                                        }
                                    });
                                    break;
                                default:
                                    ToastHelp.showServerMessage(body.getMessage());
                            }
                        });
    }

    private void performCreateOneToOneChat(final Context context, final UserEntity user, final String title) {
        // Same creation chain as the sharing version, but it opens the chat directly instead of
        // posting a note.
        AltazoApiHelper
                .set(context)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performCreateAlbum(
                        title,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        "chat_single",
                        null,
                        null,
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        Visibility.PRIVATE,
                        null,
                        null,
                        "{}",
                        (status, body, e, os) -> {
                            switch (status) {
                                case Valid:
                                    performAddUsersToAlbum(body, Collections.singletonList(user), (status2, body2, e2, os2) -> {
                                        if(status2.equals(AltazoApiCall.Status.Valid)) {
                                            performGetFullAlbum(null, body.getAlbumId(), (status3, body3, e3, os3) -> {
                                                if(status3.equals(AltazoApiCall.Status.Valid)) {
                                                    createOrUpdateCompletableAction(context, body3, (status4, body4, e4, os4) -> {
                                                        openChat(context, body4);
                                                    });
                                                }
                                            });
                                        }
                                    });
                                    break;
                                default:
                                    if(body != null) {
                                        ToastHelp.showServerMessage(body.getMessage());
                                    }
                                    // Logs the exception message when one exists; otherwise it
                                    // logs a fixed message.
                                    if(e != null) {
                                        Log.e(getClass().getName(), e.getMessage());
                                    } else {
                                        Log.e(getClass().getName(), "We need to find out why creating a chat got here...");
                                    }
                            }
                        });
    }


    /**
     * A null owner id makes the request as the logged-in account. The extra parameters ask for
     * previews of up to 10 connections, 1 note, 1 asset and 10 likes. Non-Valid responses show the
     * server message, and the listener is always called.
     */
    public void performGetFullAlbum(final Long ownerId, final long albumId, final IOnFinished<AlbumFullResponse> listener) {
        AltazoApiHelper
                .noContext()
                .accountId(ownerId == null ? UserDBEntity.loggedInId() : ownerId)
                .addParam("connectionPreviewSize", 10)
                .addParam("notePreviewSize", 1)
                .addParam("assetPreviewSize", 1)
                .addParam("likePreviewSize", 10)
                .albumApi()
                .performGetAlbum(albumId, (status, response, e, os) -> {
                    switch (status) {
                        case Valid:
                            break;
                        default:
                            ToastHelp.showServerMessage(response.getMessage());
                    }
                    if(listener != null) {
                        listener.onFinished(status, response, e, os);
                    }
                });
    }

    /**
     * Removes the current user from the album. The listener always receives the raw result, and
     * failures also show the server message.
     */
    public void performLeaveChat(long albumId, IOnFinished<AltazoResponse> listener) {
        AltazoApiHelper
                .noContext("leave_chat")
                .albumApi()
                .performLeaveAlbum(albumId, (status, response, e, os) -> {
                    switch (status) {
                        case Valid:
                            break;
                        default:
                            ToastHelp.showServerMessage(response.getMessage());
                    }
                    if(listener != null) {
                        listener.onFinished(status, response, e, os);
                    }
                });
    }

    /**
     * Regular and pending members go in separate id lists in one request. The listener is called
     * whatever the outcome.
     */
    public void performRemoveUsers(long albumId, List<Long> userIds, List<Long> pendingUserIds, IOnFinished<AltazoResponse> listener) {
        AltazoApiHelper
                .noContext("remove_users_from_chat")
                .albumApi()
                .performRemoveUsersFromAlbum(
                        albumId,
                        userIds,
                        pendingUserIds,
                        false,
                        (status, response, e, os) -> {
                            switch (status) {
                                case Valid:
                                    break;
                                default:
                                    ToastHelp.showServerMessage(response.getMessage());
                            }
                            if(listener != null) {
                                listener.onFinished(status, response, e, os);
                            }
                        });
    }

    /**
     * When onlyDeleteChatNotes is true, every note in the album is deleted and the album itself is
     * kept. Otherwise the album is deleted.
     */
    public void performDeleteChat(long albumId, boolean onlyDeleteChatNotes, IOnFinished<AltazoResponse> listener) {
        if(onlyDeleteChatNotes) {
            AltazoApiHelper
                    .noContext("delete_chats")
                    .noteApi()
                    .performBatchOperation(
                            albumId,
                            ClassNameApiMap.ALBUM,
                            NotableBatchOperation.DELETE_ALL_NOTES_IN_NOTABLE,
                            (status, response, e, os) -> {
                                switch (status) {
                                    case Valid:
                                        break;
                                    default:
                                        ToastHelp.showServerMessage(response.getMessage());
                                }
                                if (listener != null) {
                                    listener.onFinished(status, response, e, os);
                                }
                            });
        }
        else {
            AltazoApiHelper
                    .noContext("delete_chat")
                    .albumApi()
                    .performDeleteAlbum(albumId, (status, response, e, os) -> {
                        switch (status) {
                            case Valid:
                                break;
                            default:
                                ToastHelp.showServerMessage(response.getMessage());
                        }
                        if(listener != null) {
                            listener.onFinished(status, response, e, os);
                        }
                    });
        }
    }

    /**
     * Reloads the chat cache 25 albums at a time across five album types and has no listener.
     * Results reach callers only through the observable. Start 0 clears the cache first. Unless
     * justOnePage is set, the next page is requested after each successful one. For example, 60
     * chats give pages at 0, 25 and 50, the last holding 10. A failed page stops paging silently.
     */
    public void performGetAllChats(int start, boolean justOnePage) {
        List<Ownership> ownerships = new ArrayList<>();
        ownerships.add(Ownership.MINE);
        ownerships.add(Ownership.SHARED);
        List<String> types = new ArrayList<>();
        types.add("chat_single");
        types.add("chat_group");
        types.add("chat_smart");
        types.add("chat_broadcast");
        types.add("GROUP");
        AltazoApiHelper
                .noContext("chat_search_manager")
                .addParam("audiencePreviewSize", 0)
                .addParam("includeCompletable", true)
                .addParam("includePermissions", true)
                .addParam("includeFavorited", false)
                .addParam("includeLiked", false)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchAlbums(
                        null,
                        null,
                        null,
                        null,
                        ownerships,
                        types,
                        null,
                        null,
                        AlbumApiMap.ALBUM_UPDATED,
                        true,
                        start,
                        25,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0,
                        0,
                        0,
                        0,
                        SearchIndexMode.CLOUDINDEX,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        (status, response, e, os) -> {
                            switch (status) {
                                case Valid:
                                    // Only the first page clears the cache, so later pages add to
                                    // what earlier pages stored.
                                    processChatAlbums(response, start == 0);
                                    if(!justOnePage && response.hasMoreResults()) {
                                        // The next offset adds the count actually returned, so a
                                        // short page still advances to the right position.
                                        performGetAllChats(start + response.getCount(), justOnePage);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        });
    }

    /**
     * Fetches one page of 10 chats that match the ownerships, types and optional search text,
     * caches them and passes the raw result to the listener. An empty criteria string is sent as
     * null, so no text filter applies.
     */
    public void performGetChats(List<Ownership> ownerships,
                                List<String> types,
                                int start,
                                String criteria,
                                IOnFinished<AlbumFullSearchResponse> listener) {
        AltazoApiHelper
                .noContext("chat_search")
                .addParam("includeCompletable", true)
                .addParam("includePermissions", true)
                .addParam("includeFavorited", true)
                .addParam("includeLiked", true)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchAlbums(
                        null,
                        null,
                        null,
                        TextUtils.isEmpty(criteria) ? null : criteria,
                        ownerships,
                        types,
                        null,
                        null,
                        AlbumApiMap.ALBUM_UPDATED,
                        true,
                        start,
                        10,
                        null,
                        null,
                        null,
                        null,
                        null,
                        10,
                        1,
                        1,
                        10,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        (status, response, e, os) -> {
                            // The cache is cleared only for the first page and only when the
                            // response is Valid. A response that is not Valid but still carries
                            // items is nevertheless added.
                            processChatAlbums(response, start == 0 && status == AltazoApiCall.Status.Valid);
                            if(listener != null) {
                                listener.onFinished(status, response, e, os);
                            }
                        });
    }

    /**
     * Wraps each album and adds the whole batch with a single notification. A response without
     * items still notifies, with nothing added. A full reload (the first page) first empties the
     * cache, so chats deleted or left elsewhere go.
     */
    private void processChatAlbums(AlbumFullSearchResponse albums, boolean fullReload) {
        if(albums != null) {
            // Clearing through getValue does not notify by itself. The putChats call below sends
            // one notification that covers both the clear and the new page.
            if(fullReload) {
                allChatsObservable.getValue().clear();
            }
            final List<IChatWrapper> chatWrappers = new LinkedList<>();
            if(albums != null && albums.getItems() != null) {
                for(AlbumFullResponse albumFullResponse : albums.getItems()) {
                    chatWrappers.add(new ChatWrapper(albumFullResponse, null));
                }
            }
            allChatsObservable.putChats(chatWrappers);
        }
    }

    /**
     * Wraps one album and stores it, replacing any cached wrapper with the same chat id.
     */
    private void processChatAlbum(AlbumFullResponse album) {
        if(album != null) {
            allChatsObservable.putChat(new ChatWrapper(album, null));
        }
    }

    /**
     * Stores the caller's wrapper as-is, so later changes to that object show in the cache without
     * a further notification.
     */
    private void processChatAlbum(IChatWrapper chatWrapper) {
        if(chatWrapper != null) {
            allChatsObservable.putChat(chatWrapper);
        }
    }


    /**
     * The observer gets its observable reference before it is registered. Registration sends no
     * notification, so the observer hears only later changes and should read getValue for the
     * current chats. java.util.Observable ignores an observer that is already registered.
     */
    public void addAllChatObserver(AllChatsObserver allChatsObserver) {
        allChatsObserver.setObservable(allChatsObservable);
        allChatsObservable.addObserver(allChatsObserver);
    }
}
