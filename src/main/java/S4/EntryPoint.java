/*
 * An empty interface with nothing for implementing classes to provide.
 */
package S4;

public interface EntryPoint {
}
