package com.branelor.auth.login.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.HookFragment
import app.di.InjectedDialogFragment
import app.di.Injection

abstract class Hilt_TermsOfUseFragment : HookFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as TermsOfUseFragment).permissionsManager = Injection.module(context).permissionsManager
    }
}

abstract class Hilt_StaffUserDialog : InjectedDialogFragment()

abstract class Hilt_NoRoomsAccessDialog : InjectedDialogFragment()

abstract class Hilt_TranslationsOnboardingDialogFragment : InjectedDialogFragment() {
    open fun N(inflater: LayoutInflater, group: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = N(inflater, container)
}
