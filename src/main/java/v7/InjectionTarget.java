/*
 * An empty interface that requires nothing of its implementers.
 */
package v7;

public interface InjectionTarget {
}
