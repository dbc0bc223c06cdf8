/*
 * Steers the login WebView through the provider sign-in and picks tokens out of page URLs. Loading
 * the sign_in page redirects to socialLoginUrl, which must be set first, and resets firstPageLoad;
 * the OIDC callback is swallowed. When a finished page or a main-frame HTTP error carries a
 * non-blank token parameter, the access and refresh tokens go to the repository and loading ends;
 * otherwise an HTTP error shows the page's mobile_error text or a generic message.
 */
package app.login

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Toast
import androidx.webkit.SafeBrowsingResponseCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature
import app.employee.R
import web.WebUtils

class LoginWebViewClient(private val viewModel: LoginViewModel) :
    WebViewClientCompat() {

    /**
     * True until the first Google or Microsoft page finishes after each sign_in redirect; it
     * limits history clearing to that page.
     */
    private var firstPageLoad: Boolean = true
    lateinit var socialLoginUrl: String

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val url = request.url?.toString()
        return when {
            // Returning false lets the WebView load the request itself.
            url == null -> false

            url?.equals("https://id.school-login.example/users/sign_in") == true -> {
                firstPageLoad = true
                view.loadUrl(socialLoginUrl)
                true
            }

            // The OIDC callback is consumed here instead of being loaded
            url?.startsWith("https://id.school-login.example/auth/portal_oidc/callback") == true -> true
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        val token = WebUtils.extractParam(url, "auth._token.branelor")?.let { t ->
            t.ifBlank { null }?.let { t }
        }
        if (token != null) {
            // A missing refresh token is stored as an empty string.
            val refreshToken = WebUtils.extractParam(url, "auth._refresh_token.branelor") ?: ""
            viewModel.authRepository.setAccessToken(token)
            viewModel.authRepository.setRefreshToken(refreshToken)
            viewModel.clearPendingUrl("")
            viewModel.isLoading.value = false
        }
        // For a URL containing google or microsoft, only the first finished page clears the back
        // history, so back navigation cannot return to pages before it.
        if (url?.let {
                url.contains("google") || url.contains("microsoft")
            } == true && firstPageLoad) {
            super.onPageFinished(view, url)
            view?.clearHistory()
            firstPageLoad = false
        }
    }


    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        // Failed favicon and other sub-resource requests are ignored so they never raise an error
        // page; only the main frame's own failure does.
        val isFaviconRequest = request.url?.toString()?.endsWith("/favicon.ico") ?: false
        if (isFaviconRequest || !request.isForMainFrame) {
            return
        } else {
            val mobileError =
                view.url?.let { WebUtils.extractParam(it, "mobile_error")?.ifBlank { null } }
            // capturedError is non-null only when mobile_error was shown, which skips the token
            // fallback below.
            val capturedError = mobileError?.let { text ->
                viewModel.showError(text, true)
                viewModel.showErrorPage(view)
                viewModel.isLoading.value = false
            }
            capturedError ?: run {
                val originalUrl = view.url
                // Looks for a token in the current page URL, not the failed request's; t stays
                // null when none is found, which triggers the generic error.
                val t = originalUrl?.let {
                    val capturedToken = WebUtils.extractParam(it, "auth._token.branelor")
                    val token = capturedToken?.ifBlank { null }
                    if (token != null) {
                        val refreshToken =
                            WebUtils.extractParam(view.url, "auth._refresh_token.branelor") ?: ""
                        viewModel.authRepository.setAccessToken(token)
                        viewModel.authRepository.setRefreshToken(refreshToken)
                        viewModel.clearPendingUrl("")
                        viewModel.isLoading.value = false
                        capturedToken
                    } else {
                        null
                    }
                }
                if (t == null) {
                    viewModel.showError(
                        viewModel.getString(app.employee.R.string.something_went_wrong),
                        true
                    )
                    viewModel.isLoading.value = false
                }
            }
        }
    }

    override fun onSafeBrowsingHit(
        view: WebView,
        request: WebResourceRequest,
        threatType: Int,
        callback: SafeBrowsingResponseCompat
    ) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.SAFE_BROWSING_RESPONSE_BACK_TO_SAFETY)) {
            // true asks for the threat to be reported; nothing is done when the feature is
            // unsupported.
            callback.backToSafety(true)
            Toast.makeText(view.context, R.string.blocked, Toast.LENGTH_LONG).show()
        }
    }

}
