/*
 * Gives typed access to the phone login layout's number field and login button, each found once by
 * id; a missing id throws while binding. The root must be a LinearLayout, and the view is added to
 * a parent only when asked.
 */
package phonebinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.ViewCompat.requireViewById
import com.branelor.auth.login.R

class LoginPhoneBinding private constructor(val root: LinearLayout) {
    val etPhoneNumber: EditText = requireViewById(root, R.id.etPhoneNumber)
    val loginButton: Button = requireViewById(root, R.id.loginButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoginPhoneBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoginPhoneBinding =
            bind(inflater.inflate(R.layout.login_phone, parent, false).also { if (attachToParent) parent?.addView(it) })

        @JvmStatic
        fun bind(view: View): LoginPhoneBinding = LoginPhoneBinding(view as LinearLayout)
    }
}
