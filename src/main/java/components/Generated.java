/*
 * An empty interface that gives implementers a type but no methods.
 */
package components;

public interface Generated {
}
