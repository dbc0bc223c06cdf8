/*
 * Holds an owner, a callback and the last reported error. reportError overwrites any earlier
 * error.
 */
package dispatch;

public final class Dispatcher {
    public Object owner;
    public Object callback;
    public Throwable error;

    public final void reportError(Throwable error) {
        this.error = error;
    }
}
