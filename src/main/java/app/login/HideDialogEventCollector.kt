/*
 * Handles a hide-dialog event under the state holder's mutex, pairing it with a continuation
 * tagged ViewModelEvent.HideDialog.
 */
package app.login

import app.state.StateHolder
import com.branelor.auth.login.ui.TranslationsOnboardingEvent
import kotlinx.coroutines.sync.withLock

internal class HideDialogEventCollector(
    private val viewModelState: StateHolder<*>,
    private val handler: suspend (TranslationsOnboardingEvent.HideDialog, EventResultContinuation) -> Any,
) {
    suspend fun collect(event: Any?) {
        viewModelState.mutex.withLock {
            // Any event that is not a HideDialog, including null, fails this cast with an
            // exception.
            handler(
                event as TranslationsOnboardingEvent.HideDialog,
                EventResultContinuation(ViewModelEvent.HideDialog, viewModelState),
            )
        }
    }
}
