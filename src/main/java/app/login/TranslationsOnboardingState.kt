/*
 * State and events for the translations onboarding screen. The state holds the app, user and
 * selected locales plus visibility. EventResultContinuation writes an event handler's change into
 * a StateHolder's state flow.
 */
package app.login

import app.state.StateHolder
import java.util.Locale

data class TranslationsOnboardingState(val appLocale: Locale, val userLocale: Locale, val selectedLocale: Locale, val isVisible: Boolean)

enum class ViewModelEvent { AppLocaleReceived, UserLocaleReceived, OnLanguageSelected, HideDialog }

/** Hands an event handler's new state to the holder; [event] tells which event it answers. */
class EventResultContinuation(val event: ViewModelEvent, private val holder: StateHolder<*>) {
    /**
     * The cast is unchecked: S must match the holder's real state type, or a ClassCastException
     * surfaces later where the state is read. Reading and writing are separate steps, so
     * concurrent resumes need the holder's mutex.
     */
    @Suppress("UNCHECKED_CAST")
    fun <S> resume(change: (S) -> S) {
        (holder as StateHolder<S>).state.value = change(holder.state.value)
    }
}
