/*
 * Declares a member-less interface for types to implement.
 */
package panels;

public interface Injector {
}
