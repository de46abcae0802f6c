/*
 * Copies a ChatDBEntity into an Android Parcel and rebuilds it with Parceler's IdentityCollection,
 * so an object reached twice in one graph is written once and read back as the same instance.
 * write and read must visit the fields in the same fixed order, because the parcel holds no field
 * names. A nullable boxed value gets a -1 or 1 marker in front of it, and an array gets -1 or its
 * length. The wrapper holds one entity, and CREATOR starts each rebuild with a fresh identity map.
 */
package com.belredex.allysian.data.database.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.database.user.UserDBEntity$$Parcelable;
import com.altazo.sdk.responses.AudienceResponse;
import com.altazo.sdk.responses.CompletableActionResponse;
import com.altazo.sdk.responses.ConnectionGroupShortResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.NoteFullResponse;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatDBEntity$$Parcelable
        implements Parcelable, ParcelWrapper<ChatDBEntity> {

    /**
     * Entity that getParcel returns and writeToParcel serializes; only the constructor sets it.
     */
    private ChatDBEntity entity;

    /**
     * Android finds this static field to rebuild wrappers. Each createFromParcel gets a new
     * IdentityCollection, so shared instances are matched only within a single parcel.
     */
    public static final Parcelable.Creator<ChatDBEntity$$Parcelable> CREATOR
            = new Parcelable.Creator<ChatDBEntity$$Parcelable>() {
        @Override
        public ChatDBEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new ChatDBEntity$$Parcelable(ChatDBEntity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ChatDBEntity$$Parcelable[] newArray(int size) {
            return new ChatDBEntity$$Parcelable[size];
        }
    };

    public ChatDBEntity$$Parcelable(ChatDBEntity entity) {
        this.entity = entity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new identity map for each top-level write limits shared-instance matching to this one
        // call, just as CREATOR does for reads.
        write(entity, parcel, flags, new IdentityCollection());
    }

    /**
     * The first int written is always an identity key. A full copy of the fields follows only the
     * first time this map sees the entity. Nested writes get the same map, so the owner graph
     * shares it.
     */
    public static void write(ChatDBEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(entity);
        // getKey returns -1 when the entity has not yet been written in this map.
        if (identity != -1) {
            // already written: only its key is stored
            parcel.writeInt(identity);
        } else {
            // The entity is registered before its fields are written. If the owner graph points
            // back to this chat, the nested write finds the key and writes only the key, so it
            // does not recurse forever.
            parcel.writeInt(identityMap.put(entity));
            UserDBEntity$$Parcelable.write(entity.owner, parcel, flags, identityMap);
            parcel.writeString(entity.metadata);
            // An array is written as -1 for null, or as its length followed by each element. An
            // empty array writes 0 and nothing else, so null and empty stay distinct: two comments
            // give 2 and then two parcelables.
            if (entity.comments == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(entity.comments.length);
                for (NoteFullResponse comment : entity.comments) {
                    parcel.writeParcelable(comment, flags);
                }
            }
            // A nullable boxed value is written as -1 alone for null, or as 1 followed by the
            // value. For example, date_updated = 5000L writes 1 and then 5000.
            if (entity.date_updated == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(entity.date_updated);
            }
            if (entity.is_chat_member == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // A Boolean becomes the int 1 or 0, and read treats only 1 as true.
                parcel.writeInt(entity.is_chat_member ? 1 : 0);
            }
            if (entity.date_created == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(entity.date_created);
            }
            // No marker is written here because writeParcelable records a null value itself.
            parcel.writeParcelable(entity.completable_action, flags);
            if (entity.connectionGroups == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(entity.connectionGroups.length);
                for (ConnectionGroupShortResponse connectionGroup : entity.connectionGroups) {
                    parcel.writeParcelable(connectionGroup, flags);
                }
            }
            parcel.writeString(entity.title);
            if (entity.chat_id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(entity.chat_id);
            }
            parcel.writeString(entity.underlying_chat_type);
            if (entity.membershipPending == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(entity.membershipPending ? 1 : 0);
            }
            parcel.writeString(entity.room_icon_url);
            if (entity.user_count == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(entity.user_count);
            }
            if (entity.audiences == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(entity.audiences.length);
                for (AudienceResponse audience : entity.audiences) {
                    parcel.writeParcelable(audience, flags);
                }
            }
            if (entity.is_chat_admin == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(entity.is_chat_admin ? 1 : 0);
            }
            if (entity.connections == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(entity.connections.length);
                for (ConnectionResponse connection : entity.connections) {
                    parcel.writeParcelable(connection, flags);
                }
            }
        }
    }

    /**
     * Rebuilds the entity in the order write used. A known key returns the instance already built
     * for it. A reserved key means that instance is still being built, and the read throws.
     * Otherwise a new entity is built and registered.
     */
    public static ChatDBEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ChatDBEntity) identityMap.get(identity);
        }
        // Reserving a slot and storing the empty entity before its fields are read means a nested
        // read that points back to this chat gets this same object instead of looping.
        int reservation = identityMap.reserve();
        ChatDBEntity entity = new ChatDBEntity();
        identityMap.put(reservation, entity);
        // This loader resolves the classes of the nested Parcelable elements.
        ClassLoader classLoader = ChatDBEntity$$Parcelable.class.getClassLoader();
        entity.owner = UserDBEntity$$Parcelable.read(parcel, identityMap);
        entity.metadata = parcel.readString();
        int commentsSize = parcel.readInt();
        NoteFullResponse[] comments = null;
        // A negative size means the array was null, and 0 gives an empty array.
        if (commentsSize >= 0) {
            comments = new NoteFullResponse[commentsSize];
            for (int index = 0; index < commentsSize; index++) {
                comments[index] = (NoteFullResponse) parcel.readParcelable(classLoader);
            }
        }
        entity.comments = comments;
        // Each ternary reads the marker first and reads the value only when the marker is not
        // negative. This matches write, which puts only -1 for a null value.
        entity.date_updated = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        // For example, marker 1 followed by value 0 gives Boolean.FALSE.
        entity.is_chat_member = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        entity.date_created = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        entity.completable_action = (CompletableActionResponse) parcel.readParcelable(classLoader);
        int connectionGroupsSize = parcel.readInt();
        ConnectionGroupShortResponse[] connectionGroups = null;
        if (connectionGroupsSize >= 0) {
            connectionGroups = new ConnectionGroupShortResponse[connectionGroupsSize];
            for (int index = 0; index < connectionGroupsSize; index++) {
                connectionGroups[index] = (ConnectionGroupShortResponse) parcel.readParcelable(classLoader);
            }
        }
        entity.connectionGroups = connectionGroups;
        entity.title = parcel.readString();
        entity.chat_id = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        entity.underlying_chat_type = parcel.readString();
        entity.membershipPending = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        entity.room_icon_url = parcel.readString();
        entity.user_count = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        int audiencesSize = parcel.readInt();
        AudienceResponse[] audiences = null;
        if (audiencesSize >= 0) {
            audiences = new AudienceResponse[audiencesSize];
            for (int index = 0; index < audiencesSize; index++) {
                audiences[index] = (AudienceResponse) parcel.readParcelable(classLoader);
            }
        }
        entity.audiences = audiences;
        entity.is_chat_admin = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        int connectionsSize = parcel.readInt();
        ConnectionResponse[] connections = null;
        if (connectionsSize >= 0) {
            connections = new ConnectionResponse[connectionsSize];
            for (int index = 0; index < connectionsSize; index++) {
                connections[index] = (ConnectionResponse) parcel.readParcelable(classLoader);
            }
        }
        entity.connections = connections;
        // The entity is filed under the key read from the parcel, so later references in the same
        // parcel with that key resolve to it.
        identityMap.put(identity, entity);
        return entity;
    }

    @Override
    public int describeContents() {
        // 0 means the contents carry no special objects such as file descriptors.
        return 0;
    }

    @Override
    public ChatDBEntity getParcel() {
        return entity;
    }

}
