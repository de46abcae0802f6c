/*
 * Keeps the signed-in user's profile as a single row of the User table and answers questions about
 * that user. The current user is found through a numeric id stored in the ENVIRONMENT shared
 * preferences. processLoggedInUser saves the profile row and then writes that id; get() reads the
 * id back, loads the matching row and works out userInfoStatus from which profile fields are
 * filled. Each loggedIn* helper calls get(), so every one of them runs its own database query.
 * Users built by the two factory methods stay unsaved until save() or persist() is called.
 */
package com.belredex.allysian.data.database.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.NestedModel;
import com.belredex.allysian.data.enums.user.UserInfoStatus;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;
import com.altazo.common.help.AccountHelp;
import com.altazo.common.help.TextHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.ThirdPartyProfileResponse;

import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

import org.parceler.Parcel;

import ul.helpers.Validations;

/**
 * ActiveAndroid DB representation of the logged in user
 */

@Table(name = "User")
@Entity(tableName = "User")
@Parcel(analyze = { UserDBEntity.class })
public class UserDBEntity extends Model implements NestedModel {
    private void setDatabaseAccess() {
    }

    // This field has no @Column, so ActiveAndroid does not store it. get() recomputes it on each
    // load; otherwise it is set only by the factories, copyValues or the parcel form.
    @Ignore
    public UserInfoStatus userInfoStatus;

    @Column(name = "email")
    public String email;

    @Column(name = "allysian_dist_id")
    public String allysian_dist_id;
    @Column(name = "image_path")
    public String image_path;
    @Column(name = "last_name")
    public String last_name;
    @Column(name = "image_name")
    public String image_name;
    @Column(name = "first_name")
    public String first_name;
    // Primary key for Room, and a unique indexed column for ActiveAndroid with FAIL on conflict,
    // so saving a second row that carries an existing user_id fails. It is stored as text,
    // although the preferences hold the same id as a long.
    @PrimaryKey @NonNull
    @Column(name = "user_id", unique = true, onUniqueConflict = Column.ConflictAction.FAIL, index = true)
    public String user_id;
    @Column(name = "location")
    public String location;
    @Column(name = "bio")
    public String bio;
    @Column(name = "image_name_small")
    public String image_name_small;
    @Column(name = "image_name_med")
    public String image_name_med;
    @Column(name = "image_name_large")
    public String image_name_large;
    @Column(name = "allysian_user_type")
    public String allysian_user_type;
    @Column(name = "hashkey")
    public String hashKey;
    @Column(name = "phone")
    public String phone;
    @Column(name = "generation")
    public String generation;

    // Serves both as the column name and as the shared-preferences key that holds the signed-in
    // id.
    public static final String USER_ID_FIELD = "user_id";
    // Boxed types let the row hold null, which the parcel form keeps distinct from 0 or false.
    @Column(name = "gender")
    public Integer gender;
    @Column(name = "country")
    public String country;
    @Column(name = "state")
    public String state;
    @Column(name = "city")
    public String city;

    @Column(name = "shares")
    public String shares;
    @Column(name = "sign_ups")
    public String sign_ups;
    @Column(name = "ripples")
    public String ripples;
    @Column(name = "referId")
    public String referId;
    @Column(name = "refer_image_path")
    public String refer_image_path;
    @Column(name = "refer_last_name")
    public String refer_last_name;
    @Column(name = "refer_image_name")
    public String refer_image_name;
    @Column(name = "refer_first_name")
    public String refer_first_name;

    // Training and channel
    @Column(name = "traning_level_id")
    public String traning_level_id;
    @Column(name = "traning_tier_id")
    public String traning_tier_id;
    @Column(name = "traning_tier_title")
    public String traning_tier_title;
    @Column(name = "traning_post_id")
    public String traning_post_id;
    @Column(name = "chanel_channel_id")
    public String chanel_channel_id;
    @Column(name = "chanel_post_id")
    public String chanel_post_id;
    @Column(name = "chanel_post_title")
    public String chanel_post_title;

