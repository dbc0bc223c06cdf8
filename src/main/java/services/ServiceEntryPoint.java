/*
 * Declares an empty interface with no methods to implement.
 */
package services;

public interface ServiceEntryPoint {
}
