/*
 * An interface with no members, so any class can implement it.
 */
package Q9;

public interface Injector {
}
