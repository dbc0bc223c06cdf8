/*
 * Declares an interface with no members that serves only as a type.
 */
package app.login;

public interface InjectionTarget {
}
