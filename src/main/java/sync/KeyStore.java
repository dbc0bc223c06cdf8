/*
 * Maps string keys to long ids; record puts or replaces a key's id while holding the instance
 * lock.
 */
package sync;

import java.util.HashMap;
import java.util.Map;

/**
 * The ids recorded under their keys.
 */
public final class KeyStore {
    public final Map<String, Long> ids = new HashMap<>();

    public final synchronized void record(String key, long id) {
        this.ids.put(key, id);
    }
}
