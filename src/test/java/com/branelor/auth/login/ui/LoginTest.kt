/*
 * Drives the login screen end to end under Robolectric against an AuthService whose accounts
 * behave as scripted. It covers screen setup and view teardown, the web sign-in client's URL
 * handling and token capture, and HTTP error text. It also covers visibility driven by view-model
 * state, sign-in by phone code, email and password, and each login-flow branch. One service is set
 * up for the whole class. The fragment, binding and view model are read through helpers, and until
 * pumps the main looper while background work finishes.
 */
package com.branelor.auth.login.ui

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.login.SafeBrowsingCallback
import app.login.Destination
import app.login.LoginViewModel
import com.branelor.app.application.LoginActivity
import com.branelor.auth.login.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.AuthService
import stub.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        /**
         * One instance is shared by every test in the class, so changes to its maps and accounts
         * persist from one test to the next.
         */
        lateinit var auth: AuthService

        @BeforeClass
        @JvmStatic
        fun start() {
            auth = AuthService(StandInServer().useForApp())
            // The ann account belongs to organization 7, and the password test expects 7 to be
            // selected after sign-in.
            auth.organizations[7L] = "North High"
            // Turns on phone-primary login for the screen.
            auth.flags["phone_primary_login"] = true
            // The ordinary account: it has the phone number used by the code test, is marked
            // signed in and belongs to organization 7.
            auth.account("ann", "pw").apply { phone = "+1555"; signedIn = true; organizations.add(7L) }
            // Each remaining account sets one property that sends the login flow down one branch
            // checked in loginFlowBranches.
            auth.account("sam", "pw").role = "staff"
            auth.account("mo", "pw").mode = "other"
            auth.account("ina", "pw").active = false
            auth.account("uf", "pw").userFails = true
            auth.account("sf", "pw").sessionFails = true
            auth.account("pc", "pw").mustChangePassword = true
        }
    }

    private lateinit var fragment: LoginFragment
    /**
     * Read through the fragment on each use, so a recreated view model or view is always the one
     * checked.
     */
    private val vm: LoginViewModel get() = fragment.viewModel
    /**
     * binding!! fails at once if the fragment's view has been destroyed.
     */
    private val b get() = fragment.binding!!

    /**
     * Builds and starts LoginActivity and takes its first fragment, which must be the
     * LoginFragment.
     */
    private fun open() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        fragment = activity.supportFragmentManager.fragments.first() as LoginFragment
    }

    /**
     * Polls up to 300 times. Each pass advances the main looper's clock by 300 ms and sleeps 10 ms
     * of real time so background threads can post their results. Fails the test if the condition
     * never holds.
     */
    private fun until(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * Minimal request carrying only a URL and whether it is for the main frame, the two properties
     * these tests vary.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Resolves a string resource through the fragment, so expected messages match the app's own
     * text.
     */
    private fun text(id: Int) = fragment.getString(id)

    @Test
    fun screenOpensWithItsOptions() {
        open()
        // Two login pages back the pager, with one tab for each.
        assertEquals(2, b.loginOptionPager.adapter!!.itemCount)
        assertEquals(2, b.indicatorTbl.tabCount)
        // The web view stays hidden until a web sign-in starts.
        assertEquals(View.GONE, b.wvSocialLogin.visibility)
        // Delivering a true result to this callback makes the fragment install its own client on
        // the web view.
        SafeBrowsingCallback(0, fragment).onReceiveValue(true)
        assertTrue(shadowOf(b.wvSocialLogin).webViewClient === fragment.webViewClient)
        // Waits for the view model to reveal the primary input.
        until { vm.isPrimaryInputVisible.value == true }
        val manager = fragment.parentFragmentManager
        // Replacing the fragment and adding a back-stack entry destroys its view, and the binding
        // must be cleared along with it.
        manager.beginTransaction().replace(fragment.id, Fragment()).addToBackStack(null).commit()
        manager.executePendingTransactions()
        assertNull(fragment.binding)
        // Popping the stack rebuilds the view; the tab count stays at 2, so the tabs were rebuilt
        // rather than added again.
        manager.popBackStackImmediate()
        assertEquals(2, b.indicatorTbl.tabCount)
    }

    @Test
    fun providerSignInTakesTheTokens() {
        open()
        // This button starts web sign-in: the web view loads an authorize URL and takes the place
        // of the login card.
        b.qrCodeBtn.performClick()
        val web = shadowOf(b.wvSocialLogin)
        assertTrue(web.lastLoadedUrl.contains("oauth/authorize"))
        assertEquals(View.VISIBLE, b.wvSocialLogin.visibility)
        assertEquals(View.GONE, b.cvLogin.visibility)
        val client = fragment.webViewClient
        // A sign-in page URL is intercepted: the client returns true and loads the portal path
        // itself.
        assertTrue(client.shouldOverrideUrlLoading(b.wvSocialLogin, request("https://id.school-login.example/users/sign_in")))
        assertTrue(web.lastLoadedUrl.endsWith("google_oauth2_portal"))
        // The provider callback URL is intercepted as well.
        assertTrue(client.shouldOverrideUrlLoading(b.wvSocialLogin, request("https://id.school-login.example/auth/portal_oidc/callback?x=1")))
        // A token parameter that decodes to a single space is not taken as a token.
        client.onPageFinished(b.wvSocialLogin, "https://a.example/?auth._token.branelor=%20")
        assertNull(vm.authRepository.accessToken)
        // With both token parameters present, the access token is stored and pageState drops to
        // false.
        client.onPageFinished(b.wvSocialLogin, "https://a.example/?auth._token.branelor=A&auth._refresh_token.branelor=R")
        assertEquals("A", vm.authRepository.accessToken)
        assertEquals(false, vm.pageState.value)
    }

    @Test
    fun webErrorsShowTheirOwnText() {
        open()
        val web = b.wvSocialLogin
        val error = WebResourceResponse("text/html", "utf-8", null)
        // An error for a favicon request is ignored and sets no message.
        fragment.webViewClient.onReceivedHttpError(web, request("https://a.example/favicon.ico"), error)
        assertNull(vm.errorMessage.value)
        // When the current page carries mobile_error, a main-frame error shows that value.
        web.loadUrl("https://a.example/?mobile_error=Denied")
        fragment.webViewClient.onReceivedHttpError(web, request("https://a.example/x"), error)
        assertEquals("Denied", vm.errorMessage.value)
        // If the page carries a token instead, the error path signs in with that token.
        web.loadUrl("https://a.example/?auth._token.branelor=T")
        fragment.webViewClient.onReceivedHttpError(web, request("https://a.example/x"), error)
        assertEquals("T", vm.authRepository.accessToken)
        web.loadUrl("https://a.example/plain")
        // An error on a request that is not for the main frame changes nothing, so the earlier
        // message stays.
        fragment.webViewClient.onReceivedHttpError(web, request("https://a.example/logo.png", false), error)
        assertEquals("Denied", vm.errorMessage.value)
        // With no known parameter on the page, a main-frame error falls back to the generic text.
        fragment.webViewClient.onReceivedHttpError(web, request("https://a.example/x"), error)
        assertEquals(text(app.employee.R.string.something_went_wrong), vm.errorMessage.value)
    }

    @Test
    fun screenStateOptionsAndBack() {
        open()
        // uiMessage true shows the forgot-password card and text; false hides the card again.
        vm.uiMessage.value = true
        until { b.cvForgotPassword.visibility == View.VISIBLE && b.tvForgotPassword.visibility == View.VISIBLE }
        vm.uiMessage.value = false
        until { b.cvForgotPassword.visibility == View.GONE }
        // This option hides the district card.
        b.googleCv.performClick()
        assertEquals(View.GONE, b.cvLoginDistrict.visibility)
        // This option starts a provider sign-in: progress shows and the repository records the
        // provider.
        b.getHelpBtn.performClick()
        assertEquals(View.VISIBLE, b.progressIndicatorContainer.visibility)
        assertEquals("microsoft", vm.authRepository.provider)
        // This option hides the progress again.
        b.appleCv.performClick()
        assertEquals(View.GONE, b.progressIndicatorContainer.visibility)
        // Back during web sign-in closes the web view and brings back the login card.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, b.wvSocialLogin.visibility)
        assertEquals(View.VISIBLE, b.cvLogin.visibility)
    }

    @Test
    fun phoneCodeSignsInAndAWrongOneIsRefused() {
        open()
        // Page 1 is the phone page; its field lives in a child fragment that is created later, so
        // the test waits for it.
        b.loginOptionPager.currentItem = 1
        until { fragment.childFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.etPhoneNumber) != null } }
        fragment.childFragmentManager.fragments.firstNotNullOf { it.view?.findViewById<EditText>(R.id.etPhoneNumber) }.setText("+1555")
        // Continue sends the number; the service stores a code for it and focus moves to the code
        // field.
        b.continueBtn.performClick()
        until { auth.codes["+1555"] != null && b.otpView.hasFocus() }
        // Five digits leave the login button disabled; a full six digits enable it.
        b.otpView.setText("12345")
        assertTrue(!b.loginButton.isEnabled)
        // Picks a six-digit code that cannot equal the stored one.
        b.otpView.setText(if (auth.codes["+1555"] == "000000") "111111" else "000000")
        assertTrue(b.loginButton.isEnabled)
        b.loginBtn.performClick()
        // A wrong code gets the invalid-code message.
        until { vm.errorMessage.value == text(R.string.invalid_code) }
        b.otpView.setText(auth.codes["+1555"])
        b.loginBtn.performClick()
        // The stored code signs in, and the organizations load afterwards.
        until { vm.authRepository.accessToken != null && vm.organizations.value != null }
    }

    @Test
    fun emailSignIn() {
        open()
        b.emailInput.setText("ann@school.example")
        // In this layout, tapping the version text submits the entered email.
        b.versionTxt.performClick()
        // A known address reports who is signed in; an unknown one gets the unknown-error text.
        until { vm.message.value == text(R.string.logged_in_as) }
        b.emailInput.setText("nobody@school.example")
        b.versionTxt.performClick()
        until { vm.errorMessage.value == text(R.string.unknown_error) }
    }

    @Test
    fun passwordSignInRulesAndWhatFollows() {
        open()
        // The first pager page holds the password form.
        val page = fragment.childFragmentManager.fragments.first().requireView()
        // Clears the error first so until can tell a new result from the previous one, then waits
        // for either an error or a chosen destination.
        fun signIn(name: String, password: String) {
            vm.errorMessage.value = ""
            page.requireViewById<EditText>(R.id.emailInput).setText(name)
            page.requireViewById<EditText>(R.id.passwordInput).setText(password)
            page.requireViewById<View>(R.id.loginButton).performClick()
            until { vm.errorMessage.value != "" || vm.loginCoordinator.currentDestination != null }
        }
        // A wrong password, an empty name and an empty password each produce their own message;
        // the empty password gets the server-error text.
        signIn("ann", "bad")
        assertEquals(text(R.string.invalid_email_password), vm.errorMessage.value)
        signIn("", "pw")
        assertEquals(text(R.string.error_invalid_login), vm.errorMessage.value)
        signIn("ann", "")
        assertEquals(text(R.string.server_error), vm.errorMessage.value)
        // Sets the stored language preference before the good sign-in below.
        vm.settings.putBoolean("key_language_preference", true)
        // The device count is read first so the wait can spot the one registration that sign-in
        // adds.
        val devices = auth.accounts["ann"]!!.devices
        signIn("ann", "pw")
        until { auth.accounts["ann"]!!.devices == devices + 1 }
        // A good sign-in reaches the notifications destination, selects organization 7 and
        // remembers the name, which also stays in the field.
        assertEquals(Destination.NOTIFICATIONS_CENTER, vm.loginCoordinator.currentDestination)
        assertEquals(7L, auth.accounts["ann"]!!.selected)
        assertEquals("ann", vm.authRepository.preferences.getString("remembered_email", null))
        assertEquals("ann", page.requireViewById<EditText>(R.id.emailInput).text.toString())
    }

    @Test
    fun loginFlowBranches() {
        open()
        // Runs the retry path directly with the given name and the password "pw", blocking until
        // it ends, and returns the error it left.
        fun flow(name: String): String? {
            vm.errorMessage.value = ""
            vm.username.value = name
            vm.password.value = "pw"
            runBlocking { vm.retryLogin() }
            return vm.errorMessage.value
        }
        // Staff and inactive accounts end without storing a token.
        flow("sam")
        assertNull(vm.authRepository.accessToken)
        // An other-mode account, a failing user load and a failing session load each get their own
        // message.
        assertEquals(text(R.string.must_login_with_mode), flow("mo"))
        flow("ina")
        assertNull(vm.authRepository.accessToken)
        assertEquals(text(R.string.user_load_failed), flow("uf"))
        assertEquals(text(R.string.session_load_failed), flow("sf"))
        // With remember-me off, the remembered email is cleared to an empty string, and the
        // password-change event fires for this account.
        vm.rememberMe.value = false
        flow("pc")
        assertEquals(true, vm.authRepository.passwordChangeEvent.value!!.content)
        assertEquals("", vm.authRepository.preferences.getString("remembered_email", null))
        vm.rememberMe.value = true
        // ann signs in but is asked to pick a language first, so no destination is set.
        flow("ann")
        assertEquals(true, vm.authRepository.languageSelectionRequired.value)
        assertNull(vm.loginCoordinator.currentDestination)
    }
}
