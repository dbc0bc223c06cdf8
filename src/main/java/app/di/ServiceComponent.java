/*
 * Service-level component that keeps only a reference to the application component.
 */
package app.di;

public final class ServiceComponent implements services.ServiceEntryPoint, components.Generated {
    public final AppComponent module;

    public ServiceComponent(AppComponent appComponent) {
        this.module = appComponent;
    }
}
