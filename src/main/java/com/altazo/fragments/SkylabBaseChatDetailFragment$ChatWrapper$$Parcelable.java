/*
 * Serializes a ChatWrapper into an Android Parcel and rebuilds it. An IdentityCollection gives
 * each wrapper an integer identity, so a wrapper reached twice is written once and read back as
 * the same instance. writeToParcel and CREATOR each start a fresh collection and call the static
 * write and read pair. For a first sighting, write emits the identity, then the chat entity
 * through its own Parcelable writer, then the album as a plain Parcelable, and read must consume
 * those three items in the same order.
 */
package com.altazo.fragments;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.database.chat.ChatDBEntity$$Parcelable;
import com.altazo.sdk.responses.AlbumFullResponse;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SkylabBaseChatDetailFragment$ChatWrapper$$Parcelable implements Parcelable, ParcelWrapper<SkylabBaseChatDetailFragment.ChatWrapper> {
    /**
     * The wrapped instance, set by the constructor, returned by getParcel and serialized by
     * writeToParcel.
     */
    private SkylabBaseChatDetailFragment.ChatWrapper chatWrapper;

    public static final Creator<SkylabBaseChatDetailFragment$ChatWrapper$$Parcelable> CREATOR = new Creator<SkylabBaseChatDetailFragment$ChatWrapper$$Parcelable>() {
        @Override
        public SkylabBaseChatDetailFragment$ChatWrapper$$Parcelable createFromParcel(Parcel parcel) {
            return new SkylabBaseChatDetailFragment$ChatWrapper$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SkylabBaseChatDetailFragment$ChatWrapper$$Parcelable[] newArray(int size) {
            return new SkylabBaseChatDetailFragment$ChatWrapper$$Parcelable[size];
        }
    };

    public SkylabBaseChatDetailFragment$ChatWrapper$$Parcelable(SkylabBaseChatDetailFragment.ChatWrapper chatWrapper) {
        this.chatWrapper = chatWrapper;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(chatWrapper, parcel, flags, new IdentityCollection());
    }

    public static void write(com.altazo.fragments.SkylabBaseChatDetailFragment.ChatWrapper chatWrapper, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a wrapper not yet written in this parcel; a wrapper seen before is
        // written as its identity alone, which read resolves through its own collection.
        int identity = identityMap.getKey(chatWrapper);

        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(chatWrapper));

            // The chat entity shares identityMap, so an entity already written elsewhere in the
            // same parcel goes out as a back-reference.
            ChatDBEntity$$Parcelable.write(chatWrapper.chatDBEntity, parcel, flags, identityMap);
            parcel.writeParcelable(chatWrapper.albumFullResponse, flags);
        }
    }

    @Override
    public SkylabBaseChatDetailFragment.ChatWrapper getParcel() {
        return chatWrapper;
    }

    public static com.altazo.fragments.SkylabBaseChatDetailFragment.ChatWrapper read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is always an identity; whether field data follows depends on whether the
        // reader already knows that identity.
        int identity = parcel.readInt();

        if (identityMap.containsKey(identity)) {
            // A reserved identity means the object is still being built, so reading stops with an
            // exception rather than returning a half-made instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SkylabBaseChatDetailFragment.ChatWrapper) identityMap.get(identity);
            }
        } else {
            int newIdentity = identityMap.reserve();
            com.altazo.fragments.SkylabBaseChatDetailFragment.ChatWrapper chatWrapper = new SkylabBaseChatDetailFragment.ChatWrapper();

            // The empty wrapper is registered before its fields are read, so a nested reference
            // back to it resolves to this same instance.
            identityMap.put(newIdentity, chatWrapper);

            chatWrapper.chatDBEntity = ChatDBEntity$$Parcelable.read(parcel, identityMap);
            // This class's loader is passed so the album's Parcelable creator can be located.
            chatWrapper.albumFullResponse = (AlbumFullResponse) parcel.readParcelable(SkylabBaseChatDetailFragment$ChatWrapper$$Parcelable.class.getClassLoader());

            // Also storing it under the identity read from the parcel lets later back-references
            // that carry that number find it.
            identityMap.put(identity, chatWrapper);
            return chatWrapper;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
