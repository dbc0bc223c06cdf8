/*
 * An empty interface; implementers have nothing to define for it.
 */
package Q9;

public interface EntryPoint {
}
