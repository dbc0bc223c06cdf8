/*
 * Drives a login screen: it inflates the views, announces the screen to accessibility services,
 * and either starts safe browsing or sets up the social-login WebView directly. Once the view
 * exists, it gives the view model hint strings, observes the view model's LiveData and flows
 * against the view lifecycle, and wires buttons, option cards and back presses to listener
 * objects. The binding is the shared state and is non-null only between onCreateView and
 * onDestroyView.
 */
package com.branelor.auth.login.ui

import adapter.LoginOptionsAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.util.Property
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.login.CardAnimatorListener
import app.login.LoginClickListener
import app.login.LoginOptionClickListener
import app.login.LoginPageLambda
import app.login.LoginUiLambda
import app.login.LoginViewModel
import app.login.LoginWebViewClient
import app.login.SafeBrowsingCallback
import com.branelor.auth.login.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import com.branelor.auth.databinding.LoginBinding
import extensions.collectWithLifecycle
import interpolator.SlideInterpolator
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so code that may run outside that
     * window, such as showLoginOptionCard and setupWebView, reaches it through safe calls.
     */
    var binding: LoginBinding? = null

    val viewModel: LoginViewModel by viewModels()
    /**
     * Built on first access and reused afterwards, so every setupWebView call installs the same
     * client, bound to this fragment's view model.
     */
    val webViewClient by lazy {
        LoginWebViewClient(viewModel)
    }

    /**
     * Created enabled, so while registered it takes every back press and hands it to the view
     * model instead of the default back behaviour.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    /**
     * Moves the card and the options panel together by the root's width: with a root 1080 px wide,
     * showing moves the card from 1080 to 0 and the panel from 0 to -1080 over 250 ms, while
     * hiding targets 1080 for the card and 0 for the panel. Does nothing once the view is
     * destroyed.
     */
    fun showLoginOptionCard(card: MaterialCardView, show: Boolean) {
        binding?.let { binding ->
            val animatorSet = AnimatorSet()
            val width = binding.root.width.toFloat()
            card.translationX = width
            card.visibility = if (show) View.VISIBLE else View.GONE
            val property: Property<View, Float> = View.TRANSLATION_X
            val cardAnimator = ObjectAnimator.ofFloat(card, property, if (show) 0f else width)
            val optionsAnimator =
                ObjectAnimator.ofFloat(binding.loginOptionsCv, property, if (show) -width else 0f)
            animatorSet.duration = 250L
            animatorSet.interpolator = SlideInterpolator()
            animatorSet.playTogether(cardAnimator, optionsAnimator)
            animatorSet.start()
            // The side buttons stay in the layout but are hidden while a card is shown
            binding.qrCodeBtn.visibility = if (show) View.INVISIBLE else View.VISIBLE
            binding.getHelpBtn.visibility = if (show) View.INVISIBLE else View.VISIBLE
            animatorSet.addListener(CardAnimatorListener(card, show))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LoginBinding.inflate(layoutInflater, container, false)

        // Speaks the screen title as soon as the layout is created.
        binding?.root?.announceForAccessibility(getString(R.string.talkbackLoginTitle))

        // Posted so the focus request runs on a later pass of the UI thread, after the view has
        // been attached, rather than on the freshly inflated hierarchy.
        binding?.root?.post {
            binding?.loginBtn?.performAccessibilityAction(
                AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS,
                null,
            )
        }
        // When START_SAFE_BROWSING is supported, the WebView is not set up here and the result
        // goes to SafeBrowsingCallback; otherwise setup runs at once with safe browsing off.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.START_SAFE_BROWSING)) {
            WebViewCompat.startSafeBrowsing(requireContext(), SafeBrowsingCallback(0, this)::onReceiveValue)
        } else {
            setupWebView(false)
        }

        viewModel.isClientSettingsUpdated.collectWithLifecycle(viewLifecycleOwner) {
        }

        // The assertion holds because binding was assigned above and nothing in between clears it.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so a fragment kept on the back stack does not hold them.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let { binding ->
            viewModel.run {
                primaryText = getString(R.string.username_hint)
                secondaryText = getString(R.string.password_hint)

                // Every observer is tied to viewLifecycleOwner, so it stops receiving values at
                // onDestroyView, when binding becomes null; each listener gets the binding and its
                // own integer.
                pageState.observe(viewLifecycleOwner, LoginUiLambda(binding, 3))
                errorMessage.observe(viewLifecycleOwner, LoginUiLambda(binding, 4))
                isInProgress.observe(viewLifecycleOwner, LoginUiLambda(binding, 5))
                uiMessage.observe(viewLifecycleOwner, LoginPageLambda(this@LoginFragment, binding, 2))

                sharedDistrictUrl.collectWithLifecycle(viewLifecycleOwner) {
                }

                sharedDistrictImage.collectWithLifecycle(viewLifecycleOwner) {
                }

                lifecycleScope.launch {
                    isPrimaryInputVisible.observe(viewLifecycleOwner) {
                    }
                }

                binding.loginBtn.setOnClickListener(
                    LoginClickListener(this@LoginFragment, binding, 0),
                )
                binding.continueBtn.setOnClickListener(
                    LoginClickListener(
                        this@LoginFragment,
                        binding,
                        1,
                    ),
                )
                binding.loginInputPasswordTxt.setOnTextChanged(LoginUiLambda(binding, 0))
                isLoadingUrlFailed.observe(viewLifecycleOwner, LoginUiLambda(binding, 1))
                showPrimaryLoginInput.observe(
                    viewLifecycleOwner,
                    LoginPageLambda(this@LoginFragment, binding, 0),
                )
                showSettingsUrlInput.observe(viewLifecycleOwner, LoginUiLambda(binding, 2))
                isLoadingUrlFailed.observe(viewLifecycleOwner, LoginPageLambda(binding, this@LoginFragment))
                // Tied to the view lifecycle, so the callback is removed when the view is
                // destroyed and added again on the next view creation.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
                binding.googleCv.setOnClickListener(
                    LoginOptionClickListener(this@LoginFragment, 0),
                )
                binding.appleCv.setOnClickListener(
                    LoginOptionClickListener(this@LoginFragment, 1),
                )

                binding.saviCv.setOnClickListener(
                    LoginOptionClickListener(this@LoginFragment, 2),
                )
                binding.qrCodeBtn.setOnClickListener(
                    LoginClickListener(this@LoginFragment, binding, 2),
                )
                binding.getHelpBtn.setOnClickListener(
                    LoginClickListener(this@LoginFragment, binding, 3),
                )
                binding.backBtn.setOnClickListener(
                    LoginClickListener(this@LoginFragment, binding, 4),
                )
                binding.versionTxt.setOnClickListener(
                    LoginClickListener(this@LoginFragment, binding, 5),
                )

                // Read once per view creation; the adapter is not rebuilt if the SAML setting
                // changes later.
                val isSAMLEnabled = authSettings.isSAMLLiveData.value as Boolean
                binding.loginOptionPager.adapter = LoginOptionsAdapter(
                    this@LoginFragment,
                    isSAMLEnabled,
                )
                // The tab lambda leaves every tab unchanged, so the tabs only mark the pager
                // position; attach() starts the syncing.
                TabLayoutMediator(
                    binding.indicatorTbl,
                    binding.loginOptionPager,
                ) { _: TabLayout.Tab, _: Int -> }.attach()
            }
        }

        viewModel.events.collectWithLifecycle(viewLifecycleOwner) {
        }
    }

    companion object {
        /**
         * Forwards to the instance method for code that holds only a fragment reference.
         */
        fun animateCard(fragment: LoginFragment, card: MaterialCardView, show: Boolean) = fragment.showLoginOptionCard(card, show)
    }

    /**
     * Applies cookies, then settings, then the client to wvSocialLogin; does nothing when binding
     * is null.
     */
    fun setupWebView(isSafeBrowsingEnable: Boolean) {
        binding?.run {
            viewModel.setCookies(wvSocialLogin)
            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                // Third-party cookies are allowed for this WebView only.
                setAcceptThirdPartyCookies(wvSocialLogin, true)
            }

            wvSocialLogin.settings.apply {
                // Every load goes to the network without using the cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
                // Pinch zoom stays on while the on-screen zoom buttons are hidden.
                builtInZoomControls = true
                displayZoomControls = false
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // With useWideViewPort, pages lay out at their viewport width and are zoomed out
                // to fit the screen.
                loadWithOverviewMode = true
                useWideViewPort = true
                // The safeBrowsingEnabled setting exists only from API 26, so older versions skip
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    safeBrowsingEnabled = isSafeBrowsingEnable
                }
                // Replaces the default WebView user agent with a fixed mobile browser string.
                userAgentString =
                    "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
            }
            wvSocialLogin.webViewClient = webViewClient
        }
    }
}
