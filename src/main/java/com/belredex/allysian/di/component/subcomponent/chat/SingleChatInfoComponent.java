package com.belredex.allysian.di.component.subcomponent.chat;

import dagger.Subcomponent;

/**
 * Subcomponent of AppComponent; it has no bindings or injection targets of its own yet.
 */
@Subcomponent
public interface SingleChatInfoComponent {
}
