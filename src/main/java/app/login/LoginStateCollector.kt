/*
 * Maps auth states to effects: a remembered state restores the saved email, and an error state
 * fails the collection.
 */
package app.login

internal class LoginStateCollector(
    private val viewModel: LoginViewModel,
) {
    suspend fun collect(state: AuthState) {
        (state as? AuthState.Remembered)?.let { remembered ->
            viewModel.setEmail(viewModel.authRepository.preferences.getString("remembered_email", null))
        }
        (state as? AuthState.Error)?.let {
            // The session is cleared before the throw, so it is reset even though the caller
            // receives an exception.
            viewModel.authRepository.clearSession()
            throw IllegalStateException(viewModel.getString(R.string.error_login_failed))
        }
    }
}
