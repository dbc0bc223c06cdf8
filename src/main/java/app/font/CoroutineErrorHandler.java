/*
 * Coroutine context element, registered under the key passed to its constructor, that also serves
 * as the exception handler for that context.
 */
package app.font;

import async.ExceptionHandler;

import coroutines.ContextElement;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineErrorHandler extends ContextElement implements ExceptionHandler {
    // Uncaught exceptions are ignored.
    @Override
    public final void handleException(CoroutineContext context, Throwable error) {
    }

    public CoroutineErrorHandler(CoroutineContext.Key key) {
        super(key);
    }
}
