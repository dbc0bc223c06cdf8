/*
 * Holds one int variant, fixed when the object is built.
 */
package n9;

public final class TypefaceBackend {
    public final int variant;

    public TypefaceBackend(int variant) {
        this.variant = variant;
    }
}
