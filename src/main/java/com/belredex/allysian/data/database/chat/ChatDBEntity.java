/*
 * An ActiveAndroid table row for a chat that Parceler can also copy, with analyze covering this
 * class and UserDBEntity. The columns hold nullable boxed values and arrays of SDK response
 * objects. The array getters replace a null field with an empty array and store it back, so
 * callers always get a list. The chat-type checks compare underlying_chat_type with fixed strings,
 * and canLeave and canDelete combine them with ownership for a given logged-in user.
 */
package com.belredex.allysian.data.database.chat;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.belredex.allysian.data.database.NestedModel;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.altazo.sdk.responses.AudienceResponse;
import com.altazo.sdk.responses.CompletableActionResponse;
import com.altazo.sdk.responses.ConnectionGroupShortResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.NoteFullResponse;

import java.util.Arrays;
import java.util.List;

import org.parceler.Parcel;

@Parcel(analyze = {ChatDBEntity.class, UserDBEntity.class})
public class ChatDBEntity extends Model implements NestedModel {
    @Column(name = "AUDIENCES")
    public AudienceResponse[] audiences;
    @Column(name = "METADATA")
    public String metadata;
    @Column(name = "COMMENTS")
    public NoteFullResponse[] comments;
    @Column(name = "COMPLETABLE_ACTION")
    public CompletableActionResponse completable_action;
    @Column(name = "CONNECTIONS")
    public ConnectionResponse[] connections;
    @Column(name = "DATE_CREATED")
    public Long date_created;
    // chat_id is unique and indexed. Saving a row whose chat_id already exists replaces the old
    // row instead of failing.
    @Column(name = "CHAT_ID", unique = true, index = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public Long chat_id;
    @Column(name = "DATE_UPDATED")
    public Long date_updated;
    @Column(name = "USER_COUNT")
    public Integer user_count;
    @Column(name = "IS_CHAT_ADMIN")
    public Boolean is_chat_admin;
    @Column(name = "MEMBERSHIP_PENDING")
    public Boolean membershipPending;
    @Column(name = "IS_CHAT_MEMBER")
    public Boolean is_chat_member;
    @Column(name = "ROOOM_ICON_URL")
    public String room_icon_url;
    @Column(name = "CHAT_TITLE")
    public String title;
    // Stored as the USER_ID foreign key. Updates to the user cascade, and deleting a user that a
    // chat still refers to is restricted.
    @Column(name = "USER_ID", onUpdate = Column.ForeignKeyAction.CASCADE, onDelete = Column.ForeignKeyAction.RESTRICT)
    public UserDBEntity owner;
    @Column(name = "CHAT_TYPE")
    public String underlying_chat_type;
    @Column(name = "CONNECTION_GROUPS")
    public ConnectionGroupShortResponse[] connectionGroups;

    @Override
    public void persist() {

    }

    public Long getChatId() {
        return chat_id;
    }

    // Arrays.asList returns a fixed-size view backed by the field. set writes through to the
    // field, and add or remove throws UnsupportedOperationException. The same holds for the other
    // array getters.
    public List<NoteFullResponse> getComments() {
        if (comments == null) {
            comments = new NoteFullResponse[]{};
        }
        return Arrays.asList(comments);
    }

    public CompletableActionResponse getCompletableAction() {
        return completable_action;
    }

    public List<ConnectionResponse> getConnections() {
        if (connections == null) {
            connections = new ConnectionResponse[]{};
        }
        return Arrays.asList(connections);
    }

    public Long getDateCreated() {
        return date_created;
    }

    public Long getDateUpdated() {
        return date_updated;
    }

    public UserDBEntity getOwner() {
        return owner;
    }

    public String getTitle() {
        return title;
    }

    public String getChatType() {
        return underlying_chat_type;
    }

    public Integer getUserCount() {
        return user_count;
    }

    // Null counts as false here. isChatMember and isChatAdmin return the raw Boolean, which may be
    // null.
    public boolean isMembershipPending() {
        return membershipPending != null && membershipPending;
    }

    public String getMetaData() {
        return metadata;
    }

    public List<AudienceResponse> getAudiences() {
        if (audiences == null) {
            audiences = new AudienceResponse[]{};
        }
        return Arrays.asList(audiences);
    }

    public String getRoomIconUrl() {
        return room_icon_url;
    }

    public Boolean isChatMember() {
        return is_chat_member;
    }

    public Boolean isChatAdmin() {
        return is_chat_admin;
    }

    public List<ConnectionGroupShortResponse> getConnectionGroups() {
        if (connectionGroups == null) {
            connectionGroups = new ConnectionGroupShortResponse[]{};
        }
        return Arrays.asList(connectionGroups);
    }

    public Boolean isSingleChat() {
        // The comparison calls equals on the constant, so a null type gives false. The same holds
        // for the checks below.
        return "chat_single".equals(underlying_chat_type);
    }

    public Boolean isMultiUserChat() {
        return "chat_group".equals(underlying_chat_type);
    }

    public Boolean isGroupChat() {
        return "GROUP".equals(underlying_chat_type);
    }

    public Boolean isBroadcastChat() {
        return "chat_broadcast".equals(underlying_chat_type);
    }

    // Returns true only when owner and user are both set, the chat is a group, multi-user or
    // single chat, and the user is not the owner. Broadcast and unknown types give false. For
    // example, a group chat owned by user "42" with loggedInUser 7 gives true, and with 42 gives
    // false.
    public Boolean canLeave(Long loggedInUser) {
        if (owner == null || loggedInUser == null) {
            return false;
        } else if (isGroupChat() || isMultiUserChat() || isSingleChat()) {
            return !isLoggedInUserTheOwner(loggedInUser);
        }
        return false;
    }

    // This mirrors canLeave with the ownership check inverted, so only the owner of a group,
    // multi-user or single chat may delete it.
    public Boolean canDelete(Long loggedInUser) {
        if (owner == null || loggedInUser == null) {
            return false;
        } else if (isGroupChat() || isMultiUserChat() || isSingleChat()) {
            return isLoggedInUserTheOwner(loggedInUser);
        }
        return false;
    }

    // Compares owner.user_id with equals against the decimal text of the id, so 42L matches "42".
    // It expects owner and loggedInUser to be non-null, as canLeave and canDelete check first.
    public Boolean isLoggedInUserTheOwner(Long loggedInUser) {
        return owner.user_id.equals(loggedInUser.toString());
    }
}
