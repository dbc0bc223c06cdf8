/*
 * Holds the context given at construction in a final public field.
 */
package startup;

import android.content.Context;

public final class Initializer {
    public final Context context;

    public Initializer(Context context) {
        this.context = context;
    }
}
