/*
 * An empty interface; a type implementing it gains no members.
 */
package D8;

public interface Injector {
}
