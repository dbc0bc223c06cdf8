/*
 * Declares an interface with nothing for implementers to supply.
 */
package la;

public interface EntryPoint {
}
