package com.belredex.allysian.altazo;

import com.activeandroid.query.Select;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.responses.AccountShortResponse;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.AssetShortResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.ProfileInfoResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.UserPermissionsResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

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
            setNames(user, info.getDisplay());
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

    /** The user for an album owner or a note author: account id, display name and profile image. */
    public static UserDBEntity toUserDBEntity(AccountShortResponse account, boolean isAppOwnerOrEmployee) {
        if (account == null) {
            return null;
        }
        UserDBEntity user = new UserDBEntity();
        user.user_id = account.getAccountId() == null ? null : String.valueOf(account.getAccountId());
        setNames(user, account.getDisplay());
        user.image_path = account.getProfileImage();
        user.isBEadmin = isAppOwnerOrEmployee;
        user.canViewAllContent = isAppOwnerOrEmployee;
        return user;
    }

    /** A display name split at its last space into first and last name. */
    private static void setNames(UserDBEntity user, String display) {
        if (display != null && !display.trim().isEmpty()) {
            String name = display.trim();
            int space = name.lastIndexOf(' ');
            user.first_name = space > 0 ? name.substring(0, space) : name;
            user.last_name = space > 0 ? name.substring(space + 1) : null;
        }
    }

    /**
     * Activity albums as wall items, in the albums' order (a list the caller may change). Items of
     * one creator share one user, the stored one when there is one, so storing them stores it once.
     */
    public static List<ActivityItem> toActivityItemListFromFull(List<AlbumFullResponse> albums) {
        List<ActivityItem> items = new ArrayList<>();
        Map<String, UserDBEntity> creators = new HashMap<>();
        if (albums != null) {
            for (AlbumFullResponse album : albums) {
                items.add(toActivityItem(album, creators));
            }
        }
        return items;
    }

    /**
     * One activity album as a wall item. The item's own presentation (card size, highlight, icons,
     * link, task...) travels in the album's metaData as JSON with the item's field names; the album
     * gives the id, texts, time, type, visibility, place, creator, cover, counts and stack.
     */
    private static ActivityItem toActivityItem(AlbumFullResponse album, Map<String, UserDBEntity> creators) {
        ActivityItem item = null;
        String metaData = album.getMetaData();
        if (metaData != null && metaData.trim().startsWith("{")) {
            try {
                item = itemGson().fromJson(metaData, ActivityItem.class);
            } catch (JsonParseException e) {
                item = null;
            }
        }
        if (item == null) {
            item = new ActivityItem();
        }
        item.activityId = String.valueOf(album.getAlbumId());
        item.actionTitle = album.getTitle();
        item.actionDescription = album.getDescription();
        Long time = album.getStartDate() != null && album.getStartDate() > 0 ? album.getStartDate() : album.getDateCreated();
        if (time != null && time > 0) {
            item.timestamp = new Date(time);
        }
        item.albumType = album.getAlbumType();
        item.albumTypeId = album.getAlbumTypeId();
        item.subTypes = album.getSubType() == null || album.getSubType().isEmpty() ? null : Arrays.asList(album.getSubType().split(","));
        item.visibility = album.getVisibility();
        item.approvalStatus = album.getApprovalStatus();
        item.locationDescription = album.getLocationDescription();
        item.latitude = album.getLatitude();
        item.longitude = album.getLongitude();
        AccountShortResponse owner = album.getOwner();
        Long ownerId = owner != null && owner.getAccountId() != null ? owner.getAccountId() : album.getOwnerId();
        if (ownerId != null) {
            item.userid = String.valueOf(ownerId);
            UserDBEntity user = creators.get(item.userid);
            if (user == null) {
                user = new Select().from(UserDBEntity.class).where(UserDBEntity.USER_ID_FIELD + " = ?", item.userid).executeSingle();
                user = user != null ? user : toUserDBEntity(owner, false);
                creators.put(item.userid, user);
            }
            item.user = user;
        }
        AssetResponse cover = album.getCoverAsset();
        if (cover != null && cover.getAssetId() != null) {
            item.coverAssetId = cover.getAssetId();
            item.coverMediaType = cover.getMediaType();
            item.coverAttachedMediaType = cover.getAttachedMediaType();
            if (item.image_path == null && item.image_name == null) {
                item.image_path = cover.getFullURLOrSmaller();
            }
        }
        List<ConnectionResponse> connections = album.getConnections();
        item.connections = connections == null ? null : connections.toArray(new ConnectionResponse[0]);
        item.userLiked = Boolean.TRUE.equals(album.hasLiked()) ? 1 : 0;
        item.likes = album.getLikeCount() == null ? null : String.valueOf(album.getLikeCount());
        item.commentCount = album.getCommentsCount() == null ? null : String.valueOf(album.getCommentsCount());
        item.totalFriendsCount = album.getTotalFriendsCount();
        item.totalPeopleCount = album.getTotalPeopleCount();
        item.totalAlbumsInStack = album.getTotalAlbumsInStack();
        item.firstAlbumIdInStack = album.getFirstAlbumIdInStack();
        item.lastAlbumIdInStack = album.getLastAlbumIdInStack();
        item.rollingWindowStart = album.getRollingWindowStart();
        item.rollingWindowEnd = album.getRollingWindowEnd();
        return item;
    }

    /** The SDK's Gson, leaving out what is injected into an item rather than carried by it. */
    private static Gson itemGson() {
        return Altazo.getInstance().getGson().newBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes field) {
                return field.getAnnotation(Inject.class) != null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> type) {
                return false;
            }
        }).create();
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
