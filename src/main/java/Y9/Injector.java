/*
 * Declares an empty interface with nothing for implementers to provide.
 */
package Y9;

public interface Injector {
}
