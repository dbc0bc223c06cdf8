/*
 * Asks the auth repository to refresh the current session, nothing more.
 */
package app.login

internal suspend fun LoginViewModel.SessionCheckJob() {
    authRepository.refreshSession()
}
