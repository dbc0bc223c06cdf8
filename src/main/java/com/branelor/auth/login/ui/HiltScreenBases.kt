/*
 * Base classes for login screens and dialogs. Only the terms fragment's base adds work: it fills
 * in the permissions manager from the context's module as soon as it attaches.
 */
package com.branelor.auth.login.ui

import android.content.Context
import app.di.InjectedFragment
import app.di.InjectedDialogFragment
import app.di.Injection

abstract class Hilt_TermsOfUseFragment : InjectedFragment() {
    /**
     * The cast inside ties this base to TermsOfUseFragment; any other subclass throws
     * ClassCastException on attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as TermsOfUseFragment).permissionsManager = Injection.module(context).permissionsManager
    }
}

abstract class Hilt_StaffUserDialog : InjectedDialogFragment()

abstract class Hilt_NoRoomsAccessDialog : InjectedDialogFragment()

abstract class Hilt_TranslationsOnboardingDialogFragment : InjectedDialogFragment()
