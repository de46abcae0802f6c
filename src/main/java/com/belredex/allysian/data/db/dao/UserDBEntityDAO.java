/*
 * Room insert and update for user rows. An insert that hits an existing key is skipped, and Room
 * reports -1 for it, so refreshing a stored user needs update, which returns the changed-row
 * count.
 */
package com.belredex.allysian.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import com.belredex.allysian.data.database.user.UserDBEntity;

import java.util.List;

@Dao
public abstract class UserDBEntityDAO extends BaseDao<UserDBEntity> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract Long insert(UserDBEntity obj);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract List<Long> insert(List<UserDBEntity> obj);

    @Update
    public abstract int update(UserDBEntity obj);

    @Update
    public abstract int update(List<UserDBEntity> objList);
}
