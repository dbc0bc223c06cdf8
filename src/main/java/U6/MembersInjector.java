/*
 * Declares a memberless interface that adds nothing to its implementers.
 */
package U6;

public interface MembersInjector {
}
