/*
 * An interface with no members; implementing it adds no methods.
 */
package Y8;

public interface Injector {
}
