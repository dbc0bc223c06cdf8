/*
 * Passes font retrieval results on to a text appearance and its listener, both stored as plain
 * Objects and cast back in each callback. On either outcome the appearance is marked as resolved
 * before the listener is notified, so the listener always sees the final state.
 */
package app.font;

import android.graphics.Typeface;

import appearance.TextAppearance;

import compat.FontRetrievalHandler;

import text.TextFontListener;

public final class FontRetrievalCallback extends FontRetrievalHandler {
    public final Object font;
    public final Object callback;

    public FontRetrievalCallback(TextAppearance appearance, TextFontListener listener) {
        this.font = appearance;
        this.callback = listener;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        TextAppearance appearance = (TextAppearance) this.font;
        appearance.fontResolved = true;
        ((TextFontListener) this.callback).onFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        TextAppearance appearance = (TextAppearance) this.font;
        // The retrieved typeface is re-created with the appearance's own text style, so the
        // listener receives the styled font rather than the raw one.
        appearance.font = Typeface.create(typeface, appearance.textStyle);
        appearance.fontResolved = true;
        ((TextFontListener) this.callback).onRetrieved(appearance.font, false);
    }
}
