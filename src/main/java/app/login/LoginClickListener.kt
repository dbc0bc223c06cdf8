/*
 * Handles clicks for several login buttons with one listener class, choosing the action by the
 * index given at construction. Index 0 submits the OTP, 1 submits the phone form, 2 to 4 pick a
 * sign-in provider and hide the login card, and any other index starts email login.
 */
package app.login

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.branelor.auth.databinding.LoginBinding
import com.branelor.auth.login.ui.EmailLoginFlow
import com.branelor.auth.login.ui.LoginFragment
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class LoginClickListener(
    private val fragment: LoginFragment,
    private val viewBinding: LoginBinding,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // A null OTP text is sent as an empty code.
                fragment.viewModel.verifyOtp(
                    code = viewBinding.otpView.otpText ?: ""
                )
            }

            1 -> {
                // Runs in the fragment's lifecycleScope, so the submission is cancelled with the
                // fragment.
                fragment.lifecycleScope.launch { PhoneLoginSubmitter(fragment, viewBinding).submit() }
            }

            2 -> {
                fragment.viewModel.apply {
                    loadProviderUrl("https://id.school-login.example/users/auth/google_oauth2_portal")
                    authRepository.provider = "google"
                }
                viewBinding.cvLogin.visibility = View.GONE
            }

            3 -> {
                fragment.viewModel.apply {
                    authRepository.provider = "microsoft"
                    loadProviderUrl("https://id.school-login.example/users/auth/microsoft_graph")
                }
                viewBinding.cvLogin.visibility = View.GONE
            }

            4 -> {
                fragment.viewModel.apply {
                    authRepository.provider = "duval"
                    loadProviderUrl("https://id.school-login.example/users/auth/district_portal_openid_connect")
                }
                viewBinding.cvLogin.visibility = View.GONE
            }

            else -> {
                with(fragment.viewModel) {
                    // The email is read once at click time; the flow is collected in
                    // viewModelScope, so it outlives the fragment view, and each emitted result is
                    // handed to ResultStateHandler.
                    flow(
                        EmailLoginFlow(
                            authRepository,
                            viewBinding.emailInput.text.toString()
                        )
                    )
                        .onEach { ResultStateHandler(it) }
                        .launchIn(viewModelScope)
                }
            }
        }
    }
}
