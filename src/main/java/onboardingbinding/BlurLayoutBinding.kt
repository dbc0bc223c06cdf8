/*
 * Holds the compose view from the blur layout, found by id when the binding is built;
 * requireViewById throws if it is missing. The inflated root must be a FrameLayout or the cast
 * throws, and the view joins the parent only when asked.
 */
package onboardingbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat.requireViewById
import com.branelor.auth.login.R

class BlurLayoutBinding private constructor(val root: FrameLayout) {
    val composeScreen: ComposeView = requireViewById(root, R.id.composeScreen)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BlurLayoutBinding =
            BlurLayoutBinding(inflater.inflate(R.layout.blur_layout, parent, false).also { if (attachToParent) parent?.addView(it) } as FrameLayout)
    }
}
