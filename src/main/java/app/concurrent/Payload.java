package app.concurrent;

/**
 * A final class with no fields and only its default constructor.
 */
public final class Payload {
}
