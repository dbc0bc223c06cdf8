/*
 * Table from Lifecycle.Event ordinal to a switch case number: ON_START maps to 1, ON_STOP maps to
 * 2 and every other event stays 0.
 */
package app.di;

import androidx.lifecycle.Lifecycle.Event;

public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Event.values().length];
        // If a constant is missing at run time, its slot stays 0 instead of failing static
        // initialisation.
        try {
            map[Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
