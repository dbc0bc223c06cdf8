/*
 * Component for view-model injection. It implements a long list of injector, entry-point and
 * members-injector interfaces and holds the application component and the activity-retained
 * component it was created from. Many of the interface packages share prefixes with the class keys
 * registered in ActivityRetainedComponent.
 */
package app.di;

public final class ViewModelComponent implements X4.Injector, X4.EntryPoint, X4.MembersInjector, X4.InjectionTarget,
        app.login.Injector, app.login.EntryPoint, app.login.MembersInjector, app.login.InjectionTarget, app.login.Injectable, app.login.InjectionSite,
        screens.Injector, screens.EntryPoint, W5.Injector, W5.EntryPoint, W5.MembersInjector, W5.InjectionTarget,
        W5.Injectable, Z5.Injector, c6.Injector, g6.Injector, j6.Injector, m6.Injector, P6.Injector, U6.Injector,
        U6.EntryPoint, U6.MembersInjector, X6.Injector, views.Injector, v7.Injector, v7.EntryPoint,
        v7.MembersInjector, v7.InjectionTarget, F7.Injector, O7.Injector, W7.Injector, g8.Injector, p8.Injector,
        s8.Injector, s8.EntryPoint, D8.Injector, M8.Injector, U8.Injector, Y8.Injector, f9.Injector, n9.Injector,
        A9.Injector, G9.Injector, Q9.Injector, Q9.EntryPoint, Q9.MembersInjector, Q9.InjectionTarget, Q9.Injectable,
        Q9.InjectionSite, Y9.Injector, panels.Injector, da.Injector, da.EntryPoint, sheets.Injector, tabs.Injector,
        tabs.EntryPoint, la.Injector, la.EntryPoint, la.MembersInjector, la.InjectionTarget, za.Injector,
        Xa.Injector, Za.Injector, kb.Injector, kb.EntryPoint, kb.MembersInjector, kb.InjectionTarget,
        retention.ViewModelEntryPoint, components.Generated {
    public final AppComponent module;
    public final ActivityRetainedComponent retainedComponent;

    public ViewModelComponent(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.module = appComponent;
        this.retainedComponent = activityRetainedComponent;
    }
}
