/*
 * Wraps the Room database so callers reach the user and activity DAOs through one repository, and
 * rebuilds an ActivityItem with its creator attached.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.db.SkylabAltazoDatabase;
import com.belredex.allysian.data.db.dao.ActivityItemDAO;
import com.belredex.allysian.data.db.dao.UserDBEntityDAO;
import com.belredex.allysian.data.db.relation.ActivityItemWithUserRelation;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.domain.repository.ISkylabRoomRepository;

import javax.inject.Inject;

public class SkylabRoomRepository implements ISkylabRoomRepository {

    private SkylabAltazoDatabase skylabAltazoDatabase;

    @Inject
    public SkylabRoomRepository(SkylabAltazoDatabase skylabAltazoDatabase) {
        this.skylabAltazoDatabase = skylabAltazoDatabase;
    }

    @Override
    public UserDBEntityDAO users() {
        return skylabAltazoDatabase.userDBEntityDAO();
    }

    public ActivityItemDAO activities() {
        return skylabAltazoDatabase.activityItemDAO();
    }

    /**
     * Loads the activity and its creator in one relation query, copies the creator into the
     * activity's user field and returns the activity; an id with no row yields null rather than an
     * exception.
     */
    public ActivityItem getActivity(String activityId) {
        ActivityItemWithUserRelation activityUser = activities().getActivityWithUser(activityId);
        if (activityUser != null) {
            ActivityItem activity = activityUser.activityItem;
            activity.user = activityUser.creator;
            return activity;
        } else return null;
    }

}
