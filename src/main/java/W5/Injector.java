/*
 * An interface with no members declared for classes to implement.
 */
package W5;

public interface Injector {
}
