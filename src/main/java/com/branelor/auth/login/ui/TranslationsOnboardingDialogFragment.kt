/*
 * Dialog fragment that hosts a Compose onboarding screen inside a view-binding layout.
 * onCreateView inflates the layout, applies the app theme and the status bar colors for this
 * screen, and routes the screen's dismiss and finish callbacks through two private actions.
 * onCreateDialog makes the window background transparent, so only the layout's own drawing shows.
 */
package com.branelor.auth.login.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import onboardingbinding.BlurLayoutBinding

@AndroidEntryPoint
class TranslationsOnboardingDialogFragment : Hilt_TranslationsOnboardingDialogFragment() {

    private lateinit var binding: BlurLayoutBinding

    /**
     * Both close the dialog.
     */
    private var onDismissAction: () -> Unit = { dismiss() }

    private var onFinishAction: () -> Unit = { dismiss() }

    companion object {
        private const val DEFAULT_INDEX: Int = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        BlurLayoutBinding.inflate(inflater, container, false).let { inflated ->
            binding = inflated

            inflated.composeScreen.apply {
                // The composition is disposed when the fragment's view lifecycle is destroyed, not
                // when the view merely detaches from the window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    com.branelor.core.ui.compose.theme.AppTheme {
                        applySystemBarColors(ActivityStatusBarColor.TERMS_AND_CONDITIONS)

                        // The lambdas call the action properties at click time, so they read
                        // whatever value those properties hold then, rather than a copy captured
                        // at composition.
                        TranslationsOnboardingScreen(onDismiss = {
                            onDismissAction()
                        }, onFinish = {
                            onFinishAction()
                        })
                    }
                }
            }

            // This return exits onCreateView directly from inside let.
            return binding.root
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Without this, the default dialog window background would draw behind the transparent
            // parts of the layout.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
}
