/*
 * Empty interface adding only a type to implementers.
 */
package s8;

public interface Injector {
}
