/*
 * Models one activity feed entry as a mutable object that is at once an ActiveAndroid Model row, a
 * Room entity and a Parceler-parcelable value, with nested value types Icon, RelatedObject,
 * ObjectID, LinkTo, TaskCategory and DataSource. Accessors turn raw fields into display data:
 * image and avatar URLs through AWSUtils, colors parsed from TaskCategory strings, counts that
 * fall back to zero, and checks on stacking, authorship and links. persist saves the attached user
 * before the item itself. ObjectID carries its own Parcelable implementation, whose write order
 * and read order must stay aligned.
 */
package com.belredex.allysian.data.entities;

import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity;
import com.belredex.allysian.data.database.NestedModel;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.SkylabRoomRepository;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.responses.ConnectionResponse;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel(
        analyze = {
                ActivityItem.class,
                UserDBEntity.class,
                ActivityItem.ObjectID.class,
                ActivityItem.TaskCategory.class,
                ActivityItem.Icon.class,
                ActivityItem.LinkTo.class,
                ActivityItem.RelatedObject.class
        }
)
@Table(name = ActivityItem.ACTIVITY_ITEM_TABLE)
@Entity(tableName = ActivityItem.ACTIVITY_ITEM_TABLE)
public class ActivityItem extends Model implements NestedModel {
    // Shared by the ActiveAndroid and Room annotations, so both layers address the same table.
    public static final String ACTIVITY_ITEM_TABLE = "ActivityItems";
    public static final String ACTIVITY_ID_FIELD = "ACTIVITYID";
    public static final String CREATOR_ID_FIELD = "user_id";

    // Excluded from Room by @Ignore and from parceling by @Transient, so a parcel read never fills
    // it.
    @Ignore
    @Inject
    @Transient
    public SkylabRoomRepository databaseAccess;

