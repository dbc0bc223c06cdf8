/*
 * Keeps tokens and flags in the preference store and the live session in the state flow. Every
 * sign-in call passes its response through stored, which saves the tokens and replaces the state
 * only on success. authState replays its last event to new collectors, while the two LiveData
 * fields serve view observers. clearSession wipes the tokens and the logged-in flag and resets the
 * state. refreshSession calls it when the server refuses the refresh token and then emits Error.
 */
package com.branelor.auth.login.ui

import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import app.login.AuthApi
import app.login.AuthResult
import app.login.AuthState
import app.login.Credentials
import app.login.Event
import app.login.PhoneRequest
import app.login.RefreshRequest
import app.login.Result
import app.login.SessionInfo
import app.login.toResult
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import prefs.PreferenceStore
import retrofit2.Response

/** The signed-in account: its tokens and state, kept across restarts in the app's preferences. */
class AuthRepository(val preferences: PreferenceStore, val api: AuthApi) {
    /**
     * The defaults describe a signed-out session. reset and clearSession return to them, and the
     * default locale is read each time a State is made.
     */
    data class State(
        val role: String? = null,
        val isSignedIn: Boolean = false,
        val mode: String? = null,
        val locale: Locale = Locale.getDefault(),
        val mustChangePassword: Boolean = false,
    )

    /** Where the phone sign-in goes next: the code entry or straight into the app. */
    class PhoneAuthState(private val next: String) {
        /**
         * Runs the action only when next is exactly verification_code. The app_entry check below
         * works the same way, so any other value, including none, runs neither.
         */
        fun doOnEnterVerificationCodePage(action: () -> Unit) = if (next == "verification_code") action() else Unit

        fun doOnEnterAppEntry(action: () -> Unit) = if (next == "app_entry") action() else Unit
    }

    val state = MutableStateFlow(State())
    /**
     * replay = 1 lets a collector that subscribes later still receive the most recent auth event.
     */
    val authState = MutableSharedFlow<AuthState>(replay = 1)
    val passwordChangeEvent = MutableLiveData<Event<Boolean>>()
    val languageSelectionRequired = MutableLiveData<Boolean>()
    var provider: String? = null
    var deepLink: String? = null

    /**
     * Read from preferences on every access, so it always reflects the latest setAccessToken or
     * clearSession.
     */
    val accessToken get() = preferences.getString("access_token", null)
    val bearer get() = "Bearer $accessToken"

    fun setAccessToken(token: String) = preferences.putString("access_token", token)

    fun setRefreshToken(token: String) = preferences.putString("refresh_token", token)

    fun setUrnUserId(id: String) = preferences.putString("urn_user_id", id)

    fun setTimeZone(timeZone: String?) = preferences.putString("time_zone", timeZone)

    /**
     * Stored as one comma-joined string, so [a, b] becomes "a,b". A null list stores null, which
     * removes the key.
     */
    fun setServices(services: List<String>?) = preferences.putString("services", services?.joinToString(","))

    fun markLoggedIn() = preferences.putBoolean("logged_in", true)

    /**
     * A missing key yields an empty string rather than null.
     */
    fun sessionKey() = preferences.getString("session_key", null).orEmpty()

    fun openDeepLink(link: String?) {
        deepLink = link
    }

    fun setRememberMe(rememberMe: Boolean, username: String) {
        preferences.putBoolean("remember_me", rememberMe)
        preferences.putString("remembered_email", username)
        // The email is stored either way, but only a true rememberMe emits Remembered.
        if (rememberMe) authState.tryEmit(AuthState.Remembered)
    }

    /**
     * Passing null means no callback is told when the removal finishes.
     */
    fun clearCookies() = CookieManager.getInstance().removeAllCookies(null)

    fun reset() {
        state.value = State()
    }

    /**
     * Storing null removes each token key. remember_me and remembered_email stay, so a remembered
     * email outlives the session.
     */
    fun clearSession() {
        preferences.putString("access_token", null)
        preferences.putString("refresh_token", null)
        preferences.putBoolean("logged_in", false)
        reset()
    }

    /** Stores the tokens and state of a successful sign-in. */
    fun <T> Response<T>.stored(auth: (T) -> AuthResult?): Result<T> = toResult().also {
        (it as? Result.Success)?.data?.let(auth)?.let { result ->
            setAccessToken(result.accessToken)
            // Reached only for a success whose body maps to a non-null AuthResult; an error or a
            // null mapping saves nothing. A missing refresh token is saved as an empty string,
            // which refreshSession then treats as having none.
            setRefreshToken(result.refreshToken.orEmpty())
            // Replaces the whole state rather than merging it. A null locale falls back to the
            // device default.
            state.value = State(result.role, result.signedIn, result.mode,
                result.locale?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault(), result.mustChangePassword)
        }
    }

    /**
     * Here the response body is itself the AuthResult, so the identity mapping saves it directly.
     */
    suspend fun signIn(username: String, password: String) = api.signIn(Credentials(username, password)).stored { it }

    suspend fun verifyCode(phone: String, code: String) = api.verifyPhone(PhoneRequest(phone, code)).stored { it }

    /** Renews the tokens with the refresh token; a refused one ends the session. */
    suspend fun refreshSession() {
        // A missing or blank refresh token returns without contacting the server.
        val token = preferences.getString("refresh_token", null)?.ifBlank { null } ?: return
        // The session is cleared before Error is emitted, so a collector reacting to the event
        // already sees the signed-out state.
        if (api.refresh(RefreshRequest(token)).stored { it } is Result.Error) {
            clearSession()
            authState.emit(AuthState.Error)
        }
    }

    fun autoAuthRequestPhone(phone: String): Flow<PhoneAuthState> = flow {
        // The tokens to save sit in the body's auth field, while next is read from the body
        // itself.
        val answer = api.requestPhone(PhoneRequest(phone, null)).stored { it.auth }
        // An error becomes "none", which matches neither PhoneAuthState action, so the collector's
        // handlers do nothing.
        emit(PhoneAuthState(if (answer is Result.Success) answer.data.next else "none"))
    }

    fun syncSession(key: String): Flow<Result<SessionInfo>> = flow {
        // Skips stored, so the session answer changes neither the tokens nor the state.
        emit(api.syncSession(bearer, key).toResult())
    }
}
