/*
 * Declares a member-less interface that types can implement as a marker.
 */
package d7;

public interface EntryPoint {
}
