/*
 * Exposes one component object through generatedComponent, typed only as Object.
 */
package components;

public interface ComponentHolder {
    Object generatedComponent();
}
