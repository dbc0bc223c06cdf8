/*
 * Declares an interface that has no members at all.
 */
package m6;

public interface Injector {
}
