/*
 * Fills the databaseAccess field of an ActivityItem with a SkylabRoomRepository from the held
 * provider, as a Dagger MembersInjector. injectMembers takes one repository per call and passes it
 * to the static injectDatabaseAccess, which writes the field directly, so that field has to stay
 * reachable from this package.
 */
package com.belredex.allysian.data.entities;

import com.belredex.allysian.data.repository.SkylabRoomRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityItem_MembersInjector implements MembersInjector<ActivityItem> {
  private final Provider<SkylabRoomRepository> databaseAccessProvider;

  public ActivityItem_MembersInjector(Provider<SkylabRoomRepository> databaseAccessProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<ActivityItem> create(
      Provider<SkylabRoomRepository> databaseAccessProvider) {
    return new ActivityItem_MembersInjector(databaseAccessProvider);
  }

  @Override
  public void injectMembers(ActivityItem instance) {
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  public static void injectDatabaseAccess(ActivityItem instance,
      SkylabRoomRepository databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
