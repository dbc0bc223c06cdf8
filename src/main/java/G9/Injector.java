/*
 * An interface with no methods, constants or other members declared.
 */
package G9;

public interface Injector {
}
