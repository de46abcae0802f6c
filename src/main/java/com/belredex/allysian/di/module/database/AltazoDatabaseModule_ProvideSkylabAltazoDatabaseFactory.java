/*
 * Dagger Factory for the database binding. get takes a Context from the stored provider and hands
 * it, with the module instance, to the static provideSkylabAltazoDatabase, which calls the module
 * method and rejects a null result. The constructor and create only store the two collaborators,
 * so no Context is requested until get runs.
 */
package com.belredex.allysian.di.module.database;

import android.content.Context;

import com.belredex.allysian.data.db.SkylabAltazoDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AltazoDatabaseModule_ProvideSkylabAltazoDatabaseFactory implements Factory<SkylabAltazoDatabase> {
  private final AltazoDatabaseModule module;

  private final Provider<Context> contextProvider;

  public AltazoDatabaseModule_ProvideSkylabAltazoDatabaseFactory(AltazoDatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SkylabAltazoDatabase get() {
    return provideSkylabAltazoDatabase(module, contextProvider.get());
  }

  public static AltazoDatabaseModule_ProvideSkylabAltazoDatabaseFactory create(
      AltazoDatabaseModule module, Provider<Context> contextProvider) {
    return new AltazoDatabaseModule_ProvideSkylabAltazoDatabaseFactory(module, contextProvider);
  }

  public static SkylabAltazoDatabase provideSkylabAltazoDatabase(AltazoDatabaseModule instance,
      Context context) {
    // Throws NullPointerException with this message if the module returns null, because the
    // binding is not declared @Nullable.
    return Preconditions.checkNotNull(instance.provideSkylabAltazoDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
