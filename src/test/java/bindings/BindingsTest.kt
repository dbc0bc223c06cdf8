/*
 * Inflates each layout through its binding in a themed Robolectric activity, so a missing view or
 * wrong root type fails the test. On the login layout it also checks that the two names for the
 * button and for the code field point at the same views. It checks that OtpView reports typed text
 * and a length of 6, and that showMessage puts its text in a snackbar.
 */
package bindings

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.branelor.auth.databinding.LoginBinding
import com.branelor.auth.login.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import passwordbinding.LoginUserPasswordBinding
import phonebinding.LoginPhoneBinding
import termsbinding.TermsOfUseFragmentBinding
import ui.showMessage
import views.StaffUserDialogBinding

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {
    @Test
    fun layoutsInflateWithTheirBindings() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup creates the activity, so the layouts' widgets find their
        // theme attributes when inflated.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val inflater = activity.layoutInflater
        val parent = FrameLayout(activity)
        // Making the frame the content view gives attached bindings and the snackbar a parent
        // inside the activity.
        activity.setContentView(parent)

        val login = LoginBinding.inflate(inflater, parent, true)
        assertSame(login.loginBtn, login.loginButton)
        assertSame(login.otpView, login.loginInputPasswordTxt)
        var typed = ""
        // The listener is set through one name and the text through the other, which only works if
        // both are the same view.
        login.loginInputPasswordTxt.setOnTextChanged { typed = it }
        login.otpView.setText("1234")
        // The listener saw the full text, otpText returns it, and length reads 6.
        assertEquals(listOf("1234", "1234", 6), listOf(typed, login.otpView.otpText, login.otpView.length))
        login.root.showMessage("Wrong code", isError = true)
        // The snackbar is shown through the main looper, so the looper must be idled before its
        // text view can be found.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Wrong code", activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text.toString())

        // Binding an already inflated view exercises bind on its own, without inflate.
        LoginUserPasswordBinding.bind(inflater.inflate(R.layout.login_user_password, parent, false))
        assertEquals("Sign-in failed. Please try again.", activity.getString(R.string.error_login_failed))
        LoginPhoneBinding.inflate(inflater)
        // Passing false keeps these views out of parent; only inflation and the view lookups are
        // exercised.
        StaffUserDialogBinding.inflate(inflater, parent, false)
        NoRoomsAccessDialogBinding.inflate(inflater, parent, false)
        TermsOfUseFragmentBinding.inflate(inflater, parent, false)
    }
}
