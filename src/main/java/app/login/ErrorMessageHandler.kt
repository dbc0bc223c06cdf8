/*
 * Shows a login error's message after changing the session: biometric failures clear the session,
 * while filled-field failures refresh it.
 */
package app.login

internal class ErrorMessageHandler(
    private val type: ErrorMessageHandlerType,
    private val viewModel: LoginViewModel,
) {
    suspend fun refresh(error: Throwable) {
        when (type) {
            ErrorMessageHandlerType.BiometricLogin -> {
                viewModel.authRepository.clearSession()
                // A null error message is passed as an empty string.
                viewModel.showMessage(error.message.orEmpty(), true)
            }

            ErrorMessageHandlerType.FilledLoginFields -> {
                viewModel.authRepository.refreshSession()
                viewModel.showMessage(error.message.orEmpty(), true)
            }
        }
    }
}
