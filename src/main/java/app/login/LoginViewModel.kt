/*
 * Drives the login screen. It builds its helpers from the one AuthRepository, exposes the LiveData
 * and flows the screen observes, and runs the sign-in paths: password, phone code, sign-up and the
 * provider web page. On creation it starts following the repository's auth state and a session
 * check in viewModelScope, so both stop when the view model is cleared. Several properties are
 * getters that return the same LiveData, so a write under one name is seen under the others.
 */
package app.login

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.branelor.auth.login.ui.AuthRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import prefs.PreferenceStore
import tracking.Tracker
import ui.BaseViewModel

/** The login screen's state and its sign-in paths. */
class LoginViewModel(
    val context: Context,
    val authRepository: AuthRepository,
    val settings: PreferenceStore,
    val analytics: Tracker,
) : BaseViewModel() {
    val userRepository = UserRepository(authRepository)
    val loginCoordinator = LoginCoordinator(authRepository)
    val organizationRepository = OrganizationRepository(authRepository)
    val fetchUserUseCase = FetchUserUseCase(authRepository)
    val sessionRepository = SessionRepository(authRepository)
    /**
     * The lambda reads the flag each time a device is registered, so a permission granted later is
     * picked up.
     */
    val registerDeviceUseCase = RegisterDeviceUseCase(authRepository) { postNotificationPermissionGranted }
    val phoneLoginFlagSource = PhoneLoginFlagSource(authRepository)
    val crashReporter = CrashReporter()
    val authSettings = AuthSettings()
    /**
     * A fixed mode string, kept for comparison by code elsewhere.
     */
    val expectedMode = "school"
    var pendingDeepLink: String? = null
    var primaryText = ""
    var secondaryText = ""
    var postNotificationPermissionGranted = false
    var pendingUrl: String? = null

    /**
     * pageState is the single LiveData behind isLoading, progress and loginInProgress.
     */
    val pageState = MutableLiveData<Boolean>()
    val isLoading get() = pageState
    val progress get() = pageState
    val loginInProgress get() = pageState
    val errorMessage = MutableLiveData<String>()
    /**
     * Carries the non-error message text; message below is this same object.
     */
    val isInProgress = MutableLiveData<String>()
    val message get() = isInProgress
    val errorText = MutableLiveData<String>()
    /**
     * loginResult and loginSuccess both return this one nullable Boolean.
     */
    val uiMessage = MutableLiveData<Boolean?>()
    val loginResult get() = uiMessage
    val loginSuccess get() = uiMessage
    val showPrimaryLoginInput = MutableLiveData<String?>()
    val isLoadingUrlFailed = MutableLiveData<Boolean>()
    /**
     * Starts true; showSettingsUrlInput is this same LiveData exposed read-only.
     */
    val showEmailForm = MutableLiveData(true)
    val showSettingsUrlInput: LiveData<Boolean> get() = showEmailForm
    /**
     * isPrimaryInputVisible exposes this flag read-only; both start false.
     */
    val _phoneLoginFlag = MutableLiveData(false)
    val isPrimaryInputVisible: LiveData<Boolean> = _phoneLoginFlag
    val username = MutableLiveData<String?>()
    val password = MutableLiveData<String?>()
    val phoneNumber = MutableLiveData<String>()
    val countryCodes = MutableLiveData<List<String>>()
    /**
     * Starts checked, so remember-me is on unless the user turns it off.
     */
    val rememberMe = MutableLiveData(true)
    val organizations = MutableLiveData<List<Organization>>()
    val sessionSynced = MutableLiveData<Boolean>()
    val finished = MutableLiveData<Boolean>()
    /**
     * StateFlows start at null and replay their latest value to each new collector.
     */
    val sharedDistrictUrl = MutableStateFlow<String?>(null)
    val sharedDistrictImage = MutableStateFlow<String?>(null)
    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped, and emit
     * suspends until current collectors take it.
     */
    val staffLoginEvent = MutableSharedFlow<Event<Any>>()
    val logoutEvent = MutableSharedFlow<Any>()
    /**
     * Interleaves both sources as they arrive; collectors get the common supertype and must tell
     * the kinds apart themselves.
     */
    val events = merge(staffLoginEvent, logoutEvent)

    /** Reads the server's settings while the screen shows them. */
    val isClientSettingsUpdated = flow {
        // A cold flow: each collection runs the collector again and emits true only after it
        // finishes; an exception there ends the flow without emitting.
        PhoneLoginFlagCollector(this@LoginViewModel).collect()
        emit(true)
    }

    init {
        // Each auth state goes to a new collector. An IllegalStateException, such as the one
        // Result.value throws, becomes an error message, and collection continues; any other
        // exception ends it.
        authRepository.authState.onEach {
            try {
                LoginStateCollector(this).collect(it)
            } catch (e: IllegalStateException) {
                showError(e.message.orEmpty(), true)
            }
        }.launchIn(viewModelScope)
        // Started once per view model and cancelled with viewModelScope when the view model is
        // cleared.
        viewModelScope.launch { SessionCheckJob() }
    }

    fun getString(id: Int): String = context.getString(id)

    fun showMessage(text: String, isError: Boolean) {
        // Errors go to errorMessage and everything else to message, e.g. showMessage(text, false)
        // updates only message. LiveData's value setter must run on the main thread, so the
        // suspend paths below must be called from it.
        if (isError) errorMessage.value = text else message.value = text
    }

    /**
     * Same routing as showMessage: isError false still sends the text to the plain message.
     */
    fun showError(text: String, isError: Boolean) = showMessage(text, isError)

    fun showErrorPage(view: WebView) =
        view.loadData("<p>${errorMessage.value.orEmpty()}</p>", "text/html", "utf-8")

    fun setLoading(loading: Boolean) {
        pageState.value = loading
    }

    fun setErrorText(text: String) {
        errorText.value = text
    }

    fun setEmail(email: String?) {
        username.value = email
    }

    fun finish() {
        finished.value = true
    }

    fun clearPendingUrl(url: String) {
        // Stores url as the pending URL, replacing any earlier one.
        pendingUrl = url
    }

    fun clearSession() {
        // Clears the repository's session first, then its cookies.
        authRepository.clearSession()
        authRepository.clearCookies()
    }

    /** Shows the web view and hands it the provider's sign-in URL. */
    fun loadProviderUrl(url: String) {
        setLoading(true)
        // Set true here and back to false only in onBackPressed, each time together with the
        // loading flag.
        isLoadingUrlFailed.value = true
        showPrimaryLoginInput.value = url
    }

    /** Gives the web view the session's token as a cookie. */
    fun setCookies(webView: WebView) {
        // Does nothing without an access token; if the web view has no URL yet, a fixed fallback
        // address receives the cookie.
        authRepository.accessToken?.let { CookieManager.getInstance().setCookie(webView.url ?: "https://id.school-login.example", "auth._token.branelor=$it") }
    }

    fun onBackPressed() {
        isLoadingUrlFailed.value = false
        setLoading(false)
    }

    /**
     * Forwards to onOrganizationsResult.
     */
    fun onOrganizationResult(result: Result<List<Organization>>) = onOrganizationsResult(result)

    fun onOrganizationsResult(result: Result<List<Organization>>) {
        // Loading and Error leave the last list in place.
        if (result is Result.Success) organizations.value = result.data
    }

    fun onSessionSynced(result: Result<SessionInfo>) {
        // Any non-success, Loading included, posts false.
        sessionSynced.value = result is Result.Success
    }

    fun loadCountryCodes(context: Context) {
        // Reads the string array resource on each call and replaces the whole list.
        countryCodes.value = context.resources.getStringArray(R.array.country_codes).toList()
    }

    suspend fun sendOTP() {
        // For each emitted item, the code-sent note shows when it leads to code entry, and the
        // app-entry case starts LoginFlow in its own coroutine so this collection goes on.
        authRepository.autoAuthRequestPhone(phoneNumber.value.orEmpty()).collect {
            it.doOnEnterVerificationCodePage { showMessage(getString(R.string.code_sent), false) }
            it.doOnEnterAppEntry { viewModelScope.launch { LoginFlow("") } }
        }
    }

    fun verifyOtp(code: String) = viewModelScope.launch {
        // Loading stays on until LoginFlow returns, since setLoading(false) comes after it; a
        // rejected code shows the invalid-code error instead.
        setLoading(true)
        val result = authRepository.verifyCode(phoneNumber.value.orEmpty(), code)
        if (result is Result.Success) LoginFlow("") else showError(getString(R.string.invalid_code), true)
        setLoading(false)
    }

    /** Signs in with the typed name and password. */
    suspend fun retryLogin() {
        // The trimmed name is used for both the sign-in and LoginFlow, e.g. " user1 " signs in as
        // "user1"; the password is sent untrimmed.
        val name = username.value.orEmpty().trim()
        setLoading(true)
        try {
            val result = authRepository.signIn(name, password.value.orEmpty())
            // Both handlers see every result, success or not, before LoginFlow runs on a success.
            AuthResultHandler(name, result)
            SuccessMessageHandler(result)
            if (result is Result.Success) LoginFlow(name)
        } catch (e: IllegalStateException) {
            // An IllegalStateException from any step, such as Result.value on an Error, is shown
            // as a filled-fields error; the catch does not rethrow, so loading is still cleared
            // below.
            ErrorMessageHandler(ErrorMessageHandlerType.FilledLoginFields, this).refresh(e)
        }
        setLoading(false)
    }

    suspend fun signUp() {
        // Only success versus failure picks the message; the error's code and body are not shown.
        val result = authRepository.api.signUp(Credentials(username.value.orEmpty().trim(), password.value.orEmpty())).toResult()
        showMessage(getString(if (result is Result.Success) R.string.signed_up else R.string.sign_up_failed), result !is Result.Success)
    }
}
