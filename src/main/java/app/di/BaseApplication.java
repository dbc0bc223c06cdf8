/*
 * Application base class that creates a component manager over an IndexedSupplier bound to this
 * application and exposes that manager's generated component. On the first onCreate it fills the
 * fields of the concrete application subclass from that component, then calls the platform
 * onCreate. Flow, config, session store, scope, tracker and label come from the component's
 * providers. The three worker providers are gathered into a map keyed by worker class name and
 * passed to a WorkerFactory, and an Initializer gets its context from the context module.
 */
package app.di;

import android.app.Application;

import async.Scope;

import collect.CollectPreconditions;
import collect.FrozenMap;

import com.branelor.app.application.AppLifecycleObserver;
import com.branelor.app.application.BlackHatApplication;

import components.ComponentHolder;

import config.AppConfig;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import flows.AppFlow;

import inject.Provider;

import modules.ContextModule;

import session.SessionStore;

import startup.Initializer;

import suppliers.IndexedSupplier;

import tracking.Tracker;

import workers.WorkerFactory;

public abstract class BaseApplication extends Application implements ComponentHolder {
    public final ApplicationComponentManager componentManager;
    public boolean injected;

    public BaseApplication() {
        this.injected = false;
        this.componentManager = new ApplicationComponentManager(new IndexedSupplier(16, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag keeps injection to one pass; a second onCreate call skips straight to
        // super.onCreate.
        if (!this.injected) {
            this.injected = true;
            final ActivityBuilder builder = (ActivityBuilder) this.componentManager.generatedComponent();
            // This cast requires the running instance to be the concrete subclass. The same
            // generated component object is also used under two types, ActivityBuilder and
            // AppComponent.
            final BlackHatApplication application = (BlackHatApplication) this;
            final AppComponent appComponent = (AppComponent) builder;
            application.appFlow = (AppFlow) appComponent.appFlowProvider.get();
            application.appConfig = (AppConfig) appComponent.appConfigProvider.get();
            application.sessionStore = (SessionStore) appComponent.sessionStoreProvider.get();
            // The lifecycle observer is created directly here rather than taken from the
            // component.
            application.lifecycleObserver = new AppLifecycleObserver();
            application.appScope = (Scope) appComponent.scopeProvider.get();
            application.tracker = (Tracker) appComponent.trackerProvider.get();
            application.label = (String) appComponent.labelProvider.get();
            final Provider assignmentThreadWorker = appComponent.assignmentThreadWorkerProvider;
            final Provider markAnnouncementsSeenWorker = appComponent.markAnnouncementsSeenWorkerProvider;
            final Provider messageThreadWorker = appComponent.messageThreadWorkerProvider;
            // Each provider is checked together with the class-name key it will be stored under,
            // before the map is built.
            CollectPreconditions.checkEntryNotNull("com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker", assignmentThreadWorker);
            CollectPreconditions.checkEntryNotNull("com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker", markAnnouncementsSeenWorker);
            CollectPreconditions.checkEntryNotNull("com.branelor.chat.ui.worker.MessageThreadWorker", messageThreadWorker);
            // A count of 3 matches the three name/provider pairs, six elements in all, and the
            // names match those passed to CollectPreconditions.checkEntryNotNull above.
            final FrozenMap workers = FrozenMap.create(3,
                    new Object[]{"com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker", assignmentThreadWorker,
                    "com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker", markAnnouncementsSeenWorker,
                    "com.branelor.chat.ui.worker.MessageThreadWorker", messageThreadWorker}, null);
            application.workerFactory = new WorkerFactory(workers);
            application.initializer = new Initializer(ContextModule.provideContext(appComponent.contextModule));
        }
        // super.onCreate runs after injection, so every field set above is already in place when
        // the platform's onCreate runs.
        super.onCreate();
    }
}
