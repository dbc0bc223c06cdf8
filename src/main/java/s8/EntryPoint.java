/*
 * An interface with nothing declared inside it.
 */
package s8;

public interface EntryPoint {
}
