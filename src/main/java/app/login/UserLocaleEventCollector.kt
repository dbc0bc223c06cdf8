/*
 * Handles user-locale events one at a time under the state holder's mutex, passing each one to the
 * handler with a continuation tagged UserLocaleReceived.
 */
package app.login

import app.state.StateHolder
import com.branelor.auth.login.ui.TranslationsOnboardingEvent
import kotlinx.coroutines.sync.withLock

internal class UserLocaleEventCollector(
    private val viewModelState: StateHolder<*>,
    private val handler: suspend (TranslationsOnboardingEvent.UserLocaleReceived, EventResultContinuation) -> Any,
) {
    suspend fun collect(event: Any?) {
        viewModelState.mutex.withLock {
            // The lock is held until the handler returns, and a non-UserLocaleReceived event makes
            // the cast throw.
            handler(
                event as TranslationsOnboardingEvent.UserLocaleReceived,
                EventResultContinuation(ViewModelEvent.UserLocaleReceived, viewModelState),
            )
        }
    }
}
