/*
 * Wraps a Task so it can travel in an Android Parcel, using Parceler's IdentityCollection.
 * writeToParcel and CREATOR each start a fresh collection and call the static write and read.
 * Those two exchange only an integer identity key, because Task has no fields to carry.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Task$$Parcelable
    implements Parcelable, ParcelWrapper<Task>
{

    private Task task$$0;
    public final static Parcelable.Creator<Task$$Parcelable> CREATOR = new Creator<Task$$Parcelable>() {


        @Override
        public Task$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Task$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public Task$$Parcelable[] newArray(int size) {
            return new Task$$Parcelable[size];
        }

    }
    ;

    public Task$$Parcelable(Task task$$2) {
        task$$0 = task$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(task$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(Task task$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for a Task not yet seen in this pass. A Task seen before is written
        // again as its earlier key, so the reader hands back the same object.
        int identity$$0 = identityMap$$0 .getKey(task$$1);
        if (identity$$0 != (-1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(task$$1));
        }
    }

    @Override
    public Task getParcel() {
        return task$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public static Task read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is still reserved belongs to an object under construction, so returning
            // it would hand out an unfinished instance.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Task) identityMap$$1 .get(identity$$1));
        } else {
            int key$$0 = identityMap$$1 .reserve();
            // A new Task is stored under both the reserved key and the key read from the parcel.
            // Later reads of that key then return this same object.
            Task task$$3 = new Task();
            identityMap$$1 .put(key$$0, task$$3);
            identityMap$$1 .put(identity$$1, task$$3);
            return task$$3;
        }
    }

}
