/*
 * Base classes for the phone and password login fragments. Each fills in its fragment's
 * permissions manager from the context's module right after super.onAttach, so the field is set
 * before a subclass's own onAttach code continues.
 */
package com.branelor.auth.login.ui.adapters

import android.content.Context
import app.di.InjectedFragment
import app.di.Injection

abstract class Hilt_LoginPhoneFragment : InjectedFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as LoginPhoneFragment).permissionsManager = Injection.module(context).permissionsManager
    }
}

abstract class Hilt_LoginUserPasswordFragment : InjectedFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as LoginUserPasswordFragment).permissionsManager = Injection.module(context).permissionsManager
    }
}
