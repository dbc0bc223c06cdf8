/*
 * A memberless interface; implementing it places no demands on a class.
 */
package Q9;

public interface InjectionTarget {
}
