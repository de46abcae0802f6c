/*
 * Dagger Factory for the repository binding. get asks dbProvider for a database, which chains this
 * factory to whatever supplies SkylabAltazoDatabase. It then passes that database to the module
 * through the static provideSkylabRoomRepository, which rejects a null result. The constructor and
 * create only store references.
 */
package com.belredex.allysian.di.module.room;

import com.belredex.allysian.data.db.SkylabAltazoDatabase;
import com.belredex.allysian.domain.repository.ISkylabRoomRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkylabRoomModule_ProvideSkylabRoomRepositoryFactory implements Factory<ISkylabRoomRepository> {
  private final SkylabRoomModule module;

  private final Provider<SkylabAltazoDatabase> dbProvider;

  public SkylabRoomModule_ProvideSkylabRoomRepositoryFactory(SkylabRoomModule module,
      Provider<SkylabAltazoDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ISkylabRoomRepository get() {
    // This class keeps no cached instance, so each get call builds a new repository.
    return provideSkylabRoomRepository(module, dbProvider.get());
  }

  public static SkylabRoomModule_ProvideSkylabRoomRepositoryFactory create(SkylabRoomModule module,
      Provider<SkylabAltazoDatabase> dbProvider) {
    return new SkylabRoomModule_ProvideSkylabRoomRepositoryFactory(module, dbProvider);
  }

  public static ISkylabRoomRepository provideSkylabRoomRepository(SkylabRoomModule instance,
      SkylabAltazoDatabase db) {
    return Preconditions.checkNotNull(instance.provideSkylabRoomRepository(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
