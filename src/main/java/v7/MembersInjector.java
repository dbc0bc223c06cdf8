/*
 * An interface with no methods, so implementing it adds no behaviour.
 */
package v7;

public interface MembersInjector {
}
