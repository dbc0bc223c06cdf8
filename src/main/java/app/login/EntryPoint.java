/*
 * Declares an empty interface, so implementers gain no methods or obligations.
 */
package app.login;

public interface EntryPoint {
}