    // Fields without @Column, such as these, are not ActiveAndroid columns, yet they are still
    // written to and read from the parcel.
    public String user_env_id;
    public String task_count;
    @Column(name = "SOURCEID")
    public Long source_id;
    // This is Room's non-null primary key and an indexed, unique ActiveAndroid column; on a unique
    // conflict ActiveAndroid applies IGNORE.
    @PrimaryKey @NonNull @ColumnInfo(name = ACTIVITY_ID_FIELD)
    @Column(name = ACTIVITY_ID_FIELD, unique = true, onUniqueConflict = Column.ConflictAction.IGNORE, index = true)
    public String activityId;
    @Column(name = "USERLIKED")
    public int userLiked;
    @Column(name = "FLAGGED")
    public boolean bad_flagged_by_me;
    @Column(name = "ICONPATH")
    public String icon_path;
    @Column(name = "IMAGENAME")
    public String image_name;
    @Column(name = "IMAGEPATH")
    public String image_path;
    @Column(name = "CARDSIZE")
    public String cardSize;
    @Column(name = "HIGHLIGHT")
    public String highlight;
    // Skipped by Room, but for ActiveAndroid it is a foreign key that cascades on update and
    // restricts on delete.
    @Ignore
    @Column(name = "USER", onUpdate = Column.ForeignKeyAction.CASCADE, onDelete = Column.ForeignKeyAction.RESTRICT)
    public UserDBEntity user;
    @Column(name = "ACTIONTITLE")
    public String actionTitle;
    @Column(name = "TIMESTAMP")
    public Date timestamp;
    @Column(name = "LIKES")
    public String likes;
    @Column(name = "SUMMARY")
    public String summary;
    @Column(name = "ALBUMTYPEID")
    public Long albumTypeId;
    @Column(name = "VOTECOUNT")
    public Long voteCount;
    @Column(name = "TASKTYPEID")
    public Long task_type_id;
    @ColumnInfo(name = CREATOR_ID_FIELD)
    @Column(name = CREATOR_ID_FIELD)
    public String userid;
    @Column(name = "ATTACHEDMEDIA")
    public String attachedMediaUrl;
    @Column(name = "PHOTOVERIFY")
    public int photo_verify;
    @Column(name = "SHOWCATEGORYTASKS")
    public String showCategoryTasks;
    @Column(name = "COMMENTCOUNT")
    public String commentCount;
    @Column(name = "ACTIONDESCRIPTION")
    public String actionDescription;
    @Column(name = "COVERASSETID")
    public Long coverAssetId;
    @Column(name = "SUMMARYICONNAME")
    public String summary_icon_name;
    @Column(name = "SUMMARYICONPATH")
    public String summaryIconPath;
    @Column(name = "ICONNAMELARGE")
    public String icon_name_large;
    @Column(name = "ICONNAMESMALL")
    public String icon_name_small;
    @Column(name = "ICONNAME")
    public String icon_name;
    @Column(name = "IMAGENAMESMALL")
    public String image_name_small;
    @Column(name = "IMAGENAMEMED")
    public String image_name_med;
    @Column(name = "ICONNAMEMED")
    public String icon_name_med;
    @Column(name = "IMAGENAMELARGE")
    public String image_name_large;
    @Column(name = "TOTALFRIENDS")
    public Long totalFriendsCount;
    @Column(name = "TOTALPEOPLE")
    public Long totalPeopleCount;
    @Ignore
    public Icon icon;
    // A boxed Boolean with three states, where null stays distinct from false, including through
    // the parcel.
    @Column(name = "HASVOTEDON")
    public Boolean hasVotedOn;
    // @Ignore together with @Column means ActiveAndroid maps the field while Room skips it; the
    // same pairing appears on several nested and array fields below.
    @Ignore
    @Column(name = "USERTASKS")
    public Task[] user_tasks;
    @Column(name = "ALBUMTYPE")
    public String albumType;
    @Column(name = "ACTIVITYTYPE")
    public String activityType;
    @Column(name = "LATITUDE")
    public Double latitude;
    @Column(name = "LONGITUDE")
    public Double longitude;
    // Not ActiveAndroid columns; these values live only in memory and in parcels.
    public Long firstAlbumIdInStack;
    public Long lastAlbumIdInStack;
    @Ignore
    public List<String> subTypes;
    @Column(name = "ATTACHEDMEDIATYPE")
    public MediaType coverAttachedMediaType;
    public MediaType coverMediaType;
    @Column(name = "AUDIENCEID")
    public String audience;
    @Ignore
    public List<Long> tag_ids;
    @Column(name = "TOTALALBUMS")
    public Long totalAlbumsInStack;
    @Column(name = "VISIBILITY")
    public Visibility visibility;
    @Ignore
    @Column(name = "TASKCATEGORY")
    public TaskCategory task_category;
    @Ignore
    @Column(name = "OBJECTSJSON")
    public ObjectID object_id;
    @Column(name = "RANKTYPE")
    public String rankType;
    @Column(name = "TOURNAMENTALBUMID")
    public Long tournamentAlbumId;
    @Column(name = "ROLLINGWINDOWSTART")
    public Long rollingWindowStart;
    @Column(name = "ROLLINGWINDOWEND")
    public Long rollingWindowEnd;
    @Column(name = "VIDEOID")
    public String video_id;
    @Ignore
    @Column(name = "RELATEDOBJECTJSON")
    public RelatedObject related_object;
    @Column(name = "LOCATIONDESCRIPTION")
    public String locationDescription;
    @Column(name = "APPROVALSTATUS")
    public ApprovalStatus approvalStatus;
    @Column(name = "HASHKEY")
    public String hashKey;
    @Ignore
    @Column(name = "CONNECTIONS")
    public ConnectionResponse[] connections;
    @Ignore
    @Column(name = "LINKTOJSON")
    public LinkTo linkto;
    // Starts as the empty string, so a newly built item has a non-null value until something
    // assigns null.
    @Column(name = "SOURCEMODEL")
    public String source_model = "";

    // Both the parcel reader and ordinary callers build items through this constructor.
    public ActivityItem() {
        super();
        setDatabaseAccess();
    }

