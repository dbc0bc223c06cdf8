/*
 * Username-and-password login page shown inside a parent fragment and sharing its LoginViewModel.
 * Each time the view is created, it records whether the notification permission is granted and
 * pre-fills the email from the stored "remembered_email" preference. It then mirrors both inputs
 * into the view model and launches login or sign-up coroutines from the buttons.
 */
package com.branelor.auth.login.ui.adapters

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.login.LoginViewModel
import com.branelor.auth.login.R
import passwordbinding.LoginUserPasswordBinding
import permissions.PermissionsManager

@AndroidEntryPoint
class LoginUserPasswordFragment : Hilt_LoginUserPasswordFragment() {
    private val viewModel: LoginViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private var binding: LoginUserPasswordBinding? = null

    @Inject
    lateinit var permissionsManager: PermissionsManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = LoginUserPasswordBinding.bind(
        inflater.inflate(R.layout.login_user_password, container, false)
    ).let { localBinding ->
        binding = localBinding
        // Non-null, because it was assigned on the line above.
        binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference after the view is gone keeps the old view tree from being held,
        // and the safe calls below depend on it.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // This is re-read on every view creation, so it follows grants or revocations made while
        // the view was gone.
        viewModel.postNotificationPermissionGranted = permissionsManager.isGranted(
            requireContext(), Manifest.permission.POST_NOTIFICATIONS
        )

        // With no stored value, null is passed and the field stays empty. This runs before the
        // watcher below is added, so the pre-filled email is not copied into username; only later
        // edits are.
        binding?.emailInput?.setText(viewModel.authRepository.preferences.getString("remembered_email", null))

        binding?.emailInput?.addTextChangedListener { viewModel.username.value = it.toString() }
        binding?.passwordInput?.addTextChangedListener { viewModel.password.value = it.toString() }

        binding?.loginButton?.setOnClickListener {
            // Both buttons launch in the fragment's lifecycleScope, so the work is cancelled when
            // the fragment is destroyed.
            lifecycleScope.launch {
                viewModel.retryLogin()
            }
        }

        binding?.signUpButton?.setOnClickListener {
            lifecycleScope.launch {
                viewModel.signUp()
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX: Int = 0
    }
}
