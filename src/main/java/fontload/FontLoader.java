/*
 * A final class with no fields or methods beyond the default constructor.
 */
package fontload;

public final class FontLoader {
}
