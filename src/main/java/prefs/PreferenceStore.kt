/*
 * Reads return the stored value or the given default. Each write opens its own editor and applies
 * it asynchronously.
 */
package prefs

import android.content.SharedPreferences

/** The app's stored settings, over its SharedPreferences. */
class PreferenceStore(private val preferences: SharedPreferences) {
    fun getString(key: String, default: String?): String? = preferences.getString(key, default)

    fun getBoolean(key: String, default: Boolean) = preferences.getBoolean(key, default)

    /**
     * A null value removes the key, so a later getString returns the default.
     */
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun clear() = preferences.edit().clear().apply()
}
