/*
 * Shows the terms of use in a WebView and lets the user either open them in another app or accept
 * them to continue signing in. onCreateView keeps the binding, and onViewCreated then configures
 * the WebView, wires the two buttons, registers the back callback and starts collecting the URLs
 * to open. AuthStateViewModel is scoped to this fragment, while TermsOfUseViewModel comes from the
 * activity, so other fragments of that activity share it. The view-PDF button asks the fragment's
 * view model to open the terms, and that view model answers by emitting a URL on
 * termsOfUseToLaunch.
 */
package com.branelor.auth.login.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import extensions.collectWithLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.login.AuthStateViewModel
import permissions.PermissionsManagerImpl
import terms.TermsOfUseViewModel
import termsbinding.TermsOfUseFragmentBinding

@AndroidEntryPoint
class TermsOfUseFragment : Hilt_TermsOfUseFragment() {

    private var binding: TermsOfUseFragmentBinding? = null

    @Inject
    lateinit var permissionsManager: PermissionsManagerImpl

    private val viewModel: AuthStateViewModel by viewModels()

    private val termsViewModel: TermsOfUseViewModel by activityViewModels()

    /**
     * Registered enabled, so the first back press lands here and only disables the callback; later
     * presses pass on to the dispatcher's other handlers.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this.isEnabled = false
        }
    }

    companion object {
        private const val DEFAULT_INDEX: Int = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TermsOfUseFragmentBinding.inflate(layoutInflater, container, false).let { binding ->
            this.binding = binding

            binding.root
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A 1 percent initial scale, together with the wide viewport and overview mode below,
        // makes the page open zoomed out to fit the screen width.
        binding?.termsOfUseWebView?.setInitialScale(1)

        binding?.termsOfUseWebView?.let {
            it.settings?.let { webSettings ->
                webSettings.javaScriptEnabled = true
                // Pinch zoom works, but the on-screen zoom buttons stay hidden.
                webSettings.builtInZoomControls = true
                webSettings.displayZoomControls = false
                webSettings.useWideViewPort = true
                webSettings.loadWithOverviewMode = true
                webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                // Compatibility mode lets the WebView load some non-HTTPS content inside an HTTPS
                // page.
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                webSettings.userAgentString =
                    "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
            }
        }

        lifecycleScope.launch {
        }

        binding?.viewPDFButton?.setOnClickListener {
            viewModel.openTermsOfUseBrowser()
        }


        binding?.termsOfUseWebView?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
        }


        // Acceptance is checked first, and only a successful Result moves on to fetching the
        // token.
        binding?.continueButton?.setOnClickListener {
            lifecycleScope.launch {
                termsViewModel.getTermsOfUseIsAccepted(
                    "https://docs.example/terms"
                ).onSuccess {
                    viewModel.getTokenWithIdentifier()
                }.onFailure { error ->
                    Toast.makeText(binding!!.root.context, error.message, Toast.LENGTH_LONG)
                        .show()
                }
            }
        }

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, onBackPressedCallback
        )

        // Each emitted string is parsed as a URI and sent as an ACTION_VIEW intent, which lets the
        // system choose an app such as a browser.
        viewModel.termsOfUseToLaunch.collectWithLifecycle(viewLifecycleOwner) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }
    }
}
