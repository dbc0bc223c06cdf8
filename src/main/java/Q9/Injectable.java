/*
 * Declares an interface with no members for classes to implement.
 */
package Q9;

public interface Injectable {
}
