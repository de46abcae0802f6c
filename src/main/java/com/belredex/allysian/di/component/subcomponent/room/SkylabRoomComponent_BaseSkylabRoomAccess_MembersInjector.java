/*
 * Fills the protected databaseAccess field of any BaseSkylabRoomAccess, subclass instances
 * included, with a SkylabRoomRepository from the held provider. injectMembers takes one repository
 * from the provider per call and hands it to the static injectDatabaseAccess, which assigns it
 * directly; that works because this class sits in the same package as SkylabRoomComponent, which
 * gives it access to the protected field.
 */
package com.belredex.allysian.di.component.subcomponent.room;

import com.belredex.allysian.data.repository.SkylabRoomRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkylabRoomComponent_BaseSkylabRoomAccess_MembersInjector
    implements MembersInjector<SkylabRoomComponent.BaseSkylabRoomAccess> {
  private final Provider<SkylabRoomRepository> databaseAccessProvider;

  public SkylabRoomComponent_BaseSkylabRoomAccess_MembersInjector(
      Provider<SkylabRoomRepository> databaseAccessProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<SkylabRoomComponent.BaseSkylabRoomAccess> create(
      Provider<SkylabRoomRepository> databaseAccessProvider) {
    return new SkylabRoomComponent_BaseSkylabRoomAccess_MembersInjector(databaseAccessProvider);
  }

  @Override
  public void injectMembers(SkylabRoomComponent.BaseSkylabRoomAccess instance) {
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  public static void injectDatabaseAccess(SkylabRoomComponent.BaseSkylabRoomAccess instance,
      SkylabRoomRepository databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
