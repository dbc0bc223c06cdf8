/*
 * Thin wrappers that call AuthApi with the repository's bearer value as the Authorization header
 * and turn each Response into a Result, plus small holders the login screen keeps state in.
 * toResult is the shared conversion: success needs both a 2xx status and a non-null body, so a 204
 * with no body becomes Error(204, null), and otherwise the error body is read once as a string.
 * SessionRepository also saves the session key, and LoginCoordinator records where navigation
 * goes.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import com.branelor.auth.login.ui.AuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/** The server's answer as a Result. */
internal fun <T> Response<T>.toResult(): Result<T> =
    body()?.takeIf { isSuccessful }?.let { Result.Success(it) } ?: Result.Error(code(), errorBody()?.string())

class AuthSettings {
    // Starts false, so observers see non-SAML sign-in until something sets it to true.
    val isSAMLLiveData = MutableLiveData(false)
}

class UserRepository(private val auth: AuthRepository) {
    /**
     * A cold flow: each collection sends a new request, with a null id so no id filter goes out.
     */
    fun fetchUserState(): Flow<Result<List<Organization>>> = flow { emit(auth.api.organizations(auth.bearer, null).toResult()) }
}

class FetchUserUseCase(private val auth: AuthRepository) {
    /**
     * A single request, returning Success with the user or Error with the HTTP code and body.
     */
    suspend fun execute() = auth.api.me(auth.bearer).toResult()
}

class SessionRepository(private val auth: AuthRepository) {
    suspend fun fetchSession() = auth.api.session(auth.bearer).toResult().also {
        // Only a success stores the key under session_key; a failure leaves any stored key as it
        // was.
        if (it is Result.Success) auth.preferences.putString("session_key", it.data.key)
    }
}

class OrganizationRepository(private val auth: AuthRepository) {
    /**
     * Collapses every non-success to Failure, dropping the HTTP code and body.
     */
    suspend fun selectedOrganization(): ResultState<Organization> =
        when (val result = auth.api.selectedOrganization(auth.bearer).toResult()) {
            is Result.Success -> ResultState.Success(result.data)
            else -> ResultState.Failure
        }
}

class RegisterDeviceUseCase(private val auth: AuthRepository, private val notificationsEnabled: () -> Boolean) {
    /**
     * notificationsEnabled is called at request time, so the current permission state is sent,
     * always with platform android.
     */
    suspend fun execute() = auth.api.registerDevice(auth.bearer, Device("android", notificationsEnabled())).toResult()
}

class PhoneLoginFlagSource(private val auth: AuthRepository) {
    /**
     * Returns the raw Response, unlike its neighbours, so the caller checks the status and body
     * itself.
     */
    suspend fun fetch() = auth.api.settings()
}

/** Crash reports name the signed-in user; no crash service runs in this project. */
class CrashReporter {
    /**
     * After setUser this holds id, email and name in that order; empty before the first call.
     */
    var user: List<String?> = emptyList()

    fun setUser(id: String, email: String?, name: String?) {
        user = listOf(id, email, name)
    }
}

/** Organizations of the sign-in and the screen the app goes to next. */
class LoginCoordinator(private val auth: AuthRepository) {
    var pendingDestination: Destination? = null
    var currentDestination: Destination? = null

    /**
     * Emits Loading first so collectors can show progress, then the result of the one request;
     * every collection repeats both.
     */
    fun fetchOrganizations(id: Long?): Flow<Result<List<Organization>>> = flow {
        emit(Result.Loading)
        emit(auth.api.organizations(auth.bearer, id).toResult())
    }

    suspend fun selectOrganization(id: Long) = auth.api.selectOrganization(auth.bearer, id).toResult()

    /**
     * Clears only the pending destination; currentDestination keeps its value.
     */
    fun clearSession() {
        pendingDestination = null
    }

    fun navigate(destination: Destination) {
        currentDestination = destination
    }
}
