/*
 * Holds one Provider per app-wide dependency and passes itself to every sub-component it creates.
 * Providers wrapped in Lazies.cached are built through that helper, while the plain lambdas (the
 * label and the three IndexedRouter providers) construct a new object on every get(). Dependencies
 * are reached through other providers at get() time, so the database, app config and tracker are
 * built only when something first asks for them, a router or the login module. The Context comes
 * from ContextModule each time a provider needs one.
 */
package app.di;

import android.content.Context;

import app.db.tasks.AppDatabase;

import async.Scope;

import config.AppConfig;

import flows.AppFlow;

import inject.Lazies;
import inject.Provider;

import modules.ContextModule;

import session.SessionStore;

import tracking.Tracker;

public final class AppComponent implements ActivityBuilder {
    /**
     * Source of the Context for the label, database and login module providers.
     */
    public final ContextModule contextModule;
    public final Provider appFlowProvider;
    public final Provider appConfigProvider;
    public final Provider sessionStoreProvider;
    public final Provider scopeProvider;
    public final Provider trackerProvider;
    public final Provider labelProvider;
    public final Provider databaseProvider;
    public final Provider assignmentThreadWorkerProvider;
    public final Provider markAnnouncementsSeenWorkerProvider;
    public final Provider messageThreadWorkerProvider;
    public final Provider loginModuleProvider;

    public AppComponent(ContextModule contextModule) {
        this.contextModule = contextModule;
        this.appFlowProvider = Lazies.cached(AppFlow::new);
        this.appConfigProvider = Lazies.cached(AppConfig::new);
        this.sessionStoreProvider = Lazies.cached(SessionStore::new);
        this.scopeProvider = Lazies.cached(Scope::new);
        this.trackerProvider = Lazies.cached(Tracker::new);
        // Not cached: each get() reads the application label again and returns a new String.
        this.labelProvider = () -> {
            final Context context = ContextModule.provideContext(contextModule);
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        };
        // Constructing AppDatabase opens the file and compiles its update statement, so the first
        // get() here does disk work on the calling thread.
        this.databaseProvider = Lazies.cached(() -> new AppDatabase(ContextModule.provideContext(contextModule)));
        // Each get() builds a new router. The int (0, 1 or 2) is the only thing telling the three
        // worker providers apart, and all three take their database from the same provider.
        this.assignmentThreadWorkerProvider = () -> new IndexedRouter((AppDatabase) this.databaseProvider.get(), 0);
        this.markAnnouncementsSeenWorkerProvider = () -> new IndexedRouter((AppDatabase) this.databaseProvider.get(), 1);
        this.messageThreadWorkerProvider = () -> new IndexedRouter((AppDatabase) this.databaseProvider.get(), 2);
        // The first get() reads baseUrl and the tracker through their own providers, so those are
        // built before LoginModule; if Retrofit rejects baseUrl, this get() throws.
        this.loginModuleProvider = Lazies.cached(() -> new LoginModule(ContextModule.provideContext(contextModule),
                ((AppConfig) this.appConfigProvider.get()).baseUrl, (Tracker) this.trackerProvider.get()));
    }

    @Override
    public final ActivityComponent activityComponent() {
        // Each call returns a new ActivityComponent linked back to this app component; nothing
        // here keeps a reference to it.
        return new ActivityComponent(this);
    }

    @Override
    public final ActivityRetainedComponent activityRetainedComponent(ActivityComponent activityComponent) {
        // Ties the new retained component to the activity component passed in;
        // Injection.viewModelFactory builds the chain in the order activity, retained, view model.
        return new ActivityRetainedComponent(this, activityComponent);
    }

    @Override
    public final ViewModelComponent viewModelComponent(ActivityRetainedComponent retained) {
        return new ViewModelComponent(this, retained);
    }

    @Override
    public final ServiceComponent serviceComponent() {
        return new ServiceComponent(this);
    }
}
