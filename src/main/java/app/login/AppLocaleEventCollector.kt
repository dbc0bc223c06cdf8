/*
 * Runs the supplied handler for an app-locale event while holding the state holder's mutex, so it
 * cannot interleave with other work that locks that mutex.
 */
package app.login

import app.state.StateHolder
import com.branelor.auth.login.ui.TranslationsOnboardingEvent
import kotlinx.coroutines.sync.withLock

internal class AppLocaleEventCollector(
    private val viewModelState: StateHolder<*>,
    private val handler: suspend (TranslationsOnboardingEvent.AppLocaleReceived, EventResultContinuation) -> Any,
) {
    suspend fun collect(event: Any?) {
        viewModelState.mutex.withLock {
            // The cast throws for null or any other event type.
            handler(
                event as TranslationsOnboardingEvent.AppLocaleReceived,
                EventResultContinuation(ViewModelEvent.AppLocaleReceived, viewModelState),
            )
        }
    }
}