    @Column(name = "language")
    public String language;
    @Column(name = "country_code")
    public String country_code;
    @Column(name = "phone_number")
    public String phone_number;
    @Column(name = "required_fill_tag")
    public Boolean required_fill_tag;

    @Column(name = "is_ca")
    public Boolean is_ca;
    @Column(name = "isBEadmin")
    public Boolean isBEadmin;
    @Column(name = "is_sa")
    public Boolean is_sa;
    @Column(name = "admin_world")
    public Boolean admin_world;
    @Column(name = "admin_planet")
    public Boolean admin_planet;
    @Column(name = "blocked")
    public Integer blocked;
    @Column(name = "blocked_me")
    public Integer blocked_me;
    @Column(name = "show_location")
    public Integer show_location;
    @Column(name = "public_profile")
    public Integer public_profile;
    @Column(name = "show_for_friends")
    public Integer show_for_friends;
    @Column(name = "show_for_followers")
    public Integer show_for_followers;
    @Column(name = "show_for_following")
    public Integer show_for_following;
    @Column(name = "show_for_group")
    public Integer show_for_group;
    @Column(name = "installtm")
    public String installTimeStamp;
    @Column(name = "third_party_url")
    public String third_party_url;
    @Column(name = "third_party_token")
    public String third_party_token;

    /**
     * comma separated tag values
     * ex. 1,2,3
     */
    @Column(name = "tags")
    public String tags; // comma delim

    @Column(name = "can_view_all_content")
    public Boolean canViewAllContent;

    @Column(name = "is_flagged")
    public Boolean isFlagged;

    // Model's constructor runs first, and the instance stays unsaved until save() is called.
    public UserDBEntity() {
        super();
        setDatabaseAccess();
    }

    // Overwrites every stored field and userInfoStatus with the other entity's values, nulls
    // included. This object keeps its own Model identity, so a later save() writes to this
    // object's row rather than the source's.
    public void copyValues(UserDBEntity copy) {
        setDatabaseAccess();

        this.email = copy.email;
        this.allysian_dist_id = copy.allysian_dist_id;
        this.image_path = copy.image_path;
        this.last_name = copy.last_name;
        this.image_name = copy.image_name;
        this.first_name = copy.first_name;
        this.user_id = copy.user_id;
        this.location = copy.location;
        this.bio = copy.bio;
        this.image_name_small = copy.image_name_small;
        this.image_name_med = copy.image_name_med;
        this.image_name_large = copy.image_name_large;
        this.allysian_user_type = copy.allysian_user_type;
        this.hashKey = copy.hashKey;
        this.phone = copy.phone;
        this.generation = copy.generation;
        this.gender = copy.gender;
        this.country = copy.country;
        this.state = copy.state;
        this.city = copy.city;

        this.shares = copy.shares;
        this.sign_ups = copy.sign_ups;
        this.ripples = copy.ripples;

        this.referId = copy.referId;
        this.refer_image_path = copy.refer_image_path;
        this.refer_last_name = copy.refer_last_name;
        this.refer_image_name = copy.refer_image_name;
        this.refer_first_name = copy.refer_first_name;

        this.traning_level_id = copy.traning_level_id;
        this.traning_tier_id = copy.traning_tier_id;
        this.traning_tier_title = copy.traning_tier_title;
        this.traning_post_id = copy.traning_post_id;
        this.chanel_channel_id = copy.chanel_channel_id;
        this.chanel_post_id = copy.chanel_post_id;
        this.chanel_post_title = copy.chanel_post_title;

        this.language = copy.language;
        this.country_code = copy.country_code;
        this.phone_number = copy.phone_number;

        this.required_fill_tag = copy.required_fill_tag;
        this.is_ca = copy.is_ca;
        this.isBEadmin = copy.isBEadmin;
        this.is_sa = copy.is_sa;
        this.admin_world = copy.admin_world;
        this.admin_planet = copy.admin_planet;

        this.userInfoStatus = copy.userInfoStatus;
        this.blocked = copy.blocked;
        this.blocked_me = copy.blocked_me;
        this.show_location = copy.show_location;
        this.public_profile = copy.public_profile;
        this.show_for_friends = copy.show_for_friends;
        this.show_for_followers = copy.show_for_followers;
        this.show_for_following = copy.show_for_following;
        this.show_for_group = copy.show_for_group;
        this.installTimeStamp = copy.installTimeStamp;
        this.third_party_url = copy.third_party_url;
        this.third_party_token = copy.third_party_token;

        this.tags = copy.tags;

        this.canViewAllContent = copy.canViewAllContent;
        this.isFlagged = copy.isFlagged;
    }

