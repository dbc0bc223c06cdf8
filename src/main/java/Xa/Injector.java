/*
 * A memberless interface that places no requirements on implementers.
 */
package Xa;

public interface Injector {
}
