/*
 * An empty interface: it declares no methods, fields or nested types.
 */
package Q9;

public interface InjectionSite {
}
