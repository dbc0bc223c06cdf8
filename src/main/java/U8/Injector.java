/*
 * An interface with no members; implementing it requires no methods.
 */
package U8;

public interface Injector {
}
