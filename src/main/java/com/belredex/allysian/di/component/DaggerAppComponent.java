/*
 * Wires the app's object graph with Dagger. A Builder takes the required AppModule, the component
 * caches the Context that module provides, and each getter hands out a new subcomponent. Only the
 * room subcomponent does any work: it builds a SkylabRoomRepository over the SkylabAltazoDatabase
 * from AltazoDatabaseModule and the shared Context, and sets it into the base room access,
 * HomePresenter and ActivityItem on inject. Every other subcomponent implementation does nothing,
 * and so does injecting the application or a UserDBEntity.
 */
package com.belredex.allysian.di.component;

import android.content.Context;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.db.SkylabAltazoDatabase;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ActivityItem_MembersInjector;
import com.belredex.allysian.data.repository.SkylabRoomRepository;
import com.belredex.allysian.di.component.subcomponent.chat.HomeChatComponent;
import com.belredex.allysian.di.component.subcomponent.chat.SingleChatInfoComponent;
import com.belredex.allysian.di.component.subcomponent.contacts.AllContactsComponent;
import com.belredex.allysian.di.component.subcomponent.groups.GroupMembersComponent;
import com.belredex.allysian.di.component.subcomponent.groups.ProfileGroupsComponent;
import com.belredex.allysian.di.component.subcomponent.liker.LikerComponent;
import com.belredex.allysian.di.component.subcomponent.login.LoginComponent;
import com.belredex.allysian.di.component.subcomponent.main.MainSubComponent;
import com.belredex.allysian.di.component.subcomponent.participant.EditParticipantsComponent;
import com.belredex.allysian.di.component.subcomponent.participant.ParticipantListComponent;
import com.belredex.allysian.di.component.subcomponent.profile.ProfileComponent;
import com.belredex.allysian.di.component.subcomponent.room.SkylabRoomComponent;
import com.belredex.allysian.di.component.subcomponent.room.SkylabRoomComponent_BaseSkylabRoomAccess_MembersInjector;
import com.belredex.allysian.di.component.subcomponent.sign_up.ReferredToMeComponent;
import com.belredex.allysian.di.component.subcomponent.splash.SplashComponent;
import com.belredex.allysian.di.component.subcomponent.splash.WelcomeSubcomponent;
import com.belredex.allysian.di.component.subcomponent.tags.ParticipantTagComponent;
import com.belredex.allysian.di.component.subcomponent.tags.TagDetailsComponent;
import com.belredex.allysian.di.component.subcomponent.tags.TagMenuComponent;
import com.belredex.allysian.di.component.subcomponent.verification_email.VerificationEmailSubComponent;
import com.belredex.allysian.di.component.subcomponent.wl.WLComponent;
import com.belredex.allysian.di.module.app.AppModule;
import com.belredex.allysian.di.module.app.AppModule_ProvideContextFactory;
import com.belredex.allysian.di.module.database.AltazoDatabaseModule;
import com.belredex.allysian.di.module.database.AltazoDatabaseModule_ProvideSkylabAltazoDatabaseFactory;
import com.belredex.allysian.di.module.database.DatabaseModule;
import com.belredex.allysian.di.module.interactor.InteractorModule;
import com.belredex.allysian.di.module.repository.RepositoryModule;
import com.belredex.allysian.ui.home.HomePresenter;
import com.belredex.allysian.ui.home.HomePresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * The subcomponents read this provider through the enclosing instance, so they all see the same
   * Context.
   */
  private Provider<Context> provideContextProvider;

  /**
   * The constructor is private, so a component can only be made through builder(), which checks
   * that an AppModule was given.
   */
  private DaggerAppComponent(AppModule appModuleParam) {

    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {
    // DoubleCheck memoizes the factory, so AppModule is asked for the Context only on the first
    // get. Later gets return that same object for the life of this component.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
  }

  /**
   * Nothing is injected into the application, so this call has no effect.
   */
  @Override
  public void inject(SkylabApplication app) {
  }

  /**
   * Each call returns a new LoginComponentImpl, and the other getters work the same way. Nothing
   * is cached, so two calls give two distinct objects.
   */
  @Override
  public LoginComponent getLoginComponent() {
    return new LoginComponentImpl();
  }

  @Override
  public SplashComponent getSplashComponent() {
    return new SplashComponentImpl();
  }

  @Override
  public MainSubComponent getMainSubComponent() {
    return new MainSubComponentImpl();
  }

  @Override
  public ProfileComponent getProfileComponent() {
    return new ProfileComponentImpl();
  }

  @Override
  public ProfileGroupsComponent getProfileGroupsComponent() {
    return new ProfileGroupsComponentImpl();
  }

  @Override
  public GroupMembersComponent getGroupMembersComponent() {
    return new GroupMembersComponentImpl();
  }

  @Override
  public TagDetailsComponent getTagDetailsComponent() {
    return new TagDetailsComponentImpl();
  }

  @Override
  public TagMenuComponent getTagMenuComponent() {
    return new TagMenuComponentImpl();
  }

  @Override
  public WelcomeSubcomponent getWelcomeSubcomponent() {
    return new WelcomeSubcomponentImpl();
  }

  @Override
  public AllContactsComponent getAllContactsComponent() {
    return new AllContactsComponentImpl();
  }

  @Override
  public ReferredToMeComponent getReferredToMeSubcomponent() {
    return new ReferredToMeComponentImpl();
  }

  @Override
  public VerificationEmailSubComponent getVerificationEmailComponent() {
    return new VerificationEmailSubComponentImpl();
  }

  @Override
  public HomeChatComponent getHomeChatComponent() {
    return new HomeChatComponentImpl();
  }

  @Override
  public SingleChatInfoComponent getSingleChatInfoComponent() {
    return new SingleChatInfoComponentImpl();
  }

  @Override
  public ParticipantListComponent getParticipantListComponent() {
    return new ParticipantListComponentImpl();
  }

  @Override
  public EditParticipantsComponent getEditParticipantsComponent() {
    return new EditParticipantsComponentImpl();
  }

  @Override
  public ChatMembersComponent getChatMembersComponent() {
    return new ChatMembersComponentImpl();
  }

  @Override
  public ParticipantTagComponent getParticipantTagComponent() {
    return new ParticipantTagComponentImpl();
  }

  @Override
  public LikerComponent getLikerComponent() {
    return new LikerComponentImpl();
  }

  @Override
  public WLComponent getWlComponent() {
    return new WLComponentImpl();
  }

  /**
   * This is the only getter whose result does real work. Each call creates a room component with
   * its own AltazoDatabaseModule instance.
   */
  @Override
  public SkylabRoomComponent getSkylabRoomComponent() {
    return new SkylabRoomComponentImpl();
  }

  /**
   * Only appModule is kept for build. The other setters only reject null and return the builder.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws a NullPointerException at once on null, so a missing module shows up
      // at this setter rather than at build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. For more, see https://dagger.dev/unused-modules.
     */
    @Deprecated
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      // The argument must still be non-null, even though it is then discarded.
      Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. For more, see https://dagger.dev/unused-modules.
     */
    @Deprecated
    public Builder interactorModule(InteractorModule interactorModule) {
      Preconditions.checkNotNull(interactorModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. For more, see https://dagger.dev/unused-modules.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public AppComponent build() {
      // Fails when appModule was never set, because the Context provider depends on it. A second
      // build gives a separate component with its own cached Context.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }

  /**
   * Holds no fields and no bindings. It exists only so getLoginComponent has an object of the
   * interface type to return, and the same holds for each implementation before the room one.
   */
  private final class LoginComponentImpl implements LoginComponent {
    private LoginComponentImpl() {

    }
  }

  private final class SplashComponentImpl implements SplashComponent {
    private SplashComponentImpl() {

    }
  }

  private final class MainSubComponentImpl implements MainSubComponent {
    private MainSubComponentImpl() {

    }
  }

  private final class ProfileComponentImpl implements ProfileComponent {
    private ProfileComponentImpl() {

    }
  }

  private final class ProfileGroupsComponentImpl implements ProfileGroupsComponent {
    private ProfileGroupsComponentImpl() {

    }
  }

  private final class GroupMembersComponentImpl implements GroupMembersComponent {
    private GroupMembersComponentImpl() {

    }
  }

  private final class TagDetailsComponentImpl implements TagDetailsComponent {
    private TagDetailsComponentImpl() {

    }
  }

  private final class TagMenuComponentImpl implements TagMenuComponent {
    private TagMenuComponentImpl() {

    }
  }

  private final class WelcomeSubcomponentImpl implements WelcomeSubcomponent {
    private WelcomeSubcomponentImpl() {

    }
  }

  private final class AllContactsComponentImpl implements AllContactsComponent {
    private AllContactsComponentImpl() {

    }
  }

  private final class ReferredToMeComponentImpl implements ReferredToMeComponent {
    private ReferredToMeComponentImpl() {

    }
  }

  private final class VerificationEmailSubComponentImpl implements VerificationEmailSubComponent {
    private VerificationEmailSubComponentImpl() {

    }
  }

  private final class HomeChatComponentImpl implements HomeChatComponent {
    private HomeChatComponentImpl() {

    }
  }

  private final class SingleChatInfoComponentImpl implements SingleChatInfoComponent {
    private SingleChatInfoComponentImpl() {

    }
  }

  private final class ParticipantListComponentImpl implements ParticipantListComponent {
    private ParticipantListComponentImpl() {

    }
  }

  private final class EditParticipantsComponentImpl implements EditParticipantsComponent {
    private EditParticipantsComponentImpl() {

    }
  }

  private final class ChatMembersComponentImpl implements ChatMembersComponent {
    private ChatMembersComponentImpl() {

    }
  }

  private final class ParticipantTagComponentImpl implements ParticipantTagComponent {
    private ParticipantTagComponentImpl() {

    }
  }

  private final class LikerComponentImpl implements LikerComponent {
    private LikerComponentImpl() {

    }
  }

  private final class WLComponentImpl implements WLComponent {
    private WLComponentImpl() {

    }
  }

  private final class SkylabRoomComponentImpl implements SkylabRoomComponent {
    /**
     * Each room component gets its own module instance, but the Context still comes from the
     * parent's cached provider.
     */
    private final AltazoDatabaseModule altazoDatabaseModule;

    private SkylabRoomComponentImpl() {
      this.altazoDatabaseModule = new AltazoDatabaseModule();
    }

    private SkylabAltazoDatabase getSkylabAltazoDatabase() {
      // Called afresh each time a repository is built, with nothing cached at this level. Whether
      // the same database comes back is up to the module's provide method.
      return AltazoDatabaseModule_ProvideSkylabAltazoDatabaseFactory.provideSkylabAltazoDatabase(altazoDatabaseModule, DaggerAppComponent.this.provideContextProvider.get());
    }

    private SkylabRoomRepository getSkylabRoomRepository() {
      // Each injection below gets its own new repository wrapping the database from the call
      // above.
      return new SkylabRoomRepository(getSkylabAltazoDatabase());
    }

    @Override
    public void inject(SkylabRoomComponent.BaseSkylabRoomAccess baseSkylabRoomAccess) {
      // Sets the databaseAccess member of the given object through its members injector.
      injectBaseSkylabRoomAccess(baseSkylabRoomAccess);
    }

    @Override
    public void inject(HomePresenter homePresenter) {
      injectHomePresenter(homePresenter);
    }

    @Override
    public void inject(ActivityItem activityItem) {
      injectActivityItem(activityItem);
    }

    /**
     * UserDBEntity gets nothing injected, and the call returns without touching it.
     */
    @Override
    public void inject(UserDBEntity userDBEntity) {
    }

    private SkylabRoomComponent.BaseSkylabRoomAccess injectBaseSkylabRoomAccess(
        SkylabRoomComponent.BaseSkylabRoomAccess instance) {
      // The members injector sets databaseAccess. The instance is returned for chaining, though
      // inject ignores the result.
      SkylabRoomComponent_BaseSkylabRoomAccess_MembersInjector.injectDatabaseAccess(instance, getSkylabRoomRepository());
      return instance;
    }

    private HomePresenter injectHomePresenter(HomePresenter instance) {
      // HomePresenter receives its own fresh SkylabRoomRepository, not one shared with other
      // injected objects.
      HomePresenter_MembersInjector.injectDatabaseAccess(instance, getSkylabRoomRepository());
      return instance;
    }

    private ActivityItem injectActivityItem(ActivityItem instance) {
      // Each ActivityItem injected carries a separate repository, so injecting many items builds
      // as many repositories and database lookups.
      ActivityItem_MembersInjector.injectDatabaseAccess(instance, getSkylabRoomRepository());
      return instance;
    }
  }
}
