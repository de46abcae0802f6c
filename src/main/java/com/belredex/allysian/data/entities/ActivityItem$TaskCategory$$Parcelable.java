/*
 * Carries an ActivityItem.TaskCategory, a set of colour and icon strings, through an Android
 * Parcel with Parceler. The static write emits an identity number and then eighteen strings, and
 * the static read takes them in the same order, so the two lists must stay aligned position by
 * position. writeToParcel and CREATOR each start with a fresh IdentityCollection, so identity
 * sharing spans only one top-level pass.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityItem$TaskCategory$$Parcelable
    implements Parcelable, ParcelWrapper<ActivityItem.TaskCategory>
{

    private ActivityItem.TaskCategory taskCategory$$0;
    public final static Parcelable.Creator<ActivityItem$TaskCategory$$Parcelable> CREATOR = new Creator<ActivityItem$TaskCategory$$Parcelable>() {


        @Override
        public ActivityItem$TaskCategory$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new ActivityItem$TaskCategory$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public ActivityItem$TaskCategory$$Parcelable[] newArray(int size) {
            return new ActivityItem$TaskCategory$$Parcelable[size];
        }

    }
    ;

    public ActivityItem$TaskCategory$$Parcelable(ActivityItem.TaskCategory taskCategory$$2) {
        taskCategory$$0 = taskCategory$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(taskCategory$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(ActivityItem.TaskCategory taskCategory$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(taskCategory$$1);
        // A category already written in this pass is sent as its identity number only. read maps
        // that number back to the instance it built earlier.
        if (identity$$0 != (-1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            // put assigns the identity that a later reference to this same instance will reuse.
            parcel$$2 .writeInt(identityMap$$0 .put(taskCategory$$1));
            // Any of these strings may be null, and Parcel keeps null apart from an empty string
            // when read back.
            parcel$$2 .writeString(taskCategory$$1.overlay_bg_color);
            parcel$$2 .writeString(taskCategory$$1.overlay_button_color);
            parcel$$2 .writeString(taskCategory$$1.count_circle_color);
            parcel$$2 .writeString(taskCategory$$1.png_icon_name);
            parcel$$2 .writeString(taskCategory$$1.png_icon_path);
            parcel$$2 .writeString(taskCategory$$1.svg_icon_name);
            parcel$$2 .writeString(taskCategory$$1.svg_icon_path);
            // iconActivityCircleBgColor and icon_activity_circle_bg_color are two separate fields
            // with their own slots; neither is filled from the other here.
            parcel$$2 .writeString(taskCategory$$1.iconActivityCircleBgColor);
            parcel$$2 .writeString(taskCategory$$1.icon_activity_circle_bg_color);
            parcel$$2 .writeString(taskCategory$$1.icon_activity_circle_fg_color);
            parcel$$2 .writeString(taskCategory$$1.icon_web_modal_selected_color);
            parcel$$2 .writeString(taskCategory$$1.icon_web_modal_unselected_color);
            parcel$$2 .writeString(taskCategory$$1.icon_web_modal_count_fg_color);
            parcel$$2 .writeString(taskCategory$$1.icon_web_modal_count_bg_color);
            parcel$$2 .writeString(taskCategory$$1.icon_web_activity_detail_selected_color);
            parcel$$2 .writeString(taskCategory$$1.icon_web_activity_detail_unselected_color);
            parcel$$2 .writeString(taskCategory$$1.icon_web_activity_detail_count_bg_color);
            parcel$$2 .writeString(taskCategory$$1.icon_web_activity_detail_count_fg_color);
        }
    }

    @Override
    public ActivityItem.TaskCategory getParcel() {
        return taskCategory$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public static ActivityItem.TaskCategory read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A still-reserved identity is a reference back into a category still being built, so
            // an exception is thrown instead of returning a half-built object.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ActivityItem.TaskCategory) identityMap$$1 .get(identity$$1));
        } else {
            // The new instance is registered under a reserved key before any field is read.
            int key$$0 = identityMap$$1 .reserve();
            ActivityItem.TaskCategory taskCategory$$3 = new ActivityItem.TaskCategory();
            identityMap$$1 .put(key$$0, taskCategory$$3);
            // Reads follow the write order field for field. All eighteen are plain strings and
            // nothing checks them, so swapping two lines would silently put one colour into the
            // other field.
            taskCategory$$3.overlay_bg_color = parcel$$3 .readString();
            taskCategory$$3.overlay_button_color = parcel$$3 .readString();
            taskCategory$$3.count_circle_color = parcel$$3 .readString();
            taskCategory$$3.png_icon_name = parcel$$3 .readString();
            taskCategory$$3.png_icon_path = parcel$$3 .readString();
            taskCategory$$3.svg_icon_name = parcel$$3 .readString();
            taskCategory$$3.svg_icon_path = parcel$$3 .readString();
            taskCategory$$3.iconActivityCircleBgColor = parcel$$3 .readString();
            taskCategory$$3.icon_activity_circle_bg_color = parcel$$3 .readString();
            taskCategory$$3.icon_activity_circle_fg_color = parcel$$3 .readString();
            taskCategory$$3.icon_web_modal_selected_color = parcel$$3 .readString();
            taskCategory$$3.icon_web_modal_unselected_color = parcel$$3 .readString();
            taskCategory$$3.icon_web_modal_count_fg_color = parcel$$3 .readString();
            taskCategory$$3.icon_web_modal_count_bg_color = parcel$$3 .readString();
            taskCategory$$3.icon_web_activity_detail_selected_color = parcel$$3 .readString();
            taskCategory$$3.icon_web_activity_detail_unselected_color = parcel$$3 .readString();
            taskCategory$$3.icon_web_activity_detail_count_bg_color = parcel$$3 .readString();
            taskCategory$$3.icon_web_activity_detail_count_fg_color = parcel$$3 .readString();
            // The finished category is stored under the identity read from the parcel, so later
            // references to that number return it.
            identityMap$$1 .put(identity$$1, taskCategory$$3);
            return taskCategory$$3;
        }
    }

}
