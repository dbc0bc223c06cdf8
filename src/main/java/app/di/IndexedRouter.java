/*
 * Worker creator holding a database reference and an integer index, both fixed at construction.
 */
package app.di;

import app.db.tasks.AppDatabase;

import workers.WorkerCreator;

public final class IndexedRouter implements WorkerCreator {
    public final int index;
    public final AppDatabase router;

    public IndexedRouter(final AppDatabase router, final int index) {
        this.index = index;
        this.router = router;
    }
}
