/*
 * Reports the dialog's choice through one no-argument method per account kind, and implementers
 * react to whichever one is called.
 */
package callbacks

/** Told which kind of account was picked in the staff dialog. */
interface SelectionCallback {
    fun onParentsSelected()

    fun onStaffStudentsSelected()
}
