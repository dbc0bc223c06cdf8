/*
 * An interface with no members, so implementers define nothing.
 */
package X4;

public interface Injector {
}
