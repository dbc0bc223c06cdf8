/*
 * One atomic flag, false at first, that threads can set and read without locks.
 */
package sync;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelToken {
    public final AtomicBoolean cancelled = new AtomicBoolean();
}
