/*
 * A Provider that picks what to return by its numeric id. Id 0 asks the retained component for a
 * class-key factory, and every other id fails.
 */
package app.di;

import inject.Provider;

public final class SwitchingProvider implements Provider {
    public final AppComponent appComponent;
    public final ActivityRetainedComponent retainedComponent;
    public final int id;
    public final int kind;

    public SwitchingProvider(AppComponent appComponent, ActivityRetainedComponent retainedComponent, int id, int kind) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Each get() asks the retained component again; whether that yields a new object depends
        // on createClassKeyFactory.
        switch (this.id) {
            case 0:
                return this.retainedComponent.createClassKeyFactory();
            default:
                // An unknown id is a wiring error, reported with the id as the AssertionError's
                // message.
                throw new AssertionError(this.id);
        }
    }
}
