/*
 * Flattens an ActivityItem into an Android Parcel and rebuilds it, wrapping one instance so it can
 * travel wherever a Parcelable is accepted. write and read walk the same fields in the same fixed
 * order, and that order is the wire format. Each nullable boxed value is preceded by an int marker
 * (-1 for null, 1 for present), and each array or list is preceded by its length, or -1 for null.
 * One IdentityCollection is shared across a single write or read pass, so an instance met twice is
 * written once and later referenced only by key. Nested LinkTo, Icon, RelatedObject, TaskCategory,
 * Task and UserDBEntity values go through their own write/read helpers with that same collection.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.database.user.UserDBEntity$$Parcelable;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.responses.ConnectionResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one ActivityItem and exposes it both as a Parcelable for Android and as a ParcelWrapper
 * whose getParcel hands the item back.
 */
public class ActivityItem$$Parcelable implements Parcelable, ParcelWrapper<ActivityItem> {

    /**
     * Android calls this to rebuild the wrapper from a parcel that writeToParcel produced.
     */
    public static final Parcelable.Creator<ActivityItem$$Parcelable> CREATOR = new Parcelable.Creator<ActivityItem$$Parcelable>() {

        @Override
        public ActivityItem$$Parcelable createFromParcel(Parcel source) {
            // A fresh IdentityCollection per top-level read mirrors the fresh one used in
            // writeToParcel, so keys only resolve within one parcel.
            return new ActivityItem$$Parcelable(read(source, new IdentityCollection()));
        }

        @Override
        public ActivityItem$$Parcelable[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ActivityItem$$Parcelable[size];
        }

    };

    /**
     * The wrapped item that writeToParcel serializes and getParcel returns.
     */
    private ActivityItem activityItem$$0;

