/*
 * An interface with no members, used only as a type.
 */
package za;

public interface Injector {
}
