/*
 * Holds the identified user's id, role and language in volatile fields; identify overwrites all
 * three, one field after another.
 */
package tracking;

public final class Tracker {
    public volatile String userId;
    public volatile String role;
    public volatile String language;

    public final void identify(String userId, String role, String language) {
        this.userId = userId;
        this.role = role;
        this.language = language;
    }
}
