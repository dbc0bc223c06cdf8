/*
 * Click handling for the staff or user chooser dialog: each button gets a listener built with its
 * index. DefaultSelectionCallback ignores both choices.
 */
package app.login

import android.view.View
import callbacks.SelectionCallback
import com.branelor.auth.login.ui.StaffUserDialog

object DefaultSelectionCallback : SelectionCallback {
    override fun onParentsSelected() {}

    override fun onStaffStudentsSelected() {}
}

/** Index 0: the parents button, else the staff/students one; reports the choice, then closes the dialog. */
class StaffUserClickListener(private val dialog: StaffUserDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any index other than 0, e.g. 1 or -1, counts as the staff/students choice.
        if (index == 0) dialog.selectionCallback.onParentsSelected() else dialog.selectionCallback.onStaffStudentsSelected()
        // Dismissed after the callback runs, so the callback still sees the dialog open.
        dialog.dismiss()
    }
}
