/*
 * Interface with no members, so implementing it requires no methods.
 */
package kb;

public interface Injector {
}
