/*
 * Shared login types: the Result and ResultState outcomes, the server's sign-in answer, state,
 * event and destination types, and small null-handling helpers.
 */
package app.login

/** A server call's outcome: the data, the HTTP error (code and body), or still loading. */
sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Error(val code: Int, val body: String?) : Result<Nothing>()
    object Loading : Result<Nothing>()

    /**
     * Success yields its data. Error throws IllegalStateException with its body, or with its
     * toString when the body is null, e.g. Error(401, null) throws with Error(code=401,
     * body=null). Loading throws as well, and so does a Success holding null.
     */
    val value: T get() = (this as? Success<T>)?.data ?: error((this as? Error)?.body ?: toString())

    /**
     * Loading counts as a failure here, not only Error.
     */
    fun isFailure() = this !is Success
}

sealed class ResultState<out T> {
    data class Success<T>(val data: T) : ResultState<T>()
    object Failure : ResultState<Nothing>()
}

/** What the server answers to a sign-in. */
data class AuthResult(
    val accessToken: String,
    val refreshToken: String?,
    val role: String?,
    val mode: String?,
    val signedIn: Boolean,
    val mustChangePassword: Boolean,
    val locale: String?,
)

sealed class AuthState {
    object Remembered : AuthState()
    object Error : AuthState()
}

interface AuthEvent

/**
 * handled is read-only, so marking an event handled means making a copy.
 */
data class Event<T>(val content: T, val handled: Boolean)

enum class Destination { LOGIN, NOTIFICATIONS_CENTER, STREAMS }

enum class ErrorMessageHandlerType { BiometricLogin, FilledLoginFields }

/**
 * Null counts as false.
 */
fun Boolean?.isTrue() = this == true

object ResponseUtils {
    /**
     * A null response, a non-2xx status or an empty body all give null.
     */
    fun <T> unwrap(response: retrofit2.Response<T>?): T? = response?.takeIf { it.isSuccessful }?.body()

    fun toBoolean(value: Boolean?) = value == true
}
