/*
 * Marker interface: it carries no members for implementers to provide.
 */
package da;

public interface Injector {
}
