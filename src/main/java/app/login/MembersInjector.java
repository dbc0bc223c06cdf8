/*
 * Declares a member-less interface, so any class may implement it freely.
 */
package app.login;

public interface MembersInjector {
}
