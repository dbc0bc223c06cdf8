/*
 * Runnable that delivers one final outcome to the listener held by a Dispatcher, either success or
 * cancellation depending on the action code. Any exception thrown by the listener is caught and
 * handed back to the dispatcher through reportError, so it never escapes run.
 */
package app.concurrent;

import dispatch.Dispatcher;

public final class CallbackRunnable implements Runnable {
    public final int action;
    public final Dispatcher target;

    public CallbackRunnable(Dispatcher dispatcher, int action) {
        this.action = action;
        this.target = dispatcher;
    }

    @Override
    public final void run() {
        int action = this.action;
        Dispatcher dispatcher = this.target;
        // 0 reports success, any other value a cancellation
        switch (action) {
            case 0:
                // dispatcher.callback must be a CallbackListener; a failed cast is a
                // RuntimeException and is caught and reported like any listener error.
                try {
                    ((CallbackListener) dispatcher.callback).onSuccess();
                } catch (Exception e) {
                    dispatcher.reportError(e);
                }
                return;
            default:
                try {
                    ((CallbackListener) dispatcher.callback).onCancel();
                } catch (Exception e) {
                    dispatcher.reportError(e);
                }
                return;
        }
    }
}
