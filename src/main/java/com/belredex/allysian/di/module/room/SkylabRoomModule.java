/*
 * Dagger module that builds the repository interface by wrapping the injected database in a
 * SkylabRoomRepository.
 */
package com.belredex.allysian.di.module.room;

import com.belredex.allysian.data.db.SkylabAltazoDatabase;
import com.belredex.allysian.data.repository.SkylabRoomRepository;
import com.belredex.allysian.domain.repository.ISkylabRoomRepository;

import dagger.Module;
import dagger.Provides;

import com.belredex.allysian.di.scope.ActivityScope;

@Module
public class SkylabRoomModule {

    /**
     * Within a component of this scope, the one repository instance is reused instead of being
     * rebuilt on each injection.
     */
    @ActivityScope
    @Provides
    public ISkylabRoomRepository provideSkylabRoomRepository(SkylabAltazoDatabase db){
        return new SkylabRoomRepository(db);
    }
}