    // Makes a shallow copy: arrays, lists, nested objects and user are assigned by reference, so
    // both items then share them.
    private void copyValues(ActivityItem activityItem) {
        activityId = activityItem.activityId;
        image_path = activityItem.image_path;
        image_name = activityItem.image_name;
        image_name_small = activityItem.image_name_small;
        image_name_med = activityItem.image_name_med;
        image_name_large = activityItem.image_name_large;
        icon_path = activityItem.icon_path;
        icon_name = activityItem.icon_name;
        icon_name_small = activityItem.icon_name_small;
        icon_name_med = activityItem.icon_name_med;
        icon_name_large = activityItem.icon_name_large;
        coverMediaType = activityItem.coverMediaType;
        coverAttachedMediaType = activityItem.coverAttachedMediaType;
        attachedMediaUrl = activityItem.attachedMediaUrl;
        actionTitle = activityItem.actionTitle;
        actionDescription = activityItem.actionDescription;
        cardSize = activityItem.cardSize;
        locationDescription = activityItem.locationDescription;
        latitude = activityItem.latitude;
        longitude = activityItem.longitude;
        source_id = activityItem.source_id;
        audience = activityItem.audience;
        userid = activityItem.userid;
        showCategoryTasks = activityItem.showCategoryTasks;
        task_category = activityItem.task_category;
        highlight = activityItem.highlight;
        timestamp = activityItem.timestamp;
        summary = activityItem.summary;
        summaryIconPath = activityItem.summaryIconPath;
        summary_icon_name = activityItem.summary_icon_name;
        icon = activityItem.icon;
        linkto = activityItem.linkto;
        visibility = activityItem.visibility;
        video_id = activityItem.video_id;
        coverAssetId = activityItem.coverAssetId;
        photo_verify = activityItem.photo_verify;
        userLiked = activityItem.userLiked;
        bad_flagged_by_me = activityItem.bad_flagged_by_me;
        likes = activityItem.likes;
        voteCount = activityItem.voteCount;
        hasVotedOn = activityItem.hasVotedOn;
        commentCount = activityItem.commentCount;
        totalFriendsCount = activityItem.totalFriendsCount;
        totalPeopleCount = activityItem.totalPeopleCount;
        subTypes = activityItem.subTypes;
        totalAlbumsInStack = activityItem.totalAlbumsInStack;
        user_env_id = activityItem.user_env_id;
        object_id = activityItem.object_id;
        firstAlbumIdInStack = activityItem.firstAlbumIdInStack;
        lastAlbumIdInStack = activityItem.lastAlbumIdInStack;
        tag_ids = activityItem.tag_ids;
        albumType = activityItem.albumType;
        albumTypeId = activityItem.albumTypeId;
        activityType = activityItem.activityType;
        connections = activityItem.connections;
        user_tasks = activityItem.user_tasks;
        approvalStatus = activityItem.approvalStatus;
        related_object = activityItem.related_object;
        rollingWindowStart = activityItem.rollingWindowStart;
        rollingWindowEnd = activityItem.rollingWindowEnd;
        rankType = activityItem.rankType;
        source_model = activityItem.source_model;
        user = activityItem.user;
        hashKey = activityItem.hashKey;
        task_count = activityItem.task_count;
        task_type_id = activityItem.task_type_id;
        tournamentAlbumId = activityItem.tournamentAlbumId;
    }

    // A non-empty video_id takes precedence over any image. Otherwise the URI is built from
    // image_path with image_name_large when it is non-empty, and with image_name when it is not.
    // The result is null when AWSUtils returns no URI.
    public String getImageUrl() {
        if (!TextUtils.isEmpty(video_id)) {
            // The video id is substituted into a fixed thumbnail address pattern.
            return String.format("https://img.youtube.com/vi/%s/0.jpg", video_id);
        }
        Uri uri = AWSUtils.getUri(image_path, image_name);
        // For example, image_name "a.jpg" with image_name_large "a_l.jpg" builds the URI from
        // "a_l.jpg".
        if (!TextUtils.isEmpty(image_name_large)) uri = AWSUtils.getUri(image_path, image_name_large);
        if (uri != null) {
            return uri.toString();
        }
        return null;
    }

    public String getAvatarUrl() {
        // The icon's PNG location is used only when highlight is "user" and the icon has a
        // non-empty png path or png name; otherwise the item's own icon_path and icon_name are
        // tried, and null is returned if both are empty.
        if (!TextUtils.isEmpty(highlight) && highlight.equals("user") && icon != null && (!TextUtils.isEmpty(icon.png_path) || !TextUtils.isEmpty(icon.png_name)))
            return AWSUtils.getUri(icon.png_path, icon.png_name).toString();
        if (!TextUtils.isEmpty(icon_path) || !TextUtils.isEmpty(icon_name))
            return AWSUtils.getUri(icon_path, icon_name).toString();
        return null;
    }

    // Uses the category's background circle color only when highlight is "user" and the category
    // has a PNG icon path, a PNG icon name and that color; otherwise it returns white.
    public int getBackgroundIconAction() {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // missing leading '#'.
        if (!TextUtils.isEmpty(highlight) && highlight.equals("user") && task_category != null &&
                !TextUtils.isEmpty(task_category.png_icon_path) && !TextUtils.isEmpty(task_category.png_icon_name)
                && !TextUtils.isEmpty(task_category.icon_activity_circle_bg_color))
            return Color.parseColor(task_category.icon_activity_circle_bg_color);
        return Color.parseColor("#FFFFFF");
    }

