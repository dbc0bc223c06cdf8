/*
 * Tracks whether the process is in the foreground by looking up each lifecycle event's ordinal in
 * a table of kinds.
 */
package com.branelor.app.application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.di.LifecycleEventMap;

public final class AppLifecycleObserver implements LifecycleEventObserver {
    /**
     * volatile, so a read on another thread sees the value set by the latest event.
     */
    public volatile boolean inForeground;

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        final int kind = LifecycleEventMap.$SwitchMap$androidx$lifecycle$Lifecycle$Event[event.ordinal()];
        // A zero kind leaves the flag as it was. Any other kind sets it to whether the kind equals
        // 1.
        if (kind != 0) {
            this.inForeground = kind == 1;
        }
    }
}
