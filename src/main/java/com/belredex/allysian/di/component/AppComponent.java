/*
 * Declares the application-wide Dagger component: it combines the app, repository, interactor and
 * database modules into one singleton-scoped graph, injects the application object, and exposes
 * the screen-level subcomponents that draw on that graph. Subcomponents can use every binding of
 * this component, so a type bound here as @Singleton is shared by all of them.
 */
package com.belredex.allysian.di.component;

import com.belredex.allysian.SkylabApplication;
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
import com.belredex.allysian.di.component.subcomponent.sign_up.ReferredToMeComponent;
import com.belredex.allysian.di.component.subcomponent.splash.SplashComponent;
import com.belredex.allysian.di.component.subcomponent.splash.WelcomeSubcomponent;
import com.belredex.allysian.di.component.subcomponent.tags.ParticipantTagComponent;
import com.belredex.allysian.di.component.subcomponent.tags.TagDetailsComponent;
import com.belredex.allysian.di.component.subcomponent.tags.TagMenuComponent;
import com.belredex.allysian.di.component.subcomponent.verification_email.VerificationEmailSubComponent;
import com.belredex.allysian.di.component.subcomponent.wl.WLComponent;
import com.belredex.allysian.di.module.app.AppModule;
import com.belredex.allysian.di.module.database.DatabaseModule;
import com.belredex.allysian.di.module.interactor.InteractorModule;
import com.belredex.allysian.di.module.repository.RepositoryModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, RepositoryModule.class, InteractorModule.class, DatabaseModule.class})
public interface AppComponent {
    // Fills the @Inject fields of the application; it must run before any code there reads those
    // fields.
    void inject(SkylabApplication app);

    //    ============================ SUBCOMPONENT ===========================================
    LoginComponent getLoginComponent();
    // Each of these methods returns a new subcomponent instance on every call, so bindings under a
    // narrower scope are shared only by code that reuses the same returned object.
    SplashComponent getSplashComponent();
    MainSubComponent getMainSubComponent();
    ProfileComponent getProfileComponent();
    ProfileGroupsComponent getProfileGroupsComponent();
    GroupMembersComponent getGroupMembersComponent();
    TagDetailsComponent getTagDetailsComponent();
    TagMenuComponent getTagMenuComponent();
    WelcomeSubcomponent getWelcomeSubcomponent();
    AllContactsComponent getAllContactsComponent();
    ReferredToMeComponent getReferredToMeSubcomponent();
    VerificationEmailSubComponent getVerificationEmailComponent();
    HomeChatComponent getHomeChatComponent();
    SingleChatInfoComponent getSingleChatInfoComponent();
    ParticipantListComponent getParticipantListComponent();
    EditParticipantsComponent getEditParticipantsComponent();
    ChatMembersComponent getChatMembersComponent();
    ParticipantTagComponent getParticipantTagComponent();
    LikerComponent getLikerComponent();
    WLComponent getWlComponent();
    // Called from BaseSkylabRoomAccess.setDatabaseAccess each time an object lacks its repository;
    // since each call makes a new subcomponent, its @ActivityScope bindings are not shared between
    // those objects.
    SkylabRoomComponent getSkylabRoomComponent();
}
