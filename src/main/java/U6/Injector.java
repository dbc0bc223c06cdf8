/*
 * An empty interface; a class implementing it defines no methods.
 */
package U6;

public interface Injector {
}
