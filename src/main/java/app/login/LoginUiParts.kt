/*
 * Small UI helpers for the login screen. An animator listener fixes the card's final visibility,
 * and a cookie-removal callback logs the outcome. A navigation action moves the phone sign-in on
 * to code entry, or into the app through the fragment's view model.
 */
package app.login

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.webkit.ValueCallback
import androidx.lifecycle.lifecycleScope
import com.branelor.auth.databinding.LoginBinding
import com.branelor.auth.login.ui.LoginFragment
import kotlinx.coroutines.launch
import logging.Logs

/** Leaves the card shown or gone once its slide ends. */
class CardAnimatorListener(private val card: View, private val show: Boolean) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Applied when the slide ends, so a hiding card stays visible while it animates out; GONE
        // also frees its layout space.
        card.visibility = if (show) View.VISIBLE else View.GONE
    }
}

class CookieClearedCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        // The value may be null, and it is logged as is.
        Logs.logger.log("session cookies removed: $value")
    }
}

/** Where the phone sign-in leads: the code entry on the login card, or into the app. */
internal class LoginNavigationAction(private val navigator: LoginBinding, private val fragment: LoginFragment) {
    fun enterVerificationCodePage() {
        // Clears the loading state before the code entry appears.
        fragment.viewModel.setLoading(false)
        navigator.cvLogin.visibility = View.VISIBLE
        // Moves focus to the code field so typing starts there.
        navigator.otpView.requestFocus()
    }

    fun enterAppEntry() {
        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed; LoginFlow gets an empty string.
        fragment.lifecycleScope.launch { fragment.viewModel.LoginFlow("") }
    }
}
