/*
 * Quadratic ease-out: input 0.5 maps to 0.75, with 0 and 1 fixed.
 */
package interpolator

import android.view.animation.Interpolator

/** Decelerates: fast at the start, slow into place. */
class SlideInterpolator : Interpolator {
    override fun getInterpolation(input: Float) = 1f - (1f - input) * (1f - input)
}
