/*
 * Phone-number login page shown inside a parent fragment. It shares that parent's LoginViewModel,
 * so the number typed here is visible to the parent and to any sibling page using the same owner.
 * When the view is created it loads the country codes, copies every edit into phoneNumber and
 * sends an OTP when the login button is pressed.
 */
package com.branelor.auth.login.ui.adapters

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
import permissions.PermissionsManager
import phonebinding.LoginPhoneBinding

@AndroidEntryPoint
class LoginPhoneFragment() : Hilt_LoginPhoneFragment() {
    /**
     * The owner is the parent fragment, so this fragment must be a child; requireParentFragment
     * throws IllegalStateException otherwise.
     */
    private val viewModel: LoginViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private var binding: LoginPhoneBinding? = null

    @Inject
    lateinit var permissionsManager: PermissionsManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return LoginPhoneBinding.inflate(layoutInflater).let { localBinding ->
            binding = localBinding
            binding!!.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the old view tree, and the safe calls below rely
        // on this.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        viewModel.loadCountryCodes(requireContext())

        // Runs on every edit, so clearing the field stores an empty string.
        binding?.etPhoneNumber?.addTextChangedListener { text ->
            viewModel.phoneNumber.value = text.toString()

        }

        binding?.loginButton?.setOnClickListener {
            // The coroutine runs in the fragment's lifecycleScope and is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                viewModel.sendOTP()
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX: Int = 0
    }

}
