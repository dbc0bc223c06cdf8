/*
 * An interface with no members, usable only as a type.
 */
package sheets;

public interface Injector {
}
