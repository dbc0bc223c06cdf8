/*
 * Two suspend function objects used by AuthStateViewModel. One wraps a session refresh between
 * remember-me emissions of true and false. The other mirrors the signed-in flag into the view
 * model and emits the remember flag when the stored preference asks.
 */
package app.login

import kotlinx.coroutines.CoroutineScope

/** Refreshes the session through the repository, loading meanwhile; the session flow reflects the outcome. */
internal class RefreshSessionJob(private val viewModel: AuthStateViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If refreshSession throws, the closing emission of false is never reached.
        RememberMeEmitter(viewModel, true).emit()
        viewModel.authRepository.refreshSession()
        RememberMeEmitter(viewModel, false).emit()
    }
}

/** Reflects the session in the view model: signed in, and remembered when the account asked for it. */
internal class AuthStateCollector(private val viewModel: AuthStateViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(signedIn: Boolean) {
        viewModel.signedInState.value = signedIn
        // Emits only when signed in and remember_me is stored as true; a missing key counts as
        // false.
        if (signedIn && viewModel.sharedPreferences.getBoolean("remember_me", false)) RememberFlagEmitter(viewModel).emit()
    }
}
