/*
 * Room access to the activity item table, with a lookup that pairs an item with its creator's user
 * row. Inserts use IGNORE, so Room returns -1 for a row it skips and the stored row stays as it
 * was; changing a stored item needs update.
 */
package com.belredex.allysian.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.belredex.allysian.data.db.relation.ActivityItemWithUserRelation;
import com.belredex.allysian.data.entities.ActivityItem;

import java.util.List;

@Dao
public abstract class ActivityItemDAO extends BaseDao<ActivityItem> {

    /**
     * Transaction runs the item query and the creator relation query together; creator is null
     * when no user_id matches.
     */
    @Transaction
    @Query("SELECT * FROM " + ActivityItem.ACTIVITY_ITEM_TABLE + " WHERE " + ActivityItem.ACTIVITY_ID_FIELD + " = :activityId")
    public abstract ActivityItemWithUserRelation getActivityWithUser(String activityId);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract Long insert(ActivityItem obj);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract List<Long> insert(List<ActivityItem> obj);

    /**
     * Returns how many rows matched by primary key were changed, 0 when none was stored.
     */
    @Update
    public abstract int update(ActivityItem obj);

    @Update
    public abstract int update(List<ActivityItem> objList);
}
