/*
 * Builds a component chosen by index, and every get builds a new one. Index 16 wraps target, which
 * must be a Context or the cast throws, in a context module for a new app component. Any other
 * index throws an AssertionError carrying that index.
 */
package suppliers;

import android.content.Context;

import app.di.AppComponent;

import dagger.hilt.android.internal.managers.ComponentSupplier;

import modules.ContextModule;

public final class IndexedSupplier implements ComponentSupplier {
    public final int index;
    public final Object target;

    public IndexedSupplier(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 16:
                return new AppComponent(new ContextModule((Context) this.target));
            default:
                throw new AssertionError(this.index);
        }
    }
}
