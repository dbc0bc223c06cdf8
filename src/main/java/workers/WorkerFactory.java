/*
 * Resolves a worker class name to a WorkerCreator. It looks up the Provider stored under that name
 * in the frozen map and returns what the provider gives. A name with no entry yields null rather
 * than an error.
 */
package workers;

import collect.FrozenMap;

import inject.Provider;

public final class WorkerFactory {
    public final FrozenMap workers;

    public WorkerFactory(FrozenMap workers) {
        this.workers = workers;
    }

    public final WorkerCreator creator(String workerClassName) {
        Provider provider = (Provider) this.workers.get(workerClassName);
        return provider == null ? null : (WorkerCreator) provider.get();
    }
}
