/*
 * An interface with no members; implementing it requires no methods.
 */
package P6;

public interface Injector {
}
