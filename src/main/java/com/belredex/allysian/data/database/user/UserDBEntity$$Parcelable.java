/*
 * Moves a UserDBEntity through an Android Parcel. The wrapper holds one entity, writeToParcel
 * hands it to write, and CREATOR rebuilds it through read. write emits an identity number and then
 * every field in one fixed order, and read consumes the same values in the same order. A field
 * added, removed or moved must therefore change identically in both methods, or every later value
 * is read into the wrong field. One IdentityCollection is created per top-level write or read and
 * passed down, so an entity already handled in that pass travels as its number alone.
 */
package com.belredex.allysian.data.database.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.enums.user.UserInfoStatus;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserDBEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.database.user.UserDBEntity>
{

    /**
     * The wrapped entity. The constructor stores the reference it is given without copying, so the
     * parcel reflects the field values at the moment writeToParcel runs, not when the wrapper was
     * built.
     */
    private UserDBEntity userDBEntity$$0;
    /**
     * Android uses this to rebuild wrappers from a parcel and to size arrays of them.
     */
    public final static Parcelable.Creator<UserDBEntity$$Parcelable> CREATOR = new Creator<UserDBEntity$$Parcelable>() {


        @Override
        public UserDBEntity$$Parcelable createFromParcel(Parcel parcel$$0) {
            // Each top-level read starts with an empty identity map, so identity numbers only have
            // meaning inside the single parcel being read.
            return new UserDBEntity$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public UserDBEntity$$Parcelable[] newArray(int size) {
            return new UserDBEntity$$Parcelable[size];
        }

    }
    ;

    /**
     * Wraps the given entity for writing, or holds the one read rebuilt.
     */
    public UserDBEntity$$Parcelable(UserDBEntity userDBEntity$$2) {
        userDBEntity$$0 = userDBEntity$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // flags are passed on, but write never looks at them.
        write(userDBEntity$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * Writes one entity. The layout is an int identity, then the fields, which are written only
     * the first time this entity is seen. Strings go through writeString, which allows null.
     * Boolean and Integer fields use a marker int: -1 for null, or 1 followed by the value, with
     * Booleans written as 0 or 1.
     */
    public static void write(UserDBEntity userDBEntity$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 when this entity has not yet been written in this pass.
        int identity$$0 = identityMap$$0 .getKey(userDBEntity$$1);
        if (identity$$0 != (-1)) {
            // Already written: emit only its number, and read returns the instance it built
            // earlier for that number.
            parcel$$2 .writeInt(identity$$0);
        } else {
            // First sight: put registers the entity and returns its new number. The number is
            // written before the fields, so read sees it first.
            parcel$$2 .writeInt(identityMap$$0 .put(userDBEntity$$1));
            parcel$$2 .writeString(userDBEntity$$1.country);
            parcel$$2 .writeString(userDBEntity$$1.refer_last_name);
            parcel$$2 .writeString(userDBEntity$$1.refer_image_name);
            // Example: admin_world true writes 1 then 1, false writes 1 then 0, and null writes
            // only -1. A null field therefore takes one int and a set field takes two.
            if (userDBEntity$$1.admin_world == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(((userDBEntity$$1.admin_world ? 1 : 0)));
            }
            parcel$$2 .writeString(userDBEntity$$1.third_party_token);
            parcel$$2 .writeString(userDBEntity$$1.bio);
            parcel$$2 .writeString(userDBEntity$$1.language);
            parcel$$2 .writeString(userDBEntity$$1.image_name_large);
            parcel$$2 .writeString(userDBEntity$$1.image_name);
            parcel$$2 .writeString(userDBEntity$$1.chanel_channel_id);
            parcel$$2 .writeString(userDBEntity$$1.referId);
            // Integer fields use the same marker but write the value itself, so show_for_group 2
            // becomes 1 then 2.
            if (userDBEntity$$1.show_for_group == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(userDBEntity$$1.show_for_group);
            }
            parcel$$2 .writeString(userDBEntity$$1.state);
            parcel$$2 .writeString(userDBEntity$$1.generation);
            parcel$$2 .writeString(userDBEntity$$1.chanel_post_title);
            parcel$$2 .writeString(userDBEntity$$1.sign_ups);
            parcel$$2 .writeString(userDBEntity$$1.refer_image_path);
            parcel$$2 .writeString(userDBEntity$$1.refer_first_name);
            parcel$$2 .writeString(userDBEntity$$1.tags);
            if (userDBEntity$$1.isFlagged == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(((userDBEntity$$1.isFlagged ? 1 : 0)));
            }
            parcel$$2 .writeString(userDBEntity$$1.country_code);
            parcel$$2 .writeString(userDBEntity$$1.user_id);
            parcel$$2 .writeString(userDBEntity$$1.phone);
            parcel$$2 .writeString(userDBEntity$$1.traning_level_id);
            if (userDBEntity$$1.blocked_me == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(userDBEntity$$1.blocked_me);
            }
            if (userDBEntity$$1.show_for_friends == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(userDBEntity$$1.show_for_friends);
            }
            parcel$$2 .writeString(userDBEntity$$1.third_party_url);
            parcel$$2 .writeString(userDBEntity$$1.phone_number);
            if (userDBEntity$$1.show_location == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(userDBEntity$$1.show_location);
            }
            parcel$$2 .writeString(userDBEntity$$1.installTimeStamp);
            if (userDBEntity$$1.gender == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(userDBEntity$$1.gender);
            }
            parcel$$2 .writeString(userDBEntity$$1.city);
            if (userDBEntity$$1.public_profile == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(userDBEntity$$1.public_profile);
            }
            if (userDBEntity$$1.show_for_following == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(userDBEntity$$1.show_for_following);
            }
            parcel$$2 .writeString(userDBEntity$$1.allysian_user_type);
            if (userDBEntity$$1.show_for_followers == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(userDBEntity$$1.show_for_followers);
            }
            parcel$$2 .writeString(userDBEntity$$1.shares);
            parcel$$2 .writeString(userDBEntity$$1.image_name_med);
            parcel$$2 .writeString(userDBEntity$$1.ripples);
            parcel$$2 .writeString(userDBEntity$$1.traning_tier_id);
            // blocked is an Integer, so it travels as a number rather than as 0 or 1.
            if (userDBEntity$$1.blocked == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(userDBEntity$$1.blocked);
            }
            // The enum travels as its constant name, or as a null string when unset. read turns
            // the name back into a constant with Enum.valueOf.
            parcel$$2 .writeString((((userDBEntity$$1.userInfoStatus) == null)?null:userDBEntity$$1.userInfoStatus.name()));
            if (userDBEntity$$1.canViewAllContent == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(((userDBEntity$$1.canViewAllContent ? 1 : 0)));
            }
            if (userDBEntity$$1.isBEadmin == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(((userDBEntity$$1.isBEadmin ? 1 : 0)));
            }
            if (userDBEntity$$1.required_fill_tag == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(((userDBEntity$$1.required_fill_tag ? 1 : 0)));
            }
            parcel$$2 .writeString(userDBEntity$$1.first_name);
            parcel$$2 .writeString(userDBEntity$$1.email);
            parcel$$2 .writeString(userDBEntity$$1.hashKey);
            if (userDBEntity$$1.admin_planet == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(((userDBEntity$$1.admin_planet ? 1 : 0)));
            }
            parcel$$2 .writeString(userDBEntity$$1.last_name);
            parcel$$2 .writeString(userDBEntity$$1.traning_tier_title);
            if (userDBEntity$$1.is_ca == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(((userDBEntity$$1.is_ca ? 1 : 0)));
            }
            parcel$$2 .writeString(userDBEntity$$1.allysian_dist_id);
            parcel$$2 .writeString(userDBEntity$$1.image_path);
            parcel$$2 .writeString(userDBEntity$$1.location);
            parcel$$2 .writeString(userDBEntity$$1.image_name_small);
            parcel$$2 .writeString(userDBEntity$$1.chanel_post_id);
            if (userDBEntity$$1.is_sa == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(((userDBEntity$$1.is_sa ? 1 : 0)));
            }
            // This is the last value written, and read must also finish with traning_post_id or
            // the parcel position is left wrong for whatever follows.
            parcel$$2 .writeString(userDBEntity$$1.traning_post_id);
        }
    }

    @Override
    public UserDBEntity getParcel() {
        // Returns the wrapped instance itself, either the reference given to the constructor or
        // the one read built.
        return userDBEntity$$0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return  0;
    }

    /**
     * Reads one entity at the current parcel position, mirroring write step for step.
     */
    public static UserDBEntity read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A number already in the map is a back-reference to an entity read earlier in this same
        // pass.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                // A reserved number belongs to an entity that is still being built, so returning
                // it would hand out an unfinished object and reading stops with an exception.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((UserDBEntity) identityMap$$1 .get(identity$$1));
        } else {
            // Reserves a slot and stores the empty entity in it before any field is read.
            int key$$0 = identityMap$$1 .reserve();
            UserDBEntity userDBEntity$$3 = new UserDBEntity();
            identityMap$$1 .put(key$$0, userDBEntity$$3);
            userDBEntity$$3.country = parcel$$3 .readString();
            userDBEntity$$3.refer_last_name = parcel$$3 .readString();
            userDBEntity$$3.refer_image_name = parcel$$3 .readString();
            // The marker int comes first. Below zero means the writer stored null and no value int
            // follows. Otherwise a second int holds the value, and only 1 reads as true.
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.admin_world = null;
            } else {
                userDBEntity$$3.admin_world = parcel$$3 .readInt() == 1;
            }
            userDBEntity$$3.third_party_token = parcel$$3 .readString();
            userDBEntity$$3.bio = parcel$$3 .readString();
            userDBEntity$$3.language = parcel$$3 .readString();
            userDBEntity$$3.image_name_large = parcel$$3 .readString();
            userDBEntity$$3.image_name = parcel$$3 .readString();
            userDBEntity$$3.chanel_channel_id = parcel$$3 .readString();
            userDBEntity$$3.referId = parcel$$3 .readString();
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.show_for_group = null;
            } else {
                // Present Integer fields take the second int unchanged, so a 2 that was written
                // comes back as 2.
                userDBEntity$$3.show_for_group = parcel$$3 .readInt();
            }
            userDBEntity$$3.state = parcel$$3 .readString();
            userDBEntity$$3.generation = parcel$$3 .readString();
            userDBEntity$$3.chanel_post_title = parcel$$3 .readString();
            userDBEntity$$3.sign_ups = parcel$$3 .readString();
            userDBEntity$$3.refer_image_path = parcel$$3 .readString();
            userDBEntity$$3.refer_first_name = parcel$$3 .readString();
            userDBEntity$$3.tags = parcel$$3 .readString();
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.isFlagged = null;
            } else {
                userDBEntity$$3.isFlagged = parcel$$3 .readInt() == 1;
            }
            userDBEntity$$3.country_code = parcel$$3 .readString();
            userDBEntity$$3.user_id = parcel$$3 .readString();
            userDBEntity$$3.phone = parcel$$3 .readString();
            userDBEntity$$3.traning_level_id = parcel$$3 .readString();
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.blocked_me = null;
            } else {
                userDBEntity$$3.blocked_me = parcel$$3 .readInt();
            }
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.show_for_friends = null;
            } else {
                userDBEntity$$3.show_for_friends = parcel$$3 .readInt();
            }
            userDBEntity$$3.third_party_url = parcel$$3 .readString();
            userDBEntity$$3.phone_number = parcel$$3 .readString();
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.show_location = null;
            } else {
                userDBEntity$$3.show_location = parcel$$3 .readInt();
            }
            userDBEntity$$3.installTimeStamp = parcel$$3 .readString();
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.gender = null;
            } else {
                userDBEntity$$3.gender = parcel$$3 .readInt();
            }
            userDBEntity$$3.city = parcel$$3 .readString();
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.public_profile = null;
            } else {
                userDBEntity$$3.public_profile = parcel$$3 .readInt();
            }
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.show_for_following = null;
            } else {
                userDBEntity$$3.show_for_following = parcel$$3 .readInt();
            }
            userDBEntity$$3.allysian_user_type = parcel$$3 .readString();
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.show_for_followers = null;
            } else {
                userDBEntity$$3.show_for_followers = parcel$$3 .readInt();
            }
            userDBEntity$$3.shares = parcel$$3 .readString();
            userDBEntity$$3.image_name_med = parcel$$3 .readString();
            userDBEntity$$3.ripples = parcel$$3 .readString();
            userDBEntity$$3.traning_tier_id = parcel$$3 .readString();
            // Decoded as a number, matching the Integer encoding write uses for blocked.
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.blocked = null;
            } else {
                userDBEntity$$3.blocked = parcel$$3 .readInt();
            }
            String enumName$$1 = parcel$$3 .readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name is not a current
            // UserInfoStatus constant, for example when a constant is renamed between the write
            // and the read.
            userDBEntity$$3.userInfoStatus = ((enumName$$1 == null)?null:Enum.valueOf(UserInfoStatus.class, enumName$$1));
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.canViewAllContent = null;
            } else {
                userDBEntity$$3.canViewAllContent = parcel$$3 .readInt() == 1;
            }
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.isBEadmin = null;
            } else {
                userDBEntity$$3.isBEadmin = parcel$$3 .readInt() == 1;
            }
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.required_fill_tag = null;
            } else {
                userDBEntity$$3.required_fill_tag = parcel$$3 .readInt() == 1;
            }
            userDBEntity$$3.first_name = parcel$$3 .readString();
            userDBEntity$$3.email = parcel$$3 .readString();
            userDBEntity$$3.hashKey = parcel$$3 .readString();
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.admin_planet = null;
            } else {
                userDBEntity$$3.admin_planet = parcel$$3 .readInt() == 1;
            }
            userDBEntity$$3.last_name = parcel$$3 .readString();
            userDBEntity$$3.traning_tier_title = parcel$$3 .readString();
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.is_ca = null;
            } else {
                userDBEntity$$3.is_ca = parcel$$3 .readInt() == 1;
            }
            userDBEntity$$3.allysian_dist_id = parcel$$3 .readString();
            userDBEntity$$3.image_path = parcel$$3 .readString();
            userDBEntity$$3.location = parcel$$3 .readString();
            userDBEntity$$3.image_name_small = parcel$$3 .readString();
            userDBEntity$$3.chanel_post_id = parcel$$3 .readString();
            if (parcel$$3 .readInt() < 0) {
                userDBEntity$$3.is_sa = null;
            } else {
                userDBEntity$$3.is_sa = parcel$$3 .readInt() == 1;
            }
            // Last read; it must match the last value write emits.
            userDBEntity$$3.traning_post_id = parcel$$3 .readString();
            // Registers the finished entity under the number read at the start, so later
            // back-references carrying that number return this instance.
            identityMap$$1 .put(identity$$1, userDBEntity$$3);
            return userDBEntity$$3;
        }
    }

}
