/*
 * Handles the login option clicks by index: 0 hides the email form, 1 ends the in-progress login
 * and clears the repository's cookies, and any other index loads the Facebook provider URL.
 */
package app.login

import android.view.View
import com.branelor.auth.login.ui.LoginFragment

internal class LoginOptionClickListener(
    private val fragment: LoginFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                fragment.viewModel.showEmailForm.value = false
            }

            1 -> {
                fragment.viewModel.apply {
                    loginInProgress.value = false
                    authRepository.clearCookies()
                }
            }

            else -> {
                fragment.viewModel.loadProviderUrl("https://id.school-login.example/users/auth/facebook")
            }
        }
    }
}
