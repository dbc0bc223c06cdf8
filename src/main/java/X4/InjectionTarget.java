/*
 * An empty interface; implementing it needs no additional code.
 */
package X4;

public interface InjectionTarget {
}
