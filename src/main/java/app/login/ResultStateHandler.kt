/*
 * Maps a login result to UI: success posts false, shows the logged-in message and stops progress;
 * an error shows a generic message; any other result calls finish.
 */
package app.login

internal suspend fun LoginViewModel.ResultStateHandler(result: Result<AuthResult>){
    val success = result is Result.Success
    if (success) {
        val done = false
        loginSuccess.postValue(done)
        message.value = context.getString(R.string.logged_in_as)
        progress.value = done
    }
    val error = result is Result.Error

    if (error) {
        result as Result.Error
        showError(getString(R.string.unknown_error), true)
    }
    if (!error && !success) {
        finish()
    }
}
