/*
 * An edit text for one-time codes. length is the max of its first LengthFilter, or 6 when no such
 * filter is set. otpText is the current text, and setOnTextChanged hands every edit to the
 * listener as a string.
 */
package widgets

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged

class OtpView(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    val length: Int
        get() = filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: 6

    val otpText: String?
        get() = text?.toString()

    fun setOnTextChanged(listener: (String) -> Unit) {
        doAfterTextChanged { listener(it.toString()) }
    }
}
