/*
 * Sets the view model's rememberMeFlow to true when emit is called.
 */
package app.login

internal class RememberFlagEmitter(private val repository: AuthStateViewModel) {

    suspend fun emit() {
        repository.rememberMeFlow.emit(true)
    }
}
