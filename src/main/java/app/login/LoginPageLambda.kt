/*
 * Acts as a one-argument callback whose behaviour depends on its index. Index 0 takes a provider
 * URL, clears session cookies and starts the authorize page in the social WebView; index 1 shows
 * the login card and sets the back-press callback; other indexes animate the forgot-password card.
 */
package app.login

import android.view.View
import android.webkit.CookieManager
import com.branelor.auth.databinding.LoginBinding
import com.branelor.auth.login.ui.LoginFragment

internal class LoginPageLambda(
    private val fragment: LoginFragment,
    private val viewBinding: LoginBinding,
    private val index: Int
) : Function1<Any?, Unit> {

    /**
     * Builds the index 1 variant.
     */
    constructor(viewBinding: LoginBinding, fragment: LoginFragment) : this(fragment, viewBinding, 1) {
    }

    override fun invoke(obj: Any?) {
        when (index) {
            0 -> {
                val s = obj as String?
                CookieManager.getInstance()
                    .removeSessionCookies(CookieClearedCallback())
                // Set before loading so LoginWebViewClient can redirect the sign_in page to it; a
                // null URL throws here.
                fragment.webViewClient.socialLoginUrl = s!!
                viewBinding.wvSocialLogin.loadUrl("https://id.school-login.example/oauth/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=https://id.school-login.example/auth/portal_oidc/callback&response_type=id_token&scope=openid")
                viewBinding.wvSocialLogin.clearView()
            }

            1 -> {
                applyForgotVisibility(obj as Boolean?)
            }

            else -> {
                applyForgotVisibility(obj as Boolean?)
            }
        }
    }

    private fun applyForgotVisibility(bool: Boolean?) {
        when (index) {
            1 -> {
                viewBinding.cvLogin.visibility = View.VISIBLE
                // A null value throws here, unlike the other branch, which ignores null.
                fragment.backPressedCallback.isEnabled = bool!!
            }

            else -> {
                bool?.let {
                    val v = viewBinding.cvForgotPassword
                    LoginFragment.animateCard(fragment, v, it)
                    viewBinding.tvForgotPassword.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
