package com.belredex.allysian.di.component.subcomponent.verification_email;

import dagger.Subcomponent;

/**
 * Subcomponent of AppComponent; it has no bindings or injection targets of its own yet.
 */
@Subcomponent
public interface VerificationEmailSubComponent {
}
