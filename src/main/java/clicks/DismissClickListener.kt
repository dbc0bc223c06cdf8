/*
 * Dismisses the wrapped dialog fragment whenever the view it is set on is clicked.
 */
package clicks

import android.view.View
import androidx.fragment.app.DialogFragment

class DismissClickListener(index: Int, private val dialog: DialogFragment) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}
