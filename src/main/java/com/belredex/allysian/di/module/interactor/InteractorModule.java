package com.belredex.allysian.di.module.interactor;

import dagger.Module;

/**
 * Module of AppComponent; it has no bindings yet.
 */
@Module
public class InteractorModule {
}
