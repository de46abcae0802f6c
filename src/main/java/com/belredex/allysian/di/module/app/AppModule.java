package com.belredex.allysian.di.module.app;

import android.content.Context;

import com.belredex.allysian.SkylabApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Hands the application context to the graph (AltazoDatabaseModule opens the Room database with it).
 */
@Module
public class AppModule {
    private final SkylabApplication application;

    public AppModule(SkylabApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return application;
    }
}
