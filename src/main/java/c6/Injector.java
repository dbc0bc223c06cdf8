/*
 * An interface with no members; implementing it adds a type and no methods.
 */
package c6;

public interface Injector {
}
