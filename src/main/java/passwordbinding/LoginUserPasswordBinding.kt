/*
 * Gives typed access to the password login layout's email, password, login and sign-up views, each
 * found once by id; a missing id makes requireViewById throw while binding. inflate never lets the
 * inflater attach the view. It adds the view to the parent itself only when attachToParent is
 * true, and a null parent then skips the add.
 */
package passwordbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.ViewCompat.requireViewById
import com.branelor.auth.login.R

class LoginUserPasswordBinding private constructor(val root: LinearLayout) {
    val emailInput: EditText = requireViewById(root, R.id.emailInput)
    val passwordInput: EditText = requireViewById(root, R.id.passwordInput)
    val loginButton: Button = requireViewById(root, R.id.loginButton)
    val signUpButton: Button = requireViewById(root, R.id.signUpButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoginUserPasswordBinding =
            bind(inflater.inflate(R.layout.login_user_password, parent, false).also { if (attachToParent) parent?.addView(it) })

        // Expects the layout's LinearLayout root. A child view or another layout's root throws
        // ClassCastException.
        @JvmStatic
        fun bind(view: View): LoginUserPasswordBinding = LoginUserPasswordBinding(view as LinearLayout)
    }
}
