/*
 * An immutable pair of a SessionOwner and a CancelToken, both fixed at construction and exposed as
 * final fields.
 */
package sync;

public final class Session {
    public final SessionOwner owner;
    public final CancelToken cancelToken;

    public Session(SessionOwner owner, CancelToken cancelToken) {
        this.owner = owner;
        this.cancelToken = cancelToken;
    }
}
