/*
 * Component that keeps references to the application component and to itself, plus a provider
 * built over AiFactoryProvider, whose get creates a new RetainedLifecycle on each call.
 */
package app.di;

import inject.Lazies;
import inject.Provider;

public final class ActivityComponent implements scopes.RetainedScope, dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.e_2, components.Generated {
    public final AppComponent module;
    public final Provider factoryProvider;
    public final ActivityComponent selfReference = this;

    public ActivityComponent(AppComponent appComponent) {
        this.factoryProvider = Lazies.cached(new AiFactoryProvider());
        this.module = appComponent;
    }
}
