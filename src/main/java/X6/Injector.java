/*
 * An empty interface; a class implementing it writes no methods.
 */
package X6;

public interface Injector {
}
