/*
 * An empty interface that declares nothing for implementers to provide.
 */
package tabs;

public interface Injector {
}
