/*
 * Provider that returns a new RetainedLifecycle on every call to get.
 */
package app.di;

import inject.Provider;

import retention.RetainedLifecycle;

public final class AiFactoryProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycle();
    }
}
