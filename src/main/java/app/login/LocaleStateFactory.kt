/*
 * Builds the initial onboarding state by filling all three locale slots with the default locale
 * and setting the flag to true.
 */
package app.login

import app.state.StateHolder
import java.util.Locale

internal class LocaleStateFactory : StateHolder<TranslationsOnboardingState>() {
    override fun createState() =
        Locale.getDefault().let { locale ->
            TranslationsOnboardingState(
                locale,
                Locale.getDefault(),
                locale,
                true,
            )
        }
}
