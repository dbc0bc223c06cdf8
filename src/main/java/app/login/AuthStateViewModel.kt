/*
 * Holds login screen state as flows and keeps it in step with the repository's session. At
 * construction, a flow built from AuthSessionFlow is collected in viewModelScope and each value
 * goes to AuthStateCollector, so collection stops when the view model is cleared. refreshSession
 * and getTokenWithIdentifier launch one-off work in the same scope.
 */
package app.login

import androidx.lifecycle.viewModelScope
import com.branelor.auth.login.ui.AuthRepository
import com.branelor.auth.login.ui.AuthSessionFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import prefs.PreferenceStore
import terms.TermsApi
import terms.TokenRequest
import ui.BaseViewModel

internal class AuthStateViewModel(val authRepository: AuthRepository, val sharedPreferences: PreferenceStore, private val termsApi: TermsApi) : BaseViewModel() {
    val loadingFlow = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loadingFlow

    private val emailFlow = MutableStateFlow("")
    val emailState: StateFlow<String> = emailFlow

    val rememberMeFlow = MutableStateFlow(false)
    val rememberMeState = rememberMeFlow

    private val errorFlow = MutableStateFlow<String?>(null)
    val errorState = errorFlow

    /** Whether the collected session is signed in. */
    val signedInState = MutableStateFlow(false)

    /**
     * CONFLATED keeps only the newest unread URL, so trySend never suspends or fails for lack of
     * room, and receiveAsFlow hands each URL to one collector once.
     */
    private val termsOfUseUrls = Channel<String>(Channel.CONFLATED)
    val termsOfUseToLaunch = termsOfUseUrls.receiveAsFlow()

    init {
        flow(AuthSessionFlow(authRepository))
            .onEach(AuthStateCollector(this))
            .launchIn(viewModelScope)
    }

    fun refreshSession() {
        viewModelScope.launch(block = RefreshSessionJob(this))
    }

    fun openTermsOfUseBrowser() {
        termsOfUseUrls.trySend("https://docs.example/terms.pdf")
    }

    /** Gets a token for the account's identifier from the server and stores it in the repository. */
    fun getTokenWithIdentifier() {
        viewModelScope.launch {
            // run makes authRepository the receiver so stored resolves against it; a missing
            // urn_user_id is passed on as null.
            authRepository.run { termsApi.token(TokenRequest(sharedPreferences.getString("urn_user_id", null))).stored { it } }
        }
    }
}
