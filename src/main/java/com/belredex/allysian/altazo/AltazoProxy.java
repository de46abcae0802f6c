package com.belredex.allysian.altazo;

import com.altazo.responses.ChatMetaData;
import com.altazo.responses.CuratedChannelAlbumMetaData;
import com.activeandroid.query.Select;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.AccountShortResponse;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.AssetShortResponse;
import com.altazo.sdk.responses.CategoryResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.ProfileInfoResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.UserPermissionsResponse;
import com.altazo.sdk.responses.AchievementResponse;
import com.altazo.sdk.responses.AchievementShortResponse;
import com.altazo.sdk.responses.AchievementTierResponse;
import com.belredex.allysian.data.api.models.Channel;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.TrainingResponse;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.entities.TierPost;
import com.belredex.allysian.data.entities.TrainingPostDetail;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.groups.profile.metadata.GroupMetaData;
import com.belredex.allysian.utils.NavigationDLHelper;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Arrays;
import java.util.HashMap;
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
            setImage(user, image != null && !image.isEmpty() ? image : info.getProfileImage());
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
        setImage(user, account.getProfileImage());
        user.isBEadmin = isAppOwnerOrEmployee;
        user.canViewAllContent = isAppOwnerOrEmployee;
        return user;
    }

    /**
     * The image URL stored as folder and file, as UserDBEntity reads it (requiresOnboarding looks
     * at image_name); a URL without a slash stays whole in image_path.
     */
    private static void setImage(UserDBEntity user, String url) {
        int slash = url == null ? -1 : url.lastIndexOf('/');
        user.image_path = url;
        if (slash >= 0) {
            user.image_path = url.substring(0, slash);
            user.image_name = url.substring(slash + 1);
        }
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

    /** The ids of a curated entry album's channels (or tournaments), from its metaData; null when unreadable. */
    public static CuratedChannelAlbumMetaData toCuratedChannelMetaData(String metaData, Long albumId) {
        return fromMetaData(metaData, albumId, CuratedChannelAlbumMetaData.class);
    }

    /**
     * A channel (or tournament) album as a channel: its id, title, description and categories, followed
     * when the user is a member; rank, publishing, locks, posts and images come from its metaData.
     */
    public static Channel toChannel(AlbumFullResponse album, boolean isTournament) {
        Channel channel = orNew(fromMetaData(album.getMetaData(), album.getAlbumId(), Channel.class), Channel.class);
        channel.type = isTournament ? "tournaments" : "channel";
        channel.id = String.valueOf(album.getAlbumId());
        channel.title = album.getTitle();
        channel.summary = album.getDescription();
        channel.followed = Boolean.TRUE.equals(album.isAlbumMember());
        channel.categories = new ArrayList<>();
        if (album.getCategories() != null) {
            for (CategoryResponse category : album.getCategories()) {
                channel.categories.add(String.valueOf(category.getCategoryId()));
            }
        }
        return channel;
    }

    /** A post album of a channel (or tournament): its id, title and description; the rest from its metaData. */
    public static Post2 toChannelPost(AlbumFullResponse album, String channelId, boolean isTournament) {
        Post2 post = orNew(fromMetaData(album.getMetaData(), album.getAlbumId(), Post2.class), Post2.class);
        post.id = String.valueOf(album.getAlbumId());
        post.channel_id = channelId;
        post.title = album.getTitle();
        post.summary = album.getDescription();
        return post;
    }

    /** A post as a row of the channel (or tournament) list: it opens its channel on this post. */
    public static CChannel toCChannel(Post2 post, NavigationDLHelper.ChannelType type) {
        CChannel row = new CChannel();
        row.type = type == NavigationDLHelper.ChannelType.TOURNAMENT ? "tournaments" : "channel";
        row.id = post.channel_id;
        row.title = post.title;
        row.summary = post.summary;
        row.image_path = post.image_path;
        row.image_name = post.image_name;
        row.image_name_med = post.image_name_med;
        row.image_vrad = post.image_vrad;
        row.rank = post.rank;
        row.followed = post.followingParent;
        row.is_published = post.is_published;
        row.visibility_show = post.visibility_show;
        row.categories = Altazo.getInstance().getGson().toJson(Collections.singletonList("-1"));
        row.posts = Altazo.getInstance().getGson().toJson(Collections.singletonList(post.id));
        return row;
    }

    private static <T> T orNew(T value, Class<T> type) {
        try {
            return value != null ? value : type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A tier of an achievement as a task: its id, title and description; photo verification,
     * hashkey and link come from its metaData (the hashkey defaults to the tier id).
     */
    public static Category.Task achievementTierToCategoryTask(AchievementTierResponse tier, String title) {
        Category.Task task = orNew(fromMetaData(tier.getMetaData(), null, Category.Task.class), Category.Task.class);
        task.id = tier.getAchievementTierId() == null ? 0 : tier.getAchievementTierId();
        task.title = tier.getTitle();
        task.description = tier.getDescription();
        if (task.hashkey == null) {
            task.hashkey = String.valueOf(task.id);
        }
        return task;
    }

    /** A task as the selfie and camera screens take it; null stays null. */
    public static TaskTypeResponse categoryTaskToTaskTypeResponse(Category.Task task) {
        if (task == null) {
            return null;
        }
        TaskTypeResponse taskTypeResponse = new TaskTypeResponse();
        taskTypeResponse.cloneFromTask(task);
        taskTypeResponse.is_to_create_activity = true;
        return taskTypeResponse;
    }

    /** An achievement as a task category, without its tasks; the group comes from its metaData, else its type. */
    public static Category achievementShortToCategory(AchievementShortResponse achievement) {
        Category category = orNew(fromMetaData(achievement.getMetaData(), null, Category.class), Category.class);
        category.id = achievement.getAchievementId() == null ? 0 : achievement.getAchievementId();
        category.title = achievement.getTitle();
        category.rank_type = achievement.getRankType();
        if (category.group == null) {
            category.group = achievement.getAchievementType();
        }
        category.tasks = new ArrayList<>();
        return category;
    }

    /** An achievement as a task category; with withTasks, its tiers become its tasks. */
    public static Category achievementToCategory(AchievementResponse achievement, boolean withTasks) {
        Category category = achievementShortToCategory(achievement);
        if (withTasks && achievement.getTiers() != null) {
            for (AchievementTierResponse tier : achievement.getTiers()) {
                category.tasks.add(achievementTierToCategoryTask(tier, achievement.getTitle()));
            }
        }
        return category;
    }

    /** A channel album as a channel's details: id, title, description; publishing from its metaData. */
    public static ChannelDetail toChannelDetail(AlbumFullResponse album, String parentId, boolean isTournament) {
        ChannelDetail channel = orNew(fromMetaData(album.getMetaData(), null, ChannelDetail.class), ChannelDetail.class);
        channel.id = String.valueOf(album.getAlbumId());
        channel.title = album.getTitle();
        channel.description = album.getDescription();
        channel.following = Boolean.TRUE.equals(album.isAlbumMember());
        return channel;
    }

    /**
     * A channel post with its channel. A post or channel not found is neither published nor
     * shown.
     */
    public static PostDetail toChannelPostDetail(ChannelDetail channel, Post2 post, String extra) {
        PostDetail detail = new PostDetail();
        detail.channel = channel != null ? channel : new ChannelDetail();
        if (post != null) {
            detail.id = post.id;
            detail.title = post.title;
            detail.is_published = post.is_published;
            detail.visibility_show = post.visibility_show;
        }
        return detail;
    }

    /** A tier album of a training level; publishing from its metaData. */
    public static TrainingResponse.Tier toTrainingTier(String levelId, AlbumFullResponse album) {
        TrainingResponse.Tier tier = orNew(fromMetaData(album.getMetaData(), null, TrainingResponse.Tier.class), TrainingResponse.Tier.class);
        tier.id = String.valueOf(album.getAlbumId());
        tier.level_id = levelId;
        tier.title = album.getTitle();
        return tier;
    }

    /** A lesson album; publishing and lock from its metaData. */
    public static TierPost.Post toTrainingTierPost(AlbumFullResponse album) {
        TierPost.Post post = orNew(fromMetaData(album.getMetaData(), null, TierPost.Post.class), TierPost.Post.class);
        post.id = String.valueOf(album.getAlbumId());
        post.title = album.getTitle();
        return post;
    }

    /**
     * A lesson with its level and tier. A lesson or tier not found is neither published nor
     * shown.
     */
    public static TrainingPostDetail toTrainingTierPostDetail(TrainingResponse.Level level, TrainingResponse.Tier tier,
                                                              TierPost.Post post, AlbumFullResponse postAlbum, String extra) {
        TrainingPostDetail detail = new TrainingPostDetail();
        detail.level = level;
        detail.tier = tier != null ? tier : new TrainingResponse.Tier();
        if (post != null) {
            detail.id = post.id;
            detail.title = post.title;
            detail.is_published = post.is_published;
            detail.visibility_show = post.visibility_show;
            detail.locked = post.locked;
        }
        return detail;
    }
}
