/*
 * View binding for the staff dialog layout. inflate creates the layout and passes it to bind,
 * which casts the root to LinearLayout and looks up both buttons with requireViewById, so a
 * missing id fails at once.
 */
package views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.ViewCompat.requireViewById
import com.branelor.auth.login.R

class StaffUserDialogBinding private constructor(val root: LinearLayout) {
    val parentsBtn: Button = requireViewById(root, R.id.parentsBtn)
    val staffSutdentsBtn: Button = requireViewById(root, R.id.staffSutdentsBtn)

    companion object {
        // Inflates detached and attaches to parent only when attachToParent is true and parent is
        // not null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StaffUserDialogBinding =
            bind(inflater.inflate(R.layout.staff_user_dialog, parent, false).also { if (attachToParent) parent?.addView(it) })

        // A root that is not a LinearLayout makes the cast throw ClassCastException.
        @JvmStatic
        fun bind(view: View): StaffUserDialogBinding = StaffUserDialogBinding(view as LinearLayout)
    }
}
