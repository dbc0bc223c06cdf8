/*
 * Declares an empty interface whose implementers need provide nothing.
 */
package dagger.hilt.android.internal.managers;

public interface e_2 {
}
