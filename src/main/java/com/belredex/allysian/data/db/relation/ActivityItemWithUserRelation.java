package com.belredex.allysian.data.db.relation;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;

/**
 * An activity item with the user whose user_id is the item's creator id.
 */
public class ActivityItemWithUserRelation {
    @Embedded
    public ActivityItem activityItem;

    @Relation(parentColumn = ActivityItem.CREATOR_ID_FIELD, entityColumn = UserDBEntity.USER_ID_FIELD)
    public UserDBEntity creator;
}
