/*
 * Carries the context passed at construction, and the static provider reads it back from a module.
 */
package modules;

import android.content.Context;

public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public static Context provideContext(ContextModule module) {
        return module.context;
    }
}
