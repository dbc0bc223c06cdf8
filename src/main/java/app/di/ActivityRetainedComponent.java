/*
 * Builds a ClassKeyFactory from a fixed set of 52 class-key strings, each mapped to Boolean.TRUE.
 * The keys are frozen into a map and wrapped in a KeyMap, then paired with a new Dispatcher whose
 * owner is the application component and whose callback is the activity component. The constructor
 * also creates a provider over a SwitchingProvider that receives the application component and
 * this component. createClassKeyFactory reads both component fields, so it must run only after the
 * constructor has finished.
 */
package app.di;

import collect.CollectPreconditions;
import collect.FrozenMap;
import collect.MapBuilder;

import dispatch.Dispatcher;

import inject.KeyMap;
import inject.Lazies;
import inject.Provider;

public final class ActivityRetainedComponent implements S4.EntryPoint, retained.EntryPoint, d7.EntryPoint,
        retention.ActivityEntryPoint, dagger.hilt.android.internal.managers.h_2, components.Generated {
    public final AppComponent appComponent;
    public final Provider classKeyFactoryProvider;
    public final ActivityComponent activityComponent;
    public final ActivityRetainedComponent selfReference = this;

    public ActivityRetainedComponent(AppComponent appComponent, ActivityComponent activityComponent) {
        // At this point appComponent and activityComponent are still null; only selfReference is
        // set.
        this.classKeyFactoryProvider = Lazies.cached(new SwitchingProvider(appComponent, this, 0, 0));
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public final ClassKeyFactory createClassKeyFactory() {
        // The expected size of 52 matches the 52 put calls below, so the builder is sized for
        // every key.
        CollectPreconditions.checkNonnegative(52, "expectedSize");
        // Class keys registered with the factory
        MapBuilder builder = new MapBuilder(52);
        // Every key maps to the same TRUE value, so the map acts as a set of registered class keys
        // and only key presence carries meaning.
        Boolean bool = Boolean.TRUE;
        builder.put("Za.h", bool);
        builder.put("Q9.d", bool);
        builder.put("F7.k", bool);
        builder.put("X4.a", bool);
        builder.put("X4.K", bool);
        builder.put("la.s", bool);
        builder.put("za.i", bool);
        builder.put("m6.r", bool);
        builder.put("O7.n", bool);
        builder.put("Q9.j", bool);
        builder.put("W7.k", bool);
        builder.put("v7.f", bool);
        builder.put("v7.q", bool);
        builder.put("v7.U", bool);
        builder.put("s8.l", bool);
        builder.put("g8.k", bool);
        builder.put("s8.W", bool);
        builder.put("D8.l", bool);
        builder.put("p8.q", bool);
        builder.put("M8.q", bool);
        builder.put("d7.w", bool);
        builder.put("e5.o", bool);
        builder.put("U8.j", bool);
        builder.put("e5.c0", bool);
        builder.put("S4.t0", bool);
        builder.put("W5.v", bool);
        builder.put("Q9.n", bool);
        builder.put("Z5.v", bool);
        builder.put("c6.h", bool);
        builder.put("W5.W", bool);
        builder.put("W5.i1", bool);
        builder.put("f9.n", bool);
        builder.put("da.r", bool);
        builder.put("n9.j", bool);
        builder.put("Q9.K", bool);
        builder.put("G9.G", bool);
        builder.put("X6.J", bool);
        builder.put("U6.w", bool);
        builder.put("j6.V", bool);
        builder.put("A9.m", bool);
        builder.put("Y8.v", bool);
        builder.put("Q9.p0", bool);
        builder.put("A6.G", bool);
        builder.put("Y9.q", bool);
        builder.put("Xa.y", bool);
        builder.put("kb.s", bool);
        builder.put("kb.Q", bool);
        builder.put("e5.w0", bool);
        builder.put("g6.w", bool);
        builder.put("Q9.y0", bool);
        builder.put("e5.O0", bool);
        builder.put("P6.n", bool);
        FrozenMap map = builder.build();
        KeyMap keyMap = new KeyMap(map);
        // Each call builds a fresh Dispatcher, so every factory gets its own dispatcher wired to
        // the two components held here.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.owner = this.appComponent;
        dispatcher.callback = this.activityComponent;
        return new ClassKeyFactory(keyMap, dispatcher);
    }
}
