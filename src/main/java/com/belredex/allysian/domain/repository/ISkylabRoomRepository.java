package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.db.dao.UserDBEntityDAO;

/**
 * Access to the Room store of users and activity items.
 */
public interface ISkylabRoomRepository {
    UserDBEntityDAO users();
}
