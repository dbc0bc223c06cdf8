/*
 * Holder that creates one FontLoader and one TypefaceCache for each instance.
 */
package app.font;

import fontload.FontLoader;

import g6.TypefaceCache;

public final class FontCaches {
    public final FontLoader fontLoader = new FontLoader();
    public final TypefaceCache typefaceCache = new TypefaceCache();
}
