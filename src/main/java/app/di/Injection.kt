/*
 * Gives fragments their view models from the app's own graph. Injection reaches the component
 * through the application context. ViewModelFactory builds each supported view model from the
 * login module's parts. The two fragment base classes make that factory their default.
 */
package app.di

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login.AuthStateViewModel
import app.login.LoginViewModel
import com.branelor.auth.login.ui.TranslationsOnboardingViewModel
import components.ComponentHolder
import terms.TermsOfUseViewModel

/** Reaches the app's component from any context of the app. */
object Injection {
    /**
     * The application context must implement ComponentHolder, and its component must be an
     * ActivityBuilder; otherwise the casts throw ClassCastException.
     */
    fun builder(context: Context) = (context.applicationContext as ComponentHolder).generatedComponent() as ActivityBuilder

    /**
     * Also requires the builder to be the concrete AppComponent, since the provider field lives
     * only there.
     */
    fun module(context: Context) = (builder(context) as AppComponent).loginModuleProvider.get() as LoginModule

    /**
     * Each call builds a fresh activity, retained and view-model component chain and a new factory
     * around it.
     */
    fun viewModelFactory(context: Context): ViewModelProvider.Factory = builder(context).let {
        ViewModelFactory(it.viewModelComponent(it.activityRetainedComponent(it.activityComponent())))
    }
}

/** Builds the view models from the app's own graph. */
class ViewModelFactory(private val component: ViewModelComponent) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Fetched on every create call; its parts go straight into the constructors below, so view
        // models built from the same module share one repository and store.
        val module = component.module.loginModuleProvider.get() as LoginModule
        // Matches on the exact class: a subclass or any other view model falls to the else branch
        // and throws IllegalArgumentException carrying the class name.
        return when (modelClass) {
            LoginViewModel::class.java -> LoginViewModel(module.context, module.authRepository, module.preferenceStore, module.tracker)
            AuthStateViewModel::class.java -> AuthStateViewModel(module.authRepository, module.preferenceStore, module.termsApi)
            TermsOfUseViewModel::class.java -> TermsOfUseViewModel(module.authRepository, module.termsApi)
            TranslationsOnboardingViewModel::class.java -> TranslationsOnboardingViewModel(module.authRepository)
            else -> throw IllegalArgumentException(modelClass.name)
        } as T
    }
}

abstract class InjectedFragment : Fragment() {
    /**
     * A getter, so each read builds a new factory; requireContext throws IllegalStateException if
     * the fragment is not attached.
     */
    override val defaultViewModelProviderFactory get() = Injection.viewModelFactory(requireContext())
}

abstract class InjectedDialogFragment : DialogFragment() {
    override val defaultViewModelProviderFactory get() = Injection.viewModelFactory(requireContext())
}
