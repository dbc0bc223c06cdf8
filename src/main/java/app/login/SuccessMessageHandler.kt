/*
 * On success, greets the trimmed username, empty if null, and stops progress.
 */
package app.login

internal suspend fun LoginViewModel.SuccessMessageHandler(result: Result<AuthResult>){
    if (result is Result.Success) {
        message.value = context.getString(R.string.login_welcome, username.value.orEmpty().trim())
        progress.value = false
    }
}
