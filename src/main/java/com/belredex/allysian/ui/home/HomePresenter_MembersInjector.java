/*
 * Sets the repository on an already built HomePresenter. The constructor or create stores a
 * provider, and each injectMembers call takes one SkylabRoomRepository from it and passes it to
 * injectDatabaseAccess, which writes the presenter's databaseAccess field directly.
 */
package com.belredex.allysian.ui.home;

import com.belredex.allysian.data.repository.SkylabRoomRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<SkylabRoomRepository> databaseAccessProvider;

  public HomePresenter_MembersInjector(Provider<SkylabRoomRepository> databaseAccessProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<HomePresenter> create(
      Provider<SkylabRoomRepository> databaseAccessProvider) {
    return new HomePresenter_MembersInjector(databaseAccessProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  /**
   * Static, so the field can be set with a given repository without going through a provider.
   */
  public static void injectDatabaseAccess(HomePresenter instance,
      SkylabRoomRepository databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
