package app.font;

/**
 * Wraps an integer font weight in an immutable object.
 */
public final class FontWeight {
    public final int weight;

    public FontWeight(int weight) {
        this.weight = weight;
    }
}
