package com.belredex.allysian.altazo;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.responses.AccountShortResponse;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AssetShortResponse;
import com.altazo.sdk.responses.ProfileInfoResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.UserPermissionsResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.google.gson.JsonObject;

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
}
