/*
 * View binding for the terms layout. inflate builds the layout and hands it to bind, which casts
 * the root to LinearLayout and looks up the web view and the two buttons once, at construction.
 */
package termsbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.ViewCompat.requireViewById
import com.branelor.auth.login.R

class TermsOfUseFragmentBinding private constructor(val root: LinearLayout) {
    /**
     * requireViewById throws if the id is absent, so a layout missing one of these views fails
     * during binding rather than leaving a null field.
     */
    val termsOfUseWebView: WebView = requireViewById(root, R.id.termsOfUseWebView)
    val viewPDFButton: Button = requireViewById(root, R.id.viewPDFButton)
    val continueButton: Button = requireViewById(root, R.id.continueButton)

    companion object {
        // Always inflates detached, then adds the view to parent only when attachToParent is true;
        // with a null parent nothing is attached even if asked.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TermsOfUseFragmentBinding =
            bind(inflater.inflate(R.layout.terms_of_use_fragment, parent, false).also { if (attachToParent) parent?.addView(it) })

        // Throws ClassCastException when the given view's root is not a LinearLayout.
        @JvmStatic
        fun bind(view: View): TermsOfUseFragmentBinding = TermsOfUseFragmentBinding(view as LinearLayout)
    }
}
