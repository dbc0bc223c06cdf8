/*
 * An empty interface, adding a type but no methods.
 */
package f9;

public interface Injector {
}
