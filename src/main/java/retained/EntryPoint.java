/*
 * An interface that declares no members.
 */
package retained;

public interface EntryPoint {
}
