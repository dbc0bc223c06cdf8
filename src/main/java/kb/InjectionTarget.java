/*
 * Declares a member-less interface for types to implement.
 */
package kb;

public interface InjectionTarget {
}
