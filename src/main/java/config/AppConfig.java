/*
 * The base URL comes from a system property, with a fixed fallback when unset.
 */
package config;

public final class AppConfig {
    public final String baseUrl = System.getProperty("branelor.baseUrl", "https://api.school-login.example/");
}
