package com.branelor.auth.login.ui

import androidx.fragment.app.Fragment
import app.di.Injection

abstract class Hilt_LoginFragment : Fragment() {
    override val defaultViewModelProviderFactory get() = Injection.viewModelFactory(requireContext())
}
