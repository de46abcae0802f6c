package com.belredex.allysian.di.module.repository;

import dagger.Module;

/**
 * Module of AppComponent; it has no bindings yet.
 */
@Module
public class RepositoryModule {
}
