/*
 * Interface without members, serving only as a type.
 */
package g8;

public interface Injector {
}
