package appearance;

import android.graphics.Typeface;

/**
 * A mutable holder for a typeface, a flag for whether it was resolved, and a style.
 */
public final class TextAppearance {
    public Typeface font;
    public boolean fontResolved;
    public int textStyle;
}
