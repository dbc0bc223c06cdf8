/*
 * An empty interface: implementing it adds no methods to write.
 */
package A9;

public interface Injector {
}