    // Follows the same conditions as getBackgroundIconAction but with the foreground color; the
    // fallback of 0 is a color int with zero alpha.
    public int colorFilterIconAction() {
        if (!TextUtils.isEmpty(highlight) && highlight.equals("user") && task_category != null &&
                !TextUtils.isEmpty(task_category.png_icon_path) && !TextUtils.isEmpty(task_category.png_icon_name)
                && !TextUtils.isEmpty(task_category.icon_activity_circle_fg_color))
            return Color.parseColor(task_category.icon_activity_circle_fg_color);
        return 0;
    }

    public long getTotalOtherCount() {
        // Unboxes the count, treating null as 0.
        return totalPeopleCount != null ? totalPeopleCount : 0;
    }

    public long getTotalFriendsCount() {
        return totalFriendsCount != null ? totalFriendsCount : 0;
    }

    public boolean isAuthor() {
        // A null or empty userid yields false without consulting the logged-in id.
        return !TextUtils.isEmpty(userid) && userid.equals(UserDBEntity.loggedInIdString());
    }


    // The three counts are checked in order, and the first one above 1 decides the result by
    // requiring albumTypeId to be non-null and not -1. For example, totalPeopleCount 3 with
    // albumTypeId -1 returns false even when tournamentAlbumId is set. Only when no count is above
    // 1 does a tournamentAlbumId other than null or -1 make the result true.
    public boolean isStackedActivity() {
        if (totalPeopleCount != null && totalPeopleCount > 1)
            return albumTypeId != null && albumTypeId != -1;
        if (totalFriendsCount != null && totalFriendsCount > 1)
            return albumTypeId != null && albumTypeId != -1;
        if (totalAlbumsInStack != null && totalAlbumsInStack > 1)
            return albumTypeId != null && albumTypeId != -1;
        if (tournamentAlbumId != null && tournamentAlbumId != -1) return true;
        return false;
    }

    public boolean showOptions() {
        // "user".equals(...) stays false for a null highlight, and photo_verify must equal exactly
        // 1.
        return "user".equals(highlight) || photo_verify == 1;
    }

    public boolean hasRelatedObject() {
        // Both the related object and its badge data must be present.
        return related_object != null && related_object.object_data != null;
    }

    public boolean isExternalVideo() {
        return !TextUtils.isEmpty(video_id);
    }

    @Override
    public boolean equals(Object object) {
        // Delegates to Model's equality.
        return super.equals(object);
    }

    public void setTimestampFromString(String timestamp) {
        // The string is parsed with DateUtils' DATE_TIME_SERVER_FORMAT_2 pattern, and the result
        // replaces timestamp.
        this.timestamp = DateUtils.dateFromString(timestamp, DateUtils.DATE_TIME_SERVER_FORMAT_2);
    }

    @Override
    public void persist() {
        setDatabaseAccess();
        // The user row is saved before this item, which references it through the USER column.
        if (user != null) {
            user.persist();
        }
        save();
    }

    private void setDatabaseAccess() {
    }

    // Only the PNG fields are read in this document, by getAvatarUrl.
    @Parcel
    public static class Icon {
        public String png_path;
        public String png_name;
        public String svg_path;
        public String svg_name;
    }

    @Parcel
    public static class RelatedObject {
        public BadgeDetailEntity object_data;
        public String object_type;

        public boolean isBadgeType() {
            // Compares case-insensitively and requires object_type to be set.
            return object_type.equalsIgnoreCase("badge");
        }
    }

    // Implements Parcelable itself, so ActivityItem$$Parcelable writes and reads it through
    // writeParcelable and this CREATOR.
    @Parcel
    public static class ObjectID implements Parcelable {
        public String label;
        public String url;
        public Map<String, String> linkto_headers;
        public String tier_id;
        public String tier_title;
        public String level_id;
        public String channel_id;
        public String channel_title;
        public String post_id;
        public String type;

        public boolean isChannel() {
            // Requires type "channel" plus a channel id.
            return "channel".equals(type) && !TextUtils.isEmpty(channel_id);
        }

        public boolean isChannelPost() {
            // A "post" counts as a channel post only with both a channel id and a post id;
            // isTrainingPost instead requires level id, tier id and tier title, so one object can
            // satisfy both.
            return "post".equals(type) && !TextUtils.isEmpty(channel_id) && !TextUtils.isEmpty(post_id);
        }

        public boolean isTrainingPost() {
            return "post".equals(type) && !TextUtils.isEmpty(level_id) && !TextUtils.isEmpty(tier_id) &&
                    !TextUtils.isEmpty(tier_title);
        }

