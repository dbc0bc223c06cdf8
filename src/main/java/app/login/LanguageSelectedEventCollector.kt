/*
 * Serializes language-selection handling through the state holder's mutex, so a slow handler
 * delays any later event that waits on that lock.
 */
package app.login

import app.state.StateHolder
import com.branelor.auth.login.ui.TranslationsOnboardingEvent
import kotlinx.coroutines.sync.withLock

internal class LanguageSelectedEventCollector(
    private val viewModelState: StateHolder<*>,
    private val handler: suspend (TranslationsOnboardingEvent.OnLanguageSelected, EventResultContinuation) -> Any,
) {
    suspend fun collect(event: Any?) {
        viewModelState.mutex.withLock {
            // The continuation carries the matching ViewModelEvent tag and the same state holder
            // that owns the lock.
            handler(
                event as TranslationsOnboardingEvent.OnLanguageSelected,
                EventResultContinuation(ViewModelEvent.OnLanguageSelected, viewModelState),
            )
        }
    }
}
