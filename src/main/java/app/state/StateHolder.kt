/*
 * Base for screen state: the flow is created on first access, seeded by the subclass's
 * createState.
 */
package app.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

/** A screen's state, starting from [createState]; its event handlers hold [mutex] while they change it. */
abstract class StateHolder<S> {
    val mutex = Mutex()
    /**
     * Lazy, so createState runs on the first read of state, after the subclass is fully
     * constructed; by lazy is synchronized by default, so it runs once.
     */
    val state by lazy { MutableStateFlow(createState()) }

    abstract fun createState(): S
}
