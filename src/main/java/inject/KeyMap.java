/*
 * Wraps one frozen map in a final public field, set once at construction.
 */
package inject;

import collect.FrozenMap;

public final class KeyMap {
    public final FrozenMap map;

    public KeyMap(FrozenMap map) {
        this.map = map;
    }
}
