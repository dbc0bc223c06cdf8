/*
 * An interface with no declared methods or constants.
 */
package la;

public interface Injector {
}
