/*
 * Interface that declares nothing for implementers to provide.
 */
package screens;

public interface Injector {
}
