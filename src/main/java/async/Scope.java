/*
 * A coroutine scope whose coroutines run on the default dispatcher under a supervisor job, so one
 * failing child does not cancel its siblings.
 */
package async;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class Scope implements CoroutineScope {
    /**
     * A SupervisorJob with a null parent is a root job, so the scope lives until that job is
     * cancelled.
     */
    private final CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault());

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
