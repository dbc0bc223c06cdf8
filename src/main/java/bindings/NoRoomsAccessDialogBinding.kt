/*
 * View binding for the no-rooms-access dialog layout. inflate builds the view tree and passes it
 * to bind, which wraps it and looks up the close button once.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.ViewCompat.requireViewById
import com.branelor.auth.login.R

class NoRoomsAccessDialogBinding private constructor(val root: LinearLayout) {
    /**
     * requireViewById throws IllegalArgumentException if the layout has no view with this id.
     */
    val closeBtn: Button = requireViewById(root, R.id.closeBtn)

    companion object {
        // Inflates without attaching and adds the view to parent only when asked; with a null
        // parent, the root's layout params from the XML are dropped.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NoRoomsAccessDialogBinding =
            bind(inflater.inflate(R.layout.no_rooms_access_dialog, parent, false).also { if (attachToParent) parent?.addView(it) })

        // The root must be a LinearLayout, or the cast throws ClassCastException.
        @JvmStatic
        fun bind(view: View): NoRoomsAccessDialogBinding = NoRoomsAccessDialogBinding(view as LinearLayout)
    }
}
