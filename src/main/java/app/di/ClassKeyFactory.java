/*
 * Pairs a key map with a dispatcher, both set once at construction and never reassigned.
 */
package app.di;

import dispatch.Dispatcher;

import inject.KeyMap;

public final class ClassKeyFactory {
    public final KeyMap keyMap;
    public final Dispatcher dispatcher;

    public ClassKeyFactory(KeyMap keyMap, Dispatcher dispatcher) {
        this.keyMap = keyMap;
        this.dispatcher = dispatcher;
    }
}
