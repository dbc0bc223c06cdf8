/*
 * Declares an empty interface that constrains nothing beyond its type identity.
 */
package app.login;

public interface Injector {
}
