/*
 * Declares an interface with no methods or fields.
 */
package scopes;

public interface RetainedScope {
}
