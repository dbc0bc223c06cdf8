/*
 * Declares an empty interface, usable only as a type.
 */
package retention;

public interface ActivityEntryPoint {
}
