/*
 * Receives a callback value and routes it by index: 0 logs it and passes it, as a Boolean, to the
 * fragment's setupWebView; any other index forwards target and value to O_2.a.
 */
package app.login

import android.webkit.ValueCallback
import com.branelor.auth.login.ui.LoginFragment
import com.onesignal.inAppMessages.internal.display.impl.O_2
import logging.Logs

class SafeBrowsingCallback(
    val index: Int,
    val target: Any,
) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        when (index) {
            0 -> {
                Logs.logger.log("initialize Safe Browsing!: $value")
                (target as LoginFragment).setupWebView(value as Boolean)
            }

            else -> {
                O_2.a(target as O_2, value as String?)
            }
        }
    }
}
