/*
 * Collects entries in insertion order. build copies them first, so puts made after a build never
 * show in that FrozenMap.
 */
package collect;

import java.util.LinkedHashMap;

public final class MapBuilder {
    private final LinkedHashMap<Object, Object> map;

    public MapBuilder(int expectedSize) {
        this.map = new LinkedHashMap<>(expectedSize * 2);
    }

    public final void put(Object key, Object value) {
        this.map.put(key, value);
    }

    public final FrozenMap build() {
        return new FrozenMap(new LinkedHashMap<>(this.map));
    }
}
