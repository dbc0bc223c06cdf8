/*
 * Member-less interface; a class implementing it gains only the type.
 */
package dagger.hilt.android.internal.managers;

public interface h_2 {
}
