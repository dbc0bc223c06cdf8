/*
 * An empty interface; implementers have no abstract methods to fill.
 */
package W5;

public interface InjectionTarget {
}
