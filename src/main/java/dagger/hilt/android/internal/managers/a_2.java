/*
 * An interface with no members, so implementing it adds no methods.
 */
package dagger.hilt.android.internal.managers;

public interface a_2 {
}
