/*
 * Emits the given flag into the view model's loadingFlow when emit runs.
 */
package app.login

internal class RememberMeEmitter(
    private val repository: AuthStateViewModel,
    private val rememberMe: Boolean
) {
    suspend fun emit() {
        repository.loadingFlow.emit(rememberMe)
    }

}
