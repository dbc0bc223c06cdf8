/*
 * An interface declaring nothing for its implementers.
 */
package n9;

public interface Injector {
}
