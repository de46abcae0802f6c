/*
 * Checks how ActivityItem is stored and how it survives a Parcel. Both tests start from the item
 * helper, which fills the nested LinkTo and TaskCategory objects. The storage test persists an
 * item with a creator and then tries to save a second item with the same activityId. It clears the
 * cache before reading the row back, so every nested value, the date, the enum and the creator
 * must come from the stored row. The parcel test fills every nested type and checks each value on
 * the copy that is read back.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.Visibility;
import com.belredex.allysian.data.database.ActiveAndroidCustomContentProvider;
import com.belredex.allysian.data.database.user.UserDBEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ActivityItemTest {

    @After
    public void closeDatabase() {
        ActiveAndroid.dispose();
    }

    /**
     * Every call gives a new item with summary "first", the same timestamp, PUBLIC visibility and
     * the same link and category values; only activityId differs.
     */
    private static ActivityItem item(String activityId) {
        ActivityItem item = new ActivityItem();
        item.activityId = activityId;
        item.summary = "first";
        item.timestamp = new Date(1700000000000L);
        item.visibility = Visibility.PUBLIC;
        item.linkto = new ActivityItem.LinkTo();
        item.linkto.value = "external_url";
        item.linkto.linkto_headers = Collections.singletonMap("X-Key", "v");
        item.task_category = new ActivityItem.TaskCategory();
        item.task_category.png_icon_name = "icon.png";
        return item;
    }

    @Test
    public void nestedFieldsRoundTripThroughTheirJsonColumns() {
        Robolectric.setupContentProvider(ActiveAndroidCustomContentProvider.class);
        UserDBEntity creator = UserDBEntity.createNewUser();
        creator.user_id = "9";
        ActivityItem stored = item("a1");
        stored.user = creator;
        // The item is persisted with a creator whose user_id is 9, and that creator is expected
        // back on the row read below.
        stored.persist();
        ActivityItem again = item("a1");
        again.summary = "second";
        // Saving a second item with activityId a1 returns -1 and writes nothing, which is why the
        // stored summary stays "first".
        assertEquals(Long.valueOf(-1), again.save());
        // Clearing the cache makes the select below build its object from the stored row.
        ActiveAndroid.clearCache();

        ActivityItem back = new Select().from(ActivityItem.class).where(ActivityItem.ACTIVITY_ID_FIELD + " = ?", "a1").executeSingle();
        // The first stored version of an activity wins.
        assertEquals("first", back.summary);
        // The map inside linkto and the icon name inside task_category come back from their JSON
        // columns.
        assertEquals("v", back.linkto.linkto_headers.get("X-Key"));
        assertEquals("icon.png", back.task_category.png_icon_name);
        // The date has to round-trip to the exact millisecond for this equality to hold.
        assertEquals(stored.timestamp, back.timestamp);
        assertEquals(Visibility.PUBLIC, back.visibility);
        assertEquals("9", back.user.user_id);
    }

    @Test
    public void activitySurvivesAParcel() {
        ActivityItem item = item("a2");
        item.approvalStatus = ApprovalStatus.APPROVED;
        item.hasVotedOn = false;
        item.user = UserDBEntity.createNewUser();
        item.user.user_id = "3";
        item.icon = new ActivityItem.Icon();
        item.icon.png_path = "p";
        item.related_object = new ActivityItem.RelatedObject();
        item.related_object.object_type = "badge";
        item.user_tasks = new Task[]{new Task()};
        item.object_id = new ActivityItem.ObjectID();
        item.object_id.channel_id = "c1";

        Parcel parcel = Parcel.obtain();
        new ActivityItem$$Parcelable(item).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActivityItem back = ActivityItem$$Parcelable.CREATOR.createFromParcel(parcel).getParcel();

        // The read builds a new object rather than handing back the one that was written.
        assertNotSame(item, back);
        assertEquals("a2", back.activityId);
        assertEquals(item.timestamp, back.timestamp);
        assertEquals(Visibility.PUBLIC, back.visibility);
        // assertSame works here because enum constants are singletons.
        assertSame(ApprovalStatus.APPROVED, back.approvalStatus);
        assertEquals(Boolean.FALSE, back.hasVotedOn);
        assertEquals("3", back.user.user_id);
        assertEquals("v", back.linkto.linkto_headers.get("X-Key"));
        assertEquals("p", back.icon.png_path);
        assertEquals("badge", back.related_object.object_type);
        // object_data was never set, so it comes back null.
        assertNull(back.related_object.object_data);
        assertEquals("icon.png", back.task_category.png_icon_name);
        // The array keeps its length, holding one default Task.
        assertEquals(1, back.user_tasks.length);
        assertEquals("c1", back.object_id.channel_id);
    }
}
