/*
 * Lets Dagger build a SkylabRoomRepository from a provided SkylabAltazoDatabase. get() asks the
 * provider for the database on every call and passes it to newInstance, so this factory keeps no
 * instance and each get() returns a new repository; any sharing comes from the provider's scope.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.db.SkylabAltazoDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkylabRoomRepository_Factory implements Factory<SkylabRoomRepository> {
  private final Provider<SkylabAltazoDatabase> databaseProvider;

  public SkylabRoomRepository_Factory(Provider<SkylabAltazoDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SkylabRoomRepository get() {
    return newInstance(databaseProvider.get());
  }

  public static SkylabRoomRepository_Factory create(
      Provider<SkylabAltazoDatabase> databaseProvider) {
    return new SkylabRoomRepository_Factory(databaseProvider);
  }

  public static SkylabRoomRepository newInstance(SkylabAltazoDatabase database) {
    return new SkylabRoomRepository(database);
  }
}
