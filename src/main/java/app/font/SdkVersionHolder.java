/*
 * Picks a TypefaceBackend by platform level: 0 when SDK_INT is 28 or higher, 1 below that.
 */
package app.font;

import android.os.Build;

import n9.TypefaceBackend;

public final class SdkVersionHolder {
    public final TypefaceBackend backend = Build.VERSION.SDK_INT >= 28 ? new TypefaceBackend(0) : new TypefaceBackend(1);
}
