/*
 * Moves an ActivityItem.RelatedObject through an Android Parcel with Parceler. The static write
 * and read share one layout: an identity number, then object_data, then object_type. CREATOR and
 * writeToParcel start each top-level pass with a new IdentityCollection, so repeated references
 * are collapsed only within one parcel.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;
import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityItem$RelatedObject$$Parcelable
    implements Parcelable, ParcelWrapper<ActivityItem.RelatedObject>
{

    private ActivityItem.RelatedObject relatedObject$$0;
    public final static Parcelable.Creator<ActivityItem$RelatedObject$$Parcelable> CREATOR = new Creator<ActivityItem$RelatedObject$$Parcelable>() {


        @Override
        public ActivityItem$RelatedObject$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new ActivityItem$RelatedObject$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public ActivityItem$RelatedObject$$Parcelable[] newArray(int size) {
            return new ActivityItem$RelatedObject$$Parcelable[size];
        }

    }
    ;

    public ActivityItem$RelatedObject$$Parcelable(ActivityItem.RelatedObject relatedObject$$2) {
        relatedObject$$0 = relatedObject$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(relatedObject$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(ActivityItem.RelatedObject relatedObject$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(relatedObject$$1);
        // A related object already written in this pass is sent as its identity number alone.
        if (identity$$0 != (-1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(relatedObject$$1));
            // object_data is nested with writeParcelable, which records its class and lets
            // BadgeDetailEntity write itself; the flags passed in reach only this call. A null
            // object_data is accepted and reads back as null.
            parcel$$2 .writeParcelable(relatedObject$$1.object_data, flags);
            parcel$$2 .writeString(relatedObject$$1.object_type);
        }
    }

    @Override
    public ActivityItem.RelatedObject getParcel() {
        return relatedObject$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public static ActivityItem.RelatedObject read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved identity with no finished instance means the object refers back to itself
            // while being built, so reading cannot continue.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ActivityItem.RelatedObject) identityMap$$1 .get(identity$$1));
        } else {
            // The instance is registered before object_data is read, so the identity is taken
            // during the nested read.
            int key$$0 = identityMap$$1 .reserve();
            ActivityItem.RelatedObject relatedObject$$3 = new ActivityItem.RelatedObject();
            identityMap$$1 .put(key$$0, relatedObject$$3);
            // readParcelable finds the badge's CREATOR through this class's loader. Because the
            // badge writes and reads no fields, what comes back is a fresh BadgeDetailEntity.
            relatedObject$$3.object_data = ((BadgeDetailEntity) parcel$$3 .readParcelable(ActivityItem$RelatedObject$$Parcelable.class.getClassLoader()));
            relatedObject$$3.object_type = parcel$$3 .readString();
            identityMap$$1 .put(identity$$1, relatedObject$$3);
            return relatedObject$$3;
        }
    }

}
