/*
 * A marker interface that declares no members.
 */
package views;

public interface Injector {
}
