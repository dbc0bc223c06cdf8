/*
 * Final class holding no state and declaring no methods.
 */
package g6;

public final class TypefaceCache {
}
