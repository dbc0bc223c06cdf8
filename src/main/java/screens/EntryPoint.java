/*
 * An interface carrying no members, serving only as a type.
 */
package screens;

public interface EntryPoint {
}
