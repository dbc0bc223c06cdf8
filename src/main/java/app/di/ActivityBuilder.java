/*
 * Builds the component chain in order: activity first, then a retained component from it, then a
 * view-model component from that; services stand alone.
 */
package app.di;

public interface ActivityBuilder {
    ActivityComponent activityComponent();

    ActivityRetainedComponent activityRetainedComponent(ActivityComponent activityComponent);

    ViewModelComponent viewModelComponent(ActivityRetainedComponent retained);

    ServiceComponent serviceComponent();
}
