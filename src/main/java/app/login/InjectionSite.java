/*
 * Declares an empty interface whose only effect is as a type.
 */
package app.login;

public interface InjectionSite {
}
