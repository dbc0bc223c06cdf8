/*
 * Declares a member-less interface that implementing classes satisfy without writing code.
 */
package app.login;

public interface Injectable {
}
