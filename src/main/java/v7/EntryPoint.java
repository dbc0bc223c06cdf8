/*
 * A marker interface with no members.
 */
package v7;

public interface EntryPoint {
}
