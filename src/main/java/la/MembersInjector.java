/*
 * Empty interface, carrying a type without any members.
 */
package la;

public interface MembersInjector {
}
