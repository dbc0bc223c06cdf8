/*
 * Declares an interface without members, so implementing it is free.
 */
package W5;

public interface Injectable {
}
