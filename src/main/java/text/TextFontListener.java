/*
 * Receives either a resolved typeface with a synchronous flag or an int failure reason.
 */
package text;

import android.graphics.Typeface;

public interface TextFontListener {
    void onRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    void onFailed(int reason);
}
