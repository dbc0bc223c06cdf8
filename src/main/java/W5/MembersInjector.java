/*
 * A memberless interface; implementing it adds no required methods.
 */
package W5;

public interface MembersInjector {
}
