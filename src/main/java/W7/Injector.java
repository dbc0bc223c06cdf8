/*
 * An empty interface that asks nothing of the classes implementing it.
 */
package W7;

public interface Injector {
}
