/*
 * Dagger module that supplies the app database to the object graph by passing the injected Context
 * to SkylabAltazoDatabase.getDatabase.
 */
package com.belredex.allysian.di.module.database;

import android.content.Context;

import com.belredex.allysian.data.db.SkylabAltazoDatabase;

import dagger.Module;
import dagger.Provides;

@Module
public class AltazoDatabaseModule {

    @Provides
    public SkylabAltazoDatabase provideSkylabAltazoDatabase(Context context){
        return SkylabAltazoDatabase.getDatabase(context);
    }

}
