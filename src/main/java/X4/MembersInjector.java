/*
 * Declares an empty interface that carries no methods to implement.
 */
package X4;

public interface MembersInjector {
}