    // Returns null when no id is stored or when no row matches it. Example: a row with user_id
    // "7", empty image_path, image_name "a.jpg", first_name "Ann" and last_name "Lee" is FILLED,
    // while the same row with an empty last_name is NOTFILLED.
    @Nullable
    public static UserDBEntity get() {
        final SharedPreferences prefs =
                SkylabApplication.getInstance().getSharedPreferences("ENVIRONMENT", 0);
        // -1 is the default when processLoggedInUser has never stored an id.
        final long user_id = prefs.getLong(USER_ID_FIELD, -1);

        final UserDBEntity user;
        if (user_id != -1) {
            // The long id is compared as text because user_id is a string column.
            user = new Select()
                    .from(UserDBEntity.class)
                    .where(USER_ID_FIELD + " = ?", Long.toString(user_id))
                    .executeSingle();
        } else {
            user = null;
        }

        if (user != null) {
            // The checks run in order. A missing id gives NULL. Otherwise a missing first or last
            // name, or missing both image_path and image_name, gives NOTFILLED.
            if (Validations.isEmpty(user.user_id)) {
                user.userInfoStatus = UserInfoStatus.NULL;
            } else if ((Validations.isEmpty(user.image_path) && Validations.isEmpty(user.image_name)) ||
                    Validations.isEmpty(user.first_name) ||
                    Validations.isEmpty(user.last_name)) {
                user.userInfoStatus = UserInfoStatus.NOTFILLED;
            } else {
                user.userInfoStatus = UserInfoStatus.FILLED;
            }
        }
        return user;
    }

    // True if any of the four admin flags on the signed-in user is true. Null flags count as
    // false, and no signed-in user gives false. This is the same test as isAdmin, but it pays for
    // its own database read.
    public static boolean loggedInAdmin() {
        UserDBEntity user = UserDBEntity.get();
        if (user != null) {
            if (user.admin_planet != null && user.admin_planet) {
                return true;
            }

            if (user.admin_world != null && user.admin_world) {
                return true;
            }

            if (user.is_sa != null && user.is_sa) {
                return true;
            }

            if (user.isBEadmin != null && user.isBEadmin) {
                return true;
            }
        }
        return false;
    }

    // Tests the same four flags as loggedInAdmin, on this instance and without touching the
    // database.
    public boolean isAdmin() {
        return (this.admin_planet != null && this.admin_planet) ||
                (this.admin_world != null && this.admin_world) ||
                (this.is_sa != null && this.is_sa) ||
                (this.isBEadmin != null && this.isBEadmin);
    }

    public static boolean loggedInCanViewAllContent(){
        UserDBEntity user = UserDBEntity.get();
        // A null flag and a missing user both give false.
        return user != null && user.canViewAllContent != null && user.canViewAllContent;
    }

    public static boolean loggedInIsFlagged() {
        UserDBEntity user = UserDBEntity.get();
        // Same null handling as loggedInCanViewAllContent, applied to isFlagged.
        return user != null && user.isFlagged != null && user.isFlagged;
    }

