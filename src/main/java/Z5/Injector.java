/*
 * An empty interface; it declares no abstract methods at all.
 */
package Z5;

public interface Injector {
}
