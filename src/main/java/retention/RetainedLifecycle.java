/*
 * Final class with no state and no methods of its own.
 */
package retention;

public final class RetainedLifecycle {
}
