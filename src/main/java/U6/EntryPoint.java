/*
 * An interface declaring no members; implementers need write no code.
 */
package U6;

public interface EntryPoint {
}
