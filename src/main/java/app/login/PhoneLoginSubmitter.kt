/*
 * Starts a phone login for the number held in the fragment's view model and navigates as auth
 * states arrive. Code-entry states open the verification page, and app-entry states open the app.
 */
package app.login

import com.branelor.auth.databinding.LoginBinding
import com.branelor.auth.login.ui.LoginFragment
import kotlinx.coroutines.flow.onStart

internal class PhoneLoginSubmitter(
    private val loginFragment: LoginFragment,
    private val navigator: LoginBinding,
) {
    suspend fun submit() {
        val loginViewModel = loginFragment.viewModel
        // A missing number is sent as an empty string rather than skipping the request.
        val phoneNumber = loginViewModel.phoneNumber.value ?: ""

        loginViewModel.authRepository
            .autoAuthRequestPhone(phoneNumber)
            .onStart { loginViewModel.setLoading(true) }
            .collect { authState ->
                authState.doOnEnterVerificationCodePage {
                    LoginNavigationAction(navigator, loginFragment).enterVerificationCodePage()
                }
                authState.doOnEnterAppEntry { LoginNavigationAction(navigator, loginFragment).enterAppEntry() }
            }
    }
}
