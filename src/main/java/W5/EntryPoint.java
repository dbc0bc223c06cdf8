/*
 * An empty interface; it declares no methods for implementers.
 */
package W5;

public interface EntryPoint {
}
