package com.belredex.allysian.di.module.room;

import com.belredex.allysian.data.db.SkylabAltazoDatabase;
import com.belredex.allysian.data.repository.SkylabRoomRepository;
import com.belredex.allysian.domain.repository.ISkylabRoomRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SkylabRoomModule {

    @Singleton
    @Provides
    public ISkylabRoomRepository provideSkylabRoomRepository(SkylabAltazoDatabase db){
        return new SkylabRoomRepository(db);
    }
}
