package com.belredex.allysian.di.module.database;

import dagger.Module;

/**
 * Module of AppComponent; it has no bindings yet.
 */
@Module
public class DatabaseModule {
}
