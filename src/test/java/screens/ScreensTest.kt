/*
 * Robolectric tests that drive LoginActivity's dialogs, terms fragment, translations dialog and
 * sign-in state against a local HTTP server. The companion starts one server for the whole class,
 * registers the terms paths through TermsService and adds a session-refresh handler fed by the
 * sessions map. Each test gets a fresh activity and its Injection module, seeds the repository or
 * the server, acts on views or view models, then checks the results with await, which advances the
 * main looper until the condition holds.
 */
package screens

import android.net.Uri
import android.os.Looper.getMainLooper
import android.widget.Button
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.di.Injection
import app.login.*
import callbacks.SelectionCallback
import com.branelor.app.application.LoginActivity
import com.branelor.auth.login.R
import com.branelor.auth.login.ui.*
import com.google.gson.Gson
import java.time.Duration
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.*

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    companion object {
        /**
         * Shared by every test in the class; sessions maps a refresh token to the access token
         * that the refresh handler returns.
         */
        private val server = StandInServer()
        private val terms = TermsService(server)
        private val sessions = ConcurrentHashMap<String, String>()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.useForApp()
            // Test-only session refresh: the access token seeded for the refresh token, else 401.
            server.http.createContext("/v1/session/refresh") {
                // A body without a known refresh_token yields null, which gives a 401 with an
                // empty body; with sessions["refresh-1"] = "access-2", posting refresh-1 gives a
                // 200 whose access_token is access-2.
                val access = sessions[Gson().fromJson(StandInServer.body(it), Map::class.java)["refresh_token"]]
                StandInServer.reply(it, if (access == null) 401 else 200, if (access == null) "" else """{"access_token":"$access","signed_in":true}""")
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    private val activity = Robolectric.setupActivity(LoginActivity::class.java)
    private val module = Injection.module(activity)

    // Fails after 300 rounds. Each round advances the main looper by 20 ms so posted callbacks
    // run, then sleeps 10 ms of real time so work on other threads can finish, about 3 s of real
    // waiting in all.
    private fun await(done: () -> Boolean) {
        repeat(300) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    // Running pending transactions at once means the dialog is added and its views exist when the
    // caller gets it back.
    private fun <T : DialogFragment> show(dialog: T) = dialog.also {
        it.show(activity.supportFragmentManager, null)
        activity.supportFragmentManager.executePendingTransactions()
    }

    private fun click(id: Int) = activity.findViewById<Button>(id)!!.performClick()

    @Test
    fun dialogButtonsReportAndClose() {
        var picks = ""
        // The first round clicks the parents button and the second the staff-students one, so "PS"
        // proves each button calls only its own callback, once, in that order.
        for (parents in listOf(true, false)) {
            val dialog = show(StaffUserDialog())
            dialog.selectionCallback = object : SelectionCallback {
                override fun onParentsSelected() { picks += "P" }
                override fun onStaffStudentsSelected() { picks += "S" }
            }
            dialog.binding!!.run { if (parents) parentsBtn else staffSutdentsBtn }.performClick()
            await { !dialog.isAdded }
        }
        assertEquals("PS", picks)
        val noRooms = show(NoRoomsAccessDialog())
        noRooms.binding!!.closeBtn.performClick()
        await { !noRooms.isAdded }
    }

    @Test
    fun termsOfUseContinueGetsTokenOrShowsRefusal() {
        module.authRepository.setUrnUserId("user-7")
        terms.account("user-7", "token-7")
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content + 1, TermsOfUseFragment()).commitNow()
        click(R.id.continueButton)
        await { module.authRepository.accessToken == "token-7" }
        // Refusals are keyed by the posted url, so the toast shows this message only if the
        // fragment posts exactly this url.
        terms.refuse("https://docs.example/terms", "Terms changed")
        click(R.id.continueButton)
        await { ShadowToast.getTextOfLatestToast() == "Terms changed" }
        // The JDK server rejects a second context on a path that already has one, so the old
        // handler is removed before one that answers 500 is added.
        server.http.removeContext("/v1/terms_of_use/accept")
        server.http.createContext("/v1/terms_of_use/accept") { StandInServer.reply(it, 500, "") }
        click(R.id.continueButton)
        await { ShadowToast.getTextOfLatestToast().startsWith("HTTP 500") }
        click(R.id.viewPDFButton)
        await { shadowOf(activity).peekNextStartedActivity()?.data == Uri.parse("https://docs.example/terms.pdf") }

        assertTrue(activity.onBackPressedDispatcher.hasEnabledCallbacks())
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.onBackPressedDispatcher.hasEnabledCallbacks())
    }

    @Test
    fun translationsDialogShowsLanguagesAndChangesStateInOrder() {
        module.authRepository.state.value = AuthRepository.State(locale = Locale.FRENCH)
        val dialog = show(TranslationsOnboardingDialogFragment())
        // The dialog has its own window, so the ComposeView is found from that window's decor view
        // and not from the activity's.
        val view = dialog.requireDialog().window!!.decorView.findViewById<ComposeView>(R.id.composeScreen)!!
        // Flattens the unmerged semantics tree depth-first; node then returns the first node whose
        // joined Text equals the given string, or null.
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        fun node(text: String) = nodes((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .firstOrNull { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() == text }
        await { node("Your language: French") != null }
        assertEquals(0xFFFFFFFF.toInt(), activity.window.statusBarColor)
        val state = ViewModelProvider(dialog)[TranslationsOnboardingViewModel::class.java].state
        val app = Locale.getDefault()
        // The clicks run in this order, each through the node's OnClick action; the app locale
        // comes from Locale.getDefault(), so its label follows the test JVM's locale.
        for (text in listOf("( ) French", "(x) ${app.displayName}", "Not now")) node(text)!!.config[SemanticsActions.OnClick].action!!()
        assertEquals(TranslationsOnboardingState(app, Locale.FRENCH, app, false), state.value)
        await { !dialog.isAdded }
    }

    @Test
    fun authStateReflectsRefreshedSession() {
        val repository = module.authRepository
        module.preferenceStore.putBoolean("remember_me", true)
        val viewModel = ViewModelProvider(activity)[AuthStateViewModel::class.java]
        sessions["refresh-1"] = "access-2"
        repository.setRefreshToken("refresh-1")
        viewModel.refreshSession()
        await { viewModel.signedInState.value && !viewModel.loadingState.value }
        assertEquals(listOf("access-2", true), listOf(repository.accessToken, viewModel.rememberMeState.value))

        // "expired" is not in sessions, so the handler answers 401, and the view model must then
        // report signed out and clear the access token.
        repository.setRefreshToken("expired")
        viewModel.refreshSession()
        await { !viewModel.signedInState.value }
        assertNull(repository.accessToken)
    }
}
