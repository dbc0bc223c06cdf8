/*
 * Owns one KeyStore, created with the owner and never replaced.
 */
package sync;

public final class SessionOwner {
    public final KeyStore store = new KeyStore();
}
