package app.font;

/**
 * A plain, extendable class that declares no members of its own.
 */
public class FontFamily {
}
