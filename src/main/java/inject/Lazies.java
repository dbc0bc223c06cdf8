/*
 * Wraps a provider so that its get runs at most once. The first call stores the result and drops
 * the delegate, and later calls return the stored value, even a null one. synchronized keeps two
 * threads from both calling the delegate.
 */
package inject;

public final class Lazies implements Provider {
    private Provider delegate;
    private Object instance;

    private Lazies(Provider delegate) {
        this.delegate = delegate;
    }

    public static Provider cached(Provider delegate) {
        return new Lazies(delegate);
    }

    @Override
    public final synchronized Object get() {
        if (this.delegate != null) {
            this.instance = this.delegate.get();
            this.delegate = null;
        }
        return this.instance;
    }
}
