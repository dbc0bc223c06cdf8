/*
 * Maps keys to long ids in a synchronized map, and recording an existing key replaces its id.
 */
package session;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SessionStore {
    public final Map<String, Long> ids = Collections.synchronizedMap(new HashMap<>());

    public final void record(String key, long id) {
        this.ids.put(key, id);
    }
}
