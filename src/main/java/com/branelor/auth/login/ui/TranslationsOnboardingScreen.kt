/*
 * A dialog screen for choosing between the device's language and the account's. The view model
 * seeds its state with both locales, then routes each event to a collector. Each collector hands
 * it to reduce, which copies the state with one field changed. The composable reads that state,
 * draws one choice per distinct locale, and draws nothing once isVisible turns false.
 */
package com.branelor.auth.login.ui

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.login.AppLocaleEventCollector
import app.login.AuthEvent
import app.login.EventResultContinuation
import app.login.HideDialogEventCollector
import app.login.LanguageSelectedEventCollector
import app.login.LocaleStateFactory
import app.login.TranslationsOnboardingState
import app.login.UserLocaleEventCollector
import app.login.ViewModelEvent
import com.branelor.auth.login.ui.TranslationsOnboardingEvent.*
import java.util.Locale
import kotlinx.coroutines.launch
import ui.BaseViewModel

/**
 * AppLocaleReceived names the shared app.login event type rather than declaring a new one.
 */
sealed interface TranslationsOnboardingEvent : AuthEvent {
    typealias AppLocaleReceived = app.login.AppLocaleReceived

    data class UserLocaleReceived(val userLocale: Locale) : TranslationsOnboardingEvent

    data class OnLanguageSelected(val locale: Locale) : TranslationsOnboardingEvent

    object HideDialog : TranslationsOnboardingEvent
}

/**
 * Four collectors share one state holder and all report back through reduce.
 */
internal class TranslationsOnboardingViewModel(repository: AuthRepository) : BaseViewModel() {
    private val holder = LocaleStateFactory()
    val state = holder.state
    private val appLocale = AppLocaleEventCollector(holder, ::reduce)
    private val userLocale = UserLocaleEventCollector(holder, ::reduce)
    private val languageSelected = LanguageSelectedEventCollector(holder, ::reduce)
    private val hideDialog = HideDialogEventCollector(holder, ::reduce)

    /**
     * The seeds are launched in this order: the device locale, then the account's locale as the
     * repository holds it now. Later repository changes are not followed.
     */
    init {
        onEvent(AppLocaleReceived(Locale.getDefault()))
        onEvent(UserLocaleReceived(repository.state.value.locale))
    }

    /** Each event takes the state's mutex in turn, so they change it in the order they came. */
    fun onEvent(event: AuthEvent) = viewModelScope.launch {
        // Any event not matched above, not only HideDialog, goes to the hide collector and hides
        // the dialog.
        when (event) {
            is AppLocaleReceived -> appLocale.collect(event)
            is UserLocaleReceived -> userLocale.collect(event)
            is OnLanguageSelected -> languageSelected.collect(event)
            else -> hideDialog.collect(event)
        }
    }

    /**
     * The collector reports which event kind it handled, and reduce casts the raw event to match.
     * A mismatched pair makes the cast throw ClassCastException.
     */
    private fun reduce(event: AuthEvent, result: EventResultContinuation): Any = result.resume<TranslationsOnboardingState> {
        when (result.event) {
            ViewModelEvent.AppLocaleReceived -> it.copy(appLocale = (event as AppLocaleReceived).appLocale)
            ViewModelEvent.UserLocaleReceived -> it.copy(userLocale = (event as UserLocaleReceived).userLocale)
            ViewModelEvent.OnLanguageSelected -> it.copy(selectedLocale = (event as OnLanguageSelected).locale)
            ViewModelEvent.HideDialog -> it.copy(isVisible = false)
        }
    }
}

/**
 * toInt keeps all 32 bits of the ARGB value, which is too large for a positive Int.
 */
enum class ActivityStatusBarColor(val argb: Int) { TERMS_AND_CONDITIONS(0xFFFFFFFF.toInt()) }

/** Colors the status bar of the activity that shows this content. */
@Composable
fun applySystemBarColors(color: ActivityStatusBarColor) {
    val context = LocalContext.current
    // Walks from the composition's context through ContextWrapper base contexts to the first
    // Activity; first throws NoSuchElementException if the chain holds none. SideEffect reapplies
    // the color after every successful recomposition.
    SideEffect { generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().first().window.statusBarColor = color.argb }
}

/** The app's and the account's languages, one to choose; dismiss and finish hide it first. */
@Composable
internal fun TranslationsOnboardingScreen(onDismiss: () -> Unit, onFinish: () -> Unit) {
    // The !! requires the hosting view tree to have a ViewModelStoreOwner; without one this
    // throws.
    val owner = LocalView.current.findViewTreeViewModelStoreOwner()!!
    // Keyed on owner, so the lookup is redone only when the owner changes. The provider returns
    // the same view model for the same owner.
    val viewModel = remember(owner) { ViewModelProvider(owner)[TranslationsOnboardingViewModel::class.java] }
    val state by viewModel.state.collectAsState()
    // Returning early draws nothing, so once hidden the screen stays empty unless the state turns
    // visible again.
    if (!state.isVisible) return
    Column {
        BasicText("App language: ${state.appLocale.displayName}")
        BasicText("Your language: ${state.userLocale.displayName}")
        // A set, so equal locales give one row: en_US for both shows a single choice. Locale
        // equality compares language, country, script and variant.
        for (locale in setOf(state.appLocale, state.userLocale)) {
            val mark = if (locale == state.selectedLocale) "(x) " else "( ) "
            BasicText(mark + locale.displayName, Modifier.clickable { viewModel.onEvent(OnLanguageSelected(locale)) })
        }
        BasicText("Not now", Modifier.clickable { viewModel.onEvent(HideDialog); onDismiss() })
        // Behaves like Not now, sending HideDialog before its callback, and differs only in
        // calling onFinish.
        BasicText("Continue", Modifier.clickable { viewModel.onEvent(HideDialog); onFinish() })
    }
}
