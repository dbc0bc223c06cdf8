/*
 * A member-less interface, used only as a type.
 */
package v7;

public interface Injector {
}