    public ActivityItem$$Parcelable(ActivityItem activityItem$$01) {
        activityItem$$0 = activityItem$$01;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Starting a new IdentityCollection here means key numbering begins afresh for each
        // top-level write.
        write(activityItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * If the item was already written in this pass, only its key goes out, and the reader maps
     * that key back to the same object. Otherwise the key returned by put is written, followed by
     * every field. Any field added, removed or reordered here must be changed identically in read,
     * or every later value is read from the wrong offset.
     */
    public static void write(ActivityItem activityItem$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // getKey yields -1 for an instance not yet seen in this pass.
        int key$$0 = identity$$0.getKey(activityItem$$1);
        if (key$$0 != -1) {
            parcel$$1.writeInt(key$$0);
            return;
        } else {
            // The item is registered before its fields are written, so a nested value that refers
            // back to it is written as a key instead of recursing.
            parcel$$1.writeInt(identity$$0.put(activityItem$$1));
            // A nullable Boolean takes one or two ints: null gives -1, false gives 1 then 0, and
            // true gives 1 then 1.
            if (activityItem$$1.hasVotedOn == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(activityItem$$1.hasVotedOn ? 1 : 0);
            }
            parcel$$1.writeString(activityItem$$1.actionTitle);
            // Primitive ints are written directly with no null marker, and read reads them back
            // the same way.
            parcel$$1.writeInt(activityItem$$1.photo_verify);
            parcel$$1.writeString(activityItem$$1.actionDescription);
            parcel$$1.writeString(activityItem$$1.userid);
            parcel$$1.writeString(activityItem$$1.icon_name);
            parcel$$1.writeInt(activityItem$$1.userLiked);
            // Present Longs are written as marker 1 followed by the 8-byte value; for example, a
            // count of 5 gives the int 1 and then the long 5.
            if (activityItem$$1.totalFriendsCount == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(activityItem$$1.totalFriendsCount);
            }
            if (activityItem$$1.totalPeopleCount == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(activityItem$$1.totalPeopleCount);
            }
            parcel$$1.writeString(activityItem$$1.task_count);
            parcel$$1.writeString(activityItem$$1.image_name_large);
            parcel$$1.writeString(activityItem$$1.activityId);
            parcel$$1.writeString(activityItem$$1.image_name);
            // A primitive boolean is a single int, 1 or 0, with no marker.
            parcel$$1.writeInt(activityItem$$1.bad_flagged_by_me ? 1 : 0);
            if (activityItem$$1.lastAlbumIdInStack == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(activityItem$$1.lastAlbumIdInStack);
            }
            parcel$$1.writeString(activityItem$$1.albumType);
            if (activityItem$$1.rollingWindowStart == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(activityItem$$1.rollingWindowStart);
            }
            // Writing -1 for a null array lets read tell null apart from an empty array, which is
            // written as length 0.
            if (activityItem$$1.connections == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(activityItem$$1.connections.length);
                for (ConnectionResponse connectionResponse$$0 : activityItem$$1.connections) {
                    // writeParcelable records each element's class, so readParcelable on the other
                    // side can locate that class's creator.
                    parcel$$1.writeParcelable(connectionResponse$$0, flags);
                }
            }
            parcel$$1.writeString(activityItem$$1.likes);
            if (activityItem$$1.longitude == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeDouble(activityItem$$1.longitude);
            }
            parcel$$1.writeString(activityItem$$1.audience);
            // Each list element carries its own null marker; for example, [7, null] is written as
            // 2, then 1 and 7, then -1.
            if (activityItem$$1.tag_ids == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(activityItem$$1.tag_ids.size());
                for (Long long$$4 : activityItem$$1.tag_ids) {
                    if (long$$4 == null) {
                        parcel$$1.writeInt(-1);
                    } else {
                        parcel$$1.writeInt(1);
                        parcel$$1.writeLong(long$$4);
                    }
                }
            }
            // The enum values go through writeParcelable like any other Parcelable, and read casts
            // each one back to its enum type.
            parcel$$1.writeParcelable(activityItem$$1.visibility, flags);
            if (activityItem$$1.rollingWindowEnd == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(activityItem$$1.rollingWindowEnd);
            }
            parcel$$1.writeParcelable(activityItem$$1.coverMediaType, flags);
            if (activityItem$$1.totalAlbumsInStack == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(activityItem$$1.totalAlbumsInStack);
            }
            // object_id is written by ObjectID's own writeToParcel, not by a Parceler helper.
            parcel$$1.writeParcelable(activityItem$$1.object_id, flags);
            parcel$$1.writeString(activityItem$$1.commentCount);
            parcel$$1.writeString(activityItem$$1.cardSize);
            parcel$$1.writeString(activityItem$$1.summary_icon_name);
            // Passing identity$$0 lets instances shared anywhere in the object graph be written
            // once for the whole pass.
            ActivityItem$LinkTo$$Parcelable.write(activityItem$$1.linkto, parcel$$1, flags, identity$$0);
            parcel$$1.writeString(activityItem$$1.icon_path);
            parcel$$1.writeString(activityItem$$1.icon_name_large);
            if (activityItem$$1.firstAlbumIdInStack == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(activityItem$$1.firstAlbumIdInStack);
            }
            parcel$$1.writeString(activityItem$$1.source_model);
            if (activityItem$$1.albumTypeId == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(activityItem$$1.albumTypeId);
            }
            if (activityItem$$1.user_tasks == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(activityItem$$1.user_tasks.length);
                // Each Task is written through Task$$Parcelable with the same collection, so a
                // Task repeated in the array is written once and then by key.
                for (Task task$$2 : activityItem$$1.user_tasks) {
                    Task$$Parcelable.write(task$$2, parcel$$1, flags, identity$$0);
                }
            }
            if (activityItem$$1.tournamentAlbumId == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(activityItem$$1.tournamentAlbumId);
            }
            parcel$$1.writeString(activityItem$$1.rankType);
            parcel$$1.writeString(activityItem$$1.icon_name_small);
            if (activityItem$$1.coverAssetId == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(activityItem$$1.coverAssetId);
            }
            parcel$$1.writeString(activityItem$$1.locationDescription);
            if (activityItem$$1.latitude == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeDouble(activityItem$$1.latitude);
            }
            parcel$$1.writeString(activityItem$$1.showCategoryTasks);
            ActivityItem$Icon$$Parcelable.write(activityItem$$1.icon, parcel$$1, flags, identity$$0);
            parcel$$1.writeParcelable(activityItem$$1.coverAttachedMediaType, flags);
            parcel$$1.writeString(activityItem$$1.image_name_med);
            parcel$$1.writeString(activityItem$$1.highlight);
            parcel$$1.writeString(activityItem$$1.icon_name_med);
            // The Date goes out as a Serializable, and read casts readSerializable back to Date.
            parcel$$1.writeSerializable(activityItem$$1.timestamp);
            parcel$$1.writeString(activityItem$$1.summary);
            parcel$$1.writeParcelable(activityItem$$1.approvalStatus, flags);
            parcel$$1.writeString(activityItem$$1.hashKey);
            parcel$$1.writeString(activityItem$$1.summaryIconPath);
            if (activityItem$$1.subTypes == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(activityItem$$1.subTypes.size());
                // The strings carry no per-element marker because writeString already encodes
                // null, and readString returns it as null.
                for (String string$$6 : activityItem$$1.subTypes) {
                    parcel$$1.writeString(string$$6);
                }
            }
            ActivityItem$RelatedObject$$Parcelable.write(activityItem$$1.related_object, parcel$$1, flags, identity$$0);
            if (activityItem$$1.task_type_id == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(activityItem$$1.task_type_id);
            }
            parcel$$1.writeString(activityItem$$1.image_path);
            parcel$$1.writeString(activityItem$$1.user_env_id);
            if (activityItem$$1.source_id == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(activityItem$$1.source_id);
            }
            if (activityItem$$1.voteCount == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(activityItem$$1.voteCount);
            }
            parcel$$1.writeString(activityItem$$1.activityType);
            parcel$$1.writeString(activityItem$$1.image_name_small);
            // The user entity is nested through its own helper with the shared collection.
            UserDBEntity$$Parcelable.write(activityItem$$1.user, parcel$$1, flags, identity$$0);
            ActivityItem$TaskCategory$$Parcelable.write(activityItem$$1.task_category, parcel$$1, flags, identity$$0);
            parcel$$1.writeString(activityItem$$1.video_id);
            // This is the last field, and read must end with the same one.
            parcel$$1.writeString(activityItem$$1.attachedMediaUrl);
        }
    }

    @Override
    public ActivityItem getParcel() {
        return activityItem$$0;
    }

    @Override
    public int describeContents() {
        // Returns 0, so no special contents such as file descriptors are declared.
        return 0;
    }

    /**
     * The first int is the identity key. A known key returns the cached instance and consumes
     * nothing more, matching the key-only branch of write. An unknown key creates a new
     * ActivityItem, registers it before its fields are read so nested back-references resolve to
     * it, and then reads every field in write's order.
     */
    public static ActivityItem read(Parcel parcel$$2, IdentityCollection identity$$1) {
        int int$$0 = parcel$$2.readInt();
        ActivityItem activityItem$$2;
        if (identity$$1.containsKey(int$$0)) {
            // A key that is known but still only reserved means an instance is being referenced
            // while it is still being built, so reading stops with this exception.
            if (identity$$1.isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ActivityItem) identity$$1.get(int$$0);
        } else {
            // The key is reserved and then bound to the new instance at once, so nested reads that
            // point back to this item find a real object.
            int key$$1 = identity$$1.reserve();
            // The no-arg constructor runs first, so source_model starts as the empty string until
            // it is overwritten further down.
            activityItem$$2 = new ActivityItem();
            identity$$1.put(key$$1, activityItem$$2);
            // The marker int is always consumed first, and the second int is read only when the
            // marker is not negative; for example, 1 then 0 gives false, and -1 gives null.
            Boolean boolean$$0 = (parcel$$2.readInt() < 0)
                    ? null : parcel$$2.readInt() == 1;
            activityItem$$2.hasVotedOn = boolean$$0;
            activityItem$$2.actionTitle = parcel$$2.readString();
            activityItem$$2.photo_verify = parcel$$2.readInt();
            activityItem$$2.actionDescription = parcel$$2.readString();
            activityItem$$2.userid = parcel$$2.readString();
            activityItem$$2.icon_name = parcel$$2.readString();
            activityItem$$2.userLiked = parcel$$2.readInt();
            Long long$$0 = (parcel$$2.readInt() < 0)
                    ? null : parcel$$2.readLong();
            activityItem$$2.totalFriendsCount = long$$0;
            Long long$$1 = (parcel$$2.readInt() < 0)
                    ? null : parcel$$2.readLong();
            activityItem$$2.totalPeopleCount = long$$1;
            activityItem$$2.task_count = parcel$$2.readString();
            activityItem$$2.image_name_large = parcel$$2.readString();
            activityItem$$2.activityId = parcel$$2.readString();
            activityItem$$2.image_name = parcel$$2.readString();
            // Only the value 1 yields true; any other int yields false.
            activityItem$$2.bad_flagged_by_me = parcel$$2.readInt() == 1;
            Long long$$2 = (parcel$$2.readInt() < 0)
                    ? null : parcel$$2.readLong();
            activityItem$$2.lastAlbumIdInStack = long$$2;
            activityItem$$2.albumType = parcel$$2.readString();
            Long long$$3 = (parcel$$2.readInt() < 0)
                    ? null : parcel$$2.readLong();
            activityItem$$2.rollingWindowStart = long$$3;
            ConnectionResponse[] connectionResponse$$1;
            int int$$1 = parcel$$2.readInt();
            // A negative length restores null, and 0 restores an empty array.
            if (int$$1 < 0) {
                connectionResponse$$1 = null;
            } else {
                connectionResponse$$1 = new ConnectionResponse[int$$1];
                for (int int$$2 = 0; int$$2 < int$$1; int$$2++) {
                    {
                        // This class's loader is used to find the class recorded by
                        // writeParcelable.
                        connectionResponse$$1[int$$2] = (ConnectionResponse) parcel$$2.readParcelable(ActivityItem$$Parcelable.class.getClassLoader());
                    }
                }
            }
            activityItem$$2.connections = connectionResponse$$1;
            activityItem$$2.likes = parcel$$2.readString();
            Double double$$0 = (parcel$$2.readInt() < 0)
                    ? null : parcel$$2.readDouble();
            activityItem$$2.longitude = double$$0;
            activityItem$$2.audience = parcel$$2.readString();
            List<Long> list$$0;
            int int$$3 = parcel$$2.readInt();
            if (int$$3 < 0) {
                list$$0 = null;
            } else {
                // The list is presized to the element count that was read.
                list$$0 = new ArrayList<Long>(int$$3);
                for (int int$$4 = 0; int$$4 < int$$3; int$$4++) {
                    Long long$$5;
                    long$$5 = (parcel$$2.readInt() < 0)
                            ? null : parcel$$2.readLong();
                    list$$0.add(long$$5);
                }
            }
            activityItem$$2.tag_ids = list$$0;
            activityItem$$2.visibility = (Visibility) parcel$$2.readParcelable(ActivityItem$$Parcelable.class.getClassLoader());
            Long long$$6 = (parcel$$2.readInt() < 0)
                    ? null : parcel$$2.readLong();
            activityItem$$2.rollingWindowEnd = long$$6;
            activityItem$$2.coverMediaType = (MediaType) parcel$$2.readParcelable(ActivityItem$$Parcelable.class.getClassLoader());
            Long long$$7 = (parcel$$2.readInt() < 0)
                    ? null : parcel$$2.readLong();
            activityItem$$2.totalAlbumsInStack = long$$7;
            // ObjectID is rebuilt through its own CREATOR and protected Parcel constructor.
            activityItem$$2.object_id = (ActivityItem.ObjectID) parcel$$2.readParcelable(ActivityItem$$Parcelable.class.getClassLoader());
            activityItem$$2.commentCount = parcel$$2.readString();
            activityItem$$2.cardSize = parcel$$2.readString();
            activityItem$$2.summary_icon_name = parcel$$2.readString();
            activityItem$$2.linkto = ActivityItem$LinkTo$$Parcelable.read(parcel$$2, identity$$1);
            activityItem$$2.icon_path = parcel$$2.readString();
            activityItem$$2.icon_name_large = parcel$$2.readString();
            Long long$$8 = (parcel$$2.readInt() < 0)
                    ? null : parcel$$2.readLong();
            activityItem$$2.firstAlbumIdInStack = long$$8;
            activityItem$$2.source_model = parcel$$2.readString();
            Long long$$9 = (parcel$$2.readInt() < 0)
                    ? null : parcel$$2.readLong();
            activityItem$$2.albumTypeId = long$$9;
            Task[] task$$4;
            int int$$5 = parcel$$2.readInt();
            if (int$$5 < 0) {
                task$$4 = null;
            } else {
                task$$4 = new Task[int$$5];
                for (int int$$6 = 0; int$$6 < int$$5; int$$6++) {
                    {
                        task$$4[int$$6] = Task$$Parcelable.read(parcel$$2, identity$$1);
                    }
                }
            }
            activityItem$$2.user_tasks = task$$4;
            Long long$$10 = (parcel$$2.readInt() < 0)
                    ? null : parcel$$2.readLong();
            activityItem$$2.tournamentAlbumId = long$$10;
            activityItem$$2.rankType = parcel$$2.readString();
            activityItem$$2.icon_name_small = parcel$$2.readString();
            Long long$$11 = (parcel$$2.readInt() < 0)
                    ? null : parcel$$2.readLong();
            activityItem$$2.coverAssetId = long$$11;
            activityItem$$2.locationDescription = parcel$$2.readString();
            Double double$$1 = (parcel$$2.readInt() < 0)
                    ? null : parcel$$2.readDouble();
            activityItem$$2.latitude = double$$1;
            activityItem$$2.showCategoryTasks = parcel$$2.readString();
            activityItem$$2.icon = ActivityItem$Icon$$Parcelable.read(parcel$$2, identity$$1);
            activityItem$$2.coverAttachedMediaType = (MediaType) parcel$$2.readParcelable(ActivityItem$$Parcelable.class.getClassLoader());
            activityItem$$2.image_name_med = parcel$$2.readString();
            activityItem$$2.highlight = parcel$$2.readString();
            activityItem$$2.icon_name_med = parcel$$2.readString();
            // A null written by writeSerializable comes back as null, so the cast also passes null
            // through.
            activityItem$$2.timestamp = (Date) parcel$$2.readSerializable();
            activityItem$$2.summary = parcel$$2.readString();
            activityItem$$2.approvalStatus = (ApprovalStatus) parcel$$2.readParcelable(ActivityItem$$Parcelable.class.getClassLoader());
            activityItem$$2.hashKey = parcel$$2.readString();
            activityItem$$2.summaryIconPath = parcel$$2.readString();
            List<String> list$$1;
            int int$$7 = parcel$$2.readInt();
            if (int$$7 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<String>(int$$7);
                for (int int$$8 = 0; int$$8 < int$$7; int$$8++) {
                    String string$$7;
                    string$$7 = parcel$$2.readString();
                    list$$1.add(string$$7);
                }
            }
            activityItem$$2.subTypes = list$$1;
            activityItem$$2.related_object = ActivityItem$RelatedObject$$Parcelable.read(parcel$$2, identity$$1);
            Long long$$12 = (parcel$$2.readInt() < 0)
                    ? null : parcel$$2.readLong();
            activityItem$$2.task_type_id = long$$12;
            activityItem$$2.image_path = parcel$$2.readString();
            activityItem$$2.user_env_id = parcel$$2.readString();
            Long long$$13 = (parcel$$2.readInt() < 0)
                    ? null : parcel$$2.readLong();
            activityItem$$2.source_id = long$$13;
            Long long$$14 = (parcel$$2.readInt() < 0)
                    ? null : parcel$$2.readLong();
            activityItem$$2.voteCount = long$$14;
            activityItem$$2.activityType = parcel$$2.readString();
            activityItem$$2.image_name_small = parcel$$2.readString();
            activityItem$$2.user = UserDBEntity$$Parcelable.read(parcel$$2, identity$$1);
            activityItem$$2.task_category = ActivityItem$TaskCategory$$Parcelable.read(parcel$$2, identity$$1);
            activityItem$$2.video_id = parcel$$2.readString();
            activityItem$$2.attachedMediaUrl = parcel$$2.readString();
            // The instance is stored again under the key taken from the parcel, so later key-only
            // references in this pass resolve to it.
            identity$$1.put(int$$0, activityItem$$2);
            return activityItem$$2;
        }
    }

}
