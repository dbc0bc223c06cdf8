/*
 * Checks how CallbackRunnable reaches the dispatcher's callback. Code 0 reaches onSuccess and code
 * 2 reaches onCancel. Any exception raised while calling back, including the cast failure when the
 * callback is not a listener, ends up in dispatcher.error instead of escaping run.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dispatch.Dispatcher;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class CallbackRunnableTest {
    /**
     * Builds a dynamic proxy of CallbackListener that logs each invoked method name and then
     * throws the given error if there is one, so one helper serves as both the working and the
     * failing listener.
     */
    private static Object listener(List<String> calls, RuntimeException error) {
        return Proxy.newProxyInstance(CallbackListener.class.getClassLoader(), new Class<?>[] {CallbackListener.class}, (proxy, method, args) -> {
            calls.add(method.getName());
            if (error != null) {
                throw error;
            }
            // Null is the result for void methods; the listener methods called here return
            // nothing.
            return null;
        });
    }

    @Test
    public void successAndCancelReachTheListenerAndItsErrorsTheDispatcher() {
        List<String> calls = new ArrayList<>();
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.callback = listener(calls, null);
        new CallbackRunnable(dispatcher, 0).run();
        new CallbackRunnable(dispatcher, 2).run();
        // Order matters: the two runs were made with 0 and then 2.
        assertEquals(List.of("onSuccess", "onCancel"), calls);
        RuntimeException error = new IllegalStateException("listener");
        dispatcher.callback = listener(calls, error);
        // The run must not throw; the test checks that the listener's exact exception instance is
        // what the dispatcher stores.
        new CallbackRunnable(dispatcher, 1).run();
        assertSame(error, dispatcher.error);
        // A plain string as the callback makes the cast to the listener fail, and that failure is
        // captured the same way.
        dispatcher.callback = "not a listener";
        new CallbackRunnable(dispatcher, 0).run();
        assertTrue(dispatcher.error instanceof ClassCastException);
    }
}
