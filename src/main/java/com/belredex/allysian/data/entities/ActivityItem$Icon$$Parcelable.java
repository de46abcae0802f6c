/*
 * Lets an ActivityItem.Icon travel in an Android Parcel through Parceler. The wrapper holds one
 * icon, while writeToParcel and CREATOR call the static write and read. Each top-level call starts
 * its own IdentityCollection, so an instance met twice within one parcel is written in full only
 * once.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityItem$Icon$$Parcelable
    implements Parcelable, ParcelWrapper<ActivityItem.Icon>
{

    private ActivityItem.Icon icon$$0;
    public final static Parcelable.Creator<ActivityItem$Icon$$Parcelable> CREATOR = new Creator<ActivityItem$Icon$$Parcelable>() {


        @Override
        public ActivityItem$Icon$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new ActivityItem$Icon$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public ActivityItem$Icon$$Parcelable[] newArray(int size) {
            return new ActivityItem$Icon$$Parcelable[size];
        }

    }
    ;

    public ActivityItem$Icon$$Parcelable(ActivityItem.Icon icon$$2) {
        icon$$0 = icon$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(icon$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(ActivityItem.Icon icon$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(icon$$1);
        // An icon already written in this pass goes out as its identity number alone, and read
        // turns that number back into the same instance.
        if (identity$$0 != (-1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            // On first sighting the new identity comes before the four path and name strings, and
            // read must take them in exactly this order.
            parcel$$2 .writeInt(identityMap$$0 .put(icon$$1));
            parcel$$2 .writeString(icon$$1.png_path);
            parcel$$2 .writeString(icon$$1.png_name);
            parcel$$2 .writeString(icon$$1.svg_path);
            parcel$$2 .writeString(icon$$1.svg_name);
        }
    }

    @Override
    public ActivityItem.Icon getParcel() {
        return icon$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public static ActivityItem.Icon read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A still-reserved identity means a reference back into an object that is still being
            // built, which cannot be resolved, so reading stops.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ActivityItem.Icon) identityMap$$1 .get(identity$$1));
        } else {
            // The new instance is registered under a reserved key before its fields are read, so
            // the identity is taken while they are filled in.
            int key$$0 = identityMap$$1 .reserve();
            ActivityItem.Icon icon$$3 = new ActivityItem.Icon();
            identityMap$$1 .put(key$$0, icon$$3);
            icon$$3.png_path = parcel$$3 .readString();
            icon$$3.png_name = parcel$$3 .readString();
            icon$$3.svg_path = parcel$$3 .readString();
            icon$$3.svg_name = parcel$$3 .readString();
            // The finished icon is stored under the identity read from the parcel, so later
            // references to that number return this same object.
            identityMap$$1 .put(identity$$1, icon$$3);
            return icon$$3;
        }
    }

}
