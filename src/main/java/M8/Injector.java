/*
 * An empty interface; any class may implement it without adding methods.
 */
package M8;

public interface Injector {
}
