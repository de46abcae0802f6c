package com.belredex.allysian.di.component;

import dagger.Subcomponent;

/**
 * Subcomponent of AppComponent; it has no bindings or injection targets of its own yet.
 */
@Subcomponent
public interface ChatMembersComponent {
}
