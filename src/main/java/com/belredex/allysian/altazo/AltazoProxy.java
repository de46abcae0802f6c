package com.belredex.allysian.altazo;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.responses.AccountShortResponse;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AssetShortResponse;
import com.altazo.sdk.responses.ProfileInfoResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.UserPermissionsResponse;
import com.altazo.responses.ChatMetaData;
import com.altazo.sdk.helpers.LogCat;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.groups.profile.metadata.GroupMetaData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/**
 * Maps the SDK's responses onto the app's own types.
 */
public final class AltazoProxy {

    private AltazoProxy() {
    }

    /**
     * The user stored for a profile: its account id as user_id, the display name split into first
     * and last name at its last space, the avatar, the about text, tags and flag; an application
     * owner or employee is a backend admin who may view all content.
     */
    public static UserDBEntity toUserDBEntity(ProfileResponse profile, boolean isAppOwnerOrEmployee) {
        UserDBEntity user = new UserDBEntity();
        ProfileInfoResponse info = profile.getProfileInfo();
        if (info != null) {
            user.user_id = info.getAccountId() == null ? null : String.valueOf(info.getAccountId());
            String display = info.getDisplay();
            if (display != null && !display.trim().isEmpty()) {
                String name = display.trim();
                int space = name.lastIndexOf(' ');
                user.first_name = space > 0 ? name.substring(0, space) : name;
                user.last_name = space > 0 ? name.substring(space + 1) : null;
            }
            AssetShortResponse avatar = info.getProfileAvatar();
            String image = avatar != null ? avatar.getCoverURLOrBigger(true) : null;
            user.image_path = image != null && !image.isEmpty() ? image : info.getProfileImage();
            user.bio = info.getAboutUs();
            user.tags = info.getTags();
        }
        user.isFlagged = profile.isFlagged();
        user.isBEadmin = isAppOwnerOrEmployee;
        user.canViewAllContent = isAppOwnerOrEmployee;
        return user;
    }

    /** The user for an album owner or a note author: account id and profile image. */
    public static UserDBEntity toUserDBEntity(AccountShortResponse account, boolean isAppOwnerOrEmployee) {
        if (account == null) {
            return null;
        }
        UserDBEntity user = new UserDBEntity();
        user.user_id = account.getAccountId() == null ? null : String.valueOf(account.getAccountId());
        user.image_path = account.getProfileImage();
        user.isBEadmin = isAppOwnerOrEmployee;
        user.canViewAllContent = isAppOwnerOrEmployee;
        return user;
    }

    /** The owner's own permission on an album, in the form the album's member list has: an admin. */
    public static UserPermissionsResponse toAlbumOwnerUserPermissionType(AlbumFullResponse album) {
        JsonObject connection = new JsonObject();
        connection.addProperty("connectionId", album.getOwnerId());
        connection.addProperty("connectionAccountId", album.getOwnerId());
        JsonObject permission = new JsonObject();
        permission.add("connection", connection);
        permission.addProperty("permissionableId", album.getAlbumId());
        permission.addProperty("permissionableType", PermissionableType.ALBUM.name());
        permission.addProperty("admin", true);
        permission.addProperty("pending", false);
        permission.addProperty("blocked", false);
        return Altazo.getInstance().getGson().fromJson(permission, UserPermissionsResponse.class);
    }

    /** A chat album's metaData JSON, or null when it is empty or unreadable. */
    public static ChatMetaData toChatMetaData(String metaData, Long albumId) {
        return fromMetaData(metaData, albumId, ChatMetaData.class);
    }

    /** A group album's metaData JSON, or null when it is empty or unreadable. */
    public static GroupMetaData toGroupMetaData(String metaData, Long albumId) {
        return fromMetaData(metaData, albumId, GroupMetaData.class);
    }

    /** The user for an album owner: the account id is both its user id and its connection id. */
    public static UserEntity toUserEntity(AccountShortResponse account) {
        if (account == null) {
            return null;
        }
        UserEntity user = new UserEntity();
        user.user_id = account.getAccountId() == null ? null : String.valueOf(account.getAccountId());
        user.connection_id = account.getAccountId();
        return user;
    }

    /** The user for a stored user row. */
    public static UserEntity toUserEntity(UserDBEntity stored) {
        if (stored == null) {
            return null;
        }
        UserEntity user = new UserEntity();
        user.user_id = stored.user_id;
        try {
            user.connection_id = stored.user_id == null ? null : Long.valueOf(stored.user_id);
        } catch (NumberFormatException e) {
            user.connection_id = null;
        }
        return user;
    }

    private static <T> T fromMetaData(String metaData, Long albumId, Class<T> type) {
        if (metaData == null || metaData.trim().isEmpty()) {
            return null;
        }
        try {
            return Altazo.getInstance().getGson().fromJson(metaData, type);
        } catch (JsonParseException e) {
            LogCat.w(AltazoProxy.class.getSimpleName(), "unreadable metaData of album " + albumId, e);
            return null;
        }
    }
}
