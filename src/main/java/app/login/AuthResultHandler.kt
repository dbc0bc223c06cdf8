/*
 * Turns an authentication result into view-model state: success clears the error text, while an
 * error picks a message from the response body, the username and the status code, then clears the
 * session and sets loginResult.
 */
package app.login

internal suspend fun LoginViewModel.AuthResultHandler(username: String?, result: Result<AuthResult>) {
    if (result is Result.Success) {
        setErrorText("")
    }
    if (result is Result.Error) {
        // A 401 without a username ends the session instead of reporting an error
        if (result.code != 401 || !username.isNullOrEmpty()) {
            if (result.code == 422) {
                authRepository.reset()
                error(getString(R.string.server_error))
            }
            authRepository.reset()
            val body = result.body?.takeIf { it.isNotBlank() }
            val invalidLogin = getString(R.string.error_invalid_login)
            // Example: a blank body with an empty username gives the invalid-login text, while a
            // blank body with a username gives the invalid email/password text.
            val fallback = if (username.isNullOrEmpty()) invalidLogin else null
            val invalidCredentials = getString(R.string.invalid_email_password)
            error(body ?: fallback ?: invalidCredentials)
        }
        clearSession()
        loginResult.value = true
    }
}
