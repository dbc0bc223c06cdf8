/*
 * Member-less interface; implementing classes gain only its type.
 */
package la;

public interface InjectionTarget {
}
