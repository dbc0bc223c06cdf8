/*
 * Declares an interface with no members, so implementing it costs nothing.
 */
package F7;

public interface Injector {
}
