/*
 * Carries an ActivityItem.LinkTo through an Android Parcel with Parceler. writeToParcel and
 * CREATOR wrap the static write and read, and each starts a fresh IdentityCollection. The layout
 * is an identity number, three strings, the header map and then six strings, and read consumes
 * them in exactly that order.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityItem$LinkTo$$Parcelable
    implements Parcelable, ParcelWrapper<ActivityItem.LinkTo>
{

    private ActivityItem.LinkTo linkTo$$0;
    public final static Parcelable.Creator<ActivityItem$LinkTo$$Parcelable> CREATOR = new Creator<ActivityItem$LinkTo$$Parcelable>() {


        @Override
        public ActivityItem$LinkTo$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new ActivityItem$LinkTo$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public ActivityItem$LinkTo$$Parcelable[] newArray(int size) {
            return new ActivityItem$LinkTo$$Parcelable[size];
        }

    }
    ;

    public ActivityItem$LinkTo$$Parcelable(ActivityItem.LinkTo linkTo$$2) {
        linkTo$$0 = linkTo$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(linkTo$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(ActivityItem.LinkTo linkTo$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(linkTo$$1);
        // A link already written in this pass is sent as its identity number only.
        if (identity$$0 != (-1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(linkTo$$1));
            parcel$$2 .writeString(linkTo$$1.title);
            parcel$$2 .writeString(linkTo$$1.value);
            parcel$$2 .writeString(linkTo$$1.url);
            // The header map goes out as a count followed by key/value string pairs, with -1
            // standing for null. For example, two headers write 2 and then four strings, while an
            // empty map writes only 0.
            if (linkTo$$1.linkto_headers == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(linkTo$$1.linkto_headers.size());
                for (Map.Entry<String, String> entry$$0 : linkTo$$1.linkto_headers.entrySet()) {
                    parcel$$2 .writeString(entry$$0 .getKey());
                    parcel$$2 .writeString(entry$$0 .getValue());
                }
            }
            // The six channel, post, tier and level strings follow the headers. Adding a field
            // means changing write and read at the same position.
            parcel$$2 .writeString(linkTo$$1.channel_id);
            parcel$$2 .writeString(linkTo$$1.channel_title);
            parcel$$2 .writeString(linkTo$$1.post_id);
            parcel$$2 .writeString(linkTo$$1.tier_id);
            parcel$$2 .writeString(linkTo$$1.tier_title);
            parcel$$2 .writeString(linkTo$$1.level_id);
        }
    }

    @Override
    public ActivityItem.LinkTo getParcel() {
        return linkTo$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public static ActivityItem.LinkTo read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A still-reserved identity is an instance referring back to itself mid-build, so an
            // exception is thrown instead of returning a half-filled object.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ActivityItem.LinkTo) identityMap$$1 .get(identity$$1));
        } else {
            // Registering the instance before reading its fields ties the identity to it while the
            // fields are filled in.
            int key$$0 = identityMap$$1 .reserve();
            ActivityItem.LinkTo linkTo$$3 = new ActivityItem.LinkTo();
            identityMap$$1 .put(key$$0, linkTo$$3);
            linkTo$$3.title = parcel$$3 .readString();
            linkTo$$3.value = parcel$$3 .readString();
            linkTo$$3.url = parcel$$3 .readString();
            // A negative count gives back null and 0 gives back an empty HashMap, so null and
            // empty headers stay distinct after the round trip. The map read back is a HashMap
            // whatever Map type was written.
            int int$$0 = parcel$$3 .readInt();
            HashMap<String, String> map$$0;
            if (int$$0 < 0) {
                map$$0 = null;
            } else {
                map$$0 = new HashMap<String, String>();
                // Each pass reads one key and then its value, in the order the entry set gave them
                // when written.
                for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
                    String string$$0 = parcel$$3 .readString();
                    String string$$1 = parcel$$3 .readString();
                    map$$0 .put(string$$0, string$$1);
                }
            }
            linkTo$$3.linkto_headers = map$$0;
            linkTo$$3.channel_id = parcel$$3 .readString();
            linkTo$$3.channel_title = parcel$$3 .readString();
            linkTo$$3.post_id = parcel$$3 .readString();
            linkTo$$3.tier_id = parcel$$3 .readString();
            linkTo$$3.tier_title = parcel$$3 .readString();
            linkTo$$3.level_id = parcel$$3 .readString();
            // The completed link is stored under the identity from the parcel so repeat references
            // resolve to it.
            identityMap$$1 .put(identity$$1, linkTo$$3);
            return linkTo$$3;
        }
    }

}
