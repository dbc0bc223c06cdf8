/*
 * Declares a memberless interface that implementing classes satisfy with no code.
 */
package O7;

public interface Injector {
}
