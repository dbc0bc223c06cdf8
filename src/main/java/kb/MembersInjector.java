/*
 * An empty interface that adds a type and no behavior.
 */
package kb;

public interface MembersInjector {
}
