/*
 * An interface without members, so implementing it requires no code.
 */
package Za;

public interface Injector {
}
