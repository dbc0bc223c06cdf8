package com.google.gson.internal;

import dispatch.Dispatcher;

import inject.KeyMap;

public final class f_2 {
    public final KeyMap keyMap;
    public final Dispatcher dispatcher;

    public f_2(KeyMap keyMap, Dispatcher dispatcher) {
        this.keyMap = keyMap;
        this.dispatcher = dispatcher;
    }
}