    /**
     * Check if logged in user has stored tag
     * @param tag tag
     * @return boolean
     */
    public static boolean loggedInHasTag(Long tag) {
        // Matching uses Long.equals, so a null tag never matches. No user, or an empty tags
        // string, also gives false. Example: tags "1,2,3" with tag 2L gives true.
        UserDBEntity user = UserDBEntity.get();
        if (user != null) {
            List<Long> tags = user.getTagsAsLongs();
            if (tags != null) {
                for (Long tagValue : tags) {
                    if (tagValue.equals(tag)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return false;
    }

    // Unlike loggedInId, this returns the stored text without checking that it parses as a number.
    public static String loggedInIdString() {
        UserDBEntity user = UserDBEntity.get();
        if (user != null) {
            return user.user_id;
        }
        return null;
    }

    public static Long loggedInId() {
        UserDBEntity user = UserDBEntity.get();
        if (user != null) {
            try {
                // Example: "42" gives 42L, while "abc" throws and lands in the catch below.
                return Long.parseLong(user.user_id);
            } catch (NumberFormatException e) {
                // stored id is unusable, drop the broken record
                user.delete();
                // After the delete, get() finds no row for the stored id, so loggedIn() reports
                // false until a profile is saved again.
                return null;
            }
        }
        return null;
    }

    // Checks the fields directly as well as the status. Both names empty, or an empty image_name,
    // requires onboarding even when get() said FILLED, for example for a row that has only
    // image_path set.
    public boolean requiresOnboarding() {
        return userInfoStatus == UserInfoStatus.NOTFILLED ||
                (TextUtils.isEmpty(this.first_name) && TextUtils.isEmpty(this.last_name)) ||
                TextUtils.isEmpty(this.image_name);
    }

    @Nullable
    public List<Long> getTagsAsLongs() {
        // Returns null, not an empty list, when tags is null or empty, so callers must check for
        // null.
        return !TextUtils.isEmpty(tags) ? TextHelp.extractCommaSeparatedLongs(tags) : null;
    }

    public static boolean loggedIn() {
        // Runs a full get(), database query included.
        return get() != null;
    }

    public static void clear() {
        // Deletes every row of the User table but leaves the stored id in preferences, so get()
        // returns null afterwards.
        new Delete().from(UserDBEntity.class).execute();
    }

    @Override
    public void persist() {
        // Saves through ActiveAndroid's Model. Once the row has an id, repeated calls update that
        // same row.
        this.save();
    }

    public static UserDBEntity createNewUser() {
        // Not saved. It starts as NOTFILLED, with the install time set to the current milliseconds
        // since the epoch as a decimal string.
        UserDBEntity unpersistedUserDBEntity = new UserDBEntity();
        unpersistedUserDBEntity.userInfoStatus = UserInfoStatus.NOTFILLED;
        unpersistedUserDBEntity.installTimeStamp = "" + new Date().getTime();
        return unpersistedUserDBEntity;
    }

    public static UserDBEntity createNewReferredUser() {
        UserDBEntity unpersistedUserDBEntity = new UserDBEntity();
        // Same as createNewUser, except the status starts as NULL.
        unpersistedUserDBEntity.userInfoStatus = UserInfoStatus.NULL;
        unpersistedUserDBEntity.installTimeStamp = "" + new Date().getTime();
        return unpersistedUserDBEntity;
    }

    public static void processLoggedInUser(
            @Nullable Context context,
            ProfileResponse profileResponse,
            String email,
            String password,
            String phone,
            boolean clearPreviousLogins,
            IOnFinished<UserDBEntity> finished) {

        // A null context falls back to the application instance, which is then used for the owner
        // check and for preferences.
        final Context c = context == null ? SkylabApplication.getInstance() : context;

        // The rest of this method runs inside the callback given to isAppOwnerOrEmployee, and the
        // check's answer is passed with the profile to AltazoProxy.toUserDBEntity.
        AltazoManager.getInstance().isAppOwnerOrEmployee(c, profileResponse.getProfileInfo().getAccountId(), isAppOwnerOrEmployee ->
        {
            // Reuses the current row when there is one, so save() updates it. Otherwise it starts
            // from an unsaved NOTFILLED user, whose status copyValues then replaces.
            UserDBEntity loggedInUser = UserDBEntity.get();
            if (loggedInUser == null) {
                loggedInUser = UserDBEntity.createNewUser();
            }

            UserDBEntity copy = AltazoProxy.toUserDBEntity(profileResponse, isAppOwnerOrEmployee);

            // Every field, status included, comes from the converted profile, so old stored values
            // do not survive where the converted copy differs.
            loggedInUser.copyValues(copy);
            loggedInUser.save();

            AccountHelp.setSignedInStatus(true, profileResponse.getProfileInfo().getAccountId());
            AccountHelp.updateProfile(profileResponse, true);

            // Store user id in shared preferences
            SharedPreferences sp = c.getSharedPreferences("ENVIRONMENT", 0);

            SharedPreferences.Editor editor = sp.edit();

            // Exactly one of three branches records how the user signed in: email and password
            // together, a third-party profile response, or otherwise phone. clearPreviousLogins
            // removes the keys left behind by the other sign-in methods.
            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                editor.putString("email_login", email);
                // The password itself is not kept; only the email key stays.
                editor.remove("password_login");
                if (clearPreviousLogins) {
                    editor.remove("phone_login")
                            .remove("third_party_token")
                            .remove("third_party_id")
                            .remove("third_party_name")
                            .remove("third_party_credential_id")
                            .remove("third_party_token_expires")
                            .remove("third_party_secret_expires")
                            .remove("third_party_session_id")
                            .remove("third_party_network_uid");
                }
                // Commits this branch right away; the final apply below commits the remaining keys
                // from the same editor.
                editor.apply();
            } else if (profileResponse instanceof ThirdPartyProfileResponse) {
                // social
                ThirdPartyProfileResponse thirdPartyProfileResponse = (ThirdPartyProfileResponse) profileResponse;

                // Replaces any earlier third-party values with every credential value this
                // response carries.
                editor.putString("third_party_token", thirdPartyProfileResponse.getThirdPartyCredential().getThirdPartyToken())
                        .putString("third_party_id", thirdPartyProfileResponse.getThirdPartyCredential().getThirdPartyId())
                        .putString("third_party_name", thirdPartyProfileResponse.getThirdPartyCredential().getThirdPartyName())
                        .putLong("third_party_credential_id", thirdPartyProfileResponse.getThirdPartyCredential().getThirdPartyCredentialId())
                        .putLong("third_party_token_expires", thirdPartyProfileResponse.getThirdPartyCredential().getTokenExpires())
                        .putLong("third_party_secret_expires", thirdPartyProfileResponse.getThirdPartyCredential().getSecretExpires())
                        .putString("third_party_session_id", thirdPartyProfileResponse.getThirdPartyCredential().getSessionId())
                        .putString("third_party_network_uid", thirdPartyProfileResponse.getThirdPartyCredential().getNetwork().getNetworkUID());
                if (clearPreviousLogins) {
                    editor
                            .remove("email_login")
                            .remove("password_login");
                    // The old phone is dropped only when no new one is given; a non-empty new
                    // phone is written just below in either case.
                    if (TextUtils.isEmpty(phone)) {
                        editor.remove("phone_login");
                    }
                }
                if (!TextUtils.isEmpty(phone)) {
                    editor.putString("phone_login", phone);
                }
            } else {
                // phone
                if (clearPreviousLogins) {
                    // Clears every other login key, including an old phone, before any new phone
                    // is stored.
                    editor.remove("email_login");
                    editor.remove("password_login");
                    editor.remove("phone_login")
                            .remove("third_party_token")
                            .remove("third_party_id")
                            .remove("third_party_name")
                            .remove("third_party_credential_id")
                            .remove("third_party_token_expires")
                            .remove("third_party_secret_expires")
                            .remove("third_party_session_id")
                            .remove("third_party_network_uid");
                }
                if (!TextUtils.isEmpty(phone)) {
                    editor.putString("phone_login", phone);
                }
            }

            // Stored only after the row is saved. This is the id get() uses to find the user, so
            // get() returns the row just saved only from here on.
            editor.putLong(USER_ID_FIELD, profileResponse.getProfileInfo().getAccountId());
            editor.putBoolean("IS_SHOW_AUTHOR", true);
            editor.apply();

            // Stores the validation flag as the text true or false.
            PreferencesManager.setPreferenceByKey(c, "user_is_verified", String.valueOf(profileResponse.isValidated()));

            if (finished != null) {
                // Always reports Valid with the saved user and no error, and is skipped when no
                // listener is given.
                finished.onFinished(AltazoApiCall.Status.Valid, loggedInUser, null);
            }
        });
    }
}
