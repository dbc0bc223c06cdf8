/*
 * Interface with no members, used only as a type.
 */
package p8;

public interface Injector {
}
