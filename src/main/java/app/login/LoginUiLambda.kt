/*
 * One-argument callback that updates the login view by index: OTP button state, WebView, district
 * or progress visibility, and error or plain messages. The casts to String throw on null, so those
 * branches expect a value.
 */
package app.login

import androidx.core.view.isVisible
import com.branelor.auth.databinding.LoginBinding
import ui.hideKeyboard
import ui.showMessage

internal class LoginUiLambda(
    private val viewBinding: LoginBinding,
    private val index: Int
) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (index) {
            0 -> {
                val s = obj as String
                // Enabled only at full length: with an otpView length of 6, "12345" disables the
                // button and "123456" enables it.
                viewBinding.loginButton.isEnabled = (s.length == viewBinding.otpView.length)
            }

            1 -> {
                applyVisibility(obj as Boolean?)
            }

            2 -> {
                applyVisibility(obj as Boolean?)
            }

            3 -> {
                applyVisibility(obj as Boolean?)
            }

            4 -> {
                val s = obj as String
                this.viewBinding.root.showMessage(s, isError = true)
            }

            else -> {
                val s = obj as String
                viewBinding.root.showMessage(s, isError = false)
            }
        }
    }

    private fun applyVisibility(bool: Boolean?) {
        when (index) {
            2 -> {
                // Here null throws; the other visibility branches skip null.
                viewBinding.cvLoginDistrict.isVisible = bool!!
                viewBinding.tvDistrictSignIn.isVisible = bool
            }

            1 -> {
                bool?.let {
                    viewBinding.wvSocialLogin.isVisible = it
                }
            }

            else -> {
                bool?.let {
                    // The keyboard is hidden on each non-null update, whether the progress
                    // indicator is shown or hidden.
                    viewBinding.root.hideKeyboard()
                    viewBinding.progressIndicatorContainer.isVisible = it
                }
            }
        }
    }
}
