/*
 * Declares an interface with no methods, fields or nested types.
 */
package X4;

public interface EntryPoint {
}
