/*
 * Declares an interface with nothing to implement.
 */
package g6;

public interface Injector {
}
