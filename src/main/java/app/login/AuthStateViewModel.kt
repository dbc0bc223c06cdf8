package app.login

import androidx.lifecycle.viewModelScope
import com.branelor.auth.login.ui.AuthRepository
import com.branelor.auth.login.ui.AuthSessionFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import prefs.PreferenceStore
import ui.BaseViewModel

internal class AuthStateViewModel(val authRepository: AuthRepository, val sharedPreferences: PreferenceStore) : BaseViewModel() {
    /**
     * This is public and mutable so the emitters in this package can write to it.
     */
    val loadingFlow = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loadingFlow

    private val emailFlow = MutableStateFlow("")
    val emailState: StateFlow<String> = emailFlow

    val rememberMeFlow = MutableStateFlow(false)
    val rememberMeState = rememberMeFlow

    private val errorFlow = MutableStateFlow<String?>(null)
    val errorState = errorFlow

    /**
     * Session collection starts at construction and stops when viewModelScope is cancelled on
     * clear.
     */
    init {
        flow(AuthSessionFlow(authRepository))
            .onEach(AuthStateCollector(this))
            .launchIn(viewModelScope)
    }

    /**
     * Each call launches a new job, and concurrent calls are not merged.
     */
    fun refreshSession() {
        viewModelScope.launch(block = RefreshSessionJob(this))
    }
}
