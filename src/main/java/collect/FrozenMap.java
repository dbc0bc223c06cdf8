/*
 * A read-only map that keeps insertion order. create reads key/value pairs laid out flat, and the
 * constructor wraps whatever map it gets in an unmodifiable view.
 */
package collect;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenMap extends AbstractMap<Object, Object> {
    private final Map<Object, Object> map;

    FrozenMap(Map<Object, Object> map) {
        this.map = Collections.unmodifiableMap(map);
    }

    public static FrozenMap create(int size, Object[] pairs, MapBuilder builder) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            // Pair i sits at indexes 2i and 2i+1, so size 2 reads pairs[0] through pairs[3]. A
            // repeated key keeps its first position but takes the later value.
            map.put(pairs[2 * i], pairs[2 * i + 1]);
        }
        return new FrozenMap(map);
    }

    @Override
    public final Object get(Object key) {
        return this.map.get(key);
    }

    @Override
    public final Set<Entry<Object, Object>> entrySet() {
        return this.map.entrySet();
    }
}
