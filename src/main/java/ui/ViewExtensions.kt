/*
 * Helpers on any View. showMessage shows a long Snackbar anchored on the view, with a fixed tint
 * only for errors. hideKeyboard asks the input method manager to hide the soft keyboard for the
 * view's window.
 */
package ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.snackbar.Snackbar

fun View.showMessage(message: String, isError: Boolean) {
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
    // Non-error messages keep the Snackbar's default background.
    if (isError) snackbar.setBackgroundTint(Color.rgb(176, 0, 32))
    snackbar.show()
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}
