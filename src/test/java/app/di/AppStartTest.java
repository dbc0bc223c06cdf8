/*
 * Starts the application under Robolectric and checks its wiring. Every injected field is set, and
 * the generated component is one cached instance. The worker factory maps three worker class names
 * to routers indexed 0 to 2, and unknown names to null. Process start and stop reach the lifecycle
 * observer, and each request builds a new class-key factory.
 */
package app.di;

import static org.junit.Assert.*;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.branelor.app.application.BlackHatApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Robolectric creates the application configured for the module, so this cast holds only while
     * that application class is configured.
     */
    private final BlackHatApplication app = (BlackHatApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startFillsEveryFieldAndWorkers() {
        for (Object field : new Object[]{app.appFlow, app.appConfig, app.sessionStore, app.lifecycleObserver,
                app.appScope, app.tracker, app.label, app.workerFactory, app.initializer}) {
            assertNotNull(field);
        }
        // Two calls returning the same instance show the component is created once and then
        // reused.
        assertSame(app.generatedComponent(), app.generatedComponent());
        // The initializer must hold the application itself as its context.
        assertSame(app, app.initializer.context);
        String[] names = {"com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker",
                "com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker",
                "com.branelor.chat.ui.worker.MessageThreadWorker"};
        // Each creator is an IndexedRouter whose index is its name's position in names; for
        // example, the third name gives 2.
        for (int i = 0; i < 3; i++) {
            assertEquals(i, ((IndexedRouter) app.workerFactory.creator(names[i])).index);
        }
        // A name absent from the factory's map gives null instead of throwing.
        assertNull(app.workerFactory.creator("Unknown"));
    }

    @Test
    public void processStartAndStopReachObserver() {
        // The process lifecycle is driven by hand: ON_START must set inForeground, and ON_STOP
        // must clear it.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertTrue(app.lifecycleObserver.inForeground);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertFalse(app.lifecycleObserver.inForeground);
    }

    @Test
    public void classKeyFactoryIsNewEachCall() {
        ActivityBuilder builder = (ActivityBuilder) app.generatedComponent();
        ActivityComponent activity = builder.activityComponent();
        ActivityRetainedComponent retained = builder.activityRetainedComponent(activity);
        ClassKeyFactory first = retained.createClassKeyFactory();
        // The factory method and the provider must each give a new instance, never a shared one.
        ClassKeyFactory second = (ClassKeyFactory) retained.classKeyFactoryProvider.get();
        assertNotSame(first, second);
        for (ClassKeyFactory factory : new ClassKeyFactory[]{first, second}) {
            // Both factories carry the same key map size and are wired with the builder as owner
            // and the activity component as callback.
            assertEquals(52, factory.keyMap.map.size());
            assertSame(builder, factory.dispatcher.owner);
            assertSame(activity, factory.dispatcher.callback);
        }
    }
}
