/*
 * Declares an empty interface; implementing it adds no abstract methods.
 */
package Q9;

public interface MembersInjector {
}
