/*
 * Declares an interface with no methods, usable only as a type.
 */
package da;

public interface EntryPoint {
}
