/*
 * Declares an activity-scoped subcomponent that supplies a SkylabRoomRepository to the home
 * presenter, activity items, user entities and BaseSkylabRoomAccess subclasses, the last of which
 * fill their own field on demand through the application component.
 */
package com.belredex.allysian.di.component.subcomponent.room;

import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.repository.SkylabRoomRepository;
import com.belredex.allysian.di.module.database.AltazoDatabaseModule;
import com.belredex.allysian.di.module.room.SkylabRoomModule;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.ui.home.HomePresenter;

import dagger.Subcomponent;

import javax.inject.Inject;

import org.parceler.Transient;

@Subcomponent(modules = {SkylabRoomModule.class, AltazoDatabaseModule.class})
@ActivityScope
public interface SkylabRoomComponent {

    void inject(BaseSkylabRoomAccess baseSkylabRoomAccess);
    void inject(HomePresenter homePresenter);
    void inject(ActivityItem activityItem);
    void inject(UserDBEntity userDBEntity);

    interface ISkylabRoomAccess {
        void setDatabaseAccess();
    }

    abstract class BaseSkylabRoomAccess implements ISkylabRoomAccess {
        /**
         * Parceler skips this field, so an object restored from a Parcel comes back with it null
         * and needs setDatabaseAccess again.
         */
        @Transient
        @Inject protected SkylabRoomRepository databaseAccess;

        @Override
        public final void setDatabaseAccess() {
            if (databaseAccess == null) {
                // Because this is typed as BaseSkylabRoomAccess, the inject(BaseSkylabRoomAccess)
                // overload is chosen and only fields declared in this class get injected, not ones
                // a subclass adds.
                SkylabApplication.getAppComponent().getSkylabRoomComponent().inject(this);
            }
        }
    }
}
