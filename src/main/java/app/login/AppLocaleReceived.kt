/*
 * An AuthEvent that carries a Locale; equality and hash use only that locale, so two events with
 * equal locales compare equal.
 */
package app.login

import java.util.Locale

class AppLocaleReceived(val appLocale: Locale) : AuthEvent {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return (other is AppLocaleReceived) && appLocale == other.appLocale
        }
        return true
    }

    override fun hashCode(): Int {
        return appLocale.hashCode()
    }

    override fun toString(): String {
        return "AppLocaleReceived(appLocale=$appLocale)"
    }
}
