/*
 * An interface declaring no methods, usable only as a type.
 */
package j6;

public interface Injector {
}