        public boolean isTournamentPost() {
            return "tournament".equals(type);
        }

        public boolean isExternalLink() {
            return "link".equals(type);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String url() {
            // Returns the placeholder-processed form while leaving the raw url field unchanged.
            return AltazoManager.processPlaceholderString(url);
        }

        /**
         * Rewrites each header value in place, so the stored map itself changes, and every call
         * processes the already-processed values again.
         */
        public Map<String, String> linkto_headers() {
            if (linkto_headers != null) {
                for (Map.Entry<String, String> entry : linkto_headers.entrySet()) {
                    entry.setValue(AltazoManager.processPlaceholderString(entry.getValue()));
                }
            }
            return linkto_headers;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the read order in the protected constructor, field for
         * field.
         */
        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.label);
            dest.writeString(this.url);
            dest.writeString(this.tier_id);
            dest.writeString(this.tier_title);
            dest.writeString(this.level_id);
            dest.writeString(this.channel_id);
            dest.writeString(this.channel_title);
            dest.writeString(this.post_id);
            // The map is written last, and the constructor reads it last with readHashMap.
            dest.writeMap(this.linkto_headers);
        }

        public ObjectID() {
        }

        /**
         * Reads the fields in exactly writeToParcel's order, starting with type.
         */
        protected ObjectID(android.os.Parcel in) {
            this.type = in.readString();
            this.label = in.readString();
            this.url = in.readString();
            this.tier_id = in.readString();
            this.tier_title = in.readString();
            this.level_id = in.readString();
            this.channel_id = in.readString();
            this.channel_title = in.readString();
            this.post_id = in.readString();
            // Keys and values are strings, so String's class loader is passed for resolving them.
            this.linkto_headers = in.readHashMap(String.class.getClassLoader());
        }

        public static final Creator<ObjectID> CREATOR = new Creator<ObjectID>() {
            @Override
            public ObjectID createFromParcel(android.os.Parcel source) {
                return new ObjectID(source);
            }

            @Override
            public ObjectID[] newArray(int size) {
                return new ObjectID[size];
            }
        };
    }

    @Parcel
    public static class DataSource {
        public String text;
        public UserEntity user;
        public long id;
        public String timestamp;
        public boolean active;
    }

    @Parcel
    public static class LinkTo {
        public String title;
        public String value;
        public String url;
        public Map<String, String> linkto_headers;
        public String channel_id;
        public String channel_title;
        public String post_id;
        public String tier_id;
        public String tier_title;
        public String level_id;

        public boolean isChannel() {
            // A "post" counts as a channel here when a url is present; isPostLesson checks level
            // and tier ids instead, so both can be true for the same link.
            return "post".equals(value) && !TextUtils.isEmpty(url);
        }

        public boolean isFeature() {
            return "chat".equals(value);
        }

        public boolean isPostLesson() {
            return "post".equals(value) && !TextUtils.isEmpty(level_id) && !TextUtils.isEmpty(tier_id);
        }

        public boolean isExternalLink() {
            return "external_url".equals(value);
        }

        public boolean isInternalLink() {
            return "internal_url".equals(value);
        }

        public String url() {
            return AltazoManager.processPlaceholderString(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Like ObjectID's version, this overwrites the header values in the stored map on every
         * call.
         */
        public Map<String, String> linkto_headers() {

            if (linkto_headers != null) {
                for (Map.Entry<String, String> entry : linkto_headers.entrySet()) {
                    entry.setValue(AltazoManager.processPlaceholderString(entry.getValue()));
                }
            }
            return linkto_headers;
        }
    }


    // Colors are kept as strings and parsed by ActivityItem's color accessors; of the two
    // background-color fields, only icon_activity_circle_bg_color is read there.
    @Parcel(analyze = TaskCategory.class)
    public static class TaskCategory {
        public String overlay_bg_color;
        public String overlay_button_color;
        public String count_circle_color;

        public String png_icon_name;
        public String png_icon_path;
        public String svg_icon_name;
        public String svg_icon_path;
        public String iconActivityCircleBgColor;
        public String icon_activity_circle_bg_color;
        public String icon_activity_circle_fg_color;
        public String icon_web_modal_selected_color;
        public String icon_web_modal_unselected_color;
        public String icon_web_modal_count_fg_color;
        public String icon_web_modal_count_bg_color;
        public String icon_web_activity_detail_selected_color;
        public String icon_web_activity_detail_unselected_color;
        public String icon_web_activity_detail_count_bg_color;
        public String icon_web_activity_detail_count_fg_color;
    }
}
